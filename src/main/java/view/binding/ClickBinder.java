/*
 * Runs on the UI thread to find the view with the given id under the binder's root view, set a
 * click listener that carries the annotation's cooldown, and record the view so unbind can clear
 * its listener.
 */
package view.binding;

import android.view.View;

import java.lang.reflect.Method;

import view.binding.annotation.listener.OnClick;

public final class ClickBinder implements Runnable {
    public final ViewBinder binder;
    public final int viewId;
    public final OnClick annotation;
    public final Method method;

    public ClickBinder(ViewBinder binder, int viewId, OnClick annotation, Method method) {
        this.binder = binder;
        this.viewId = viewId;
        this.annotation = annotation;
        this.method = method;
    }

    @Override
    public final void run() {
        View view = binder.rootView.findViewById(viewId);
        view.setOnClickListener(new ClickInvoker(binder, annotation, method));
        binder.clickViews.add(view);
    }
}
