/* Stand-in for GeckoView's GeckoView (browser engine, not rebuilt): a view that shows a session. */
package org.mozilla.geckoview;

import android.content.Context;
import android.widget.FrameLayout;

public class GeckoView extends FrameLayout {

    public GeckoSession session;

    public GeckoView(Context context) {
        super(context);
    }

    public void setSession(GeckoSession value, GeckoRuntime runtime) {
        session = value;
    }
}
