/*
 * Wires AuthMenuActivity to its layout. The constructor finds the background video and casts it
 * into the activity's field, then gives each of the four login buttons a debounced click listener
 * that forwards the clicked view to the matching activity method. Each button view is also kept in
 * a public field of this binding. A missing id or a wrong view type makes the constructor throw
 * before the later buttons are wired.
 */
package com.telvinia.launcher.activities;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvinia.cr.R;

public class AuthMenuActivity_ViewBinding implements Unbinder {
    public View vkButtonView;
    public View discordButtonView;
    public View googleButtonView;
    public View guestButtonView;

    public AuthMenuActivity_ViewBinding(final AuthMenuActivity activity, View view) {
        activity.backgroundVideo = Utils.castView(
                Utils.findRequiredView(view, R.id.background_video, "field 'backgroundVideo'"),
                R.id.background_video, "field 'backgroundVideo'", VideoView.class);

        // The buttons are bound only to methods, so their views are not cast and the activity
        // keeps no field for them.
        View buttonVkView = Utils.findRequiredView(view, R.id.button_vk, "method 'clickVkButton'");
        this.vkButtonView = buttonVkView;
        // Debounced like the other three, so quick repeat taps are ignored across all four buttons
        // until the shared flag is reset.
        buttonVkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.clickVkButton(view2);
            }
        });

        View buttonDiscordView = Utils.findRequiredView(view, R.id.button_discord, "method 'clickDiscordButton'");
        this.discordButtonView = buttonDiscordView;
        buttonDiscordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.clickDiscordButton(view2);
            }
        });

        View buttonGoogleView = Utils.findRequiredView(view, R.id.button_google, "method 'clickGoogleButton'");
        this.googleButtonView = buttonGoogleView;
        buttonGoogleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.clickGoogleButton(view2);
            }
        });

        View buttonGuestView = Utils.findRequiredView(view, R.id.button_guest, "method 'clickGuestButton'");
        this.guestButtonView = buttonGuestView;
        buttonGuestView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.clickGuestButton(view2);
            }
        });
    }

}
