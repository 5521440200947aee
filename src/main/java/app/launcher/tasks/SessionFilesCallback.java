/*
 * Stores the response list as the SessionManager's rules, then calls onReady. In the startup chain
 * that callback is a ServerListCallback, so the rules are in place before the online info request
 * is sent.
 */
package app.launcher.tasks;

import app.launcher.LauncherManager;
import app.network.request.ResponseCallback;

import com.telvinia.launcher.utils.SessionManager;

import java.util.List;

public final class SessionFilesCallback implements ResponseCallback {

    public final SessionManager sessionManager;
    public final LauncherManager.Callback callback;

    public SessionFilesCallback(SessionManager sessionManager, LauncherManager.Callback callback) {
        this.sessionManager = sessionManager;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object responseData) {
        sessionManager.rules = (List) responseData;

        callback.onReady();
    }

}
