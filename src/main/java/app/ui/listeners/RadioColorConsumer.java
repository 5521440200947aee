/*
 * Applies UiUtils' gradient to each radio button it is given, from opaque white to white at alpha
 * 0x66, which is about 40 percent.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.widget.RadioButton;

import app.launcher.tasks.UiUtils;

import java.util.function.Consumer;

public final class RadioColorConsumer implements Consumer {

    public static final RadioColorConsumer INSTANCE = new RadioColorConsumer();

    @Override // java.util.function.Consumer
    public final void accept(Object radioButton) {
        UiUtils.applyGradient((RadioButton) radioButton, Color.WHITE, 0x66FFFFFF);
    }
}
