/* Stand-in for androidx.constraintlayout's ConstraintHelper (an AAR): an invisible child of a
 * ConstraintLayout that refers to other children by id (constraint_referenced_ids). */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.telvinia.cr.R;

import java.util.Arrays;

public abstract class ConstraintHelper extends View {

    protected int[] mIds = new int[0];
    private String referenceIds;

    public ConstraintHelper(Context context) {
        super(context);
    }

    public ConstraintHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ConstraintLayout_Layout);
        referenceIds = a.getString(R.styleable.ConstraintLayout_Layout_constraint_referenced_ids);
        a.recycle();
    }

    public int[] getReferencedIds() {
        if (referenceIds != null) {
            String[] names = referenceIds.split(",");
            int[] ids = new int[names.length];
            int count = 0;
            for (String name : names) {
                int id = getResources().getIdentifier(name.trim(), "id", getContext().getPackageName());
                if (id != 0) ids[count++] = id;
            }
            mIds = Arrays.copyOf(ids, count);
            referenceIds = null;
        }
        return Arrays.copyOf(mIds, mIds.length);
    }

    public void setReferencedIds(int[] ids) {
        referenceIds = null;
        mIds = Arrays.copyOf(ids, ids.length);
        requestLayout();
    }

    /** Whether the helper places its referenced views itself (a Flow) rather than leaving them to their constraints. */
    protected boolean placesReferencedViews() {
        return false;
    }

    public void updatePreLayout(ConstraintLayout container) {}

    public void updatePostLayout(ConstraintLayout container) {}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures to the full size of the given specs here, while the library's helper measures
        // to 0 by 0 unless it is set to use the normal View measure.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void draw(Canvas canvas) {}
}
