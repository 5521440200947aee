/*
 * Runtime-visible marker for methods; CommandRegistry.register keeps only the methods that carry
 * it as command handlers.
 */
package app.bridge.ipc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CommandMethod {
}
