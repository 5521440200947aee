/* Stand-in of the game's native engine, Java side: stubs/native/engine.c hands every native call
 * here, so a run or a test can read what the app sent to the engine. It also keeps the vehicles'
 * seat counts that the engine's part sets, which engine.c's getVehSeatsCount answers. */
package engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EngineCalls {

    public static final class Call {
        public final String name;
        public final Object[] args;

        Call(String name, Object[] args) {
            this.name = name;
            this.args = args;
        }

        @Override
        public String toString() {
            return name + Arrays.deepToString(args);
        }
    }

    private static final List<Call> calls = new ArrayList<>();
    private static final Map<Integer, Integer> seats = new HashMap<>();

    private EngineCalls() {}

    /** Called by the native stand-in; byte arrays are copied as they were at the call. */
    public static synchronized void record(String name, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof byte[]) args[i] = ((byte[]) args[i]).clone();
        }
        calls.add(new Call(name, args));
    }

    public static synchronized List<Call> all() {
        return new ArrayList<>(calls);
    }

    /** The newest call of that name, or null. */
    public static synchronized Call last(String name) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).name.equals(name)) return calls.get(i);
        }
        return null;
    }

    /** The engine's part sets the seat count of a vehicle model. */
    public static synchronized void setVehSeatsCount(int vehicleId, int count) {
        seats.put(vehicleId, count);
    }

    /** Read by the native stand-in: the seat count set for that model, or 0 while none is set. */
    public static synchronized int vehSeatsCount(int vehicleId) {
        return seats.getOrDefault(vehicleId, 0);
    }

    public static synchronized void clear() {
        calls.clear();
    }
}
