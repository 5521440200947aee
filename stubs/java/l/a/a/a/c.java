/* Stand-in for SimpleTooltip (io.github.douglasjunior.android_simple_tooltip, an AAR) under the names
 * the callers use: a popup holding an inflated layout on a coloured background beside its anchor.
 * c.h_2 is the Builder (g anchor, i gravity, y background colour, b/c dismiss on inside/outside touch,
 * d modal, x focusable, k show arrow, m margin, n padding, p/q dismiss/show listeners, b(layout) the
 * content, a() build); b(id) is findViewById, c() show, a() dismiss. */
package l.a.a.a;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class c {

    /** OnDismissListener. */
    public interface i_2 {

        default void onDismiss(c tooltip) {}
    }

    /** OnShowListener. */
    public interface j_2 {

        default void onShow(c tooltip) {}
    }

    public static class h_2 {

        private final Context context;
        private int layoutRes;
        public View g;
        public boolean b = true;
        public boolean c = true;
        public boolean d;
        public boolean k = true;
        public float m = -1f;
        public float n = -1f;
        public int i = Gravity.BOTTOM;
        public int y;
        public boolean x;
        public i_2 p;
        public j_2 q;

        public h_2(Context context) {
            this.context = context;
        }

        public h_2 b(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public c a() {
            if (g == null) throw new IllegalArgumentException("Anchor view not specified.");
            return new c(this);
        }
    }

    private final h_2 builder;
    private final FrameLayout contentLayout;
    private final PopupWindow popupWindow;
    private boolean dismissed;

    private c(h_2 builder) {
        this.builder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        contentLayout = new FrameLayout(context);
        int padding = (int) ((builder.n >= 0 ? builder.n : 10f) * density);
        contentLayout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.y);
        background.setCornerRadius(4 * density);
        contentLayout.setBackground(background);
        LayoutInflater.from(context).inflate(builder.layoutRes, contentLayout, true);
        if (builder.b) contentLayout.setOnClickListener(v -> a());
        popupWindow = new PopupWindow(contentLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.x);
        popupWindow.setOutsideTouchable(builder.c);
        popupWindow.setTouchInterceptor((v, event) -> builder.d && !builder.c && event.getAction() == android.view.MotionEvent.ACTION_OUTSIDE);
        popupWindow.setOnDismissListener(() -> {
            dismissed = true;
            if (builder.p != null) builder.p.onDismiss(this);
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T b(int id) {
        return (T) contentLayout.findViewById(id);
    }

    public void c() {
        if (dismissed) return;
        View anchor = builder.g;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        contentLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentLayout.getMeasuredWidth(), height = contentLayout.getMeasuredHeight();
        int margin = (int) ((builder.m >= 0 ? builder.m : 4f) * anchor.getResources().getDisplayMetrics().density);
        int x = location[0] + (anchor.getWidth() - width) / 2;
        int y = location[1] + (anchor.getHeight() - height) / 2;
        switch (Gravity.getAbsoluteGravity(builder.i, anchor.getLayoutDirection())) {
            case Gravity.TOP: y = location[1] - height - margin; break;
            case Gravity.BOTTOM: y = location[1] + anchor.getHeight() + margin; break;
            case Gravity.LEFT: x = location[0] - width - margin; break;
            case Gravity.RIGHT: x = location[0] + anchor.getWidth() + margin; break;
            default: break;
        }
        popupWindow.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, x, y);
        if (builder.q != null) builder.q.onShow(this);
    }

    public void a() {
        if (!dismissed) popupWindow.dismiss();
        dismissed = true;
    }
}
