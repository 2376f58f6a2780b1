/*
 * Exposes a managed Binder to Android IPC by forwarding onTransact and asBinder to native methods.
 * The Mono runtime binds those methods to the managed type registered in the static block, using
 * the handler names listed in __md_methods. Either constructor creates the managed peer, and
 * refList pins Java objects the managed side references.
 */
package bralavio;

public class TotalStationAIDL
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
		// Binds each entry of __md_methods, such as n_onTransact, to its managed handler when the
		// class is first loaded.
		mono.android.Runtime.register ("Drivers.Droid.TotalStation.Driver.SouthN1.TotalStationAIDL, CapriApp.Android", TotalStationAIDL.class, __md_methods);
	}


	public TotalStationAIDL ()
	{
		super ();
		if (getClass () == TotalStationAIDL.class) {
			mono.android.TypeManager.Activate ("Drivers.Droid.TotalStation.Driver.SouthN1.TotalStationAIDL, CapriApp.Android", "", this, new java.lang.Object[] {  });
		}
	}


	public TotalStationAIDL (android.os.IBinder binder)
	{
		super ();
		if (getClass () == TotalStationAIDL.class) {
			// The binder reaches only the managed constructor, matched by the signature string;
			// super() receives nothing.
			mono.android.TypeManager.Activate ("Drivers.Droid.TotalStation.Driver.SouthN1.TotalStationAIDL, CapriApp.Android", "Android.OS.IBinder, Mono.Android", this, new java.lang.Object[] { binder });
		}
	}


	@Override
	public boolean onTransact (int code, android.os.Parcel data, android.os.Parcel reply, int flags)
	{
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
