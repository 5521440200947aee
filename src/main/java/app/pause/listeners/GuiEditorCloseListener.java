/*
 * Click listener that calls close on the GUI editor it holds; the clicked view is not used.
 */
package app.pause.listeners;

import android.view.View;

import com.telvinia.cr.pause.GrandGuiEditor;

public final class GuiEditorCloseListener implements View.OnClickListener {
    public final GrandGuiEditor editor;

    public final void onClick(View view) {
        this.editor.close();
    }

    public GuiEditorCloseListener(GrandGuiEditor grandGuiEditor) {
        this.editor = grandGuiEditor;
    }
}
