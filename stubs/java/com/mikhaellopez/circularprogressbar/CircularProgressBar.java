/* Stand-in for CircularProgressBar (com.mikhaellopez:circularprogressbar, an AAR): a ring whose arc
 * shows progress out of progressMax over a background ring. */
package com.mikhaellopez.circularprogressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telvinia.cr.R;

public class CircularProgressBar extends View {

    private float progress;
    private float progressMax = 100f;
    private float startAngle = 270f;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, 0, 0);
        progress = a.getFloat(R.styleable.CircularProgressBar_cpb_progress, 0f);
        progressMax = a.getFloat(R.styleable.CircularProgressBar_cpb_progress_max, 100f);
        // No other attributes are read, such as the library's progress direction, gradient colours
        // or indeterminate mode, so the arc always runs clockwise from the start angle.
        startAngle = a.getFloat(R.styleable.CircularProgressBar_cpb_start_angle, 0f) + 270f;
        foregroundPaint.setColor(a.getColor(R.styleable.CircularProgressBar_cpb_progressbar_color, Color.BLACK));
        foregroundPaint.setStrokeWidth(a.getDimension(R.styleable.CircularProgressBar_cpb_progressbar_width, 4 * density));
        backgroundPaint.setColor(a.getColor(R.styleable.CircularProgressBar_cpb_background_progressbar_color, Color.GRAY));
        backgroundPaint.setStrokeWidth(a.getDimension(R.styleable.CircularProgressBar_cpb_background_progressbar_width, 2 * density));
        boolean round = a.getBoolean(R.styleable.CircularProgressBar_cpb_round_border, false);
        a.recycle();
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeCap(round ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        backgroundPaint.setStyle(Paint.Style.STROKE);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.min(progress, progressMax);
        invalidate();
    }

    public float getProgressMax() {
        return progressMax;
    }

    public void setProgressMax(float progressMax) {
        this.progressMax = progressMax >= 0 ? progressMax : 100f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = Math.max(foregroundPaint.getStrokeWidth(), backgroundPaint.getStrokeWidth()) / 2;
        // The ring fills the view's own bounds, so a view that is not square draws an oval. The
        // library's view measures itself square.
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(rect, backgroundPaint);
        canvas.drawArc(rect, startAngle, 360f * progress / progressMax, false, foregroundPaint);
    }
}
