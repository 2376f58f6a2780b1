/*
 * Backs a managed callback listener with a Java peer: the static block registers the class with
 * the Mono runtime, the constructor activates the managed instance, and refList keeps referenced
 * Java objects reachable.
 */
package bralavio;

public class TServiceAIDLBoardControlManager_CallbackListenerImpl
		extends crc64271b33fa8330be92.CallbackListener
		implements
			mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("Drivers.Droid.TotalStation.Driver.SouthN1.TServiceAIDLBoardControlManager+CallbackListenerImpl, CapriApp.Android", TServiceAIDLBoardControlManager_CallbackListenerImpl.class, __md_methods);
	}

	public TServiceAIDLBoardControlManager_CallbackListenerImpl ()
	{
		super ();
		// Only an exact instance activates here; a subclass fails this test and runs its own
		// activation, so no object is activated twice.
		if (getClass () == TServiceAIDLBoardControlManager_CallbackListenerImpl.class) {
			mono.android.TypeManager.Activate ("Drivers.Droid.TotalStation.Driver.SouthN1.TServiceAIDLBoardControlManager+CallbackListenerImpl, CapriApp.Android", "", this, new java.lang.Object[] {  });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
