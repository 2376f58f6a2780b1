/*
 * Provides a Java peer for a managed button renderer built on ViewRenderer_2 and routes layout
 * through managed code. onLayout forwards to n_onLayout, which is bound at class load through its
 * entry in __md_methods. Constructors follow the three View signatures and activate the managed
 * renderer only for exact instances.
 */
package britezo;

public class EnhancedTextButtonRenderer
		extends crc643f46942d9dd1fff9.ViewRenderer_2
		implements
			mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"n_onLayout:(ZIIII)V:GetOnLayout_ZIIIIHandler\n" +
		"";
	static {
		mono.android.Runtime.register ("Xam.Droid.UI.Controls.ViewRenderers.EnhancedTextButtonRenderer, CapriApp.Android", EnhancedTextButtonRenderer.class, __md_methods);
	}


	public EnhancedTextButtonRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		if (getClass () == EnhancedTextButtonRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.EnhancedTextButtonRenderer, CapriApp.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
		}
	}


	public EnhancedTextButtonRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == EnhancedTextButtonRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.EnhancedTextButtonRenderer, CapriApp.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
		}
	}


	public EnhancedTextButtonRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == EnhancedTextButtonRenderer.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.EnhancedTextButtonRenderer, CapriApp.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
		}
	}


	@Override
	public void onLayout (boolean changed, int left, int top, int right, int bottom)
	{
		// Java does not call super.onLayout itself, so any base layout happens only if the managed
		// handler invokes it. Bounds are relative to the parent: left 0 and right 200 give a width
		// of 200.
		n_onLayout (changed, left, top, right, bottom);
	}

	private native void n_onLayout (boolean changed, int left, int top, int right, int bottom);

	/**
	 * Holds strong Java references for the managed peer so those objects stay reachable while it
	 * needs them.
	 */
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
