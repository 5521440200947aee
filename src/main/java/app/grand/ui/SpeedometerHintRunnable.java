/*
 * Shows a tap-target hint over the speedometer's toggle buttons with a fixed title and text and
 * rectangular focal and background shapes. State changes go to the shared
 * HelpPromptListener.instance. As a Runnable it can be posted for later execution.
 */
package app.grand.ui;

import com.telvinia.cr.GrandSpeedometer;
import com.nvidia.devtech.NvUtil;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

public final class SpeedometerHintRunnable implements Runnable {
    public final GrandSpeedometer speedometer;

    @Override
    public final void run() {
        GrandSpeedometer speedometer = this.speedometer;
        // Builds the tap-target prompt over the speedometer and shows it
        MaterialTapTargetPrompt.Builder options = new MaterialTapTargetPrompt.Builder(NvUtil.getInstance().getActivity());
        options.setTarget(speedometer.toggleButtons);
        options.setPrimaryText("\u0423\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435 \u0430\u0432\u0442\u043e");
        options.setSecondaryText("\u0414\u043b\u044f \u0432\u0437\u0430\u0438\u043c\u043e\u0434\u0435\u0439\u0441\u0442\u0432\u0438\u044f \u0441 \u0430\u0432\u0442\u043e \u043d\u0430\u0436\u043c\u0438\u0442\u0435 \u043d\u0430 \u0441\u043f\u0438\u0434\u043e\u043c\u0435\u0442\u0440");
        // The background colour is an ARGB int written as a decimal literal. The focal colour 0
        // has zero alpha.
        options.setBackgroundColour(816556971);
        options.setFocalColour(0);
        options.setPromptFocal(new RectanglePromptFocal());
        options.setPromptBackground(new RectanglePromptBackground());
        // With auto-dismiss off, a tap does not close the prompt by itself.
        options.setAutoDismiss(false);
        options.setPromptStateChangeListener(HelpPromptListener.instance);
        // No prompt is shown without a target view, or when both title and text are null.
        options.show();
    }

    public SpeedometerHintRunnable(GrandSpeedometer grandSpeedometer) {
        this.speedometer = grandSpeedometer;
    }
}
