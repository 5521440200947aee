/*
 * Consumer that gives each text view passed to it a gradient from opaque white to white at alpha
 * 0x66; any object that is not an AppCompatTextView throws ClassCastException.
 */
package app.questions.listeners;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatTextView;

import app.launcher.tasks.UiUtils;

import java.util.function.Consumer;

public final class TextViewStyler implements Consumer {
    public static final TextViewStyler instance = new TextViewStyler();

    @Override
    public final void accept(Object obj) {
        AppCompatTextView textView = (AppCompatTextView) obj;
        UiUtils.applyGradient(textView, Color.WHITE, 0x66FFFFFF);
    }
}
