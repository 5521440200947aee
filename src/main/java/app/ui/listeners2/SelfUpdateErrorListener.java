package app.ui.listeners2;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telvinia.launcher.activities.SelfUpdateMenuActivity;

import app.launcher.tasks.CrashReporter;
import app.launcher.tasks.UiUtils;
import app.ui.util.GrandWorkUtils;

public class SelfUpdateErrorListener implements b.i.b_2 {
    public final SelfUpdateMenuActivity activity;

    public SelfUpdateErrorListener(SelfUpdateMenuActivity selfUpdateMenuActivity) {
        this.activity = selfUpdateMenuActivity;
    }

    @Override
    public void a() {
        this.activity.installLauncher();
    }

    /**
     * The message is the b part, then a newline and the a part, or empty when both are null.
     * Reporting failures are caught, so the error is still shown and versionInfoShown is still
     * cleared.
     */
    @Override
    public void b(b.i.a downloadResult) {
        GrandWorkUtils.reportClientUpdateError("1.58-grand-1.58", "download");
        try {
            String str = "";
            if (downloadResult.b != null) {
                str = "" + downloadResult.b.toString();
            }
            if (downloadResult.a != null) {
                str = str + "\n" + downloadResult.a;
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
