/*
 * Implements a number-entry key listener whose behaviour lives in managed code. getInputType,
 * getAcceptedChars and filter each forward to a native method bound at class load, so
 * NumberKeyListener's own checks see the managed accepted-character set. The two-argument
 * constructor hands the input type and separator to the managed constructor.
 */
package britezo;

public class LocalizedDigitsKeyListener
		extends android.text.method.NumberKeyListener
		implements
			mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods = 
		"n_getInputType:()I:GetGetInputTypeHandler\n" +
		"n_getAcceptedChars:()[C:GetGetAcceptedCharsHandler\n" +
		"n_filter:(Ljava/lang/CharSequence;IILandroid/text/Spanned;II)Ljava/lang/CharSequence;:GetFilter_Ljava_lang_CharSequence_IILandroid_text_Spanned_IIHandler\n" +
		"";
	static {
		mono.android.Runtime.register ("Xam.Droid.UI.Controls.ViewRenderers.LocalizedDigitsKeyListener, CapriApp.Android", LocalizedDigitsKeyListener.class, __md_methods);
	}


	public LocalizedDigitsKeyListener ()
	{
		super ();
		if (getClass () == LocalizedDigitsKeyListener.class) {
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.LocalizedDigitsKeyListener, CapriApp.Android", "", this, new java.lang.Object[] {  });
		}
	}


	public LocalizedDigitsKeyListener (int inputType, char separator)
	{
		super ();
		if (getClass () == LocalizedDigitsKeyListener.class) {
			// inputType and separator are boxed to Integer and Character here, and the signature
			// string maps them to managed InputTypes and Char in that order.
			mono.android.TypeManager.Activate ("Xam.Droid.UI.Controls.ViewRenderers.LocalizedDigitsKeyListener, CapriApp.Android", "Android.Text.InputTypes, Mono.Android:System.Char, mscorlib", this, new java.lang.Object[] { inputType, separator });
		}
	}


	@Override
	public int getInputType ()
	{
		return n_getInputType ();
	}

	private native int n_getInputType ();


	@Override
	public char[] getAcceptedChars ()
	{
		return n_getAcceptedChars ();
	}

	private native char[] n_getAcceptedChars ();


	@Override
	public java.lang.CharSequence filter (java.lang.CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend)
	{
		// A null result from filter tells Android to accept the typed text unchanged, while an
		// empty sequence rejects it; the managed handler decides which one is returned.
		return n_filter (source, start, end, dest, dstart, dend);
	}

	private native java.lang.CharSequence n_filter (java.lang.CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend);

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
