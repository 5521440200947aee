package view.binding.annotation.listener;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read by ViewBinder. Only the chosen callback reaches the method, with TextWatcher's arguments.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnTextChanged {
    int[] value();

    TextChangeCallback callback() default TextChangeCallback.TEXT_CHANGED;

    enum TextChangeCallback {
        BEFORE_TEXT_CHANGED,
        TEXT_CHANGED,
        AFTER_TEXT_CHANGED
    }
}
