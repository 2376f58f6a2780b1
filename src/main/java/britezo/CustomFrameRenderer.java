/*
 * Supplies a Java peer for a frame renderer registered under a managed name that differs from the
 * Java class name. The three constructors follow the standard View signatures and activate that
 * managed type only for exact instances.
 */
package britezo;

public class CustomFrameRenderer
		extends crc643f46942d9dd1fff9.FrameRenderer
		implements
			mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("Xam.Droid.UI.Controls.ViewRenderers.a, CapriApp.Android", CustomFrameRenderer.class, __md_methods);
	}


	public CustomFrameRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		if (getClass () == CustomFrameRenderer.class) {
			// This managed type name must match the one registered in the static block, as both
			// refer to the same managed type.
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.a, CapriApp.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
		}
	}


	public CustomFrameRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CustomFrameRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.a, CapriApp.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public CustomFrameRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == CustomFrameRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.a, CapriApp.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Duplicates are kept: adding the same object twice stores two entries, and
		// monodroidClearReferences removes both.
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
