/*
 * Opens the slot machine help panel over a blurred snapshot of the machine. On click it captures
 * the machine view into a bitmap and has Glide load and blur it into the help background image. It
 * then shows the help panel and wires the panel's exit button. Glide is bound to the machine's
 * root view, while every view searched comes from the root passed to the constructor.
 */
package app.casino.listeners;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.util.GrandWorkUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import com.telvinia.cr.R;
import com.telvinia.cr.casino.GrandSlotMachine;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.Objects;

public final class SlotHelpClickListener implements View.OnClickListener
{
    public final GrandSlotMachine machine;
    public final View root;
    
    public SlotHelpClickListener(final GrandSlotMachine machine, final View root) {
        this.machine = machine;
        this.root = root;
    }
    
    public final void onClick(final View view) {
        View target = machine.rootView;
        // Glide.with(view) ties the request's lifecycle to that view.
        final RequestManager requestManager = Glide.with(target);
        // The snapshot is taken at click time, so it shows the machine as it is currently drawn.
        final Bitmap captureViewBitmap = GrandWorkUtils.captureViewBitmap(this.root.findViewById(R.id.grand_slot_machine));
        final RequestBuilder<Drawable> request = requestManager.load(captureViewBitmap);
        // blurred snapshot of the machine as the help background
        request.apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                .into((AppCompatImageView) this.root.findViewById(R.id.grand_slot_machine_help_back));
        // The exit button is given a listener that is passed this panel.
        final View viewById = this.root.findViewById(R.id.grand_slot_machine_help);
        // The panel is shown right after the blur request is started, so the background may appear
        // a moment later.
        viewById.setVisibility(View.VISIBLE);
        // A new listener is set on each click and replaces the previous one, because a view keeps
        // only one click listener.
        viewById.findViewById(R.id.slot_machine_exit_button).setOnClickListener((View.OnClickListener)new HideViewClickListener(viewById));
    }
}
