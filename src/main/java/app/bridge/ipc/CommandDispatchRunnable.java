/*
 * Decodes one command packet and hands the matching handler to the UI thread. The reader first
 * yields a length-prefixed name that is split into a namespace and a method name. The namespace
 * picks the method list and target object that CommandRegistry stored at registration. For each
 * registered method with that name, arguments are then read from the same stream in parameter
 * order, so the packet layout must follow the handler's signature exactly. The call itself is
 * wrapped in MethodInvokeRunnable and given to the activity's runOnUiThread.
 */
package app.bridge.ipc;

import com.nvidia.devtech.NvUtil;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public final class CommandDispatchRunnable implements Runnable {
    public final CommandRegistry registry;
    public final PacketReader packetReader;

    public CommandDispatchRunnable(CommandRegistry registry, PacketReader packetReader) {
        this.registry = registry;
        this.packetReader = packetReader;
    }

    @Override
    public final void run() {
        // Command names have the form "<namespace>_<method>"
        String cmd = this.packetReader.readString();
        // A name with no underscore or with more than one, such as "a_b_c", splits into a count
        // other than 2, and the packet is dropped.
        String[] cmd_args = cmd.split("_");
        if (cmd_args.length != 2)
            return;
        String command_namespace = cmd_args[0];
        String command_name = cmd_args[1];
        List<Method> methods = registry.handlersByNamespace.get(command_namespace);
        if (methods == null)
            return;

        // Overloads that share the name are each dispatched, and each reads its own arguments from
        // the stream in turn.
        for (Method method : methods) {
            if (!method.getName().equals(command_name))
                continue;

            Object related_instance = registry.instancesByNamespace.get(command_namespace);
            if (related_instance == null)
                return;

            Class<?>[] parameterTypes = method.getParameterTypes();
            List arguments = new ArrayList();

            // Parameter types other than int, boolean, String and float add no argument and read
            // no bytes.
            for (Class<?> parameterType : parameterTypes) {
                if (parameterType == int.class)
                    arguments.add(this.packetReader.readInt());
                else if (parameterType == boolean.class)
                    arguments.add((this.packetReader.stream.read() == 1));
                else if (parameterType == String.class)
                    arguments.add(this.packetReader.readString());
                else if (parameterType == float.class) {
                    float param_value = -1.0f;

                    byte[] float_bytes = new byte[4];
                    // Floats, like ints, are four little-endian bytes; if the stream is already at
                    // its end the value stays -1.0f.
                    if (this.packetReader.stream.read(float_bytes, 0, 4) != -1)
                        try {
                            param_value = ByteBuffer.wrap(float_bytes).order(ByteOrder.LITTLE_ENDIAN).getFloat();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    arguments.add(param_value);
                }
            }
            NvUtil.getInstance().getActivity().runOnUiThread(new MethodInvokeRunnable(method, related_instance, arguments));
        }
    }
}
