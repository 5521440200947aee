/*
 * Drives the battle pass level line. Each row shows a level's reward and a state chosen by
 * comparing its position with the player's current level. Its button either claims a prize over
 * RPC or opens a case screen. Row state is stored as view tags in onBindViewHolder and read back
 * by the holder's click handler, so a row must be bound before it is clicked. Each holder also
 * hands its ViewBinder to the MAIN screen controller.
 */
package com.telvinia.cr.battle_pass.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;
import app.ui.util.GrandWorkUtils;
import view.binding.ViewBinder;
import view.binding.annotation.resource.AnimationRes;
import view.binding.annotation.resource.BindView;
import view.binding.annotation.listener.OnClick;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.R;
import com.telvinia.cr.battle_pass.GrandLorviDor;
import com.telvinia.cr.battle_pass.GrandLorviDorMain;
import com.telvinia.cr.battle_pass.GrandLorviDorOpenCase;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.List;

public class GrandLevelLineAdapter extends RecyclerView.Adapter {
    public final List<GrandLorviDor.Level> levels;
    /**
     * Captured when the adapter is created. Level is read live from GrandLorviDor.instance, but
     * experience comes from this field.
     */
    public final GrandLorviDor lorviDor = GrandLorviDor.instance;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        @BindView(R.id.bp_get_btn)
        public AppCompatTextView bpBtn;
        @BindView(R.id.bp_level)
        public AppCompatTextView level;
        @BindView(R.id.bp_reward)
        public AppCompatTextView reward;
        @BindView(R.id.bp_progress)
        public ProgressBar progress;
        @BindView(R.id.bp_container)
        public ConstraintLayout container;
        @BindView(R.id.bp_level_preview)
        public AppCompatImageView preview;

        @AnimationRes(R.anim.btn_click)
        public Animation btnClickAnim;

        public ViewHolder(View v) {
            super(v);
            view = v;

            GrandLorviDor instance = GrandLorviDor.instance;
            ViewBinder adapterBinding = new ViewBinder();
            adapterBinding.bind(instance.activity, this, view);
            GrandLorviDorMain controller = (GrandLorviDorMain) instance.screens.get(GrandLorviDor.Screen.MAIN);
            controller.setAdapterBinding(adapterBinding);
        }

        public View getView() {
            return view;
        }

        /**
         * OnClick carries a 1000 cooldown against repeat taps. levelId is the zero-based row
         * position, is_taken holds level.unlocked and is_case holds level.claimed, all as tagged
         * in onBindViewHolder.
         */
        @OnClick(value = R.id.bp_get_btn, cooldown = 1000)
        public void onClaimBtnClick(View v) {
            int levelId = (Integer) getView().getTag(R.string.level_id_tag);
            boolean isTaken = (Boolean) getView().getTag(R.string.is_taken_tag);
            boolean isCase = (Boolean) getView().getTag(R.string.is_case_tag);

            // A row with its unlocked flag set ignores the click entirely, without even the click
            // animation.
            if (isTaken) {
                return;
            }

            v.startAnimation(btnClickAnim);

            if (!isCase) {
                PacketWriter packet = new PacketWriter();
                packet.writeString("lorviDor_claimPrize");
                packet.writeInt(levelId);
                NvEventQueueActivity.sendRPC(packet);
            } else {
                // A case needs the player to have reached that row: at level 3, positions 0–2 pass
                // and position 3 shows the error.
                if (GrandLorviDor.instance.level < levelId + 1) {
                    GrandHud.instance.notifications.showWithErrorIcon(2, "Вы не дошли до этого уровня");
                    return;
                }

                GrandLorviDorMain controller = (GrandLorviDorMain) GrandLorviDor.instance.screens.get(GrandLorviDor.Screen.MAIN);
                // The new screen is built and initialised before any previous OPEN_CASE screen is
                // closed; it then replaces that entry in the map, so only one stays registered.
                GrandLorviDorOpenCase result = new GrandLorviDorOpenCase(controller.getCases().get(levelId));
                result.init(GrandLorviDor.instance.createScreen(result, GrandLorviDor.Screen.OPEN_CASE, true));

                if (GrandLorviDor.instance.screens.get(GrandLorviDor.Screen.OPEN_CASE) != null) {
                    GrandLorviDor.instance.closeOpenCase();
                }
                GrandLorviDor.instance.screens.put(GrandLorviDor.Screen.OPEN_CASE, result);
            }
        }
    }

    public GrandLevelLineAdapter(List<GrandLorviDor.Level> levels) {
        this.levels = levels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(GrandWorkUtils.inflate(parent, R.layout.grand_battle_pass_level_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        GrandLorviDor.Level level = levels.get(position);

        // Zero-based index of the current level: at level 3, row 2 is in progress, rows 0–1 are
        // completed and rows 3 and up are waiting.
        int entityLevel = GrandLorviDor.instance.level - 1;

        // Holders are recycled, so background, text colour, button background and progress
        // visibility are reset before each branch changes them.
        vh.container.setBackgroundResource(R.drawable.bp_level_item_bg);
        vh.bpBtn.setTextColor(0xFFFFFFFF);
        vh.bpBtn.setBackgroundResource(R.drawable.bp_level_item_end_state_bg);
        vh.progress.setVisibility(View.GONE);
        vh.getView().setTag(R.string.level_id_tag, position);
        vh.getView().setTag(R.string.is_taken_tag, level.unlocked);
        vh.getView().setTag(R.string.is_case_tag, level.claimed);
        vh.level.setText((position + 1) + " уровень");
        vh.reward.setText(level.title);

        Drawable drawable = GrandWorkUtils.loadInventoryDrawable(level.description);
        if (drawable != null) {
            vh.preview.setImageDrawable(drawable);
        } else {
            vh.preview.setImageResource(HudUtils.getDrawableId(level.description));
        }

        if (entityLevel == position) {
            vh.bpBtn.setText("Идет выполнение...");
            vh.bpBtn.setTextColor(0xFFFFFFFF);
            vh.bpBtn.setBackgroundColor(0x00000000);
            vh.progress.setVisibility(View.VISIBLE);
            // The current row's bar shows experience against a fixed maximum of 1000.
            vh.progress.setMax(1000);
            vh.progress.setProgress(lorviDor.experience);

        } else if (entityLevel < position) {
            vh.bpBtn.setText("Ожидание");
            vh.bpBtn.setBackgroundColor(0x00000000);
            vh.progress.setVisibility(View.VISIBLE);
            // Waiting rows show an empty bar; the maximum is not set in this branch.
            vh.progress.setProgress(0);

        } else {
            // A completed row keeps an actionable button while its unlocked flag is clear; claimed
            // picks the case-opening label over the plain prize label.
            if (!level.unlocked) {
                vh.bpBtn.setText(level.claimed ? "Открыть кейс" : "Забрать приз");
                vh.bpBtn.setTextColor(0xFF264212);
                vh.bpBtn.setBackgroundResource(R.drawable.bp_buy_levels);
            } else {
                vh.bpBtn.setText("Приз собран");
            }

            vh.container.setBackgroundResource(R.drawable.bp_level_item_completed_bg);
            // Completed rows return early, so the invalidate below runs only for in-progress and
            // waiting rows.
            return;
        }

        vh.progress.invalidate();
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }
}
