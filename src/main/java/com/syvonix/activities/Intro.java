/*
 * Onboarding carousel of four slides, each built from an image, a title and a text taken at the
 * same index of three parallel resource arrays. A row of dots under the pager marks the current
 * slide. The page-change listener and the next-button listener are handed this activity and can
 * call the package-visible updateDots, offsetFromCurrent and goToLogin to move through slides or
 * leave for Login. On Lollipop and later, the layout draws behind a transparent status bar.
 */
package com.syvonix.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvonix.cookery.R;

public class Intro extends AppCompatActivity {

    ViewPager pager;
    /**
     * slideImages, slideTitles and slideTexts must keep equal length. slideTitles.length sets both
     * the slide count and the dot count.
     */
    private int[] slideImages = {
            R.drawable.onboard1,
            R.drawable.onboard2,
            R.drawable.onboard3,
            R.drawable.onboard4
    };
    int[] slideTitles = {
            R.string.explore_more,
            R.string.favourites,
            R.string.mealPlanner,
            R.string.shoppingList
    };
    private int[] slideTexts = {
            R.string.onboard_text1,
            R.string.onboard_text2,
            R.string.onboard_text3,
            R.string.onboard_text4
    };

    private LinearLayout dotsLayout;
    private TextView[] dots;
    private IntroPagerAdapter pagerAdapter;
    TextView nextButton;
    private FontCache fontProvider;
    /**
     * Created during field initialisation with this activity, before onCreate has found any views.
     */
    ViewPager.OnPageChangeListener pageListener = new IntroPageChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content extend under the status bar while the
        // insets stay fixed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        setContentView(R.layout.activity_welcome);

        pager = (ViewPager) findViewById(R.id.view_pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        nextButton = (TextView) findViewById(R.id.btn_next);

        fontProvider = FontCache.getInstance(this);
        nextButton.setTypeface(fontProvider.robotoRegular);

        // Draws the dots for slide 0 before the adapter exists, so dotsLayout must already be
        // found.
        updateDots(0);
        makeStatusBarTransparent();

        pagerAdapter = new IntroPagerAdapter();
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(pageListener);
        nextButton.setOnClickListener(new IntroNextClickListener(this));
    }

    /**
     * Rebuilds every dot on each call instead of recolouring, so it also works on the first call.
     * current must lie between 0 and slideTitles.length - 1. For example, current 2 colours the
     * third of four dots with the accent colour and leaves the rest pale.
     */
    void updateDots(int current) {
        dots = new TextView[slideTitles.length];
        dotsLayout.removeAllViews();

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            //noinspection deprecation
            dots[i].setText(Html.fromHtml("&#8226;"));
            // Size is in scaled pixels, the default unit of TextView.setTextSize.
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#ffe1e7"));

            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[current].setTextColor(Color.parseColor("#FF1744"));
        }
    }

    /**
     * Gives an index relative to the current slide: on slide 1, an amount of 1 gives 2. The result
     * is not clamped, so with four slides a value of 4 or more lies past the last slide.
     */
    final int offsetFromCurrent(int amount) {
        return pager.getCurrentItem() + amount;
    }

    /**
     * Finishing keeps Intro out of the back stack once Login opens.
     */
    final void goToLogin() {
        Intent i = new Intent(this, Login.class);
        this.startActivity(i);
        finish();
    }

    /**
     * Inflates a fresh slide view for each position the pager requests and adds it to the
     * container. The view is its own key object, which isViewFromObject checks by identity and
     * destroyItem removes.
     */
    public class IntroPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.welcome_slide, container, false);

            ImageView imageView = (ImageView) view.findViewById(R.id.imgBack);
            TextView heading = (TextView) view.findViewById(R.id.tvHeading);
            TextView text = (TextView) view.findViewById(R.id.tvDescription);

            imageView.setImageResource(slideImages[position]);
            heading.setText(getString(slideTitles[position]));
            text.setText(getString(slideTexts[position]));

            heading.setTypeface(fontProvider.robotoRegular);
            text.setTypeface(fontProvider.robotoRegular);

            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return slideTitles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            final View v = (View) object;
            container.removeView(v);
        }
    }

    private void makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set,
            // so the flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //noinspection ResourceType
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
