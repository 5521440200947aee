/*
 * Server picker screen. Each resume rebuilds one slot per entry in GameServerManager.servers,
 * showing the server name and online count, and ties a ServerSelectClickListener to the slot's
 * position. onCreate binds views and styles the header and help text. onStart plays the background
 * video, and the back button runs ServerSelectorBackClickListener after a click animation.
 */
package com.telvinia.launcher.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;

import app.launcher.LauncherManager;
import app.launcher.tasks.UiUtils;
import app.ui.listeners2.BaseActivity;
import app.ui.listeners2.ServerSelectClickListener;
import app.ui.listeners2.ServerSelectorBackClickListener;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvinia.cr.R;
import com.telvinia.launcher.utils.GameServerManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServerSelectorMenuActivity extends BaseActivity {
    @BindView(R.id.server_slots_layout)
    public LinearLayout serverSlotsLayout;
    @BindView(R.id.background_video)
    public VideoView backgroundVideo;
    @BindViews({R.id.select_server_header, R.id.select_server_help})
    public List<TextView> whiteGradientViews;
    /**
     * Holds the inflated slot views in the same order as the servers. A slot's index here is the
     * index passed to its click listener.
     */
    public List<View> serverSlotViews;

    public ServerSelectorMenuActivity() {
        this.serverSlotViews = new ArrayList<View>();
    }

    @OnClick
    public void clickBackButton(final View view) {
        UiUtils.animateClick(view, new ServerSelectorBackClickListener(this));
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.launcher_select_server);
        ButterKnife.bind(this);
        final Iterator<TextView> iterator = this.whiteGradientViews.iterator();
        while (iterator.hasNext()) {
            UiUtils.applyGradient(iterator.next(), Color.WHITE, 0x66FFFFFF);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the list and the layout are emptied first, so returning to the screen does not
        // duplicate slots and indexes start at 0 again.
        this.serverSlotViews.clear();
        this.serverSlotsLayout.removeAllViews();
        for (final GameServerManager.OnlineInfo onlineInfo : GameServerManager.servers) {
            final int online = onlineInfo.online;
            final int maxOnline = onlineInfo.maxOnline;
            // Example: server 3 with online 120 and maxOnline 1000 shows 'SERVER #3', '120' and '
            // /1000'.
            final String serverName = "SERVER #" + onlineInfo.server;
            final View inflateView = UiUtils.inflateView(this, R.layout.launcher_select_server_slot);
            this.serverSlotViews.add(inflateView);
            // Each slot has a fixed width and a height of -1 (MATCH_PARENT) to fill the row, and
            // the right margin spaces the slots apart.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UiUtils.dimenToPx(R.dimen._130sdp), -1);
            layoutParams.rightMargin = UiUtils.dimenToPx(R.dimen._15sdp);
            this.serverSlotsLayout.addView(inflateView, layoutParams);
            // The slot just added is last in the list, so its index equals its position in
            // servers.
            final int index = this.serverSlotViews.size() - 1;
            final AppCompatImageView appCompatImageView = (AppCompatImageView)this.serverSlotViews.get(index).findViewById(R.id.server_slot_back);
            final TextView textView = (TextView)this.serverSlotViews.get(index).findViewById(R.id.server_name);
            final TextView textView2 = (TextView)this.serverSlotViews.get(index).findViewById(R.id.slots_count);
            final TextView textView3 = (TextView)this.serverSlotViews.get(index).findViewById(R.id.max_slots);
            textView.setText(serverName);
            textView2.setText(String.valueOf(online));
            textView3.setText(" /" + maxOnline);
            UiUtils.applyGradient(textView, Color.WHITE, 0x66FFFFFF);
            UiUtils.applyGradient(textView2, Color.WHITE, 0x66FFFFFF);
            UiUtils.applyGradient(textView3, Color.WHITE, 0x66FFFFFF);
            // Swaps between the normal and highlighted slot images on touch, and sends taps to a
            // listener holding this slot's index.
            UiUtils.setImageWithTouch(appCompatImageView, R.drawable.launcher_select_server_slot, R.drawable.launcher_select_server_slot_en, new ServerSelectClickListener(this, index));
        }
        LauncherManager.getInstance().state = LauncherManager.Screen.SELECT_SERVER;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the background video plays again each time the screen comes back
        // into view.
        UiUtils.playRawVideo(this, this.backgroundVideo, R.raw.snow_bg);
    }
}
