package com.telvinia.launcher.utils;

import java.util.ArrayList;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

public class GameServerManager {

    @Keep
    @KeepClassMembers
    public static class OnlineInfo {
        public String ip;
        public int port;
        public int online;
        public int maxOnline;
        public int server;
    }

    public static List<GameServerManager.OnlineInfo> servers = new ArrayList<>();

    /**
     * Total online of all servers (api/online), shown by the main menu; 0 until loaded.
     */
    public static int totalOnline = 0;


}
