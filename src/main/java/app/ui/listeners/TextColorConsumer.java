package app.ui.listeners;

import androidx.appcompat.widget.AppCompatTextView;

import app.launcher.tasks.UiUtils;

import java.util.function.Consumer;

/**
 * Casts its argument to AppCompatTextView and passes the same two color values as
 * RadioColorConsumer.
 */
public final class TextColorConsumer implements Consumer {
    public static final TextColorConsumer INSTANCE = new TextColorConsumer();

    @Override // java.util.function.Consumer
    public final void accept(Object textView) {
        UiUtils.applyGradient((AppCompatTextView) textView, -1, 1728053247);
    }
}
