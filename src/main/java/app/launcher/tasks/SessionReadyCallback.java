/*
 * Continues the startup chain when signalled by sending a RulesRequest. SessionFilesCallback
 * stores the reply as the rules, then a ServerListCallback wrapping readyCallback goes on to
 * request online info.
 */
package app.launcher.tasks;

import app.launcher.LauncherManager;
import app.api.requests.RulesRequest;
import app.ui.util.GrandWorkUtils;

import com.telvinia.launcher.utils.SessionManager;

public final class SessionReadyCallback implements LauncherManager.Callback {

    public final SessionManager sessionManager;
    public final LauncherManager.Callback readyCallback;

    public SessionReadyCallback(SessionManager sessionManager, LauncherManager.Callback readyCallback) {
        this.sessionManager = sessionManager;
        this.readyCallback = readyCallback;
    }

    @Override
    public final void onReady() {
        LauncherManager.Callback callback = new ServerListCallback(this.readyCallback);
        GrandWorkUtils.createPacket(RulesRequest.class).execute(
                new SessionFilesCallback(this.sessionManager, callback)
        );
    }

}
