// Stand-in for the Xamarin.Forms renderer base crc643f46942d9dd1fff9.ViewRenderer_2: a plain
// Android view with the three view constructors its peer subclasses call. Its onLayout
// (FrameLayout's) stays overridable.
package crc643f46942d9dd1fff9;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewRenderer_2 extends FrameLayout {
    public ViewRenderer_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ViewRenderer_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewRenderer_2(Context context) {
        super(context);
    }
}
