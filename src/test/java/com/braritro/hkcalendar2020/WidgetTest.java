/*
 * Tests the four home screen widget sizes, each made of a provider, a configure activity and an
 * update receiver, with ShadowWidgetManager routing provider-wide updates to the placed widgets.
 * prefs() rewrites the widget settings (language 1), place() creates a widget whose drawn view is
 * read back through getViewFor, and assertMonth rebuilds the expected grid from Calendar and
 * HolidayList. The tests cover paging and its limits of 201601 and 202312, cancelling the alarm on
 * disable, the configure activities, the five alarms from updateWidget, setPref, and the colour
 * settings.
 */
package com.braritro.hkcalendar2020;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWidgetManager.class)
public class WidgetTest {
    /**
     * One row per size: provider, configure activity, update receiver.
     */
    static final Class<?>[][] SIZES = {
        {HKcalWidgetProvider.class, ConfigureWidgetActivity.class, WidgetUpdateReceiver.class},
        {HKcalWidgetProviderSmall.class, ConfigureWidgetSmallActivity.class, WidgetUpdateReceiverSmall.class},
        {HKcalWidgetProviderLarge.class, ConfigureWidgetLargeActivity.class, WidgetUpdateReceiverLarge.class},
        {HKcalWidgetProviderExtraLarge.class, ConfigureWidgetExtraLargeActivity.class, WidgetUpdateReceiverExtraLarge.class}};
    /**
     * Text colour expected on the two special Sundays checked in assertMonth.
     */
    static final int GREEN = 0xFF00CC00;
    Context ctx;
    AppWidgetManager awm;
    ShadowAppWidgetManager saw;
    ShadowAlarmManager sam;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        awm = AppWidgetManager.getInstance(ctx);
        saw = shadowOf(awm);
        sam = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * month is yyyymm, or 0 for the current month; color is a preset (0 or 1) or 2 for the custom
     * ARGB value; text 0 is black and text 1 is white.
     */
    SharedPreferences prefs(int action, int month, int color, int custom, int text) {
        SharedPreferences p = ctx.getSharedPreferences("myPrefs", 0);
        p.edit().clear().putInt("language", 1).putInt("widgetaction", action).putInt("widgetmonth", month)
                .putInt("widgetcolor", color).putInt("colorwidget", custom).putInt("colorwidgettext", text).commit();
        return p;
    }

    @SuppressWarnings("unchecked")
    int place(Class<?>[] size) {
        // The shadow manager draws the widget when it is created, so its view can be checked at
        // once.
        return saw.createWidget((Class<? extends AppWidgetProvider>) size[0], R.layout.month_widget);
    }

    void redraw(int id) {
        saw.getAppWidgetProviderFor(id).onUpdate(ctx, awm, new int[] {id});
    }

    /**
     * Clicks the button in the widget's view, then idles the main looper so the broadcast it sends
     * is handled.
     */
    void click(int id, int button) {
        saw.getViewFor(id).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the cell id by reflection: index 0 is monthView1 and index 41 is monthView42.
     */
    static int cell(int i) throws Exception {
        return R.id.class.getField("monthView" + (i + 1)).getInt(null);
    }

    static TextView text(View v, int id) {
        return (TextView) v.findViewById(id);
    }

    /**
     * Returns the first alarm aimed at the receiver class, or null if there is none.
     */
    ScheduledAlarm alarmFor(Class<?> receiver) {
        for (ScheduledAlarm a : sam.getScheduledAlarms())
            if (shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) return a;
        return null;
    }

    static void assertMonth(View v, int y, int m, int fg) throws Exception {
        Calendar c = new GregorianCalendar(y, m - 1, 1);
        int start = c.get(Calendar.DAY_OF_WEEK) - 1, days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // More than 35 cells needs six rows. May 2020 starts in column 5 and has 31 days (36
        // cells), so size is 42; sunday1 is the date of the first Sunday, here (7 - 5) % 7 + 1 =
        // 3.
        int size = start + days > 35 ? 42 : 35, sunday1 = (7 - start) % 7 + 1;
        Vector<Integer> hol = new Vector<Integer>();
        HolidayList.initHolidayVector(y, m, hol);
        assertEquals(Util.convYYYYMMtoMMMyyyy(y * 100 + m), text(v, R.id.tvDate).getText().toString());
        for (int i = 0; i < size; i++) {
            TextView t = text(v, cell(i));
            int d = i - start + 1;
            boolean in = d >= 1 && d <= days;
            // Day numbers are padded to two characters, and cells outside the month hold two
            // spaces.
            assertEquals(y + "/" + m + " cell " + i, in ? String.format("%2d", d) : "  ", t.getText().toString());
            // The second Sunday of May and the third Sunday of June are green; other Sundays
            // (column 0) and holidays are red; all other days use fg. In May 2020 that makes 10
            // May green.
            int want = (m == 5 && d == sunday1 + 7) || (m == 6 && d == sunday1 + 14) ? GREEN
                    : i % 7 == 0 || hol.contains(d) ? Color.RED : fg;
            if (in) assertEquals(y + "/" + m + " day " + d, want, t.getCurrentTextColor());
        }
        // The cell 35 view is present only for six-row months.
        assertEquals(size == 42, v.findViewById(cell(35)) != null);
    }

    @Test
    public void widgetsShowStoredMonthPageAndCancelAlarm() throws Exception {
        for (Class<?>[] s : SIZES) {
            // Preset colour 0 with text setting 1 gives white text, as checked below.
            prefs(1, 202003, 0, 0, 1);
            int id = place(s);
            assertMonth(saw.getViewFor(id), 2020, 3, Color.WHITE);
            assertNotNull(alarmFor(s[2]));
            click(id, R.id.btnRight);
            assertMonth(saw.getViewFor(id), 2020, 4, Color.WHITE);
            click(id, R.id.btnLeft);
            assertMonth(saw.getViewFor(id), 2020, 3, Color.WHITE);
            // At 202312 going forward, and at 201601 going back, the click leaves the stored month
            // as it is and does not redraw, so the widget still shows March 2020.
            int[][] bounds = {{202312, R.id.btnRight}, {201601, R.id.btnLeft}};
            for (int[] b : bounds) {
                SharedPreferences p = prefs(0, b[0], 0, 0, 1);
                click(id, b[1]);
                assertEquals(b[0], p.getInt("widgetmonth", 0));
                assertEquals(Util.convYYYYMMtoMMMyyyy(202003), text(saw.getViewFor(id), R.id.tvDate).getText().toString());
            }
            // Disabling the provider cancels that size's update alarm.
            saw.getAppWidgetProviderFor(id).onDisabled(ctx);
            assertNull(alarmFor(s[2]));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void configureActivitiesDrawOpenSettingsAndReturnId() throws Exception {
        for (Class<?>[] s : SIZES) {
            Class<? extends Activity> cls = (Class<? extends Activity>) s[1];
            SharedPreferences p = prefs(1, 202003, 0, 0, 1);
            // Without a widget id extra the activity starts nothing and leaves widgetaction as it
            // was.
            Activity none = Robolectric.buildActivity(cls, new Intent()).create().get();
            assertNull(shadowOf(none).getNextStartedActivityForResult());
            assertEquals(1, p.getInt("widgetaction", 0));

            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls,
                    new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 77));
            ShadowAppWidgetManager m = shadowOf(AppWidgetManager.getInstance(c.get()));
            // Binds id 77 before create() so the activity can draw the widget while it is created.
            m.bindAppWidgetId(77, new ComponentName(ctx, s[0]));
            c.create();
            assertMonth(m.getViewFor(77), 2020, 3, Color.WHITE);
            ShadowActivity a = shadowOf(c.get());
            ShadowActivity.IntentForResult r = a.getNextStartedActivityForResult();
            assertEquals(ActivitySetting.class.getName(), r.intent.getComponent().getClassName());
            // Even when settings returns CANCELED, the activity returns RESULT_OK with the widget
            // id and finishes.
            a.receiveResult(r.intent, Activity.RESULT_CANCELED, null);
            assertEquals(Activity.RESULT_OK, a.getResultCode());
            assertEquals(77, a.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
            assertTrue(c.get().isFinishing());
        }
    }

    @Test
    public void updateWidgetAlarmsRedrawEachSize() {
        prefs(0, 0, 0, 0, 1);
        int[] ids = new int[4];
        for (int k = 0; k < 4; k++) ids[k] = place(SIZES[k]);
        // updateWidget schedules one alarm for each of the five receivers, including XXL.
        WidgetUtil.updateWidget(ctx);
        assertEquals(5, sam.getScheduledAlarms().size());
        Class<?>[] receivers = {WidgetUpdateReceiver.class, WidgetUpdateReceiverSmall.class,
                WidgetUpdateReceiverLarge.class, WidgetUpdateReceiverExtraLarge.class, WidgetUpdateReceiverXXL.class};
        // The XXL receiver redraws the extra-large widget, index 3, since no XXL widget is placed.
        int[] target = {0, 1, 2, 3, 3};
        for (int r = 0; r < 5; r++) {
            ScheduledAlarm a = alarmFor(receivers[r]);
            assertTrue(a.triggerAtTime <= System.currentTimeMillis() + 10000);
            // Custom colour 2 with a different value for each receiver shows which widget each
            // alarm redrew.
            prefs(0, 0, 2, 0xFF000010 + r, 1);
            sam.fireAlarm(a);
            shadowOf(Looper.getMainLooper()).idle();
            View top = saw.getViewFor(ids[target[r]]).findViewById(R.id.top_layout);
            assertEquals(receivers[r].getName(), 0xFF000010 + r, ((ColorDrawable) top.getBackground()).getColor());
        }
    }

    @Test
    public void setPrefRollsYearsAndStopsAtBounds() {
        HKcalWidgetProvider p = new HKcalWidgetProvider();
        String next = Global.CLICK_NEXT, prev = Global.CLICK_PREV;
        // Each case is {stored month, direction, expected month, expected result}: December rolls
        // to January of the next year and back again, and the limits 202312 and 201601 return
        // false, leave the month unchanged and write widgetaction 0 instead of 1.
        Object[][] cases = {{202012, next, 202101, true}, {202101, prev, 202012, true}, {202311, next, 202312, true},
                {202312, next, 202312, false}, {201602, prev, 201601, true}, {201601, prev, 201601, false}};
        for (Object[] c : cases) {
            SharedPreferences sp = prefs(0, (Integer) c[0], 0, 0, 1);
            assertEquals(c[3], p.setPref((String) c[1], ctx));
            assertEquals(c[0] + " " + c[1], c[2], sp.getInt("widgetmonth", 0));
            assertEquals((Boolean) c[3] ? 1 : 0, sp.getInt("widgetaction", -1));
        }
        // A stored month of 0 means the current month, so going back gives the month before today.
        SharedPreferences sp = prefs(0, 0, 0, 0, 1);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        assertTrue(p.setPref(prev, ctx));
        // Calendar.MONTH counts from 0, hence the + 1.
        assertEquals(c.get(Calendar.YEAR) * 100 + c.get(Calendar.MONTH) + 1, sp.getInt("widgetmonth", 0));
    }

    @Test
    public void gridHasSixRowMonthsHolidaysAndUserColours() throws Exception {
        int custom = 0xFF123456;
        // Each row is {widgetcolor, text setting, expected background, expected text colour};
        // presets 0 and 1 set both colours themselves, while custom colour 2 takes its text colour
        // from the text setting.
        int[][] colours = {{0, 0, Color.BLACK, Color.WHITE}, {1, 1, Color.WHITE, Color.BLACK},
                {2, 0, custom, Color.BLACK}, {2, 1, custom, Color.WHITE}};
        for (Class<?>[] s : SIZES) {
            prefs(1, 202005, 0, 0, 1);
            int id = place(s);
            assertMonth(saw.getViewFor(id), 2020, 5, Color.WHITE);
            // May 2020 needs six rows, and its last cell is blank.
            assertEquals("  ", text(saw.getViewFor(id), cell(41)).getText().toString());
            prefs(1, 202010, 0, 0, 1);
            redraw(id);
            assertMonth(saw.getViewFor(id), 2020, 10, Color.WHITE);
            prefs(1, 202403, 0, 0, 1);
            redraw(id);
            assertMonth(saw.getViewFor(id), 2024, 3, Color.WHITE);
            for (int[] c : colours) {
                prefs(1, 202003, c[0], custom, c[1]);
                redraw(id);
                View v = saw.getViewFor(id);
                assertEquals(c[2], ((ColorDrawable) v.findViewById(R.id.top_layout).getBackground()).getColor());
                assertEquals(c[3], text(v, R.id.tvDate).getCurrentTextColor());
                assertEquals(c[3], text(v, R.id.monthLabel2).getCurrentTextColor());
                // March 2020 starts on a Sunday and has 31 days, so cell 34 is blank and its text
                // is drawn in the background colour.
                assertEquals(c[2], text(v, cell(34)).getCurrentTextColor());
                assertMonth(v, 2020, 3, c[3]);
            }
        }
    }
}
