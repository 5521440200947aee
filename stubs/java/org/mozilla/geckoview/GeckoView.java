/* Stand-in for GeckoView's GeckoView (browser engine, not rebuilt): a view that shows a session and
 * keeps the touches it is given, as its page would get them. */
package org.mozilla.geckoview;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GeckoView extends FrameLayout {

    public GeckoSession session;
    public final List<MotionEvent> touches = new ArrayList<>();

    public GeckoView(Context context) {
        super(context);
    }

    public void setSession(GeckoSession value, GeckoRuntime runtime) {
        session = value;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touches.add(MotionEvent.obtain(event));
        return true;
    }
}
