/*
 * Shows the authentication screen. onCreate inflates the layout and binds views, onStart plays a
 * raw background video, and onResume records AUTH as the launcher's current screen. Each of the
 * four login buttons runs a click animation and passes it a listener built around this activity.
 */
package com.telvinia.launcher.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import app.launcher.LauncherManager;
import app.ui.listeners2.BaseActivity;
import app.ui.listeners2.DiscordAuthListener;
import app.ui.listeners2.GoogleAuthListener;
import app.ui.listeners2.GuestAuthListener;
import app.ui.listeners2.VkAuthListener;
import app.launcher.tasks.UiUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvinia.cr.R;

public class AuthMenuActivity extends BaseActivity {

    @BindView(R.id.background_video)
    public VideoView backgroundVideo;

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, not only in onCreate, so coming back here from another screen
        // restores AUTH as the current state.
        LauncherManager.getInstance().state = LauncherManager.Screen.AUTH;
    }

    @OnClick
    public void clickDiscordButton(View view) {
        UiUtils.animateClick(view, new DiscordAuthListener(this));
    }

    @OnClick
    public void clickGoogleButton(View view) {
        UiUtils.animateClick(view, new GoogleAuthListener(this));
    }

    @OnClick
    public void clickGuestButton(View view) {
        UiUtils.animateClick(view, new GuestAuthListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_auth);
        // bind must come after setContentView, because its view lookups need the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick
    public void clickVkButton(View view) {
        UiUtils.animateClick(view, new VkAuthListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        UiUtils.playRawVideo(this, backgroundVideo, R.raw.snow_bg);
    }
}
