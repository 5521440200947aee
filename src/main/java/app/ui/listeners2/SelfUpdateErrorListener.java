package app.ui.listeners2;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telvinia.launcher.activities.SelfUpdateMenuActivity;

import app.launcher.tasks.CrashReporter;
import app.launcher.tasks.UiUtils;
import app.ui.util.GrandWorkUtils;

public class SelfUpdateErrorListener implements OnDownloadListener {
    public final SelfUpdateMenuActivity activity;

    public SelfUpdateErrorListener(SelfUpdateMenuActivity selfUpdateMenuActivity) {
        this.activity = selfUpdateMenuActivity;
    }

    @Override
    public void onDownloadComplete() {
        this.activity.installLauncher();
    }

    /**
     * The message is the connection exception, then a newline and the server error message, or
     * empty when both are null.
     * Reporting failures are caught, so the error is still shown and versionInfoShown is still
     * cleared.
     */
    @Override
    public void onError(Error downloadResult) {
        GrandWorkUtils.reportClientUpdateError("1.58-grand-1.58", "download");
        try {
            String str = "";
            if (downloadResult.getConnectionException() != null) {
                str = "" + downloadResult.getConnectionException().toString();
            }
            if (downloadResult.getServerErrorMessage() != null) {
                str = str + "\n" + downloadResult.getServerErrorMessage();
            }
            FirebaseCrashlytics.getInstance().setCustomKey("errorMessage", str);
            CrashReporter.reportOnce(new RuntimeException("Update launcher error"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        UiUtils.showError(this.activity, "Ошибка загрузки обновления лаунчера!\nПроверьте подключение к интернету!", true);
        this.activity.versionInfoShown = false;
    }
}
