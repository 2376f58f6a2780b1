/*
 * Has the same binder-peer shape as TotalStationAIDL but only a no-argument constructor.
 * Transactions and asBinder are forwarded to natively bound managed handlers, and the class is
 * registered once, when it loads.
 */
package bralavio;

public class TotalStationConnectAIDL
		extends android.os.Binder
		implements
			mono.android.IGCUserPeer,
			android.os.IInterface
{
/** @hide */
	public static final String __md_methods = 
		"n_onTransact:(ILandroid/os/Parcel;Landroid/os/Parcel;I)Z:GetOnTransact_ILandroid_os_Parcel_Landroid_os_Parcel_IHandler\n" +
		"n_asBinder:()Landroid/os/IBinder;:GetAsBinderHandler:Android.OS.IInterfaceInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
		"";
	static {
		mono.android.Runtime.register ("Drivers.Droid.TotalStation.Driver.SouthN1.TotalStationConnectAIDL, CapriApp.Android", TotalStationConnectAIDL.class, __md_methods);
	}

	public TotalStationConnectAIDL ()
	{
		super ();
		// When TotalStationConnectAIDL_Impl is constructed, getClass() returns that subclass, so
		// this branch is skipped and only the subclass activates its managed type.
		if (getClass () == TotalStationConnectAIDL.class) {
			mono.android.TypeManager.Activate ("Drivers.Droid.TotalStation.Driver.SouthN1.TotalStationConnectAIDL, CapriApp.Android", "", this, new java.lang.Object[] {  });
		}
	}

	@Override
	public boolean onTransact (int code, android.os.Parcel data, android.os.Parcel reply, int flags)
	{
		// The result is whatever the managed handler returns; this method adds no logic of its
		// own.
		return n_onTransact (code, data, reply, flags);
	}

	private native boolean n_onTransact (int code, android.os.Parcel data, android.os.Parcel reply, int flags);


	@Override
	public android.os.IBinder asBinder ()
	{
		return n_asBinder ();
	}

	private native android.os.IBinder n_asBinder ();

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
