/*
 * Timer tick for the coupon countdown. Each run happens on the Timer thread and posts a
 * CouponTimerRunnable holding this task to the activity's UI thread.
 */
package app.ui.listeners2;

import com.telvinia.launcher.activities.MainMenuActivity;

import java.util.TimerTask;

public class MainMenuCouponTimerTask extends TimerTask {
    public final MainMenuActivity activity;

    public MainMenuCouponTimerTask(MainMenuActivity mainMenuActivity) {
        this.activity = mainMenuActivity;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new CouponTimerRunnable(this));
    }
}
