/*
 * Handles a click by disabling the view for the annotation's cooldown, if one is set, and then
 * calling the annotated method on the target with the clicked view.
 */
package view.binding;

import android.os.Handler;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import view.binding.annotation.listener.OnClick;

public final class ClickInvoker implements View.OnClickListener {
    public final ViewBinder binder;
    public final OnClick annotation;
    public final Method method;

    public ClickInvoker(ViewBinder binder, OnClick annotation, Method method) {
        this.binder = binder;
        this.annotation = annotation;
        this.method = method;
    }

    @Override
    public final void onClick(View v) {
        // Disable the view for the cooldown period, then re-enable it
        if (annotation.cooldown() != 0) {
            v.setEnabled(false);
            // The no-argument Handler uses the calling thread's looper, here the UI thread
            // delivering the click; the cooldown is in milliseconds, so 500 re-enables the view
            // half a second later.
            new Handler().postDelayed(new EnableViewTask(v), annotation.cooldown());
        }
        // The method runs right after the view is disabled, so it sees the view as disabled;
        // reflection failures are printed and swallowed.
        try {
            method.setAccessible(true);
            method.invoke(binder.target, v);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
