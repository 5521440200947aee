/*
 * Calls the annotated method with the long-pressed view and returns its Boolean result; returning
 * true consumes the long press, so no ordinary click follows it.
 */
package view.binding;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class LongClickInvoker implements View.OnLongClickListener {
    public final ViewBinder binder;
    public final Method method;

    public LongClickInvoker(ViewBinder binder, Method method) {
        this.binder = binder;
        this.method = method;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Stays false if the reflective call fails, which leaves the press unconsumed.
        boolean handled = false;
        try {
            method.setAccessible(true);
            handled = (Boolean) method.invoke(binder.target, v);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return handled;
    }
}
