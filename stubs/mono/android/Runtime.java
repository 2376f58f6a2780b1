// Stand-in for the Xamarin.Android host's mono.android.Runtime. There is no managed runtime here,
// so register records each Java peer class with its managed type name and method list.
package mono.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Runtime {
    /** Peer class to {managed type name, method list}. */
    public static final Map<Class<?>, String[]> registrations = new ConcurrentHashMap<>();

    public static void register(String managedType, Class<?> cls, String methods) {
        registrations.put(cls, new String[] {managedType, methods});
    }
}
