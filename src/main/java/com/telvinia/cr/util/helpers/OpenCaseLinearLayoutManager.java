package com.telvinia.cr.util.helpers;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util2.HudRefreshRunnable;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class OpenCaseLinearLayoutManager extends LinearLayoutManager {

    /**
     * Shared by every scroller this manager creates; each call to calculateTimeForDeceleration overwrites it, and onStop reads the
     * latest value.
     */
    public int scrollDuration = 0;

    public interface OnScrollFinishedListener {

        void onScrollFinished();
    }

    // Constructor
    public OpenCaseLinearLayoutManager(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
    }

    // Listeners
    public OnScrollFinishedListener listener;

    @Override
    public void smoothScrollToPosition(
            RecyclerView recyclerView,
            RecyclerView.State state,
            int position) {

        RecyclerView.SmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public void onStop() {
                // reset the scroller's state
                mInterimTargetDx = 0;
                mInterimTargetDy = 0;
                mTargetVector = null;

                if (listener != null) {
                    // Posted only when a listener is set, after the last duration calculateTimeForDeceleration produced; if it
                    // never ran, the delay is 0.
                    new Handler().postDelayed(new HudRefreshRunnable(OpenCaseLinearLayoutManager.this), scrollDuration);
                }
            }

            @Override
            public int calculateTimeForDeceleration(int dx) {
                // Keeps the rounded-up value so onStop waits just as long; for example, calculateTimeForScrolling(dx)=100 gives
                // ceil(297.97)=298.
                scrollDuration = (int) Math.ceil(calculateTimeForScrolling(dx) / 0.3356);
                return scrollDuration;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return OpenCaseLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // For example, at 420 dpi this returns 280/420, about 0.667.
                return 280f / displayMetrics.densityDpi;
            }
        };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
