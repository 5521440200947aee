/*
 * Finishes building the main menu once account data is ready. It hides the loading spinner, shows
 * every other root view and sets the coupon views from the account's coupon end time. A repeating
 * countdown timer is started only while the coupon has not yet expired.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.cr.R;
import com.telvinia.launcher.activities.MainMenuActivity;
import com.telvinia.launcher.utils.SessionManager;

import java.util.Objects;
import java.util.Timer;

import app.launcher.LauncherManager;

public final class MainMenuAccountInfoCallback implements LauncherManager.Callback {
    public final SessionManager.AccountInfo accountInfo;
    public final MainMenuActivity mainMenuActivity;

    @Override
    public final void onReady() {
        Objects.requireNonNull(LauncherManager.getInstance());
        int couponVisibility = View.VISIBLE;
        // Hide the loading spinner and show the rest of the menu
        for (int i = 0; i < this.mainMenuActivity.rootLayout.getChildCount(); i++) {
            View child = this.mainMenuActivity.rootLayout.getChildAt(i);
            if (child.getId() == R.id.spin_kit) {
                child.setVisibility(View.INVISIBLE);
            } else {
                child.setVisibility(View.VISIBLE);
            }
        }
        this.mainMenuActivity.couponEndTime = this.accountInfo.couponTime;
        // Times are compared in seconds, so milliseconds are divided by 1000. For example,
        // couponTime 1000 with now 999 keeps the coupon shown, while now 1000 hides it.
        long now = System.currentTimeMillis() / 1000L;
        // The coupon is shown only while it has not expired
        if (this.mainMenuActivity.couponEndTime <= now) {
            couponVisibility = View.GONE;
        }
        this.mainMenuActivity.couponImageView.setVisibility(couponVisibility);
        this.mainMenuActivity.couponTimeTextView.setVisibility(couponVisibility);
        // The null check stops repeated onReady calls from starting a second timer on the same
        // activity. Ticks begin at once and repeat every 1000 ms.
        if (this.mainMenuActivity.timer == null && now < this.mainMenuActivity.couponEndTime) {
            this.mainMenuActivity.timer = new Timer();
            this.mainMenuActivity.timer.schedule(new MainMenuCouponTimerTask(this.mainMenuActivity), 0L, 1000L);
        }
    }

    public MainMenuAccountInfoCallback(MainMenuActivity mainMenuActivity, SessionManager.AccountInfo accountInfo) {
        this.mainMenuActivity = mainMenuActivity;
        this.accountInfo = accountInfo;
    }
}
