/* Stand-in for the VK SDK's VKKeyValueStorage, under the name the callers use: kept in memory. */
package b.a.a.a;

import java.util.HashMap;
import java.util.Map;

public class s_2 {

    private final Map<String, String> values = new HashMap<>();

    /** putOrRemove(key, value): a null value removes the key. */
    public synchronized void b(String key, String value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
    }

    public synchronized String get(String key) {
        return values.get(key);
    }
}
