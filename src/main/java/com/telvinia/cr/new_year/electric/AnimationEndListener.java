/*
 * Finishes the hold gesture: when the progress animation ends and the shared pressed flag is still
 * true, it sends an "electric_end" packet over RPC and closes the owning screen. The start and
 * repeat callbacks do nothing.
 */
package com.telvinia.cr.new_year.electric;

import android.view.animation.Animation;

import app.ui.util.GrandWorkUtils;
import app.bridge.ipc.PacketWriter;

import com.nvidia.devtech.NvEventQueueActivity;

import java.util.concurrent.atomic.AtomicReference;

public class AnimationEndListener implements Animation.AnimationListener {
    private final AtomicReference<Boolean> pressed;

    private final GrandElectric electric;

    public AnimationEndListener(GrandElectric electric, AtomicReference<Boolean> pressed) {
        this.electric = electric;
        this.pressed = pressed;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PacketWriter packetWriter = GrandWorkUtils.createPacket("electric_end");
        // The touch handler shares this flag and clears it on release, so an animation cancelled
        // by an early release ends here without sending anything.
        if (pressed.get()) {
            NvEventQueueActivity.sendRPC(packetWriter);
            electric.close();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
