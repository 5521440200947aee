/*
 * Binds a list of daily rewards to RecyclerView rows, one per day, and picks each row's button
 * state from the reward's claimed flag, currentDay and remainingSeconds. onBindViewHolder first
 * resets the button to its enabled yellow default, then overrides it. Claimed rows show a taken
 * label. Unclaimed rows at or before the current day get a ClaimPrizeClickListener once
 * remainingSeconds is zero or below, and a countdown otherwise. Later rows show how many days
 * remain. Changing currentDay or remainingSeconds refreshes nothing here, so rows must be rebound
 * afterwards.
 */
package app.dailyreward.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util.GrandWorkUtils;
import app.ui.util2.HudUtils;

import com.telvinia.cr.R;
import com.telvinia.cr.daily_reward.GrandDailyReward;
import com.nvidia.devtech.NvUtil;

import solver.SolverEnums;

import java.util.List;

public class DailyRewardAdapter extends RecyclerView.Adapter {

    public final List<GrandDailyReward.DailyRewardItem> rewards;
    /**
     * One-based day number compared with position + 1: every row with position + 1 <= currentDay
     * counts as reached.
     */
    public int currentDay;
    /**
     * Not set by the constructor, so it starts at 0, which makes reached rows claimable at once
     * until a caller sets a countdown.
     */
    public int remainingSeconds;

    public int itemPaddingVertical = HudUtils.getDimenPixelSize(R.dimen._10sdp);
    public final Animation clickAnimation = AnimationUtils.loadAnimation(NvUtil.getInstance().getActivity(), R.anim.btn_click);

    /**
     * Indexed by SolverEnums.zeroBasedIndex(rarity), so that index must lie in 0..3 or binding
     * throws.
     */
    public final int[] itemBackgrounds = {
            R.drawable.ic_open_case_item_bg_0,
            R.drawable.ic_open_case_item_bg_1,
            R.drawable.ic_open_case_item_bg_2,
            R.drawable.ic_open_case_item_bg_3
    };

    public static class RewardViewHolder extends RecyclerView.ViewHolder {

        public final View rootView;
        public final AppCompatTextView dayCountText;
        public final AppCompatTextView titleText;
        public final AppCompatTextView receiveButton;
        public final AppCompatImageView backgroundImage;
        public final AppCompatImageView previewImage;

        public RewardViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.dayCountText = itemView.findViewById(R.id.daily_reward_item_day_count);
            this.titleText = itemView.findViewById(R.id.daily_reward_item_title);
            this.receiveButton = itemView.findViewById(R.id.daily_reward_item_receive_btn);
            this.backgroundImage = itemView.findViewById(R.id.daily_reward_item_bg);
            this.previewImage = itemView.findViewById(R.id.daily_reward_item_preview);
        }
    }

    public DailyRewardAdapter(List<GrandDailyReward.DailyRewardItem> rewards, int currentDay) {
        this.rewards = rewards;
        this.currentDay = currentDay;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.grand_daily_reward_item, parent, false);
        return new RewardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RewardViewHolder viewHolder = (RewardViewHolder) holder;
        GrandDailyReward.DailyRewardItem rewardItem = rewards.get(position);

        // Labels are one-based: position 0 shows as day 1.
        viewHolder.dayCountText.setText((position + 1) + " день");
        viewHolder.titleText.setText(rewardItem.title);
        viewHolder.previewImage.setImageResource(HudUtils.getDrawableId(rewardItem.subtitle));
        viewHolder.backgroundImage.setBackgroundResource(itemBackgrounds[SolverEnums.zeroBasedIndex(rewardItem.rarity)]);

        // Every bind resets these defaults, because a recycled holder may still carry a claimed
        // row's colours or an old click listener.
        viewHolder.receiveButton.setAlpha(1.0f);
        viewHolder.receiveButton.setOnClickListener(null);
        viewHolder.receiveButton.setEnabled(true);
        viewHolder.receiveButton.setTextColor(0xFF0B111F);
        viewHolder.receiveButton.setBackgroundResource(R.drawable.rounded_button_yellow);
        viewHolder.receiveButton.setPadding(0, itemPaddingVertical, 0, itemPaddingVertical);

        if (rewardItem.claimed) {
            viewHolder.receiveButton.setText("Приз получен");
            viewHolder.receiveButton.setTextColor(0xFFFFFFFF);
            viewHolder.receiveButton.setBackgroundResource(R.drawable.daily_taken_button);
            viewHolder.receiveButton.setPadding(0, itemPaddingVertical, 0, itemPaddingVertical);
            return;
        }

        // Example: with currentDay 3, positions 0 to 2 (days 1 to 3) land here, while position 4
        // goes to the else branch and shows 4 + 1 - 3 = 2 days left.
        if (position + 1 - currentDay <= 0) {
            if (remainingSeconds <= 0) {
                viewHolder.receiveButton.setText("Забрать приз!");
                viewHolder.receiveButton.setOnClickListener(new ClaimPrizeClickListener(this, position));
            } else {
                // Оставшееся время делится на старшую (/60) и младшую (%60) единицы
                int hours = remainingSeconds / 60;
                // Example: 125 gives 2 and 5, and both parts are printed; 60 gives 1 and 0, and
                // only the larger part is printed, since it needs at least 60 and the smaller part
                // needs a nonzero value.
                int minutes = remainingSeconds % 60;

                StringBuilder sb = new StringBuilder("Осталось ");
                if (remainingSeconds >= 60) sb.append(hours + " " + GrandWorkUtils.formatTimeUnit(hours, 2) + " ");
                if (minutes != 0) sb.append(minutes + " " + GrandWorkUtils.formatTimeUnit(minutes, 1));

                // The button stays faded with no listener, because the listener was cleared in the
                // reset above.
                viewHolder.receiveButton.setAlpha(0.25f);
                viewHolder.receiveButton.setText(sb.toString());
            }
        } else {
            viewHolder.receiveButton.setAlpha(0.25f);
            viewHolder.receiveButton.setText(new StringBuilder("Осталось дней: ").append(position + 1 - currentDay).toString());
        }
    }
}
