/* Stand-in for androidx.constraintlayout's ConstraintSet (an AAR): constraints kept by view id and
 * applied to the children of a ConstraintLayout that have those ids (their anchors, biases, percent
 * sizes and rotation replaced by the set's; sizes become match-constraint). */
package androidx.constraintlayout.widget;

import android.util.SparseArray;
import android.view.View;

public class ConstraintSet {

    public static final int PARENT_ID = ConstraintLayout.LayoutParams.PARENT_ID;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;
    public static final int START = 6;
    public static final int END = 7;

    private final SparseArray<ConstraintLayout.LayoutParams> constraints = new SparseArray<>();
    private final SparseArray<Float> rotations = new SparseArray<>();

    private ConstraintLayout.LayoutParams get(int id) {
        ConstraintLayout.LayoutParams lp = constraints.get(id);
        if (lp == null) {
            lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
            constraints.put(id, lp);
        }
        return lp;
    }

    public void connect(int startID, int startSide, int endID, int endSide, int margin) {
        ConstraintLayout.LayoutParams lp = get(startID);
        // TOP counts as a start side for any axis, so a pairing across axes such as left-to-top is
        // stored without error, whereas the library's connect throws IllegalArgumentException for
        // it.
        boolean toStart = endSide == LEFT || endSide == START || endSide == TOP;
        switch (startSide) {
            case LEFT:
            // START and END are stored as left and right anchors and margins rather than as the
            // library's start and end anchors, so they do not flip in right-to-left layouts.
            case START:
                // The other anchor on this side is kept as it was, whereas the library clears it,
                // so connecting one side twice to different sides can leave both anchors set.
                if (toStart) lp.leftToLeft = endID;
                else lp.leftToRight = endID;
                lp.leftMargin = margin;
                break;
            case RIGHT:
            case END:
                if (toStart) lp.rightToLeft = endID;
                else lp.rightToRight = endID;
                lp.rightMargin = margin;
                break;
            case TOP:
                if (toStart) lp.topToTop = endID;
                else lp.topToBottom = endID;
                lp.topMargin = margin;
                break;
            case BOTTOM:
                if (toStart) lp.bottomToTop = endID;
                else lp.bottomToBottom = endID;
                lp.bottomMargin = margin;
                break;
            default:
                throw new IllegalArgumentException("unknown side " + startSide);
        }
    }

    public void setHorizontalBias(int viewId, float bias) {
        get(viewId).horizontalBias = bias;
    }

    public void setVerticalBias(int viewId, float bias) {
        get(viewId).verticalBias = bias;
    }

    public void setRotation(int viewId, float rotation) {
        get(viewId);
        rotations.put(viewId, rotation);
    }

    public void constrainPercentWidth(int viewId, float percent) {
        get(viewId).matchConstraintPercentWidth = percent;
        get(viewId).matchConstraintDefaultWidth = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT;
    }

    public void constrainPercentHeight(int viewId, float percent) {
        get(viewId).matchConstraintPercentHeight = percent;
        get(viewId).matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT;
    }

    public void applyTo(ConstraintLayout constraintLayout) {
        applyToInternal(constraintLayout);
        constraintLayout.setConstraintSet(null);
        constraintLayout.requestLayout();
    }

    void applyToInternal(ConstraintLayout constraintLayout) {
        for (int i = 0; i < constraintLayout.getChildCount(); i++) {
            View child = constraintLayout.getChildAt(i);
            ConstraintLayout.LayoutParams set = constraints.get(child.getId());
            if (child.getId() == View.NO_ID || set == null) continue;
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(set);
            lp.leftToLeft = set.leftToLeft;
            lp.leftToRight = set.leftToRight;
            lp.rightToLeft = set.rightToLeft;
            lp.rightToRight = set.rightToRight;
            lp.topToTop = set.topToTop;
            lp.topToBottom = set.topToBottom;
            lp.bottomToTop = set.bottomToTop;
            lp.bottomToBottom = set.bottomToBottom;
            lp.horizontalBias = set.horizontalBias;
            lp.verticalBias = set.verticalBias;
            lp.matchConstraintDefaultWidth = set.matchConstraintDefaultWidth;
            lp.matchConstraintDefaultHeight = set.matchConstraintDefaultHeight;
            lp.matchConstraintPercentWidth = set.matchConstraintPercentWidth;
            lp.matchConstraintPercentHeight = set.matchConstraintPercentHeight;
            child.setLayoutParams(lp);
            if (rotations.get(child.getId()) != null) child.setRotation(rotations.get(child.getId()));
        }
    }
}
