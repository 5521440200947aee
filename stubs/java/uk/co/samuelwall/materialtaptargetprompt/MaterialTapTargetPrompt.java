/* Stand-in for MaterialTapTargetPrompt (uk.co.samuelwall:material-tap-target-prompt, an AAR): a view
 * over the activity's content that highlights a target with a focal inside a coloured background,
 * with a primary and a secondary text, and reports its states (a press on the focal or elsewhere
 * too) to its listener until it is finished or dismissed. */
package uk.co.samuelwall.materialtaptargetprompt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptFocal;
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

public class MaterialTapTargetPrompt {

    public static final int STATE_NOT_SHOWN = 0;
    public static final int STATE_REVEALING = 1;
    public static final int STATE_REVEALED = 2;
    public static final int STATE_FOCAL_PRESSED = 3;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_DISMISSING = 5;
    public static final int STATE_DISMISSED = 6;
    public static final int STATE_FINISHING = 7;
    public static final int STATE_NON_FOCAL_PRESSED = 10;

    public interface PromptStateChangeListener {

        void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state);
    }

    public static class Builder {

        private final Activity activity;
        private View target;
        private CharSequence primaryText;
        private CharSequence secondaryText;
        private int backgroundColour = Color.argb(244, 63, 81, 181);
        private int focalColour = Color.WHITE;
        private PromptFocal promptFocal = new RectanglePromptFocal();
        /**
         * Defaults to a rectangle focal and background, where the library's builder defaults to
         * circle shapes.
         */
        private PromptBackground promptBackground = new RectanglePromptBackground();
        private boolean autoDismiss = true;
        private PromptStateChangeListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public Builder setPrimaryText(CharSequence text) {
            primaryText = text;
            return this;
        }

        public Builder setSecondaryText(CharSequence text) {
            secondaryText = text;
            return this;
        }

        public Builder setBackgroundColour(int colour) {
            backgroundColour = colour;
            return this;
        }

        public Builder setFocalColour(int colour) {
            focalColour = colour;
            return this;
        }

        public Builder setPromptFocal(PromptFocal focal) {
            promptFocal = focal;
            return this;
        }

        public Builder setPromptBackground(PromptBackground background) {
            promptBackground = background;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder setPromptStateChangeListener(PromptStateChangeListener listener) {
            this.listener = listener;
            return this;
        }

        /** Null without a target or without any text, as the real builder. */
        public MaterialTapTargetPrompt create() {
            if (target == null || (primaryText == null && secondaryText == null)) return null;
            return new MaterialTapTargetPrompt(this);
        }

        public MaterialTapTargetPrompt show() {
            MaterialTapTargetPrompt prompt = create();
            if (prompt != null) prompt.show();
            return prompt;
        }
    }

    private final Builder options;
    private final PromptView view;
    private int state = STATE_NOT_SHOWN;

    MaterialTapTargetPrompt(Builder options) {
        this.options = options;
        options.promptFocal.setColour(options.focalColour);
        options.promptBackground.setColour(options.backgroundColour);
        view = new PromptView(options.activity);
    }

    /**
     * Adds the view and reports REVEALING and then REVEALED at once, whereas the library animates
     * the reveal and reports REVEALED only when that animation ends.
     */
    public void show() {
        if (state == STATE_REVEALING || state == STATE_REVEALED) return;
        ViewGroup parent = options.activity.findViewById(android.R.id.content);
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        onPromptStateChanged(STATE_REVEALING);
        onPromptStateChanged(STATE_REVEALED);
    }

    /**
     * FINISHING, removal and FINISHED happen in one call here, with none of the closing animation
     * the library runs between the two states.
     */
    public void finish() {
        if (state == STATE_NOT_SHOWN || state == STATE_FINISHING || state == STATE_FINISHED
                || state == STATE_DISMISSING || state == STATE_DISMISSED) return;
        onPromptStateChanged(STATE_FINISHING);
        remove();
        onPromptStateChanged(STATE_FINISHED);
    }

    /**
     * Like finish, dismissal is immediate, so no animation runs between DISMISSING and DISMISSED
     * as it does in the library.
     */
    public void dismiss() {
        if (state == STATE_NOT_SHOWN || state == STATE_FINISHING || state == STATE_FINISHED
                || state == STATE_DISMISSING || state == STATE_DISMISSED) return;
        onPromptStateChanged(STATE_DISMISSING);
        remove();
        onPromptStateChanged(STATE_DISMISSED);
    }

    public int getState() {
        return state;
    }

    private void remove() {
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
    }

    private void onPromptStateChanged(int state) {
        this.state = state;
        if (options.listener != null) options.listener.onPromptStateChanged(this, state);
    }

    private final class PromptView extends View {

        private final TextPaint primaryPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        private final TextPaint secondaryPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        private final RectF target = new RectF();
        private final RectF background = new RectF();

        PromptView(Context context) {
            super(context);
            float scaled = getResources().getDisplayMetrics().scaledDensity;
            primaryPaint.setColor(Color.WHITE);
            primaryPaint.setTextSize(22 * scaled);
            primaryPaint.setFakeBoldText(true);
            secondaryPaint.setColor(Color.WHITE);
            secondaryPaint.setTextSize(18 * scaled);
        }

        private void layoutPrompt() {
            int[] at = new int[2];
            int[] self = new int[2];
            options.target.getLocationInWindow(at);
            getLocationInWindow(self);
            target.set(at[0] - self[0], at[1] - self[1], at[0] - self[0] + options.target.getWidth(),
                    at[1] - self[1] + options.target.getHeight());
            float padding = 20 * getResources().getDisplayMetrics().density;
            options.promptFocal.prepare(target, padding);
            float textWidth = Math.max(options.primaryText != null ? primaryPaint.measureText(options.primaryText.toString()) : 0,
                    options.secondaryText != null ? secondaryPaint.measureText(options.secondaryText.toString()) : 0);
            background.set(target.left - 2 * padding, target.top - 2 * padding,
                    Math.max(target.right, target.left + textWidth) + 2 * padding,
                    target.bottom + 3 * padding + primaryPaint.getTextSize() + secondaryPaint.getTextSize());
            options.promptBackground.prepare(background);
        }

        /**
         * Each text is drawn as one unwrapped line at the target's left, where the library wraps
         * its texts to a maximum width.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            layoutPrompt();
            options.promptBackground.draw(canvas);
            options.promptFocal.draw(canvas);
            float padding = 20 * getResources().getDisplayMetrics().density;
            float y = target.bottom + padding + primaryPaint.getTextSize();
            if (options.primaryText != null) canvas.drawText(options.primaryText.toString(), target.left, y, primaryPaint);
            if (options.secondaryText != null) {
                canvas.drawText(options.secondaryText.toString(), target.left, y + secondaryPaint.getTextSize() * 1.3f, secondaryPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() != MotionEvent.ACTION_DOWN) return true;
            layoutPrompt();
            // A focal press always finishes the prompt here, while the library finishes only when
            // its auto-finish option is set (it is on by default), and this builder offers no such
            // option.
            if (options.promptFocal.contains(event.getX(), event.getY())) {
                onPromptStateChanged(STATE_FOCAL_PRESSED);
                finish();
            } else {
                onPromptStateChanged(STATE_NON_FOCAL_PRESSED);
                if (options.autoDismiss) dismiss();
            }
            return true;
        }
    }
}
