package view.binding.annotation.listener;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read by ViewBinder. The method takes (TextView, int, KeyEvent) and returns whether it handled the
 * action.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnEditorAction {
    int[] value();
}
