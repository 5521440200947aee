/*
 * Forwards each checked-state change of a compound button to one reflected method on the binder's
 * target, passing the button and its new state.
 */
package view.binding;

import android.widget.CompoundButton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class CheckedChangeInvoker implements CompoundButton.OnCheckedChangeListener {
    public final ViewBinder binder;
    public final Method method;

    public CheckedChangeInvoker(ViewBinder binder, Method method) {
        this.binder = binder;
        this.method = method;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setAccessible lets private handler methods be called; access errors and exceptions
        // thrown by the handler are printed and swallowed, so they do not propagate out of the
        // listener.
        try {
            method.setAccessible(true);
            method.invoke(binder.target, buttonView, isChecked);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
