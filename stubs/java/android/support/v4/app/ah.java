// Stand-in for the Android support library's FragmentPagerAdapter (shortened name ah): a
// PagerAdapter whose pages are fragments: a(position) the fragment, b() the count, c(position) the
// title. A page is the fragment attached to the manager's activity with its freshly made view.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ah extends PagerAdapter {
    private final z manager;

    public ah(z manager) {
        this.manager = manager;
    }

    public abstract s a(int position);

    public abstract int b();

    public CharSequence c(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return b();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return c(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        s fragment = a(position);
        fragment.activity = manager.activity;
        fragment.view = fragment.a(LayoutInflater.from(manager.activity), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof s && ((s) object).view == view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        s fragment = (s) object;
        if (fragment.view != null) {
            container.removeView(fragment.view);
            fragment.view = null;
        }
    }
}
