/*
 * Keeps the namespace-to-methods and namespace-to-object tables that CommandDispatchRunnable
 * reads. register inspects an object's class by reflection. It skips the object unless the class
 * has CommandModule, and otherwise stores the methods declared on that class that are marked with
 * CommandMethod. unregister removes both entries for the namespace.
 */
package app.bridge.ipc;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandRegistry {
    public static CommandRegistry instance = new CommandRegistry();
    public Map<String, List<Method>> handlersByNamespace = new HashMap<>();
    public Map<String, Object> instancesByNamespace = new HashMap<>();

    public static CommandRegistry getInstance() {
        if (instance == null)
            instance = new CommandRegistry();
        return instance;
    }

    public void register(Object target) {
        Class type = target.getClass();
        CommandModule annotation = (CommandModule) type.getAnnotation(CommandModule.class);
        if (annotation == null)
            return;

        String namespace = annotation.namespace();
        // Registering a second object under an existing namespace replaces both the earlier object
        // and its method list.
        instancesByNamespace.put(namespace, target);

        List methods = new ArrayList<>();

        // getDeclaredMethods includes private methods declared on this exact class but none
        // inherited from superclasses, so inherited handlers are not found.
        Method[] declaredMethods = type.getDeclaredMethods();
        for (Method method : declaredMethods) {
            CommandMethod method_annotation = (CommandMethod) method.getAnnotation(CommandMethod.class);
            if (method_annotation == null)
                continue;
            methods.add(method);
        }
        handlersByNamespace.put(namespace, methods);
    }

    public void unregister(Object target) {
        CommandModule annotation = (CommandModule) target.getClass().getAnnotation(CommandModule.class);
        if (annotation == null)
            return;
        String namespace = annotation.namespace();
        instancesByNamespace.remove(namespace);
        handlersByNamespace.remove(namespace);
    }
}
