/*
 * Runs on the UI thread to find an EditText, add a text watcher that forwards one chosen callback
 * to the annotated method, and record both the view and the watcher.
 */
package view.binding;

import android.widget.EditText;

import java.lang.reflect.Method;

import view.binding.annotation.listener.OnTextChanged;

public final class TextWatchBinder implements Runnable {
    public final ViewBinder binder;
    public final int viewId;
    public final OnTextChanged annotation;
    public final Method method;

    public TextWatchBinder(ViewBinder binder, int viewId, OnTextChanged annotation, Method method) {
        this.binder = binder;
        this.viewId = viewId;
        this.annotation = annotation;
        this.method = method;
    }

    @Override
    public final void run() {
        EditText view = binder.rootView.findViewById(viewId);
        final TextWatcherInvoker watcher = new TextWatcherInvoker(binder, annotation, method);
        // addTextChangedListener adds a watcher rather than replacing one, so several annotated
        // methods can watch one EditText.
        view.addTextChangedListener(watcher);
        // The view and its watcher are appended together, which keeps both lists aligned by index
        // for unbind's pairwise removal.
        binder.textViews.add(view);
        binder.textWatchers.add(watcher);
    }

}
