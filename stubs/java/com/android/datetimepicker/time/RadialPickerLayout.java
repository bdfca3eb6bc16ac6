// Stand-in for the datetimepicker library's RadialPickerLayout: the clock face where the time is
// picked, here the framework TimePicker.
package com.android.datetimepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

public class RadialPickerLayout extends TimePicker {

    public RadialPickerLayout(Context context) {
        super(context);
    }

    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
