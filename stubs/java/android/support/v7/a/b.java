// Stand-in for the Android support library's ActionBarDrawerToggle (shortened name b): follows the
// drawer's open state and, when given a toolbar, shows a menu icon there that opens and closes it.
package android.support.v7.a;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

public class b implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDescription;
    private final int closeDescription;
    private boolean open;

    public b(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription,
            int closeDescription) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
        if (toolbar != null) {
            toolbar.setNavigationIcon(new MenuIcon(activity.getResources().getDisplayMetrics().density));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
        }
    }

    // Sync state: reads the drawer's state again and updates the toolbar to match.
    public void a() {
        open = drawerLayout.isDrawerOpen(Gravity.START);
        update();
    }

    public void a(Configuration newConfig) {
        a();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        open = true;
        update();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        open = false;
        update();
    }

    private void toggle() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.e(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    // The description names what a tap does next: close when open, open when closed.
    private void update() {
        if (toolbar != null) {
            toolbar.setNavigationContentDescription(open ? closeDescription : openDescription);
        }
    }

    // Three white bars, 24dp square.
    private static final class MenuIcon extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;

        MenuIcon(float density) {
            size = Math.round(24 * density);
            paint.setColor(0xFFFFFFFF);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect r = getBounds();
            float bar = r.height() / 12f;
            for (int i = 0; i < 3; i++) {
                float top = r.top + r.height() * (0.25f + 0.25f * i) - bar / 2;
                canvas.drawRect(r.left + r.width() / 8f, top, r.right - r.width() / 8f, top + bar, paint);
            }
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
