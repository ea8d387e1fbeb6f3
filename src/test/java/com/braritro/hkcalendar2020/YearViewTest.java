/*
 * Drives the year screen under Robolectric. It starts at 2023, pages forward once and then back
 * year by year, checking the label and each month image at every step, then opens March and checks
 * the month screen that is started.
 */
package com.braritro.hkcalendar2020;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class YearViewTest {
    @Test
    public void yearScreenPagesWithinRangeAndOpensMonth() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), YearView.class).putExtra("year", 2023);
        YearView yv = Robolectric.buildActivity(YearView.class, in).setup().get();
        TextView label = yv.findViewById(R.id.year_label);
        // Prev and next are the first and third children of the label's parent, so this test
        // depends on that layout order.
        View prev = ((ViewGroup) label.getParent()).getChildAt(0), next = ((ViewGroup) label.getParent()).getChildAt(2);
        // The first loop pass expects 2023, so paging forward at 2023 must leave the year
        // unchanged.
        next.performClick();
        for (int y = 2023; y >= 2018; y--) {
            // For example, at y=2018 the label should still read 2019, the lowest year paging
            // reaches.
            assertEquals(String.valueOf(Math.max(y, 2019)), label.getText().toString());
            for (int m = 1; m <= 12; m++) {
                ImageView iv = yv.findViewById(yv.getResources().getIdentifier("month" + m, "id", yv.getPackageName()));
                // For example, March 2019 maps to the drawable ss201903.
                int res = yv.getResources().getIdentifier(String.format("ss%d%02d", Math.max(y, 2019), m), "drawable", yv.getPackageName());
                assertEquals(y + "/" + m, res, shadowOf(iv.getDrawable()).getCreatedFromResId());
            }
            prev.performClick();
        }
        // The loop ends on 2019, so this moves to 2020, as checked below.
        next.performClick();
        yv.findViewById(R.id.month3).performClick();
        Intent i = shadowOf(yv).getNextStartedActivity();
        assertEquals(MonthView.class.getName(), i.getComponent().getClassName());
        assertEquals(2020, i.getIntExtra("year", 0));
        assertEquals(3, i.getIntExtra("month", 0));
        assertTrue(yv.isFinishing());
        assertEquals(Util.bReleaseAd() ? View.VISIBLE : View.GONE, yv.findViewById(R.id.ad_view).getVisibility());
    }
}
