/*
 * Calls one reflected handler on its target with a prepared argument list; CommandDispatchRunnable
 * runs it through runOnUiThread. setAccessible lets private handlers be called. Exceptions thrown
 * by the handler arrive wrapped in InvocationTargetException and are only printed.
 */
package app.bridge.ipc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public final class MethodInvokeRunnable implements Runnable {
    public final Method method;
    public final Object target;
    public final List args;

    public MethodInvokeRunnable(Method method, Object target, List args) {
        this.method = method;
        this.target = target;
        this.args = args;
    }

    @Override
    public final void run() {
        try {
            method.setAccessible(true);
            method.invoke(target, args.toArray());
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
