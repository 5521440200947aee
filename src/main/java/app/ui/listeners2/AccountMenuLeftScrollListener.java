/*
 * Keeps the account menu's left scroll view at the same position as the view this listener
 * watches, copying the new scroll x and y on every change.
 */
package app.ui.listeners2;

import android.view.View;

import com.telvinia.launcher.activities.AccountMenuActivity;

public final class AccountMenuLeftScrollListener implements View.OnScrollChangeListener {
    public final AccountMenuActivity activity;

    @Override
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        this.activity.leftScrollView.scrollTo(i, i2);
    }

    public AccountMenuLeftScrollListener(AccountMenuActivity accountMenuActivity) {
        this.activity = accountMenuActivity;
    }
}
