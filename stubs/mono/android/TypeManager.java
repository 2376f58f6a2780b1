// Stand-in for the Xamarin.Android host's mono.android.TypeManager. There is no managed runtime
// here, so Activate records the managed type, the constructor signature, the Java instance and the
// arguments that would have built its managed peer.
package mono.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TypeManager {
    public record Activation(String managedType, String signature, Object instance, Object[] args) {}

    public static final List<Activation> activations = new CopyOnWriteArrayList<>();

    public static void Activate(String managedType, String signature, Object instance, Object[] args) {
        activations.add(new Activation(managedType, signature, instance, args));
    }
}
