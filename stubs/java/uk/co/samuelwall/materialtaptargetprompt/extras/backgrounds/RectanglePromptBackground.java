/* Stand-in for MaterialTapTargetPrompt's extras.backgrounds.RectanglePromptBackground (an AAR): a
 * rounded rectangle behind the focal and the texts. */
package uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground;

public class RectanglePromptBackground extends PromptBackground {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    @Override
    public void setColour(int colour) {
        paint.setColor(colour);
    }

    @Override
    public void prepare(RectF bounds) {
        this.bounds.set(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // Fixed 16-pixel corner radius here; the library's class lets setCornerRadius change it.
        canvas.drawRoundRect(bounds, 16, 16, paint);
    }
}
