/*
 * Click listener that closes the held daily reward screen, passing false to its close method.
 */
package app.dailyreward.ui;

import android.view.View;

import com.telvinia.cr.daily_reward.GrandDailyReward;

public final class CloseClickListener implements View.OnClickListener {
    public final GrandDailyReward reward;

    @Override
    public final void onClick(View view) {
        this.reward.close(false);
    }

    public CloseClickListener(GrandDailyReward reward) {
        this.reward = reward;
    }
}
