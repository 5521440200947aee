/*
 * Passes each editor action (view, action id, key event) to the annotated method and returns its
 * Boolean result to the TextView, which treats true as the action being consumed.
 */
package view.binding;

import android.view.KeyEvent;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class EditorActionInvoker implements TextView.OnEditorActionListener {
    public final ViewBinder binder;
    public final Method method;

    public EditorActionInvoker(ViewBinder binder, Method method) {
        this.binder = binder;
        this.method = method;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Starts false so that a reflection failure reports the action as unhandled and the
        // default behavior still applies.
        boolean handled = false;
        try {
            method.setAccessible(true);
            handled = (Boolean) method.invoke(binder.target, v, actionId, event);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return handled;
    }
}
