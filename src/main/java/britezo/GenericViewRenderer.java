/*
 * Wraps a generic renderer on ViewRenderer_2 in a Java peer whose managed type name differs from
 * its Java name. It overrides no methods, so rendering behaviour comes from the parent and managed
 * code.
 */
package britezo;

public class GenericViewRenderer
		extends crc643f46942d9dd1fff9.ViewRenderer_2
		implements
			mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("Xam.Droid.UI.Controls.ViewRenderers.b, CapriApp.Android", GenericViewRenderer.class, __md_methods);
	}


	public GenericViewRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		// A subclass fails this equality test, which skips activation here so its own constructor
		// can activate the right managed type.
		if (getClass () == GenericViewRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.b, CapriApp.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
		}
	}


	public GenericViewRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == GenericViewRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.b, CapriApp.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public GenericViewRenderer (android.content.Context context)
	{
		// As in every constructor here, super runs before activation, so the Android view is
		// initialised when the managed peer is created.
		super (context);
		if (getClass () == GenericViewRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.b, CapriApp.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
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
		// Only the entries are cleared; a later add reuses the same list.
		if (refList != null)
			refList.clear ();
	}
}
