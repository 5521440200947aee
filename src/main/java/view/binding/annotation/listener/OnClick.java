package view.binding.annotation.listener;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read by ViewBinder. The method takes (View); a non-zero cooldown disables the view for that many
 * milliseconds after each click.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnClick {
    int[] value();

    long cooldown() default 0;
}
