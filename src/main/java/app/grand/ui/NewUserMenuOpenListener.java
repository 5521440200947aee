/*
 * Opens the new-user menu from a HUD button. The click disables the button and plays the button
 * animation on the UI thread. A ViewReenableRunnable for the button is posted for 1000 ms later.
 * The menu is then initialised with a newly added HUD view and opened. While the education flow is
 * running, its spotlight overlay is also finished.
 */
package app.grand.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import app.ui.util2.HudUtils;
import app.education.overlay.EduOverlayState;
import app.education.overlay.HudMenuOverlay;

import com.telvinia.cr.GrandHud;
import com.telvinia.cr.GrandNewUserMenu;
import com.nvidia.devtech.NvEventQueueActivity;
import com.takusemba.spotlight.Spotlight;

public final class NewUserMenuOpenListener implements View.OnClickListener {
    public final GrandHud hud;
    public final NvEventQueueActivity activity;
    public final Animation animation;

    public NewUserMenuOpenListener(GrandHud hud, NvEventQueueActivity activity, Animation animation) {
        this.hud = hud;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onClick(View view) {
        GrandHud hud = this.hud;
        Activity activity = this.activity;
        Animation animation = this.animation;
        // A disabled view does not deliver clicks, so repeat taps during the one-second window are
        // ignored.
        view.setEnabled(false);
        activity.runOnUiThread(() -> view.startAnimation(animation));
        // new Handler() binds to the calling thread's Looper, which is the UI thread inside
        // onClick.
        new Handler().postDelayed(new ViewReenableRunnable(view), 1000);

        GrandNewUserMenu menu = hud.newUserMenu;
        // init gets the view that HudUtils.addHudView returns for the menu's layout id, and it
        // runs before open().
        menu.init(HudUtils.addHudView(menu.getLayoutId()));
        hud.newUserMenu.open();
        // The shared overlay state and its Spotlight may each be null, so both are checked before
        // finish() ends the tutorial highlight.
        if (hud.educationStarted) {
            HudMenuOverlay hudMenuOverlay = EduOverlayState.hudMenuOverlay;
            if (hudMenuOverlay != null) {
                Spotlight overlay = hudMenuOverlay.overlay;
                if (overlay != null) {
                    overlay.finish();
                }
            }
        }
    }
}
