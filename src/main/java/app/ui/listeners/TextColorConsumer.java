/*
 * Applies UiUtils' gradient to each text view it is given, from opaque white to white at alpha
 * 0x66, which is about 40 percent opacity.
 */
package app.ui.listeners;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

import app.launcher.tasks.UiUtils;

import java.util.function.Consumer;

public final class TextColorConsumer implements Consumer {
    public static final TextColorConsumer INSTANCE = new TextColorConsumer();

    @Override // java.util.function.Consumer
    public final void accept(Object textView) {
        UiUtils.applyGradient((AppCompatTextView) textView, Color.WHITE, 0x66FFFFFF);
    }
}
