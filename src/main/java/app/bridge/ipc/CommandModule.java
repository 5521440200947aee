/*
 * Runtime-visible class annotation whose namespace keys a registered object and its handlers, and
 * which matches the part of a command name before the underscore.
 */
package app.bridge.ipc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CommandModule {
    String namespace();
}
