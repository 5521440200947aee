/* Stand-in for androidx.constraintlayout's Guideline (an AAR): an invisible line at a fixed begin,
 * end or percent position of its ConstraintLayout that other children anchor to. */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class Guideline extends View {

    public Guideline(Context context) {
        super(context);
        super.setVisibility(View.GONE);
    }

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setVisibility(View.GONE);
    }

    @Override
    public void setVisibility(int visibility) {}

    @Override
    public void draw(Canvas canvas) {}
}
