/*
 * Runnable that, when run, registers a WidgetLayoutListener built from the editor, image view and
 * bounds on the view's tree observer. That listener is then called on later global layout passes
 * until it is removed. Running the task again adds another listener.
 */
package app.pause.listeners;

import android.graphics.Rect;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvinia.cr.pause.GrandGuiEditor;
import com.telvinia.cr.pause.WidgetLayoutListener;

public final class GuiEditorLayoutTask implements Runnable {
    public final GrandGuiEditor editor;
    public final AppCompatImageView imageView;
    public final Rect bounds;

    public final void run() {
        GrandGuiEditor editor = this.editor;
        AppCompatImageView imageView = this.imageView;
        Rect bounds = this.bounds;
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new WidgetLayoutListener(editor, imageView, bounds));
    }

    public GuiEditorLayoutTask(GrandGuiEditor grandGuiEditor, AppCompatImageView appCompatImageView, Rect rect) {
        this.editor = grandGuiEditor;
        this.imageView = appCompatImageView;
        this.bounds = rect;
    }
}
