/*
 * Checks that constructing each Java peer of the view renderers and drivers records exactly one
 * activation of its managed type in TypeManager and registers the class in Runtime. For each peer,
 * the activation must name the managed type with the APP assembly suffix, give the constructor's
 * parameter signature and carry the arguments passed. The first entry of the class's registration
 * must repeat that type name.
 */
package britezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Binder;

import bralavio.TServiceAIDLBoardControlManager_CallbackListenerImpl;
import bralavio.TotalStationAIDL;
import bralavio.TotalStationConnectAIDL_Impl;

import java.util.List;
import java.util.stream.Collectors;

import mono.android.Runtime;
import mono.android.TypeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XamarinPeersTest {
    private static final String VIEWS = "Xam.Droid.UI.Controls.ViewRenderers.";
    private static final String N1 = "Drivers.Droid.TotalStation.Driver.SouthN1.";
    private static final String APP = ", CapriApp.Android";
    private static final String CTX = "Android.Content.Context, Mono.Android";
    /**
     * Parameter types are joined by colons, so ATTRS is the context followed by the attribute set.
     */
    private static final String ATTRS = CTX + ":Android.Util.IAttributeSet, Mono.Android";

    @Test
    public void peersRegisterAndActivateTheirManagedTypes() {
        Context c = RuntimeEnvironment.getApplication();
        Binder remote = new Binder();
        assertPeer(new CustomEntryRenderer(c, null, 7), VIEWS + "CustomEntryRenderer",
                ATTRS + ":System.Int32, mscorlib", c, null, 7);
        assertPeer(new CustomLabelRenderer(c, null), VIEWS + "CustomLabelRenderer", ATTRS, c, null);
        assertPeer(new CustomDatePickerRenderer(c), VIEWS + "CustomDatePickerRenderer", CTX, c);
        // Some peers map to managed types with one-letter names, and the expected names keep them
        // as they are.
        assertPeer(new CustomFrameRenderer(c), VIEWS + "a", CTX, c);
        assertPeer(new GenericViewRenderer(c), VIEWS + "b", CTX, c);
        assertPeer(new EnhancedTextButtonRenderer(c), VIEWS + "EnhancedTextButtonRenderer", CTX, c);
        assertPeer(new LocalizedDigitsKeyListener(2, ','), VIEWS + "LocalizedDigitsKeyListener",
                "Android.Text.InputTypes, Mono.Android:System.Char, mscorlib", 2, ',');
        // The binder passed in must reach the activation as the same object.
        assertPeer(new TotalStationAIDL(remote), N1 + "TotalStationAIDL", "Android.OS.IBinder, Mono.Android", remote);
        // the subclass activates its own managed type only, not its base's
        assertPeer(new TotalStationConnectAIDL_Impl(), N1 + "TotalStationConnectAIDL+a", "");
        assertPeer(new TServiceAIDLBoardControlManager_CallbackListenerImpl(),
                N1 + "TServiceAIDLBoardControlManager+CallbackListenerImpl", "");
        // The second entry of a registration is the class's own __md_methods value.
        assertEquals(EnhancedTextButtonRenderer.__md_methods,
                Runtime.registrations.get(EnhancedTextButtonRenderer.class)[1]);
    }

    private static void assertPeer(Object peer, String type, String signature, Object... args) {
        // Activations are matched by identity, so one recorded for another instance of the same
        // class does not count; exactly one must name this peer.
        List<TypeManager.Activation> activations = TypeManager.activations.stream()
                .filter(a -> a.instance() == peer).collect(Collectors.toList());
        assertEquals(1, activations.size());
        assertEquals(type + APP, activations.get(0).managedType());
        assertEquals(signature, activations.get(0).signature());
        assertArrayEquals(args, activations.get(0).args());
        assertEquals(type + APP, Runtime.registrations.get(peer.getClass())[0]);
    }
}
