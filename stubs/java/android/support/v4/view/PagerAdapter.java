// Stand-in for the Android support library's PagerAdapter: supplies the pages of a ViewPager.
// instantiateItem adds a page's view to the container and returns a key object for it;
// isViewFromObject tells which view belongs to a key; destroyItem removes it again.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
