/* Stand-in for androidx.constraintlayout's Group (an AAR): its visibility is the visibility of every
 * view it references. */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

public class Group extends ConstraintHelper {

    public Group(Context context) {
        super(context);
    }

    public Group(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent instanceof ConstraintLayout) applyTo((ConstraintLayout) parent);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof ConstraintLayout) applyTo((ConstraintLayout) getParent());
    }

    @Override
    public void updatePreLayout(ConstraintLayout container) {
        applyTo(container);
    }

    private void applyTo(ConstraintLayout container) {
        for (int id : getReferencedIds()) {
            View view = container.findViewById(id);
            // Only visibility is passed on here; the library's Group also adds its own elevation
            // to each referenced view's translation Z.
            if (view != null && view.getVisibility() != getVisibility()) view.setVisibility(getVisibility());
        }
    }
}
