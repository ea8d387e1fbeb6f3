/*
 * Drives the EventManager activity under Robolectric, with events stored first through
 * DataProvider. start launches it with an optional "eventdate" extra, and find searches a view
 * tree depth-first for an exact text. rows renders the listing as "title|detail" strings, or as
 * the single text shown when there is no list. click presses a dialog button and then runs pending
 * main-looper work. The tests cover listing by period from both buttons and popup menu, the edit
 * popup's date, time and text, the two delete routes, voice text insertion and Back.
 */
package com.braritro.hkcalendar2020;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowTimePickerDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {
    DataProvider dp;

    @Before
    public void setUp() {
        // The assertions use the English texts such as "Today" and "No items.", which this
        // language value selects.
        Global.language = 0;
        dp = new DataProvider(RuntimeEnvironment.getApplication(), (a, b) -> { });
    }

    EventManager start(int date) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EventManager.class);
        // Zero means no extra is put, leaving the activity to pick its own starting period.
        if (date != 0) i.putExtra("eventdate", date);
        return Robolectric.buildActivity(EventManager.class, i).setup().get();
    }

    static View find(View v, String text) {
        // Only the whole text matches; the first hit in child order wins, and null means nothing
        // matched.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    static List<String> rows(EventManager a) {
        List<String> r = new ArrayList<>();
        // The event area's first child is either a ListView of events or a single TextView such as
        // "No items.".
        View shown = a.eventArea.getChildAt(0);
        if (shown instanceof ListView)
            for (int i = 0; i < a.adapter.getCount(); i++) {
                // Each row is built from the adapter with no recycled view, so rows not laid out
                // on screen are included too.
                View row = a.adapter.getView(i, null, (ListView) shown);
                r.add(((TextView) row.findViewById(R.id.title)).getText() + "|"
                        + ((TextView) row.findViewById(R.id.detail)).getText());
            }
        else r.add(((TextView) shown).getText().toString());
        return r;
    }

    /**
     * Locale.US keeps month abbreviations in English; 15 March 2020 with "dMMMyyyy" gives
     * "15Mar2020".
     */
    static String f(LocalDate d, String p) { return d.format(DateTimeFormatter.ofPattern(p, Locale.US)); }

    static void click(Dialog d, int which) {
        ((android.app.AlertDialog) d).getButton(which).performClick();
        // Idling runs the main-thread work the click posted before any assertion reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listByPeriodFromButtonsAndMenu() {
        // sun is the Sunday on or before today, since the expected weeks run Sunday to Saturday.
        LocalDate t = LocalDate.now(), sun = t.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        LocalDate m = t.withDayOfMonth(1);
        // The dates sit just inside and just outside each period's bounds. The TreeSet drops
        // duplicates, for example when today falls on one of them, and iterates in ascending
        // order, which is the order the rows are expected in.
        TreeSet<LocalDate> dates = new TreeSet<>(Arrays.asList(t, sun.minusDays(1), sun.minusDays(7),
                sun.plusDays(6), sun.plusDays(7), sun.plusDays(13), sun.plusDays(14), m.plusMonths(1).minusDays(1),
                m.plusMonths(1), m.plusMonths(2).minusDays(1), m.plusMonths(2), t.withDayOfYear(1).minusDays(1),
                LocalDate.of(2020, 3, 15)));
        // Each event's text is its own yyyyMMdd at 9:30, so a row's detail shows which date it
        // came from.
        for (LocalDate d : dates) dp.addEvent(Integer.parseInt(f(d, "yyyyMMdd")), 930, f(d, "yyyyMMdd"), "N", 0, "", "");

        EventManager a = start(20200315);
        assertEquals("15Mar2020", a.tvViewEvent.getText().toString());
        assertEquals(Arrays.asList("09:30am|20200315"), rows(a));

        String[] heads = {"Today " + f(t, "dMMMyyyy"),
                "This week " + f(sun, "dMMM") + " - " + f(sun.plusDays(6), "dMMM"),
                "Next week " + f(sun.plusDays(7), "dMMM") + " - " + f(sun.plusDays(13), "dMMM"),
                "Last week " + f(sun.minusDays(7), "dMMM") + " - " + f(sun.minusDays(1), "dMMM"),
                "This month " + f(m, "MMMyyyy"), "Next month " + f(m.plusMonths(1), "MMMyyyy"),
                "" + t.getYear(), "All events"};
        // The ranges are inclusive and indexed like heads; "All" spans LocalDate.MIN to MAX.
        LocalDate[][] ranges = {{t, t}, {sun, sun.plusDays(6)}, {sun.plusDays(7), sun.plusDays(13)},
                {sun.minusDays(7), sun.minusDays(1)}, {m, m.plusMonths(1).minusDays(1)},
                {m.plusMonths(1), m.plusMonths(2).minusDays(1)}, {t.withDayOfYear(1), t.withDayOfYear(1).plusYears(1).minusDays(1)},
                {LocalDate.MIN, LocalDate.MAX}};
        // "Last week" has no button, so index 3 is reached only through the popup menu on the
        // second pass.
        String[] buttons = {"Today", "This week", "Next week", null, "This month", "Next month", "This year", "All"};
        for (int via = 0; via < 2; via++)
            for (int p = 7; p >= 0; p--) {
                if (via == 0) {
                    if (buttons[p] == null) continue;
                    find(a.topLayout, buttons[p]).performClick();
                } else {
                    a.imgMenu.performClick();
                    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
                    // The popup's listener is called directly with item p, which assumes the menu
                    // items follow the order of heads.
                    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(p));
                }
                List<String> want = new ArrayList<>();
                for (LocalDate d : dates)
                    if (!d.isBefore(ranges[p][0]) && !d.isAfter(ranges[p][1]))
                        want.add((p == 0 ? "" : f(d, p == 7 ? "dMMMyy" : "dMMM") + "\n") + "09:30am|" + f(d, "yyyyMMdd"));
                assertEquals(heads[p], a.tvViewEvent.getText().toString());
                assertEquals(heads[p], want, rows(a));
            }
        // A day with no events shows the single "No items." text instead of a list.
        assertEquals(Arrays.asList("No items."), rows(start(20200316)));
    }

    @Test
    public void editDateTimeTextKeepsAlertMarkVoice_blankDeletes() {
        long alert = 1584235800000L;
        dp.addEvent(20200315, 930, "Dentist", "Y", alert, "Y", "N20200315093000");
        dp.addEvent(20200315, 1200, "Lunch", "N", 0, "", "");
        EventManager a = start(20200315);
        // vEvents[0] is Dentist, since 930 sorts before 1200.
        int id = a.vEvents.get(0).eventID;
        ListView lv = (ListView) a.eventArea.getChildAt(0);

        lv.performItemClick(lv, 0, 0);
        View pop = a.mEditEventPopupWindow.getContentView();
        assertTrue(a.mEditEventPopupWindow.isShowing());
        assertEquals("Dentist", a.etEventContent.getText().toString());
        a.btnEventDate.performClick();
        DatePickerDialog dd = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so 15 March 2020 reads as 2020, 2, 15 and encodes to
        // 20200215.
        assertEquals(2020 * 10000 + 2 * 100 + 15, dd.getDatePicker().getYear() * 10000
                + dd.getDatePicker().getMonth() * 100 + dd.getDatePicker().getDayOfMonth());
        dd.updateDate(2019, 0, 1);
        // Negative leaves the button at the stored date even though the picker was moved.
        click(dd, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("15Mar2020", a.btnEventDate.getText().toString());
        a.btnEventDate.performClick();
        dd = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dd.updateDate(2021, 0, 31);
        // Month 0 is January, so the button shows "31Jan2021".
        click(dd, DialogInterface.BUTTON_POSITIVE);
        assertEquals("31Jan2021", a.btnEventDate.getText().toString());
        a.btnEventTime.performClick();
        TimePickerDialog td = (TimePickerDialog) ShadowDialog.getLatestDialog();
        ShadowTimePickerDialog st = shadowOf(td);
        // The picker opens at the stored 930, that is hour 9 and minute 30.
        assertEquals(930, st.getHourOfDay() * 100 + st.getMinute());
        td.updateTime(14, 5);
        click(td, DialogInterface.BUTTON_POSITIVE);
        // The time 14:05 shows as "02:05pm" and is saved as 1405.
        assertEquals("02:05pm", a.btnEventTime.getText().toString());
        // The surrounding spaces are trimmed on save.
        a.etEventContent.setText("  Dentist again ");
        find(pop, "OK").performClick();

        EventItem e = dp.getEventByID(id);
        // Date, time and text change, while alert, alert time, mark flag and voice are carried
        // over unchanged.
        assertEquals(Arrays.asList(20210131, 1405, "Dentist again", "Y", alert, "Y", "N20200315093000"),
                Arrays.asList(e.eventDate, e.eventTime, e.eventContent, e.eventAlert, e.eventAlertDateTime, e.markCal, e.eventVoice));
        assertEquals(1, dp.getEventByMarkCal().size());
        assertEquals(1, dp.getEventByAlertDateTime().size());
        // The edited event moved to 2021, so the list for 15 March keeps only Lunch.
        assertEquals(Arrays.asList("12:00pm|Lunch"), rows(a));

        lv = (ListView) a.eventArea.getChildAt(0);
        lv.performItemClick(lv, 0, 0);
        a.etEventContent.setText("changed");
        find(a.mEditEventPopupWindow.getContentView(), "Cancel").performClick();
        assertEquals("Lunch", dp.getEventByDate(20200315).get(0).eventContent);
        lv.performItemClick(lv, 0, 0);
        // Whitespace-only text deletes the event instead of saving it.
        a.etEventContent.setText("   ");
        find(a.mEditEventPopupWindow.getContentView(), "OK").performClick();
        assertEquals(0, dp.getEventByDate(20200315).size());
        assertEquals(Arrays.asList("No items."), rows(a));
    }

    @Test
    public void deleteByPopupAndRowImage() {
        dp.addEvent(20200315, 900, "A", "N", 0, "", "");
        dp.addEvent(20200315, 1000, "B", "N", 0, "", "");
        EventManager a = start(20200315);
        ListView lv = (ListView) a.eventArea.getChildAt(0);
        lv.performItemClick(lv, 0, 0);
        // Delete in the popup removes the tapped first row, A.
        find(a.mEditEventPopupWindow.getContentView(), "Delete").performClick();
        assertEquals(Arrays.asList("10:00am|B"), rows(a));
        assertEquals("B", dp.getAllEvents().get(0).eventContent);
        assertEquals(1, dp.getAllEvents().size());

        // The row's image is a second delete route; the looper is idled so the work posted by the
        // click runs before checking.
        a.adapter.getView(0, null, (ListView) a.eventArea.getChildAt(0)).findViewById(R.id.img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("No items."), rows(a));
        assertEquals(0, dp.getAllEvents().size());
    }

    @Test
    public void voiceResultInsertedAtCursor() {
        dp.addEvent(20200315, 900, "abcd", "N", 0, "", "");
        EventManager a = start(20200315);
        ListView lv = (ListView) a.eventArea.getChildAt(0);
        lv.performItemClick(lv, 0, 0);
        // The cursor is placed between "ab" and "cd".
        a.etEventContent.setSelection(2);
        find(a.mEditEventPopupWindow.getContentView(), "Voice").performClick();
        ShadowActivity sa = shadowOf(a);
        Intent asked = sa.peekNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        sa.receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertEquals("abcd", a.etEventContent.getText().toString());
        // Only the first candidate, "XY", is inserted at the cursor, giving "abXYcd"; a cancelled
        // result left the text unchanged.
        sa.receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("XY", "Z"))));
        assertEquals("abXYcd", a.etEventContent.getText().toString());
    }

    @Test
    public void backWithoutAdFinishes() {
        // No interstitial ad is loaded here, so Back finishes the activity directly.
        EventManager a = start(0);
        a.onBackPressed();
        assertNull(a.mInterstitialAd);
        assertTrue(a.isFinishing());
    }
}
