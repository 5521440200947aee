/*
 * Converts a List response into a HashSet before handing it to the value callback. Duplicates are
 * dropped and the list order is lost, and a response that is not a List throws ClassCastException.
 */
package app.launcher.tasks;

import app.launcher.LauncherManager;
import app.network.request.ResponseCallback;

import java.util.HashSet;
import java.util.List;

public final class HashSetCallback implements ResponseCallback {

    public final LauncherManager.ValueCallback callback;

    public HashSetCallback(LauncherManager.ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object fileList) {
        this.callback.onValue(new HashSet<>((List) fileList));
    }

}
