/* Stand-in for SimpleTooltip (io.github.douglasjunior.android_simple_tooltip, an AAR): a popup holding an
 * inflated layout on a coloured background beside its anchor. */
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class SimpleTooltip {

    /** OnDismissListener. */
    public interface OnDismissListener {

        default void onDismiss(SimpleTooltip tooltip) {}
    }

    /** OnShowListener. */
    public interface OnShowListener {

        default void onShow(SimpleTooltip tooltip) {}
    }

    public static class Builder {

        private final Context context;
        private int layoutRes;
        private View anchorView;
        private boolean dismissOnInsideTouch = true;
        private boolean dismissOnOutsideTouch = true;
        private boolean modal;
        /**
         * showArrow is stored but no arrow is ever drawn in this stub, unlike SimpleTooltip, which
         * by default draws an arrow pointing at the anchor.
         */
        private boolean showArrow = true;
        private float margin = -1f;
        private float padding = -1f;
        private int gravity = Gravity.BOTTOM;
        /**
         * If this is never set it stays 0, so the bubble is transparent, unlike SimpleTooltip,
         * which falls back to its own default background colour.
         */
        private int backgroundColor;
        private boolean focusable;
        private OnDismissListener onDismissListener;
        private OnShowListener onShowListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder dismissOnInsideTouch(boolean dismissOnInsideTouch) {
            this.dismissOnInsideTouch = dismissOnInsideTouch;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder modal(boolean modal) {
            this.modal = modal;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder margin(float margin) {
            this.margin = margin;
            return this;
        }

        public Builder padding(float padding) {
            this.padding = padding;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder focusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder onDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder onShowListener(OnShowListener onShowListener) {
            this.onShowListener = onShowListener;
            return this;
        }

        public SimpleTooltip build() {
            if (anchorView == null) throw new IllegalArgumentException("Anchor view not specified.");
            return new SimpleTooltip(this);
        }
    }

    private final Builder builder;
    private final FrameLayout contentLayout;
    private final PopupWindow popupWindow;
    private boolean dismissed;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        contentLayout = new FrameLayout(context);
        int padding = (int) ((builder.padding >= 0 ? builder.padding : 10f) * density);
        contentLayout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(builder.backgroundColor);
        background.setCornerRadius(4 * density);
        contentLayout.setBackground(background);
        LayoutInflater.from(context).inflate(builder.layoutRes, contentLayout, true);
        if (builder.dismissOnInsideTouch) contentLayout.setOnClickListener(v -> dismiss());
        popupWindow = new PopupWindow(contentLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        popupWindow.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popupWindow.setTouchInterceptor((v, event) -> builder.modal && !builder.dismissOnOutsideTouch && event.getAction() == android.view.MotionEvent.ACTION_OUTSIDE);
        popupWindow.setOnDismissListener(() -> {
            dismissed = true;
            if (builder.onDismissListener != null) builder.onDismissListener.onDismiss(this);
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) contentLayout.findViewById(id);
    }

    public void show() {
        // Calling show after a dismissal quietly does nothing here, whereas SimpleTooltip throws
        // an IllegalArgumentException.
        if (dismissed) return;
        View anchor = builder.anchorView;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        contentLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentLayout.getMeasuredWidth(), height = contentLayout.getMeasuredHeight();
        int margin = (int) ((builder.margin >= 0 ? builder.margin : 4f) * anchor.getResources().getDisplayMetrics().density);
        int x = location[0] + (anchor.getWidth() - width) / 2;
        int y = location[1] + (anchor.getHeight() - height) / 2;
        switch (Gravity.getAbsoluteGravity(builder.gravity, anchor.getLayoutDirection())) {
            case Gravity.TOP: y = location[1] - height - margin; break;
            case Gravity.BOTTOM: y = location[1] + anchor.getHeight() + margin; break;
            case Gravity.LEFT: x = location[0] - width - margin; break;
            case Gravity.RIGHT: x = location[0] + anchor.getWidth() + margin; break;
            default: break;
        }
        popupWindow.showAtLocation(anchor.getRootView(), Gravity.NO_GRAVITY, x, y);
        if (builder.onShowListener != null) builder.onShowListener.onShow(this);
    }

    public void dismiss() {
        if (!dismissed) popupWindow.dismiss();
        dismissed = true;
    }
}
