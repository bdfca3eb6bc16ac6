// Stand-in for the Android design library's FloatingActionButton: a round ImageButton in the
// theme's accent colour with a ripple whose colour can be set.
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

public class FloatingActionButton extends android.widget.ImageButton {

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background the layout sets is kept; otherwise the button gets its circle.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "background") == null) {
            TypedArray a = context.obtainStyledAttributes(new int[] {
                    android.R.attr.colorAccent, android.R.attr.colorControlHighlight });
            int accent = a.getColor(0, 0xFFFF4081);
            int highlight = a.getColor(1, 0x33FFFFFF);
            a.recycle();
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(accent);
            setBackground(new RippleDrawable(ColorStateList.valueOf(highlight), circle, null));
        }
        setElevation(6 * getResources().getDisplayMetrics().density);
    }

    public void setRippleColor(int color) {
        Drawable background = getBackground();
        if (background instanceof RippleDrawable) {
            ((RippleDrawable) background).setColor(ColorStateList.valueOf(color));
        } else {
            setBackground(new RippleDrawable(ColorStateList.valueOf(color), background, null));
        }
    }
}
