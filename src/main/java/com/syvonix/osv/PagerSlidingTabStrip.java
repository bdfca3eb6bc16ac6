/*
 * Shows one TextView tab per page of a ViewPager inside a horizontally scrolling LinearLayout, and
 * paints a sliding indicator bar and a full-width underline along the bottom edge. setViewPager
 * must be called before notifyDataSetChanged or any tab click, because those read pager. It
 * registers PageListener and builds the tabs. PageListener keeps currentPosition and
 * currentPositionOffset in step with the pager while it scrolls; onDraw uses them to place the
 * indicator and scrollToChild uses them to keep the tab in view. selectedPosition, set on
 * selection and on rebuild, decides the text colours. Every page event is also passed on to the
 * optional delegate listener.
 */
package com.syvonix.osv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, with an indicator under the selected tab that
 * follows the pager as it scrolls. Tapping a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * Sole child of the scroll view; child index i is the tab for page i.
     */
    private final LinearLayout tabsContainer;
    private final PageListener pageListener = new PageListener();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * At most one delegate; each call to setOnPageChangeListener replaces the previous one.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;
    private ViewPager pager;

    /**
     * Page count at the last rebuild; onDraw and scrollToChild check positions against it.
     */
    private int tabCount;
    /**
     * Page at the left of the pager's current scroll. With currentPositionOffset it gives a
     * fractional position: 2 and 0.25 means a quarter of the way from tab 2 to tab 3.
     */
    private int currentPosition;
    private float currentPositionOffset;
    private int selectedPosition;
    /**
     * Starts at 0 and skips scrollTo when the target has not changed, since onPageScrolled calls
     * scrollToChild on every frame.
     */
    private int lastScrollX;

    /**
     * ARGB colours: an opaque grey indicator, and a black underline at alpha 0x1A (26 of 255).
     */
    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    /**
     * Stored in pixels. The constructor converts its defaults from dp, but the setters take pixels
     * as given.
     */
    private int indicatorHeight;
    private int underlineHeight;
    /**
     * Distance in pixels that the strip stops short of a tab's left edge, so part of the previous
     * tab stays visible.
     */
    private int scrollOffset;
    private int tabPadding;
    private boolean shouldExpand;
    private boolean tabSwitch;
    private int activateTextColor = 0xFF666666;
    private int deactivateTextColor = 0xFF666666;
    private Drawable tabBackground;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the container at least as wide as the strip, which expanded tabs need to share the
        // full width.
        setFillViewport(true);
        // Without this the scroll view skips onDraw, and neither the indicator nor the underline
        // would appear.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        // Defaults are 8 dp, 2 dp, 52 dp and 24 dp, converted for the screen density by dp.
        indicatorHeight = dp(8);
        underlineHeight = dp(2);
        scrollOffset = dp(52);
        tabPadding = dp(24);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Tabs are rebuilt from scratch so child indexes again match page indexes.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter.getCount();
        for (int i = 0; i < tabCount; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        // The indicator restarts on the pager's current page with no partial offset.
        selectedPosition = currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabStyles();
        // Tab positions are known only after layout, so scrolling to the current tab waits for the
        // next global layout. The listener removes itself, so it runs once per rebuild.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The pager may have changed page between the rebuild and this layout pass.
                if (pager.getCurrentItem() != selectedPosition) {
                    selectedPosition = currentPosition = pager.getCurrentItem();
                    currentPositionOffset = 0;
                    updateTabStyles();
                }
                scrollToChild(currentPosition, 0);
                invalidate();
            }
        });
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        // A tap only moves the pager; the strip updates when that change comes back through
        // PageListener.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // With shouldExpand, width 0 and weight 1 give every tab an equal share of the container.
        tabsContainer.addView(tab, position, shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Also rewrites the layout params, so a later setShouldExpand applies to tabs already added.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (tabSwitch) {
                tab.setTextColor(i == selectedPosition ? activateTextColor : deactivateTextColor);
            } else {
                tab.setTextColor(activateTextColor);
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
            if (shouldExpand) {
                params.width = 0;
                params.weight = 1.0f;
            } else {
                params.width = LayoutParams.WRAP_CONTENT;
                params.weight = 0;
            }
            tab.setLayoutParams(params);
        }
    }

    private void scrollToChild(int position, int offset) {
        // Out-of-range positions are ignored, so getChildAt is never asked for a missing tab.
        if (tabCount == 0 || position < 0 || position >= tabCount) return;
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        // Tab 0 at offset 0 scrolls to 0, the start of the strip. Any other tab stops scrollOffset
        // short: tab 2 at left 300 px with a 156 px offset gives 144.
        if (position > 0 || offset > 0) newScrollX -= scrollOffset;
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Draws the tab backgrounds, then the indicator under the selected tab and the underline;
     * the tab texts are drawn over them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skipped in the layout editor preview and when there are no tabs, since getChildAt would
        // return null.
        if (isInEditMode() || tabCount == 0) return;
        int height = getHeight();
        if (tabBackground != null) {
            for (int i = 0; i < tabCount; i++) {
                View tab = tabsContainer.getChildAt(i);
                tabBackground.setBounds(tab.getLeft(), 0, tab.getRight(), height);
                tabBackground.draw(canvas);
            }
        }
        // Clamped so a stale currentPosition still maps to an existing tab.
        int position = Math.max(0, Math.min(currentPosition, tabCount - 1));
        View currentTab = tabsContainer.getChildAt(position);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Interpolates both edges towards the next tab. If tab 1 spans 100 to 200, tab 2 spans 200
        // to 350 and the offset is 0.4, then left = 0.4 * 200 + 0.6 * 100 = 140 and right = 0.4 *
        // 350 + 0.6 * 200 = 260.
        if (currentPositionOffset > 0f && position < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(position + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        paint.setColor(indicatorColor);
        // The underline is painted after the indicator, so with the defaults it covers the
        // indicator's bottom 2 dp.
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, paint);
        paint.setColor(underlineColor);
        // Spans the container's full width, including tabs scrolled out of view.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        updateTabStyles();
        requestLayout();
    }

    public void setIndicatorHeight(int indicatorHeightPx) {
        indicatorHeight = indicatorHeightPx;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeightPx) {
        underlineHeight = underlineHeightPx;
        invalidate();
    }

    public void setIndicatorColorResource(int colorResId) {
        indicatorColor = getResources().getColor(colorResId);
        invalidate();
    }

    /**
     * When on, the selected tab's text takes the activate colour and the others the deactivate
     * colour; when off, every tab uses the activate colour.
     */
    public void setTabSwitch(boolean tabSwitch) {
        this.tabSwitch = tabSwitch;
        updateTabStyles();
    }

    public void setActivateTextColor(int color) {
        activateTextColor = color;
        updateTabStyles();
    }

    public void setDeactivateTextColor(int color) {
        deactivateTextColor = color;
        updateTabStyles();
    }

    public void setTabBackground(int resId) {
        // A resource id of 0 removes the background.
        tabBackground = resId == 0 ? null : getResources().getDrawable(resId);
        invalidate();
    }

    private int dp(int value) {
        // The result is truncated to whole pixels; 8 dp at density 2.625 gives 21.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Follows the pager to move the indicator and recolour the tabs, then hands every call on to
     * the listener given to setOnPageChangeListener.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            currentPosition = position;
            currentPositionOffset = offset;
            if (position >= 0 && position < tabCount) {
                // Scrolls by the same fraction of the tab's width, so the strip moves smoothly. A
                // 200 px tab at offset 0.5 targets its left edge plus 100, less scrollOffset.
                scrollToChild(position, (int) (offset * tabsContainer.getChildAt(position).getWidth()));
            }
            invalidate();
            if (delegatePageListener != null) delegatePageListener.onPageScrolled(position, offset, offsetPixels);
        }

        @Override
        public void onPageSelected(int position) {
            // This can arrive while the pager is still moving; the following onPageScrolled calls
            // set currentPosition and the offset again.
            selectedPosition = position;
            currentPosition = position;
            currentPositionOffset = 0;
            updateTabStyles();
            scrollToChild(position, 0);
            invalidate();
            if (delegatePageListener != null) delegatePageListener.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once the pager is idle, the indicator snaps to the current page with zero offset,
            // clearing any fraction left by the last scroll frame.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0;
                scrollToChild(currentPosition, 0);
                invalidate();
            }
            if (delegatePageListener != null) delegatePageListener.onPageScrollStateChanged(state);
        }
    }
}
