/*
 * Gives a managed label renderer a Java peer built through the usual three View constructors. Each
 * passes its arguments to super and then to the managed constructor with the matching signature.
 * No Java methods are overridden because __md_methods is empty.
 */
package britezo;

public class CustomLabelRenderer
		extends crc643f46942d9dd1fff9.LabelRenderer
		implements
			mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("Xam.Droid.UI.Controls.ViewRenderers.CustomLabelRenderer, CapriApp.Android", CustomLabelRenderer.class, __md_methods);
	}


	public CustomLabelRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		// The getClass() test keeps a subclass of this renderer from activating this managed type
		// before activating its own.
		if (getClass () == CustomLabelRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.CustomLabelRenderer, CapriApp.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
		}
	}


	public CustomLabelRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		// Inflation from XML uses this two-argument form, so attrs can carry layout attributes
		// through to the managed side.
		super (context, attrs);
		if (getClass () == CustomLabelRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.CustomLabelRenderer, CapriApp.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public CustomLabelRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == CustomLabelRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.CustomLabelRenderer, CapriApp.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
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
