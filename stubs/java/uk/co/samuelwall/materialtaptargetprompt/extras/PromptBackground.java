/* Stand-in for MaterialTapTargetPrompt's extras.PromptBackground (an AAR): the coloured area that
 * holds the focal and the texts. */
package uk.co.samuelwall.materialtaptargetprompt.extras;

import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class PromptBackground {

    public abstract void setColour(int colour);

    /** Lays the background out over the given bounds (in the prompt view's coordinates). */
    public abstract void prepare(RectF bounds);

    public abstract void draw(Canvas canvas);
}
