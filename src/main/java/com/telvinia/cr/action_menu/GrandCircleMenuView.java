/*
 * Draws a custom circular menu and turns touches on it into slot clicks. Three regions share one
 * center: a disk holding the back/exit image, a first circle of itemCount slices between
 * innerRadius and middleRadius, and an outer band of fixed 30° positions, right group 10, 11, 0, 1
 * and left group 4 to 7. onMeasure feeds computeLayout, which derives every radius and angle that
 * onDraw and onTouchEvent depend on. A press highlights a slice and a release on the same slice
 * calls a listener. setAnimateSecondCircleProgress clips the outer band while an animation runs.
 */
package com.telvinia.cr.action_menu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.util2.HudUtils;

import com.telvinia.cr.R;

import java.util.HashMap;
import java.util.Map;

public class GrandCircleMenuView extends View {

    public ItemClickListener firstListener, secondListener;
    public View.OnClickListener centerClickListener;
    /**
     * itemCount starts at -1 to mean no items set yet; setItems uses this to decide whether to
     * recompute layout. The pressed slots are -1 when nothing is held.
     */
    public int itemCount = -1, centerX, centerY, width, height, innerRadius, middleRadius, outerRadius, ringRadius, innerWidth, innerHeight, pressedFirstSlot = -1, pressedSecondSlot = -1,
            strokeWidth, itemSweep, itemGap, separatorAngle, sliceGap;
    public Bitmap[] itemBitmaps;
    public boolean secondRingVisible = false, firstRingVisible = false;
    public int secondRingCount = -1, firstRingCount = -1;
    /**
     * -1 means no animation and no clip; any other value is a 0 to 1 fraction used by onDraw.
     */
    public float secondCircleProgress = -1;

    public interface ItemClickListener {
        public void onItemClick(int slot, int coordinate);
    }

    public final Paint ringPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final Path arcPath = new Path();

    /**
     * Indexes 6, 7, 0, 1 hold the right group (positions 10, 11, 0, 1) and 2–5 the left group
     * (positions 4–7).
     */
    public Bitmap[] iconBitmaps = new Bitmap[8];
    /**
     * One bitmap per CenterImageType, decoded once in the constructor; onDraw looks up the current
     * type here.
     */
    public final Map<CenterImageType, Bitmap> centerBitmaps = new HashMap<>();
    public CenterImageType centerImageType;
    /**
     * True between a press on the center disk and the release or cancel that restores the normal
     * image.
     */
    public boolean pressing = false;

    public GrandCircleMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerImageType = CenterImageType.BACK;
        strokeWidth = HudUtils.dpToPx(1.5F);
        setItemPaint(false);

        centerBitmaps.put(CenterImageType.BACK, BitmapFactory.decodeResource(getResources(), R.drawable.circle_center_back_normal));
        centerBitmaps.put(CenterImageType.BACK_PRESSED, BitmapFactory.decodeResource(getResources(), R.drawable.circle_center_back_pressed));
        centerBitmaps.put(CenterImageType.EXIT, BitmapFactory.decodeResource(getResources(), R.drawable.circle_center_exit_normal));
        centerBitmaps.put(CenterImageType.EXIT_PRESSED, BitmapFactory.decodeResource(getResources(), R.drawable.circle_center_exit_pressed));
    }

    /**
     * Draws one outer-band position as an annular sector, highlighted when it is the pressed
     * position, then its icon. The slice is drawn before the icon check, so a position with no
     * icon case still gets a slice.
     */
    public final void drawRingIcon(Canvas canvas, int rightPos) {
        setItemPaint((rightPos == pressedSecondSlot));

        arcPath.reset();

        // Positions are 27° wide with 3° gaps, so each one starts at 30 × position degrees,
        // clockwise from 3 o'clock; position 10 spans 300° to 327°.
        int startAngle = rightPos * separatorAngle + rightPos * 3;
        int sweepAngle = separatorAngle;
        int endAngle = startAngle + sweepAngle;

        // The outline runs along the view-edge arc, steps in to outerRadius, runs back along the
        // inner arc with a negative sweep, and closes at ringRadius. Stroke and fill both use this
        // one path.
        arcPath.arcTo(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth, rightPos * separatorAngle + (rightPos * 3), separatorAngle, false);
        arcPath.lineTo(centerX + (int)((double)(outerRadius + 0) * Math.cos((float) endAngle * 2 * 3.141592653589793d / 360.0d)),
                centerY + (int)(((double) (outerRadius + 0) * Math.sin((float) endAngle * 2 * 3.141592653589793d / 360)))
        );

        arcPath.arcTo(centerX - outerRadius, centerY - outerRadius, centerX + outerRadius, centerY + outerRadius, rightPos * separatorAngle + (rightPos * 3) + separatorAngle, -separatorAngle, false);
        arcPath.lineTo(centerX + (int)((ringRadius + strokeWidth/2) * Math.cos((float) startAngle * 2 * 3.141592653589793d / 360.0d)),
                centerY + (int)(((ringRadius + strokeWidth/2) * Math.sin((float) startAngle * 2 * 3.141592653589793d / 360.0d))));

        canvas.drawPath(arcPath, ringPaint);
        canvas.drawPath(arcPath, fillPaint);

        // The icon sits halfway between ringRadius and outerRadius, on the sector's middle angle.
        int centerImageX = centerX + (int) (((ringRadius + outerRadius) / 2) * Math.cos(((startAngle + endAngle) / 2)*2 * Math.PI / 360));
        int centerImageY = centerY + (int) (((ringRadius + outerRadius) / 2) * Math.sin(((startAngle + endAngle) / 2)*2 * Math.PI / 360));

        Bitmap itemBitmap;

        // Maps the eight used positions onto the eight slots of iconBitmaps; any other position
        // draws no icon.
        switch (rightPos) {
            case 0: {
                itemBitmap = iconBitmaps[0];
                break;
            }
            case 1: {
                itemBitmap = iconBitmaps[1];
                break;
            }
            case 4: {
                itemBitmap = iconBitmaps[2];
                break;
            }
            case 5: {
                itemBitmap = iconBitmaps[3];
                break;
            }
            case 6: {
                itemBitmap = iconBitmaps[4];
                break;
            }
            case 7: {
                itemBitmap = iconBitmaps[5];
                break;
            }
            case 10: {
                itemBitmap = iconBitmaps[6];
                break;
            }
            case 11: {
                itemBitmap = iconBitmaps[7];
                break;
            }
            default:
                return;
        }

        RectF outerRect = new RectF(
                centerImageX - HudUtils.getDimenPixelSize(R.dimen._21sdp),
                centerImageY - HudUtils.getDimenPixelSize(R.dimen._21sdp),
                centerImageX + HudUtils.getDimenPixelSize(R.dimen._21sdp),
                centerImageY + HudUtils.getDimenPixelSize(R.dimen._21sdp)
        );

        canvas.drawBitmap(itemBitmap, null, outerRect, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip circle is inset from the view edges by a growing offset. At progress 1 its
        // radius is centerX minus ringRadius plus outerRadius, which hides the outer band.
        if(secondCircleProgress != -1) {
            Path clipPath = new Path();
            float offset = (ringRadius - outerRadius) * secondCircleProgress;
            clipPath.addArc(offset, offset, width - offset, height - offset, 0, 360);
            canvas.clipPath(clipPath);
        }

        for (int i = 0; i < itemCount; i++) {
            setItemPaint((i == pressedFirstSlot));
            arcPath.reset();

            // startAngle and itemMiddle both step by about 360 / itemCount, so slice 0 begins near
            // the top at 272°. With 4 items, itemGap 83 and sliceGap 7, slice 1 starts at 362°,
            // and so does itemMiddle with sweep 85 plus 5.
            int startAngle = 272 + i * itemGap + (i * sliceGap);
            int sweepAngle = itemSweep;
            int itemMiddle = 272 + i * sweepAngle + (i * 5);
            int endAngle = itemMiddle + sweepAngle;

            arcPath.arcTo((width - innerWidth) / 2F + strokeWidth, (height - innerHeight) / 2F  + strokeWidth,
                    width - (width - innerWidth) / 2F - strokeWidth, height - (height - innerHeight) / 2F - strokeWidth, itemMiddle, sweepAngle, false);
            arcPath.lineTo(centerX + (int)((double) (innerRadius + 0) * Math.cos((float)(startAngle + itemGap) * 2 * 3.141592653589793d / 360.0d)),
                    centerY + (int) (((double) (innerRadius + 0) * Math.sin((float) (startAngle + itemGap) * 2 * 3.141592653589793d / 360))));

            // The inner edge is traced backwards from startAngle + itemGap so that the path closes
            // into one sector.
            arcPath.arcTo((width - innerWidth) / 2F + innerRadius, (height - innerWidth) / 2F + innerRadius, centerX + innerRadius, centerY + innerRadius,
                    startAngle + itemGap, -itemGap, false);
            arcPath.lineTo(centerX + (int)((middleRadius + strokeWidth/2) * Math.cos((float) itemMiddle * 2 * 3.141592653589793d / 360.0d)),
                    centerY + (int)(((middleRadius + strokeWidth/2) * Math.sin((float) itemMiddle * 2 * 3.141592653589793d / 360.0d))));

            canvas.drawPath(arcPath, ringPaint);
            canvas.drawPath(arcPath, fillPaint);

            // Icons are centered halfway between innerRadius and middleRadius on the sector's
            // middle angle, and drawn into a square of twice the _21sdp dimension.
            int centerImageX = centerX + (int) (((middleRadius + innerRadius) / 2) * Math.cos(((endAngle + itemMiddle) / 2)*2 * Math.PI / 360));
            int centerImageY = centerY + (int) (((middleRadius + innerRadius) / 2) * Math.sin(((endAngle + itemMiddle) / 2)*2 * Math.PI / 360));

            RectF outerRect = new RectF(
                    centerImageX - HudUtils.getDimenPixelSize(R.dimen._21sdp),
                    centerImageY - HudUtils.getDimenPixelSize(R.dimen._21sdp),
                    centerImageX + HudUtils.getDimenPixelSize(R.dimen._21sdp),
                    centerImageY + HudUtils.getDimenPixelSize(R.dimen._21sdp)
            );

            canvas.drawBitmap(itemBitmaps[i], null, outerRect, null);
        }

        // Each group shows its positions in a fixed order, up to four, according to its count.
        if(firstRingVisible) {
            if(firstRingCount > 0)
                drawRingIcon(canvas, 10);
            if(firstRingCount > 1)
                drawRingIcon(canvas, 11);
            if(firstRingCount > 2)
                drawRingIcon(canvas, 0);
            if(firstRingCount > 3)
                drawRingIcon(canvas, 1);
        }

        if(secondRingVisible) {
            if(secondRingCount > 0)
                drawRingIcon(canvas, 4);
            if(secondRingCount > 1)
                drawRingIcon(canvas, 5);
            if(secondRingCount > 2)
                drawRingIcon(canvas, 6);
            if(secondRingCount > 3)
                drawRingIcon(canvas, 7);
        }

        // bitmapSize is a half-width, so the center image spans 1.8 × innerRadius and stays inside
        // the center disk.
        int bitmapSize = (int) (innerRadius * 0.9F);
        RectF center = new RectF(centerX - bitmapSize, centerY - bitmapSize, centerX + bitmapSize, centerY + bitmapSize);
        canvas.drawBitmap(centerBitmaps.get(centerImageType), null, center, null);

        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        super.onTouchEvent(e);

        int x = (int) e.getX();
        int y = (int) e.getY();
        int action = e.getAction();

        // Regions are tested from the center outward, so a touch is handled by the smallest circle
        // that contains it.
        if (isInsideCircle(centerX, centerY, x, y, innerRadius)) {
            if (action == MotionEvent.ACTION_UP && pressing) {
                if (centerClickListener != null)
                    centerClickListener.onClick(this);
            }
            // A press on the center switches to the pressed image; the matching release fires the
            // click before the block below restores the normal image.
            if (action == MotionEvent.ACTION_DOWN && !pressing)
                toggleCenterImage();
        } else if (isInsideCircle(centerX, centerY, x, y, middleRadius)) {
            if(action == MotionEvent.ACTION_DOWN) {
                pressedFirstSlot = angleToSlot(centerX, centerY, x, y);
            }
            // The click fires only if the release falls in the same slice as the press.
            if (action == MotionEvent.ACTION_UP && pressedFirstSlot == angleToSlot(centerX, centerY, x, y)) {
                if (firstListener != null) {
                    double angle = Math.toDegrees(Math.atan2(centerY - y, x - centerX));
                    if (angle < 0) {
                        angle = -angle;
                    } else {
                        angle = 360 - angle;
                    }
                    // The coordinate is the clockwise angle measured from the top, the same one
                    // angleToSlot uses.
                    firstListener.onItemClick(pressedFirstSlot, (int) ((angle + 90) % 360));
                }
            }
        } else if(isInsideCircle(centerX, centerY, x, y, ringRadius)) {
            double angle = Math.toDegrees(Math.atan2(centerY - y, x - centerX));
            if(angle < 0)
                angle = -angle;
            else
                angle = 360 - angle;
            // The clockwise angle from 3 o'clock divided by 30°, for example 315° gives position
            // 10.
            int ringSlot = (int) (angle / (separatorAngle + 3));
            if(action == MotionEvent.ACTION_DOWN) {
                pressedSecondSlot = ringSlot;
            }
            // The release must land on the same 30° position as the press.
            if(action == MotionEvent.ACTION_UP && pressedSecondSlot == ringSlot) {
                if (secondListener != null) {
                    secondListener.onItemClick(pressedSecondSlot, (int) angle);
                }
            }
        }

        // Runs after the listeners, so they still see the pressed slot. Any release or cancel
        // clears the highlights and restores the center image.
        if(action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            if(pressing)
                toggleCenterImage();

            pressedFirstSlot = -1;
            pressedSecondSlot = -1;
        }

        invalidate();
        return true;
    }

    /**
     * Compares squared distances with a strict inequality, so a point exactly on the circle counts
     * as outside.
     */
    public static boolean isInsideCircle(int centerX, int centerY, int x, int y, int radius) {
        return ((int) Math.pow(x - centerX, 2) + (int) Math.pow(y - centerY, 2)) < Math.pow(radius, 2);
    }

    public void toggleCenterImage() {
        CenterImageType backNormal = CenterImageType.BACK, backPressed = CenterImageType.BACK_PRESSED,
                exitNormal = CenterImageType.EXIT, exitPressed = CenterImageType.EXIT_PRESSED;

        // Each normal type moves to its pressed form and each pressed type back to its normal
        // form, keeping the back/exit choice and setting pressing to match.
        if(centerImageType == backNormal) {
            centerImageType = backPressed;
            pressing = true;
        } else if(centerImageType == exitNormal) {
            centerImageType = exitPressed;
            pressing = true;
        } else if(centerImageType == backPressed) {
            centerImageType = backNormal;
            pressing = false;
        } else if(centerImageType == exitPressed) {
            centerImageType = exitNormal;
            pressing = false;
        }

        invalidate();
    }

    /**
     * Hides both outer groups and zeroes their counts, so onDraw draws no outer positions until
     * both are set again.
     */
    public void resetRings() {
        secondRingVisible = false;
        firstRingVisible = false;
        secondRingCount = 0;
        firstRingCount = 0;
        invalidate();
    }

    public int angleToSlot(int centerX, int centerY, int x, int y) {
        // clockwise angle of the touch point, shifted by 90 degrees so that slot 0 starts at the top
        double angle = Math.toDegrees(Math.atan2(centerY - y, x - centerX));
        if(angle < 0)
            angle = -angle;
        else
            angle = 360 - angle;
        // A touch straight above the center gives atan2 of 90°, which becomes 270° clockwise and
        // then (270 + 90) % 360 = 0, slot 0. With 4 items the divisor is 83 + 7 = 90.
        int i = (int) ((angle + 90) % 360 / (itemGap + sliceGap));
        return i;
    }

    /**
     * Example for a 400 × 400 view with a 3 px stroke: innerWidth 260, innerRadius 65,
     * middleRadius 127, outerRadius 138, ringRadius 197, sliceGap (int)(127/65 × 4) = 7.
     */
    public final void computeLayout() {
        centerX = width / 2;
        centerY = height / 2;
        innerWidth = (int) (width * 0.65f);
        innerHeight = (int) (height * 0.65f);
        innerRadius = innerWidth / 4;
        middleRadius = (innerWidth / 2) - strokeWidth;
        outerRadius = (int) (centerX * 0.69f);
        ringRadius = centerX - strokeWidth;
        sliceGap = (int) (((float) middleRadius / innerRadius) * 0.8f * 5);
        // For 4 items these give itemSweep (360 − 20) / 4 = 85 and itemGap (360 − 28) / 4 = 83.
        itemSweep = (360 - 5 * itemCount) / itemCount;
        itemGap = (360 - sliceGap * itemCount) / itemCount;
        separatorAngle = 27;
    }

    public void setAnimateSecondCircleProgress(float secondCircleProgress) {
        this.secondCircleProgress = secondCircleProgress;
        invalidate();
    }

    public CenterImageType getCenterImageType() {
        return centerImageType;
    }

    public void setCenterImageType(CenterImageType centerImageType) {
        this.centerImageType = centerImageType;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size the parent offers is stored so computeLayout can derive the geometry from it on
        // every measure.
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        computeLayout();
    }

    /**
     * Also resets stroke width, anti-aliasing and styles each call; the pressed flag only chooses
     * between the two colour pairs.
     */
    public void setItemPaint(boolean pressed) {
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeJoin(Paint.Join.ROUND);
        ringPaint.setStyle(Paint.Style.STROKE);

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        if (pressed) {
            ringPaint.setColor(0xF26E643E);
            fillPaint.setColor(0xF25E5229);
        } else {
            ringPaint.setColor(0x50BFBFBF);
            fillPaint.setColor(0xF2312F39);
        }
    }

    public void setItems(int[] itemIndices) {
        // Layout is recomputed for the new count only after the first call. On the first call
        // itemCount is still -1 here, so the geometry comes from the next measure pass.
        if (itemCount != -1) {
            itemCount = itemIndices.length;
            computeLayout();
        }

        itemCount = itemIndices.length;
        itemBitmaps = new Bitmap[itemCount];

        for (int i = 0; i < itemCount; i++) {
            // Each entry is a drawable resource id; the bitmap index is the slice index onDraw
            // draws it in.
            itemBitmaps[i] = BitmapFactory.decodeResource(getResources(), itemIndices[i]);
        }
    }

    public void setItemsOnClickListeners(ItemClickListener first, ItemClickListener second) {
        firstListener = first;
        secondListener = second;
    }

    public void setOnCenterClickListener(View.OnClickListener centerClickListener) {
        this.centerClickListener = centerClickListener;
    }


    public enum CenterImageType {
        BACK,
        BACK_PRESSED,
        EXIT,
        EXIT_PRESSED
    }
}
