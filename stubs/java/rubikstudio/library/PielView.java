/* Stand-in for LuckyWheel's PielView (rubikstudio.library, a JitPack AAR): the pie of a
 * LuckyWheelView. rotateTo(index, direction, startSlow): direction 0 turns clockwise, any
 * other counter-clockwise, for round full turns plus what brings the sector under the pointer. */
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class PielView extends View {

    private final LuckyWheelView wheel;
    private final List<LuckyItem> items = new ArrayList<>();
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    int round = 1;
    private boolean spinning;

    PielView(Context context, LuckyWheelView wheel) {
        super(context);
        this.wheel = wheel;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    void setData(List<LuckyItem> data) {
        items.clear();
        items.addAll(data);
        invalidate();
    }

    public void rotateTo(int index, int rotation, boolean startSlow) {
        if (spinning || items.isEmpty()) return;
        spinning = true;
        float sweep = 360f / items.size();
        float stop = -(index + 0.5f) * sweep;
        float current = getRotation() % 360f;
        float turn = ((stop - current) % 360f + 360f) % 360f;
        float target = rotation == 0 ? current + turn + 360f * round : current + turn - 360f - 360f * round;
        setRotation(current);
        animate().rotation(target)
                .setDuration(round * 1000L + 900L)
                .setInterpolator(startSlow ? new AccelerateDecelerateInterpolator() : new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        setRotation(target % 360f);
                        spinning = false;
                        wheel.reachTarget();
                    }
                })
                .start();
    }

    /**
     * Paints only coloured sectors and each topText, with none of the icons or secondary texts
     * that the library's items carry and its pie draws.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) return;
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = size / 2f;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.size();
        for (int i = 0; i < items.size(); i++) {
            float start = -90f + i * sweep;
            sectorPaint.setColor(items.get(i).color);
            canvas.drawArc(rect, start, sweep, true, sectorPaint);
            if (items.get(i).topText != null) {
                double middle = Math.toRadians(start + sweep / 2);
                canvas.drawText(items.get(i).topText, cx + (float) Math.cos(middle) * radius * 0.8f,
                        cy + (float) Math.sin(middle) * radius * 0.8f + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }
}
