/*
 * Provides the Java peer for a managed text entry renderer. Construction from code or layout
 * inflation calls super first, then, for exact instances, activates the managed renderer with the
 * same arguments. Registration on class load binds it to its managed type, and refList keeps
 * referenced objects reachable.
 */
package britezo;

public class CustomEntryRenderer
		extends crc643f46942d9dd1fff9.EntryRenderer
		implements
			mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("Xam.Droid.UI.Controls.ViewRenderers.CustomEntryRenderer, CapriApp.Android", CustomEntryRenderer.class, __md_methods);
	}


	public CustomEntryRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		if (getClass () == CustomEntryRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.CustomEntryRenderer, CapriApp.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
		}
	}


	public CustomEntryRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CustomEntryRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.CustomEntryRenderer, CapriApp.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	/**
	 * The single-argument form serves views created in code with no attribute set, so its
	 * signature string names only the context type.
	 */
	public CustomEntryRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == CustomEntryRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.CustomEntryRenderer, CapriApp.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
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

	/**
	 * Clearing empties the list but keeps it allocated; a call before any add does nothing because
	 * refList is still null.
	 */
	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
