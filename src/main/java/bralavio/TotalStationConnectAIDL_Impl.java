/*
 * Subclasses TotalStationConnectAIDL without adding Java behaviour. Its empty __md_methods leaves
 * transactions on the parent's forwarding, while its constructor activates a distinct managed
 * type.
 */
package bralavio;

public class TotalStationConnectAIDL_Impl
		extends bralavio.TotalStationConnectAIDL
		implements
			mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("Drivers.Droid.TotalStation.Driver.SouthN1.TotalStationConnectAIDL+a, CapriApp.Android", TotalStationConnectAIDL_Impl.class, __md_methods);
	}

	public TotalStationConnectAIDL_Impl ()
	{
		super ();
		// Passes because this is the exact class; the parent constructor's own check has already
		// failed.
		if (getClass () == TotalStationConnectAIDL_Impl.class) {
			mono.android.TypeManager.Activate ("Drivers.Droid.TotalStation.Driver.SouthN1.TotalStationConnectAIDL+a, CapriApp.Android", "", this, new java.lang.Object[] {  });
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
