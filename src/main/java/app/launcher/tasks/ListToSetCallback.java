/*
 * Adapts a list response into a HashSet and passes it to a value callback.
 */
package app.launcher.tasks;

import app.launcher.LauncherManager;
import app.network.request.ResponseCallback;

import java.util.HashSet;
import java.util.List;

public final class ListToSetCallback implements ResponseCallback {
    public final LauncherManager.ValueCallback callback;

    public ListToSetCallback(LauncherManager.ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object arg) {
        // The response must be a List. Duplicates are dropped and the list order is not kept in
        // the set.
        callback.onValue(new HashSet<>(((List<?>) arg)));
    }
}
