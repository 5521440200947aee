/*
 * Drives the in-vehicle speedometer overlay: the constructor looks up its views once, wires click
 * listeners and sets the starting icon states. Fades for the main and buttons groups run as
 * runnables posted to the UI thread for each view the group references. The btnsVisible, isOpen
 * and needOpenHelpMenu flags are shared between those methods. needOpenHelpMenu can be set from
 * outside through the command registry, and revealMainGroup reads it.
 */
package com.telvinia.cr;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import app.grand.ui.ClickAnimationListener;
import app.grand.ui.Dismissable;
import app.grand.ui.FadeInRunnable;
import app.grand.ui.FadeOutRunnable;
import app.grand.ui.PendingQueue;
import app.grand.ui.SpeedButtonOneListener;
import app.grand.ui.SpeedButtonTwoListener;
import app.grand.ui.SpeedometerHintRunnable;
import app.grand.ui.SpeedometerToggleListener;
import app.grand.ui.ViewFadeOutRunnable;
import app.ui.anim.ProgressBarAnimation;
import app.bridge.ipc.CommandMethod;
import app.bridge.ipc.CommandModule;
import app.bridge.ipc.CommandRegistry;

import com.nvidia.devtech.NvEventQueueActivity;

@CommandModule(namespace = "speedometer")
public class GrandSpeedometer implements Dismissable {
    public final NvEventQueueActivity activity;

    public final Group btnsGroup;
    public final Group mainGroup;

    public final AppCompatImageView engineIcon;
    public final AppCompatImageView lockIcon;
    public final AppCompatImageView lightIcon;
    public final AppCompatImageView emergencyMiniIcon;
    public final AppCompatImageView lockMiniIcon;
    public final AppCompatImageView lightMiniIcon;

    public final ProgressBar fuelProgress;
    public final ProgressBar hpProgress;

    public final AppCompatTextView speedText;

    public final View toggleButtons;

    /**
     * Boxed Boolean flags; setMainGroupVisible auto-unboxes btnsVisible, so it must never be set
     * to null.
     */
    public Boolean btnsVisible = true;
    public Boolean isOpen = false;
    public Boolean needOpenHelpMenu = true;


    /**
     * Registers with the pending queue and command registry before any view lookup, so both hold
     * this object even if a later lookup throws.
     */
    public GrandSpeedometer(NvEventQueueActivity activity) {
        int btnAnim = R.anim.btn_click;

        Animation movementAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), btnAnim);
        PendingQueue.getInstance().pending.add(this);
        CommandRegistry.getInstance().register(this);

        this.activity = activity;

        btnsGroup = activity.findViewById(R.id.sp_btns_group);
        mainGroup = activity.findViewById(R.id.sp_main_group);

        engineIcon = activity.findViewById(R.id.sp_engine_icon);
        lockIcon = activity.findViewById(R.id.sp_lock_icon);
        lightIcon = activity.findViewById(R.id.sp_light_icon);

        emergencyMiniIcon = activity.findViewById(R.id.sp_emergency_signal_mini_icon);
        lockMiniIcon = activity.findViewById(R.id.sp_lock_mini_icon);
        lightMiniIcon = activity.findViewById(R.id.sp_light_mini_icon);

        fuelProgress = activity.findViewById(R.id.sp_fuel_progress);
        hpProgress = activity.findViewById(R.id.sp_hp_progress);

        speedText = activity.findViewById(R.id.sp_speed_text);

        toggleButtons = activity.findViewById(R.id.sp_toggle_buttons);

        // View.findViewById returns the view itself when its own id matches, so each listener is
        // attached to the icon field directly; all three click handlers share one click animation
        // instance.
        engineIcon.findViewById(R.id.sp_engine_icon).setOnClickListener(new ClickAnimationListener(activity, movementAnim));
        lightIcon.findViewById(R.id.sp_light_icon).setOnClickListener(new SpeedButtonOneListener(activity, movementAnim));
        lockIcon.findViewById(R.id.sp_lock_icon).setOnClickListener(new SpeedButtonTwoListener(activity, movementAnim));
        toggleButtons.setOnClickListener(new SpeedometerToggleListener(this));

        // Starting state: lock and light mini icons fully shown with their big icons dimmed,
        // engine untinted, emergency mini icon opaque.
        setLockIconsAlpha(true);
        setEngineIconTint(false);
        setLightIconsAlpha(true);
        emergencyMiniIcon.setAlpha(1f);
    }

    /**
     * Each referenced view gets its own ViewFadeOutRunnable carrying the visible flag. btnsVisible
     * ends false whatever flag is passed in.
     */
    public final void setBtnsGroupVisible(boolean visible) {
        for (int id : btnsGroup.getReferencedIds())
        {
            View ov =activity.findViewById(id);
            activity.runOnUiThread(new ViewFadeOutRunnable(ov, visible));
        }

        btnsVisible = false;
    }

    public void setMainGroupVisible(boolean visible) {
        for (int id : mainGroup.getReferencedIds())
        {
            View ov =activity.findViewById(id);
            activity.runOnUiThread(new FadeOutRunnable(ov, visible));
        }

        // The buttons group follows the main group only while btnsVisible is true, and the call
        // above clears that flag.
        if (btnsVisible) {
            setBtnsGroupVisible(visible);
        }
    }

    public final void setEngineIconTint(boolean bool) {
        // true applies the opaque 0xff5cbc2f filter; false applies opaque white, which leaves the
        // icon's colours as drawn.
        engineIcon.setColorFilter(bool ? 0xff5cbc2f : 0xffffffff);
    }

    @Override
    public void close() {
        isOpen = false;
        // Passes true to the group fade, the same flag value the constructor's starting state and
        // the cascade use.
        setMainGroupVisible(true);
    }

    /**
     * The big icon and its mini icon always get opposite alphas: true gives 0.4 and 1, false gives
     * 1 and 0.4.
     */
    public final void setLightIconsAlpha(boolean bool) {
        lightIcon.setAlpha(bool ? 0.4f : 1f);
        lightMiniIcon.setAlpha(bool ? 1f : 0.4f);
    }

    public final void setLockIconsAlpha(boolean bool) {
        lockIcon.setAlpha(bool ? 0.4f : 1f);
        lockMiniIcon.setAlpha(bool ? 1f : 0.4f);
    }

    /**
     * Animates from the bar's current progress to toProgress over 200 ms. A call made
     * mid-animation starts from whatever value the bar shows at that moment.
     */
    public final void animateFuelProgress(int toProgress) {
        Animation animation = new ProgressBarAnimation(fuelProgress, fuelProgress.getProgress(), toProgress);
        animation.setDuration(200);
        fuelProgress.startAnimation(animation);
    }

    /**
     * The hint is scheduled only when bool is true and needOpenHelpMenu is false. new Handler()
     * binds to the calling thread's Looper, so this must run on a Looper thread.
     */
    public void revealMainGroup(boolean bool) {
        int[] groupIds = mainGroup.getReferencedIds();

        if (!needOpenHelpMenu && bool) {
            new Handler().postDelayed(new SpeedometerHintRunnable(this), 700);
        }

        for (int id : groupIds)
        {
            View ov = activity.findViewById(id);
            activity.runOnUiThread(new FadeInRunnable(ov));
        }
    }

    /**
     * Reachable through the command registry under the "speedometer" namespace; it only stores the
     * flag for the next revealMainGroup call.
     */
    @CommandMethod
    public void setNeedOpenHelpMenu(boolean bool) {
        needOpenHelpMenu = bool;
    }
}
