/* Stand-in for MaterialTapTargetPrompt's extras.focals.RectanglePromptFocal (an AAR): a rounded
 * rectangle around the target. */
package uk.co.samuelwall.materialtaptargetprompt.extras.focals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptFocal;

public class RectanglePromptFocal extends PromptFocal {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    @Override
    public void setColour(int colour) {
        paint.setColor(colour);
    }

    @Override
    public void prepare(RectF targetBounds, float padding) {
        bounds.set(targetBounds.left - padding, targetBounds.top - padding, targetBounds.right + padding, targetBounds.bottom + padding);
    }

    @Override
    public boolean contains(float x, float y) {
        return bounds.contains(x, y);
    }

    @Override
    public void draw(Canvas canvas) {
        // Fixed 8-pixel corner radius here; the library's focal lets setCornerRadius change it.
        canvas.drawRoundRect(bounds, 8, 8, paint);
    }
}
