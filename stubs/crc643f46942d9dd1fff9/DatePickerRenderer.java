// Stand-in for the Xamarin.Forms renderer base crc643f46942d9dd1fff9.DatePickerRenderer: a plain
// Android view with the three view constructors its peer subclasses call.
package crc643f46942d9dd1fff9;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DatePickerRenderer extends FrameLayout {
    public DatePickerRenderer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DatePickerRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DatePickerRenderer(Context context) {
        super(context);
    }
}
