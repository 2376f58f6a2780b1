// Stand-in for the Xamarin.Forms renderer base crc643f46942d9dd1fff9.LabelRenderer: a plain Android
// view with the three view constructors its peer subclasses call.
package crc643f46942d9dd1fff9;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LabelRenderer extends FrameLayout {
    public LabelRenderer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LabelRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelRenderer(Context context) {
        super(context);
    }
}
