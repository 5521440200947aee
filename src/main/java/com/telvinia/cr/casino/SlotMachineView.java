/*
 * Draws one animated slot-machine reel. Six bitmaps loaded through loadBitmap are shown four at a
 * time in stacked cells, with three separator lines, and a spin scrolls them downward. spin chains
 * one ValueAnimator per step, each running 0 to 100 over spinDuration milliseconds, and advances
 * startIndex between steps so the symbols rotate by one cell. onDraw reads startIndex, status and
 * the size cached by onMeasure. When the last step ends, a reveal task is posted through the end
 * listener.
 */
package com.telvinia.cr.casino;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.casino.listeners.SlotMachineCallbackAdapter;
import app.casino.listeners.SlotRevealTask;
import app.casino.listeners.SlotStatusAnimatorListener;

import com.nvidia.devtech.NvUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class SlotMachineView extends View {
    /**
     * Reused by every drawReel call so drawing allocates no Rect; each call overwrites all four
     * edges.
     */
    public Rect clipRect = new Rect();
    public SlotEndListener endListener;
    public Paint paint = new Paint();
    /**
     * Indexed 0 to 5 by onDraw, so it needs at least six entries before the first draw; the order
     * of loadBitmap calls fixes each bitmap's index.
     */
    public List<Bitmap> reelBitmaps = new ArrayList<>();
    public boolean debugOut = false;
    public int spinDuration;
    /**
     * Rotation of the six bitmaps, 0 to 5; onDraw draws only the lines for any other value.
     */
    public int startIndex = 0;
    public int status = 0;
    public int viewHeight;
    public int viewWidth;

    public SlotMachineView(Context context) {
        super(context);
        initPaint();
    }

    public SlotMachineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public void loadBitmap(int id) {
        try {
            Drawable newDrawable = NvUtil.getInstance().getActivity().getDrawable(id);
            Bitmap bitmap = Bitmap.createBitmap(newDrawable.getIntrinsicWidth(), newDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            newDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            newDrawable.draw(canvas);
            this.reelBitmaps.add(bitmap);
        } catch (Exception e) {
            // On failure nothing is appended, so every later bitmap takes the next lower index.
            e.printStackTrace();
        }
    }

    /**
     * Runs times animation steps one after another, each started from the previous step's end
     * callback with times reduced by one. Example spin(3, true): step 1 keeps startIndex, steps 2
     * and 3 each advance it, step 3 decelerates, then spin(0, false) posts the reveal.
     */
    public void spin(int times, boolean justInvalidate) {
        if (times == 0) {
            SlotEndListener slotEndListener = this.endListener;
            if (slotEndListener != null) {
                // The listener must be a SlotMachineCallbackAdapter, since its machine and view
                // are read for the reveal task; any other implementation throws
                // ClassCastException.
                SlotMachineCallbackAdapter callback = (SlotMachineCallbackAdapter) slotEndListener;
                GrandSlotMachine slotMachine = callback.machine;
                View view = callback.view;
                // The no-argument Handler uses the looper of the thread running this call, and the
                // reveal runs 2000 ms later.
                new Handler().postDelayed(new SlotRevealTask(slotMachine, view), TimeUnit.SECONDS.toMillis(2L));
            }
            return;
        }
        // justInvalidate only affects this call; the recursive call below always passes false, so
        // every later step advances.
        if (!justInvalidate) {
            int index = this.startIndex;
            this.startIndex = index == 5 ? 0 : index + 1;
        }
        ValueAnimator offsetAnimator = ValueAnimator.ofInt(0, 100);
        offsetAnimator.addUpdateListener(new SlotStatusAnimatorListener(this));
        offsetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                SlotMachineView.this.spin(times - 1, false);
            }
        });
        offsetAnimator.setDuration((long) this.spinDuration);
        // Only the final step (times == 1) slows down at its end; earlier steps scroll at constant
        // speed.
        offsetAnimator.setInterpolator(times == 1 ? new DecelerateInterpolator() : new LinearInterpolator());
        offsetAnimator.start();
    }

    public void setEndListener(SlotEndListener endListener2) {
        this.endListener = endListener2;
    }

    public void setDebugOut(boolean faze) {
        this.debugOut = faze;
    }

    public void setStartIndex(int startIndex2) {
        this.startIndex = startIndex2;
        invalidate();
    }

    public void setStatus(int offset) {
        this.status = offset;
        invalidate();
    }

    public void initPaint() {
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setColor(Color.BLACK);
        // nextInt(10) yields 0 to 9, so each view gets a fixed step length of 150 to 159 ms.
        this.spinDuration = new Random().nextInt(10) + 150;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = this.viewHeight / 3;
        // Example: viewHeight 300 and status 50 give a cell of 100 and offset 50, so the three
        // lines sit at 50, 150 and 250.
        int offset = (int) ((((float) this.status) / 100.0f) * height);
        float firstLineY = (float) offset;
        canvas.drawLine(0.0f, firstLineY, (float) this.viewWidth, firstLineY, this.paint);
        int currentHeight = this.viewHeight;
        int secondLineY = offset + (currentHeight / 3);
        canvas.drawLine(0.0f, (float) secondLineY, (float) this.viewWidth, (float) secondLineY, this.paint);
        int fullHeight = this.viewHeight;
        int thirdLineY = offset + ((fullHeight / 3) * 2);
        canvas.drawLine(0.0f, (float) thirdLineY, (float) this.viewWidth, (float) thirdLineY, this.paint);
        if (this.debugOut) {
            System.out.println("startIndex: " + this.startIndex + ", status:" + this.status);
        }
        // Slot k (0 to 3) shows bitmap (k + 4 - startIndex) mod 6; startIndex 5 gives 5, 0, 1, 2.
        // Raising startIndex by one moves each bitmap one slot lower, continuing the downward
        // scroll that status drives.
        int index = this.startIndex;
        if (index == 0) {
            drawReel(canvas, 0, this.reelBitmaps.get(4));
            drawReel(canvas, 1, this.reelBitmaps.get(5));
            drawReel(canvas, 2, this.reelBitmaps.get(0));
            drawReel(canvas, 3, this.reelBitmaps.get(1));
        } else if (index == 1) {
            drawReel(canvas, 0, this.reelBitmaps.get(3));
            drawReel(canvas, 1, this.reelBitmaps.get(4));
            drawReel(canvas, 2, this.reelBitmaps.get(5));
            drawReel(canvas, 3, this.reelBitmaps.get(0));
        } else if (index == 2) {
            drawReel(canvas, 0, this.reelBitmaps.get(2));
            drawReel(canvas, 1, this.reelBitmaps.get(3));
            drawReel(canvas, 2, this.reelBitmaps.get(4));
            drawReel(canvas, 3, this.reelBitmaps.get(5));
        } else if (index == 3) {
            drawReel(canvas, 0, this.reelBitmaps.get(1));
            drawReel(canvas, 1, this.reelBitmaps.get(2));
            drawReel(canvas, 2, this.reelBitmaps.get(3));
            drawReel(canvas, 3, this.reelBitmaps.get(4));
        } else if (index == 4) {
            drawReel(canvas, 0, this.reelBitmaps.get(0));
            drawReel(canvas, 1, this.reelBitmaps.get(1));
            drawReel(canvas, 2, this.reelBitmaps.get(2));
            drawReel(canvas, 3, this.reelBitmaps.get(3));
        } else if (index == 5) {
            drawReel(canvas, 0, this.reelBitmaps.get(5));
            drawReel(canvas, 1, this.reelBitmaps.get(0));
            drawReel(canvas, 2, this.reelBitmaps.get(1));
            drawReel(canvas, 3, this.reelBitmaps.get(2));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
    }

    /**
     * Places bitmap in cell index, shifted down by the scroll progress. Example: width 800, cell
     * 100, status 0, index 2 give the rect left 100, top 110, right 700, bottom 190.
     */
    public void drawReel(Canvas canvas, int index, Bitmap bitmap) {
        int height = this.viewHeight / 3;
        // Row 0 starts one cell above the view so the next symbol scrolls in from the top
        int offset = (int) ((((float) this.status) / 100.0f) * ((float) height)) + ((index - 1) * height);
        this.clipRect.left = this.viewWidth / 8;
        Rect rect = this.clipRect;
        int width = this.viewWidth;
        rect.right = width - (width / 8);
        // A tenth of the cell is left empty above and below the symbol.
        rect.top = offset + (height / 10);
        rect.bottom = offset + ((height / 10) * 9);
        canvas.drawBitmap(bitmap, (Rect) null, rect, (Paint) null);
    }

    public interface SlotEndListener {}
}
