/*
 * Updates the main menu's coupon countdown each time it runs. While the end time is ahead, it
 * writes the remaining time as HH:MM:SS; once the end time is reached, it hides the coupon image
 * and text. It reads MainMenuActivity state through the MainMenuCouponTimerTask it was built with,
 * and does nothing while the text view is null.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.MainMenuActivity;

public final class CouponTimerRunnable implements  Runnable {
        public final MainMenuCouponTimerTask menuActivity;
        public CouponTimerRunnable(MainMenuCouponTimerTask menuActivity) {this.menuActivity = menuActivity;}
        @Override public final void run() {
            if (menuActivity.activity.couponTimeTextView != null) {
                // Current wall-clock time in whole seconds, the same unit as couponEndTime.
                long currentTimeMillis =System.currentTimeMillis() / 1000L;
                MainMenuActivity activity = menuActivity.activity;
                // couponEndTime is in epoch seconds.
                long couponEndTime = activity.couponEndTime;
                // Equal times count as expired.
                if (couponEndTime > currentTimeMillis) {
                    long time = couponEndTime - (currentTimeMillis);
                    int hours = (int) (time / 3600);
                    // Example: 3725 seconds left gives 1 hour, (3725 - 3600) / 60 = 2 minutes and
                    // 3725 % 60 = 5 seconds, shown as 01:02:05. Hours of 100 or more print with
                    // three or more digits.
                    int minutes = (int) ((time - (hours * 3600L)) / 60);
                    int seconds = (int) (time % 60);
                    // Remaining time as HH:MM:SS
                    String hoursText = (hours < 10 ? "0" : "") + hours + ":";
                    String hoursMinutesText = hoursText + (minutes < 10 ? "0" : "") + minutes + ":";
                    String timeText = hoursMinutesText + (seconds < 10 ? "0" : "") + seconds;
                    menuActivity.activity.couponTimeTextView.setText(timeText);
                    return;
                }
                // Reached only once the countdown has run out; hiding both views ends the visible
                // timer.
                activity.couponImageView.setVisibility(View.GONE);
                menuActivity.activity.couponTimeTextView.setVisibility(View.GONE);
            }
        }
    }
