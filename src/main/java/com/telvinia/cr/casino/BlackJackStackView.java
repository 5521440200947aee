/*
 * Draws a row of overlapping card bitmaps centered in the view. addBitmap decodes a drawable
 * resource into the shared bitmaps list and calls invalidate, so the next onDraw paints every card
 * from that list. onMeasure stores the view size that onDraw uses for centering. The constructor
 * posts a BlackJackStackPositionRunnable, and pos is read back through getPos.
 */
package com.telvinia.cr.casino;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.util2.HudUtils;
import app.casino.listeners.BlackJackStackPositionRunnable;

import com.telvinia.cr.R;

import java.util.ArrayList;
import java.util.List;

public class BlackJackStackView extends View {
    public static final int cardWidth = HudUtils.getDimenPixelSize(R.dimen._50sdp);
    public static final int cardHeight = HudUtils.getDimenPixelSize(R.dimen._70sdp);

    public int viewWidth;
    public int viewHeight;

    public int cardSpacing = HudUtils.getDimenPixelSize(R.dimen._10sdp);

    public List<Bitmap> bitmaps = new ArrayList<>();

    public Point pos;

    public BlackJackStackView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // post queues the runnable on the view's message queue instead of running it inside the
        // constructor.
        post(new BlackJackStackPositionRunnable(this));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        this.viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(this.viewWidth, this.viewHeight);
    }

    public Point getPos() {
        return pos;
    }

    public void addBitmap(int i, int bitmaRes) {
        // An index of -1 appends the card at the end; any other index inserts it there and shifts
        // later cards right, and an index past the list size throws IndexOutOfBoundsException.
        if (i == -1) {
            bitmaps.add(BitmapFactory.decodeResource(getResources(), bitmaRes));
        } else {
            bitmaps.add(i, BitmapFactory.decodeResource(getResources(), bitmaRes));
        }

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int size = bitmaps.size();
        if (size <= 0) return;

        // Cards overlap by cardSpacing and the whole stack is centered in the view
        float left = (((this.viewWidth - ((cardSpacing * (bitmaps.size() - 1)) + cardWidth)) / 2f) - cardSpacing);
        // Integer halves, so an odd height or card height loses half a pixel before the float is
        // formed.
        float top = (this.viewHeight / 2) - (cardHeight / 2);

        // left starts one spacing before the stack, and each pass adds cardSpacing before drawing.
        // Example: width 300, card 50, spacing 10, three cards gives a stack of 70, a start of
        // 105, and cards at 115, 125 and 135. The index size-1-i runs from 0 up, so later list
        // entries are drawn over earlier ones.
        for (int i = size - 1; i >= 0; i--) {
            left = left + cardSpacing;
            RectF rect = new RectF(left, top, left + cardWidth, top + cardHeight);
            canvas.drawBitmap(bitmaps.get(size - 1 - i), null, rect, null);
        }

        super.onDraw(canvas);
    }

    public Point getSize() {
        return new Point(this.viewWidth, this.viewHeight);
    }
}
