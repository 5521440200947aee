/*
 * Stores a character list response on the CharacterManager and then signals the caller, so the
 * list is already in place when onReady runs.
 */
package app.launcher.tasks;

import app.launcher.LauncherManager;
import app.network.request.ResponseCallback;

import com.telvinia.launcher.utils.CharacterManager;

import java.util.List;

public final class CharacterListCallback implements ResponseCallback {

    public final CharacterManager characterManager;
    public final LauncherManager.Callback callback;

    public CharacterListCallback(CharacterManager characterManager, LauncherManager.Callback callback) {
        this.characterManager = characterManager;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object responseData) {
        // This is an unchecked cast, so a response that is not a List fails here before onReady is
        // called.
        characterManager.characters = (List) responseData;

        callback.onReady();
    }

}
