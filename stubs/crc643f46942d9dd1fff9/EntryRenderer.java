// Stand-in for the Xamarin.Forms renderer base crc643f46942d9dd1fff9.EntryRenderer: a plain Android
// view with the three view constructors its peer subclasses call.
package crc643f46942d9dd1fff9;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EntryRenderer extends FrameLayout {
    public EntryRenderer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EntryRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EntryRenderer(Context context) {
        super(context);
    }
}
