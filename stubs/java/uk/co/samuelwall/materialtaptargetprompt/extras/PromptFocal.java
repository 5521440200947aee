/* Stand-in for MaterialTapTargetPrompt's extras.PromptFocal (an AAR): the highlighted area around the
 * target, in a colour. */
package uk.co.samuelwall.materialtaptargetprompt.extras;

import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class PromptFocal {

    public abstract void setColour(int colour);

    /** Lays the focal out around the target's bounds (in the prompt view's coordinates). */
    public abstract void prepare(RectF targetBounds, float padding);

    public abstract boolean contains(float x, float y);

    public abstract void draw(Canvas canvas);
}
