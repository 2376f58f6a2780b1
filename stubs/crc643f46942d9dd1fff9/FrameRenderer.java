// Stand-in for the Xamarin.Forms renderer base crc643f46942d9dd1fff9.FrameRenderer: a plain Android
// view with the three view constructors its peer subclasses call.
package crc643f46942d9dd1fff9;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FrameRenderer extends FrameLayout {
    public FrameRenderer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FrameRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameRenderer(Context context) {
        super(context);
    }
}
