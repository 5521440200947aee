/*
 * Signs in as a guest as soon as the screen is created. onCreate shows the waiting layout and
 * sends a GuestAuthRequest carrying only SessionManager's device id, with a
 * GuestAuthSessionCallback receiving the reply. onResume records GUEST_AUTH as the launcher's
 * current state each time the screen comes to the front.
 */
package com.telvinia.launcher.activities.auth;

import android.os.Bundle;
import android.util.Pair;

import app.launcher.LauncherManager;
import app.api.requests.GuestAuthRequest;
import app.ui.listeners2.BaseActivity;
import app.auth.vk.GuestAuthSessionCallback;
import app.ui.util.GrandWorkUtils;

import butterknife.ButterKnife;

import com.telvinia.cr.R;
import com.telvinia.launcher.utils.SessionManager;

import lombok.val;

/**
 * Guest authentication activity
 * @see LauncherManager.Screen#GUEST_AUTH
 */
public class GuestAuthActivity extends BaseActivity {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set content view
        this.setContentView(R.layout.wait_layout);
        ButterKnife.bind(this);

        // The request is sent once per creation of the activity, so anything that recreates it,
        // such as a configuration change, sends it again.
        val guestRequest = GrandWorkUtils.createPacket(GuestAuthRequest.class);

        guestRequest.executeWithPairs(
	        new GuestAuthSessionCallback(this),
		    new Pair<>("device", SessionManager.getInstance().getDeviceId())
        );
    }

    @Override
    public void onResume() {
        super.onResume();

        LauncherManager launcherManager = LauncherManager.getInstance();

        // Set current state
        launcherManager.state = LauncherManager.Screen.GUEST_AUTH;
    }
}
