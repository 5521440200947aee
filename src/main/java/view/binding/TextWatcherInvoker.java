/*
 * Receives all three TextWatcher callbacks for one EditText but forwards only the one named by the
 * annotation's callback value to the annotated method; the other two do nothing. Each forwarded
 * call passes that callback's own arguments, so the target method must take matching parameters.
 */
package view.binding;

import android.text.Editable;
import android.text.TextWatcher;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import view.binding.annotation.listener.OnTextChanged;

public class TextWatcherInvoker implements TextWatcher {
    public final ViewBinder binder;
    public final OnTextChanged annotation;
    public final Method method;

    public TextWatcherInvoker(ViewBinder binder, OnTextChanged annotation, Method method) {
        this.binder = binder;
        this.annotation = annotation;
        this.method = method;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the Editable is passed here, so a method bound to AFTER_TEXT_CHANGED takes a single
        // parameter.
        if (annotation.callback().equals(OnTextChanged.TextChangeCallback.AFTER_TEXT_CHANGED)) {
            try {
                method.setAccessible(true);
                method.invoke(binder.target, s);
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Four arguments are passed: the old text, the start index, the count of characters about
        // to be replaced and the length of their replacement.
        if (annotation.callback().equals(OnTextChanged.TextChangeCallback.BEFORE_TEXT_CHANGED)) {
            try {
                method.setAccessible(true);
                method.invoke(binder.target, s, start, count, after);
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Here count characters starting at start have just replaced old text of length before;
        // typing one letter at position 3 gives start 3, before 0, count 1.
        if (annotation.callback().equals(OnTextChanged.TextChangeCallback.TEXT_CHANGED)) {
            try {
                method.setAccessible(true);
                method.invoke(binder.target, s, start, before, count);
            } catch (IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }
}
