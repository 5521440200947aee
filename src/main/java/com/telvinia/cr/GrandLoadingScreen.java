/*
 * Shows the loading screen: constructing it adds its layout to the HUD, binds the annotated views,
 * plays the animated logo as a GIF and applies a white gradient to both texts. close fades the
 * screen out, then unbinds the views and removes the layout from its parent. GrandHud creates one
 * of these first in its constructor.
 */
package com.telvinia.cr;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import view.binding.ViewBinder;
import view.binding.annotation.resource.BindView;
import app.launcher.tasks.UiUtils;
import app.grand.ui.ScreenController;
import app.ui.util2.HudUtils;
import com.bumptech.glide.Glide;

import com.nvidia.devtech.NvEventQueueActivity;
import com.nvidia.devtech.NvUtil;

import java.util.Objects;

public class GrandLoadingScreen implements ScreenController {
    private View rootView;
    private ViewBinder binding;

    @BindView(R.id.ls_title)
    private AppCompatTextView titleView;

    @BindView(R.id.ls_subtitle)
    private AppCompatTextView subTitleView;

    @BindView(R.id.ls_logo)
    private AppCompatImageView logoView;

    @Override
    public void init(View rootView) {
        this.rootView = rootView;

        ViewBinder viewBinder = new ViewBinder();
        // Binding fills the three @BindView fields. It must come before Glide and applyGradient,
        // which use logoView, titleView and subTitleView.
        viewBinder.bind(NvUtil.getInstance().getActivity(), this, rootView);
        binding = viewBinder;

        NvEventQueueActivity activity = NvUtil.getInstance().getActivity();

        // If no activity is attached, this throws NullPointerException with the message given,
        // before Glide is called.
        Objects.requireNonNull(activity, "You cannot start a load on a not yet attached View or a " +
                "Fragment where getActivity() returns null (which usually occurs when getActivity() " +
                "is called before the Fragment is attached or after the Fragment is destroyed).");

        // Plays the animated logo as a GIF
        Glide.with(activity)
                .asGif()
                .load(R.raw.animated_logo)
                .into(logoView);

        // Both texts get the same gradient, from opaque white to white with alpha 0x66.
        UiUtils.applyGradient(titleView, 0xffffffff, 0x66ffffff);
        UiUtils.applyGradient(subTitleView, 0xffffffff, 0x66ffffff);
    }

    public GrandLoadingScreen() {
        // The constructor does all the setup, so a screen exists as soon as it is created, with no
        // separate init call needed.
        init(HudUtils.addHudView(getLayoutId()));
    }

    public void close() {
        // The fade waits 1000 ms and then runs for 1000 ms, so the screen disappears about two
        // seconds after close is called. Only when the fade ends are the views unbound and the
        // layout detached.
        rootView.animate()
                .alpha(0.0F)
                .setDuration(1000L)
                .setStartDelay(1000L)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        onDestroy();

                        HudUtils.removeViewFromParent(rootView);
                    }
                })
                .start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.grand_loading_screen;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The null check covers a screen whose init never got as far as storing the binding.
        if (binding != null) binding.unbind();
    }
}
