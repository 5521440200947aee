package com.telvinia.cr.util.helpers;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.util2.HudRefreshRunnable;

import h.s.d.o_2;

public class OpenCaseLinearLayoutManager extends LinearLayoutManager {

    /**
     * Shared by every scroller this manager creates; each call to g overwrites it, and c reads the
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
    public void V0(
            RecyclerView recyclerView,
            RecyclerView.w_2 state,
            int position) {

        RecyclerView.v_2 linearSmoothScroller = new o_2(recyclerView.getContext()) {

            @Override
            public void c() {
                // reset the scroller's state
                p = 0;
                o = 0;
                k = null;

                if (listener != null) {
                    // Posted only when a listener is set, after the last duration g produced; if g
                    // never ran, the delay is 0.
                    new Handler().postDelayed(new HudRefreshRunnable(OpenCaseLinearLayoutManager.this), scrollDuration);
                }
            }

            @Override
            public int g(int dx) {
                // Keeps the rounded-up value so c waits just as long; for example, h(dx)=100 gives
                // ceil(297.97)=298.
                scrollDuration = (int) Math.ceil(h(dx) / 0.3356);
                return scrollDuration;
            }

            @Override
            public PointF a(int targetPosition) {
                return OpenCaseLinearLayoutManager.this.a(targetPosition);
            }

            @Override
            public float f(DisplayMetrics displayMetrics) {
                // For example, at 420 dpi this returns 280/420, about 0.667.
                return 280f / displayMetrics.densityDpi;
            }
        };

        linearSmoothScroller.a_4 = position;
        W0(linearSmoothScroller);
    }
}
