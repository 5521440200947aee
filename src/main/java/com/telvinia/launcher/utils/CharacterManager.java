/*
 * Keeps a list of character records in one shared instance that is created lazily. Each record
 * holds stats, money, property and optional ban details. The list stays null until something
 * assigns it.
 */
package com.telvinia.launcher.utils;

import android.annotation.SuppressLint;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

public class CharacterManager {

    public static CharacterManager instance = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     * There is no synchronization.
     */
    public static CharacterManager getInstance() {
        if (instance == null) {
            instance = new CharacterManager();
        }
        return instance;
    }

    @Keep
    @KeepClassMembers
    public static class CharacterInfo {
        public int id;
        public String userName;
        public int level;
        public int subLevel;
        public int subLevelMax;
        public int skinId;
        public int vehicleId;
        public int serverId;
        public int online;
        public int playedHours;
        public int[] spawn;
        public int money;
        public int bank;
        public String house;
        public String flat;
        public String business;
        public BanInfo banInfo;
    }

    @Keep
    @KeepClassMembers
    public static class BanInfo {
        public String banAdmin;
        public String banReason;
        /**
         * Seconds since the epoch.
         */
        public int banTime;

        @SuppressLint("SimpleDateFormat")
        public String getBanTimeAsString() {
            // Casting to long before multiplying keeps large second counts from overflowing int,
            // so banTime 60 becomes 60000 ms. The date is formatted in the device's default time
            // zone.
            java.sql.Date time = new Date((long) banTime * 1000);
            return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(time);
        }
    }

    public List<CharacterInfo> characters = null;

}
