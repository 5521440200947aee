/*
 * Runs on the UI thread to find the EditText with the given id, attach an editor-action listener
 * that calls the annotated method, and record the view so unbind can remove that listener.
 */
package view.binding;

import android.widget.EditText;

import java.lang.reflect.Method;

public final class EditorActionBinder implements Runnable {
    public final ViewBinder binder;
    public final int viewId;
    public final Method method;

    public EditorActionBinder(ViewBinder binder, int viewId, Method method) {
        this.binder = binder;
        this.viewId = viewId;
        this.method = method;
    }

    @Override
    public final void run() {
        EditText view = binder.rootView.findViewById(viewId);
        view.setOnEditorActionListener(new EditorActionInvoker(binder, method));
        binder.editorViews.add(view);
    }

}
