/*
 * Walks the Intro slideshow from the first slide to the last with its button. On each slide it
 * checks that there are four dots and that only the current dot has the active colour, and it
 * checks the heading and the button label, which reads Done on the fourth slide. A last press on
 * Done opens Login and finishes Intro.
 */
package com.syvonix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvonix.cookery.R;

import org.junit.Test;

public class IntroTest extends AppDevice {

    @Test
    public void nextWalksFourSlidesWithDotsAndDoneOpensLogin() {
        Intro intro = start(Intro.class);
        int[] titles = {R.string.explore_more, R.string.favourites, R.string.mealPlanner, R.string.shoppingList};
        for (int slide = 0; slide < 4; slide++) {
            ViewGroup dots = (ViewGroup) intro.findViewById(R.id.layoutDots);
            assertEquals(4, dots.getChildCount());
            for (int i = 0; i < 4; i++) {
                int colour = ((TextView) dots.getChildAt(i)).getCurrentTextColor();
                assertEquals(i == slide ? Color.parseColor("#FF1744") : Color.parseColor("#ffe1e7"), colour);
            }
            assertEquals(app.getString(titles[slide]), text(intro, R.id.tvHeading));
            assertEquals(slide == 3 ? "Done" : "Next", text(intro, R.id.btn_next));
            if (slide < 3) {
                intro.findViewById(R.id.btn_next).performClick();
                // idle lets the page change settle before the next slide's dots and heading are
                // read.
                idle();
            }
        }

        intro.findViewById(R.id.btn_next).performClick();
        opened(intro, Login.class);
        assertTrue(intro.isFinishing());
    }
}
