/*
 * Drives MonthView under Robolectric, checking the month grid, holiday and Sunday colours, lunar
 * labels, paging, the day event list, the add-event dialog, the sticker ad dialog and the options
 * menu. Preferences are written to "myPrefs" before start, or before ctl.pause().resume(), which
 * makes the running activity show the new language or lunar setting. Helper methods find grid
 * cells, navigation views and list rows by their position in the layout. Intents the activity
 * starts are read back in order through next().
 */
package com.braritro.hkcalendar2020;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MonthViewTest {
    /**
     * Store page prefix; each ad's package suffix ("asmouse", "asbunny") is appended to it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.jh2020.";
    private ActivityController<MonthView> ctl;
    private MonthView mv;

    /**
     * commit() writes at once, so the activity reads the new values on its next start or resume.
     */
    private void prefs(int lang, boolean lunar) {
        RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", 0).edit().putInt("language", lang)
                .putBoolean("showlunar", lunar).putString("country", "HK").commit();
    }

    private void start(int year, int month) {
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Passing year 0 sends no extras, and the activity then shows the current month.
        if (year > 0) i.putExtra("year", year).putExtra("month", month);
        ctl = Robolectric.buildActivity(MonthView.class, i).setup();
        mv = ctl.get();
    }

    /**
     * Child 0 of the grid is skipped by the + 1, and each later child is a row of 7 cells; a day's
     * index is its start column (0 = Sunday) plus day - 1. January 2020 starts on a Wednesday, so
     * day 1 is cell 3.
     */
    private TextView cell(int i) {
        ViewGroup grid = mv.findViewById(R.id.monthGrid);
        return (TextView) ((ViewGroup) grid.getChildAt(i / 7 + 1)).getChildAt(i % 7);
    }

    private String text(int id) {
        return ((TextView) mv.findViewById(id)).getText().toString();
    }

    /**
     * Children of the month label's parent; the tests use index 0 to go back one month and index 2
     * to go forward one.
     */
    private View nav(int k) {
        return ((ViewGroup) mv.findViewById(R.id.tvMonth).getParent()).getChildAt(k);
    }

    /**
     * Builds a fresh row view through the adapter (no convertView) and joins its title and detail
     * text with "|".
     */
    private String row(int k) {
        ListView lv = mv.findViewById(R.id.lvDayEvents);
        View v = lv.getAdapter().getView(k, null, lv);
        return ((TextView) v.findViewById(R.id.title)).getText() + "|" + ((TextView) v.findViewById(R.id.detail)).getText();
    }

    private Intent next() {
        // Each call consumes the next started intent, so calls must follow the order in which
        // activities were started.
        return shadowOf(mv).getNextStartedActivity();
    }

    @Test
    public void launcherShowsCurrentMonthWithTodayMarked() {
        prefs(0, false);
        start(0, 0);
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("MMMyyyy").format(c.getTime()), text(R.id.tvMonth));
        // DAY_OF_WEEK counts Sunday as 1, so the first of the month sits in column DAY_OF_WEEK - 1
        // and today is day - 1 cells later.
        TextView today = cell(c.get(Calendar.DAY_OF_WEEK) - 1 + day - 1);
        assertEquals(String.valueOf(day), today.getText().toString());
        assertEquals(Color.YELLOW, ((ColorDrawable) today.getBackground()).getColor());
        assertEquals(Color.BLACK, today.getCurrentTextColor());
    }

    @Test
    public void january2020GridHolidaysLunarAndPaging() {
        prefs(0, true);
        start(2020, 1);
        assertEquals("Jan2020", text(R.id.tvMonth));
        assertEquals("", cell(2).getText().toString());
        assertEquals("1\n初七", cell(3).getText().toString());
        String lunar = "";
        // Day d is cell d + 2; the lunar label is the part after the newline.
        for (int d = 1; d <= 31; d++) lunar += cell(d + 2).getText().toString().split("\n")[1] + " ";
        assertEquals("初七 初八 初九 初十 十一 十二 十三 十四 十五 十六 十七 十八 十九 二十 廿一 廿二 廿三 廿四 廿五 廿六 "
                + "廿七 廿八 廿九 三十 正月 初二 初三 初四 初五 初六 初七 ", lunar);
        for (int d = 1; d <= 31; d++) {
            // Red days are 1 January, 25 to 28 January (the Lunar New Year holidays) and Sundays,
            // which are the cells whose index is a multiple of 7; for example 5 January is cell 7.
            boolean red = d == 1 || (d >= 25 && d <= 28) || (d + 2) % 7 == 0;
            assertEquals("day " + d, red ? Color.RED : Color.BLACK, cell(d + 2).getCurrentTextColor());
        }
        prefs(0, false);
        // After lunar display is turned off, a pause and resume redraws the cells with the day
        // number only.
        ctl.pause().resume();
        assertEquals("1", cell(3).getText().toString());
        nav(0).performClick();
        assertEquals("Dec2019", text(R.id.tvMonth));
        // Two steps forward from December 2019 give February 2020.
        nav(2).performClick();
        nav(2).performClick();
        assertEquals("Feb2020", text(R.id.tvMonth));
    }

    @Test
    public void gridStartColumnAndMonthLength() {
        prefs(2, true);
        start(2020, 5);
        assertEquals("2020年5月", text(R.id.tvMonth));
        // May 2020 starts on a Friday (column 5), so day 23 is cell 5 + 22 = 27.
        assertEquals("23\n闰四月", cell(5 + 22).getText().toString());
        prefs(0, false);
        ctl.pause().resume();
        assertEquals("1", cell(5).getText().toString());
        // March 2020 starts on a Sunday, so day 1 is cell 0; one more step back gives February
        // 2020, which starts in column 6, so day 29 is cell 34 and cell 35 is blank.
        nav(0).performClick();
        nav(0).performClick();
        assertEquals("1", cell(0).getText().toString());
        nav(0).performClick();
        assertEquals("29", cell(34).getText().toString());
        assertEquals("", cell(35).getText().toString());
        start(2020, 8);
        // August 2020 starts in column 6, so day 31 is cell 36, in a sixth row.
        assertEquals("31", cell(36).getText().toString());
        String sel = text(R.id.tvSelDate);
        // Cell 5 is a blank cell before 1 August, and tapping it leaves the selected date
        // unchanged.
        cell(5).performClick();
        assertEquals(sel, text(R.id.tvSelDate));
    }

    @Test
    public void tapDayShowsHolidayAndEvents() {
        prefs(0, false);
        start(2020, 1);
        // The event is stored directly for 25 January at time 930 (09:30am), before the day is
        // tapped.
        new DataProvider(mv, mv).addEvent(20200125, 930, "Dinner", "N", 0, "", "");
        // Cell 27 is 25 January (3 + 24); tapping it redraws the cell with a bullet, because it
        // now has an event.
        cell(27).performClick();
        assertEquals("Sat, 25 Jan 2020", text(R.id.tvSelDate));
        assertEquals("25 •", cell(27).getText().toString());
        assertEquals(2, ((ListView) mv.findViewById(R.id.lvDayEvents)).getAdapter().getCount());
        // The holiday row is listed before the day's events.
        assertEquals("Holiday|Lunar New Year's Day", row(0));
        assertEquals("09:30am|Dinner", row(1));
    }

    @Test
    public void addEventThroughDialog() {
        prefs(0, false);
        start(2020, 1);
        DataProvider dp = new DataProvider(mv, mv);
        // Cell 12 is 10 January (3 + 9).
        cell(12).performClick();
        // A blank title adds no event; a padded one is stored trimmed, so the count goes from 0 to
        // 1.
        for (String s : new String[]{"   ", " Meet Bob "}) {
            mv.findViewById(R.id.btnAddEvent).performClick();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(d).getView()).setText(s);
            d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs work posted to the main looper by the dialog button before the store is
            // queried.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(s.trim().isEmpty() ? 0 : 1, dp.getEventByDate(20200110).size());
        }
        assertEquals("Meet Bob", dp.getEventByDate(20200110).get(0).eventContent);
        assertEquals("10 •", cell(12).getText().toString());
        assertTrue(row(0).endsWith("|Meet Bob"));
        ListView lv = mv.findViewById(R.id.lvDayEvents);
        // Tapping an event row opens EventManager for that row's date.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Intent i = next();
        assertEquals(EventManager.class.getName(), i.getComponent().getClassName());
        assertEquals(20200110, i.getIntExtra("eventdate", 0));
    }

    @Test
    public void gifDialogOpensStoreUnlessInstalled() {
        prefs(0, false);
        start(2020, 1);
        // The activity shows one ad dialog at launch, before any call from the test.
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Animated Stickers for WhatsApp", shadowOf(first).getTitle());
        GifDialog.show(mv, Global.GIF_AD_ASMOUSE);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, d);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = next();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(STORE + "asmouse", i.getDataString());
        GifDialog.show(mv, Global.GIF_AD_ASBUNNY);
        d = ShadowAlertDialog.getLatestAlertDialog();
        // A touch on the web view opens the store page and dismisses the dialog.
        d.findViewById(R.id.webview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(STORE + "asbunny", next().getDataString());
        assertFalse(d.isShowing());
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.jh2020.asbunny";
        shadowOf(mv.getPackageManager()).installPackage(pi);
        // With the asbunny package installed, neither of these calls creates a new dialog, so the
        // latest dialog is still d.
        GifDialog.show(mv, Global.GIF_AD_ASBUNNY);
        GifDialog.show(mv, Global.GIF_AD_HB);
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Fills a RoboMenu through onCreateOptionsMenu, checks the titles joined by spaces, and
     * returns the menu for item lookups.
     */
    private RoboMenu menu(String titles) {
        RoboMenu m = new RoboMenu(mv);
        mv.onCreateOptionsMenu(m);
        String s = "";
        for (int i = 0; i < m.size(); i++) s += m.getItem(i).getTitle() + " ";
        assertEquals(titles, s);
        return m;
    }

    @Test
    public void menuInLanguageOpensScreens() {
        prefs(1, false);
        start(2020, 12);
        menu("設置 年曆 事項 ");
        prefs(2, false);
        ctl.pause().resume();
        menu("设置 年历 事项 ");
        prefs(0, false);
        ctl.pause().resume();
        RoboMenu m = menu("Settings Year Events ");
        // Moves from December 2020 to January 2021, which is why the year screen receives 2021.
        nav(2).performClick();
        mv.onOptionsItemSelected(m.findItem(R.id.menu_settings));
        assertEquals(ActivitySetting.class.getName(), next().getComponent().getClassName());
        mv.onOptionsItemSelected(m.findItem(R.id.menu_year));
        Intent i = next();
        assertEquals(YearView.class.getName(), i.getComponent().getClassName());
        assertEquals(2021, i.getIntExtra("year", 0));
        mv.onOptionsItemSelected(m.findItem(R.id.menu_events));
        i = next();
        assertEquals(EventManager.class.getName(), i.getComponent().getClassName());
        // Opened from the menu, EventManager gets no date extra, unlike a tap on an event row.
        assertFalse(i.hasExtra("eventdate"));
    }
}
