package app.launcher.tasks;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the launcher's first screen; it keeps the process in the foreground group and offers
 * no binding.
 */
public class LauncherService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
