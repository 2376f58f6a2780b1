/*
 * Wraps a date picker renderer in a Java peer so Android can build it from code or XML. Each of
 * the three constructors mirrors a View constructor, calls the matching super constructor, then
 * activates the managed renderer with the same arguments.
 */
package britezo;

public class CustomDatePickerRenderer
		extends crc643f46942d9dd1fff9.DatePickerRenderer
		implements
			mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"";
	static {
		mono.android.Runtime.register ("Xam.Droid.UI.Controls.ViewRenderers.CustomDatePickerRenderer, CapriApp.Android", CustomDatePickerRenderer.class, __md_methods);
	}


	public CustomDatePickerRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		if (getClass () == CustomDatePickerRenderer.class) {
			// The signature string lists managed parameter types separated by colons, and its
			// order must match the argument array: context, attrs, defStyle, with defStyle boxed
			// to Integer.
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.CustomDatePickerRenderer, CapriApp.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
		}
	}


	public CustomDatePickerRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == CustomDatePickerRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.CustomDatePickerRenderer, CapriApp.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public CustomDatePickerRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == CustomDatePickerRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.CustomDatePickerRenderer, CapriApp.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a peer that never receives a reference holds no
		// list.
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
