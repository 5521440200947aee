/*
 * Configures a vertical, non-reversed LinearLayoutManager for RecyclerView that skips predictive
 * item animations and keeps index errors during layout from reaching the caller.
 */
package com.telvinia.cr.util.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Any IndexOutOfBoundsException thrown by super.onLayoutChildren is logged and dropped, so the call returns
 * normally without finishing that pass.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context) {
        // Orientation 1 is LinearLayoutManager.VERTICAL and false means items run top to bottom.
        super(context, 1, false);
    }

    public LinearLayoutManagerWrapper(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false makes RecyclerView skip the pre-layout pass that predictive animations
        // rely on.
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }
}
