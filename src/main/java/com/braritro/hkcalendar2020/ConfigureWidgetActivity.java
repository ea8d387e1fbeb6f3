/*
 * Draws a month-calendar home-screen widget into RemoteViews and pushes it to every instance of
 * HKcalWidgetProvider. As an Activity, it renders once when started with a widget id, opens
 * ActivitySetting, and reports success when that screen returns. The static updateAppWidget reads
 * preferences, picks the month to show and chooses a five- or six-row layout. It then loads the
 * month's start column, length, first day-of-year and holiday list, fills the grid, marks today
 * and holidays, wires the click intents and sets an alarm for the next refresh. Every helper works
 * on shared static fields, above all views, which exists only once updateAppWidget has built it,
 * so the helpers run inside that method and in its order.
 */
package com.braritro.hkcalendar2020;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.Vector;

/**
 * The class is both the configuration Activity and, through its static members, the renderer. All
 * rendering state is static, so each call to updateAppWidget, from any Context, overwrites the
 * same fields and leaves its month, sizes and views behind for the next call.
 */
public class ConfigureWidgetActivity extends Activity implements IReportBack {
    private static String tag = "ConfigureWidgetActivity";
    /**
     * Starts invalid and changes only when the launching Intent carries EXTRA_APPWIDGET_ID; the
     * same id is echoed back in the result Intent.
     */
    private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * markHoliday treats each entry as a day of the shown month, with 1 as the first day, and
     * turns day d into cell d + monthStartIndex - 1. HolidayList.initHolidayVector fills it for
     * mYear and mMonth.
     */
    private static Vector<Integer> vHoliday = new Vector<Integer>();
    /**
     * mYear and mMonth are the month on screen; mCurYear and mCurMonth are today's, from Util.
     * Months run 1 to 12 here, matching the switch cases and the two-digit month inside yyyymm.
     * markToday highlights a cell only when both pairs match.
     */
    private static int mYear, mMonth, mCurYear, mCurMonth;
    /**
     * Day-of-year of the shown month's first day. For example, March of a leap year gives 31 + 29
     * + 1 = 61. markToday subtracts it from today's day-of-year to find the cell.
     */
    private static int startDayOfYear = 1;
    /**
     * Today's day-of-year and day-of-month, refreshed by each markToday call.
     */
    private static int dayOfYear, dayOfMonth;
    /**
     * Zero-based grid cell of the 1st, which is also its weekday column. Calendar-derived values
     * use DAY_OF_WEEK - 1, so Sunday is column 0 and Saturday is 6, and the year tables follow the
     * same scheme.
     */
    private static int monthStartIndex = 0;
    /**
     * Length of the shown month; together with monthStartIndex it bounds the day cells in
     * setScreen and the range check in markToday.
     */
    private static int daysOfMonth = 31;
    /**
     * Cell index of today's highlight, or -1 when none is set; unmarkToday uses -1 to skip
     * touching any cell.
     */
    private static int todayViewIdx = -1;
    /**
     * Background color for top_layout. getPref forces it to pure black or white when the
     * WIDGETCOLOR preference selects one of those.
     */
    private static int colorWidget = 0;
    /**
     * Compared only with WIDGET_TEXT_BLACK: that value gives dark arrows, header and day text, and
     * any other value gives white.
     */
    private static int colorWidgetText = 0;
    /**
     * Read from preferences on every render. storePref always writes WIDGETACTION_UPDATE back, so
     * a scroll request is honoured for one render only.
     */
    private static int widgetAction = 0; // 1: show the stored month
    /**
     * Year * 100 + month of the shown month, e.g. 202011 for month 11 of 2020. It is split with /
     * 100 and % 100 and persisted under WIDGETMONTH.
     */
    private static int yyyymm = 0;
    /**
     * Number of day cells the chosen layout holds: 35 for five rows, 42 for six. setScreen blanks
     * cells up to it, and the six-row-only paths in markHoliday and setTextColor(int) test it.
     */
    private static int tvSize = 0;
    /**
     * The RemoteViews under construction, null until the first updateAppWidget. Every per-cell
     * helper writes into it, so calling one before it exists throws a NullPointerException.
     */
    private static RemoteViews views = null;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Find the widget id from the intent.
        Intent intent = getIntent();
        // getExtras() returns null for an Intent without extras, hence the check; mAppWidgetId
        // then stays invalid and the early return below is taken.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If they gave us an intent without the widget id, just bail.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Returning here skips both the render and the settings screen.
            Log.d(tag, "invalid app widget id");
            return;
        }

        // Renders the widget straight away, before the settings screen opens, passing this
        // Activity as the IReportBack.
        updateAppWidget(this, AppWidgetManager.getInstance(this), this);
        Intent configIntent = new Intent(this, ActivitySetting.class);
        // Request code 1; onActivityResult does not look at it or at the result code.
        startActivityForResult(configIntent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the settings screen returned, the host receives RESULT_OK together with
        // EXTRA_APPWIDGET_ID, which the widget configuration contract expects for the widget to be
        // kept. finish() then closes this Activity.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }

    /**
     * Does nothing; onCreate passes this Activity to updateAppWidget as its IReportBack.
     */
    @Override
    public void reportBack(String result, String code) {
    }

    /**
     * Builds and publishes one full widget frame, in this order: preferences, month choice, layout
     * and cell count, colors, month data, grid text, today and holiday marks, click intents,
     * publish, next alarm. Each later step reads fields the earlier ones set, so reordering them
     * breaks the output. For example, moving setScreen after markHoliday would erase the red and
     * yellow marks.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, IReportBack reportBack) {
        Log.d(tag, "updateAppWidget called ");

        int layout = R.layout.month_widget;
        // Must come first: widgetAction, yyyymm, the two widget colors and Global.language all
        // come from here and drive every choice below.
        getPref(context);
        mCurYear = Util.getYear();
        mCurMonth = Util.getMonth();
        // A scroll request shows the stored month: yyyymm 202011 splits into mYear 2020 and mMonth
        // 11. storePref then clears the request while keeping that month stored.
        if(widgetAction == Global.WIDGETACTION_SCROLL){
            mYear = yyyymm/100;
            mMonth = yyyymm%100;
            storePref(context);
        }
        else{
            // Otherwise the current month is shown and stored; year 2020 and month 5 give yyyymm
            // 202005.
            mYear = mCurYear;
            mMonth = mCurMonth;
            yyyymm = (mCurYear * 100) + mCurMonth;
            storePref(context);
        }
        // A language of 0 uses the _eng layouts. The six-row months listed here must be the same
        // in the other language branch and in the tvSize block below. Otherwise the layout, cell
        // count and grid filling disagree. Years after 2019 count the month's cells.
        if(Global.language == Global.ENG){
            if(mYear == 2015) {
                if(mMonth == 5 || mMonth == 8) {
                    layout = R.layout.month_widget_sep_dec_eng;
                }
                else {
                    layout = R.layout.month_widget_eng;
                }
            }
            else if(mYear == 2016 ) {
                if(mMonth == 1 || mMonth == 7 || mMonth == 10) {
                    layout = R.layout.month_widget_sep_dec_eng;
                }
                else {
                    layout = R.layout.month_widget_eng;
                }
            }
            else if(mYear == 2017 ) {
                if(mMonth == 4 || mMonth == 7  || mMonth == 12) {
                    layout = R.layout.month_widget_sep_dec_eng;
                }
                else {
                    layout = R.layout.month_widget_eng;
                }
            }
            else if(mYear == 2018 ) {
                if(mMonth == 9 || mMonth == 12) {
                    layout = R.layout.month_widget_sep_dec_eng;
                }
                else {
                    layout = R.layout.month_widget_eng;
                }
            }
            else if(mYear == 2019) {
                if(mMonth == 3 || mMonth == 6) {
                    layout = R.layout.month_widget_sep_dec_eng;
                }
                else {
                    layout = R.layout.month_widget_eng;
                }
            }
            else {
                // For years after 2019, the cell count from Util decides. Only 42 selects the
                // six-row layout; any other value gets the five-row one.
                if(Util.getMonthCells(yyyymm) == 42) {
                    layout = R.layout.month_widget_sep_dec_eng;
                }
                else {
                    layout = R.layout.month_widget_eng;
                }
            }
        }
        else {
            // Every language value other than Global.ENG lands here and gets the layouts without
            // the _eng suffix, with the same month picks as the English branch.
            if(mYear == 2015)
            {
                if(mMonth == 5 || mMonth == 8) {
                    layout = R.layout.month_widget_sep_dec;
                }
                else {
                    layout = R.layout.month_widget;
                }
            }
            else if(mYear == 2016 ) {
                if(mMonth == 1 || mMonth == 7 || mMonth == 10) {
                    layout = R.layout.month_widget_sep_dec;
                }
                else {
                    layout = R.layout.month_widget;
                }
            }
            else if(mYear == 2017 ) {
                if(mMonth == 4 || mMonth == 7  || mMonth == 12) {
                    layout = R.layout.month_widget_sep_dec;
                }
                else {
                    layout = R.layout.month_widget;
                }
            }
            else if(mYear == 2018 ) {
                if(mMonth == 9 || mMonth == 12) {
                    layout = R.layout.month_widget_sep_dec;
                }
                else {
                    layout = R.layout.month_widget;
                }
            }
            else if(mYear == 2019) {
                if(mMonth == 3 || mMonth == 6) {
                    layout = R.layout.month_widget_sep_dec;
                }
                else {
                    layout = R.layout.month_widget;
                }
            }
            else {
                if(Util.getMonthCells(yyyymm) == 42) {
                    layout = R.layout.month_widget_sep_dec;
                }
                else {
                    layout = R.layout.month_widget;
                }
            }
        }
        // A new RemoteViews replaces the previous one. Texts, colors and click intents from an
        // earlier render are gone, so everything below must be set again in this call.
        views = new RemoteViews(context.getPackageName(), layout);

        // A month needs six rows when monthStartIndex + daysOfMonth > 35. Example: May 2020 starts
        // at 5 with 31 days, and 5 + 31 = 36, so it needs 42 cells. Outside 2015 to 2020, the
        // month's cells are counted.
        if(mYear == 2015)
        {
            // Month 5 of 2015 starts at column 5 with 31 days, and month 8 at column 6 with 31;
            // that gives 36 and 37 cells, so both need 42.
            if(mMonth == 5 || mMonth == 8) {
                tvSize = 42;
            }
            else {
                tvSize = 35;
            }
        }
        else if(mYear == 2016 ) {
            if(mMonth == 1 || mMonth == 7 || mMonth == 10) {
                tvSize = 42;
            }
            else {
                tvSize = 35;
            }
        }
        else if(mYear == 2017 ) {
            if(mMonth == 4 || mMonth == 7  || mMonth == 12) {
                tvSize = 42;
            }
            else {
                tvSize = 35;
            }
        }
        else if(mYear == 2018 ) {
            if(mMonth == 9 || mMonth == 12 ) {
                tvSize = 42;
            }
            else {
                tvSize = 35;
            }
        }
        else if(mYear == 2019) {
            if(mMonth == 3 || mMonth == 6) {
                tvSize = 42;
            }
            else {
                tvSize = 35;
            }
        }
        else if(mYear == 2020) {
            // In 2020's table, month 5 (5 + 31 = 36) and month 8 (6 + 31 = 37) are the six-row
            // months; every other month fits in 35 cells.
            if(mMonth == 5 || mMonth == 8) {
                tvSize = 42;
            }
            else {
                tvSize = 35;
            }
        }
        else {
            // Any year outside 2015 to 2020 takes its cell count straight from Util for yyyymm.
            tvSize = Util.getMonthCells(yyyymm);
        }

        // When Util.osAbove21 is false, the arrow images, header and label colors and the widget
        // background are left as the layout defines them. setScreen still sets per-cell text
        // colors.
        if(Util.osAbove21()) {
            // setTextColorBlack and setTextColorWhite color all labels and cells first; setScreen
            // and the mark methods later override single cells.
            if (colorWidgetText == Global.WIDGET_TEXT_BLACK) {
                setTextColorBlack();
            } else {
                setTextColorWhite();
            }
            setBackgroundColor(colorWidget);
        }

        // Only 2015 to 2020 have month tables. For any other year, monthStartIndex, daysOfMonth
        // and startDayOfYear come from the calendar, and HolidayList leaves vHoliday empty.
        if(mYear == 2015) {
            initMonthData2015();
        }
        else if(mYear == 2016) {
            initMonthData2016();
        }
        else if(mYear == 2017) {
            initMonthData2017();
        }
        else if(mYear == 2018) {
            initMonthData2018();
        }
        else if(mYear == 2019) {
            initMonthData2019();
        }
        else if(mYear == 2020) {
            initMonthData2020();
        }
        else {
            // Builds a Calendar on the 1st of the month: yyyymm 202101 becomes 20210101.
            Calendar firstDay = Util.convYYYYMMDDToCalendar(yyyymm * 100 + 1);
            HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the same
            // Sunday-first column the tables use. A month starting on a Wednesday gets 3.
            monthStartIndex = firstDay.get(Calendar.DAY_OF_WEEK) - 1;
            // getActualMaximum gives the real month length, including 29 for February in a leap
            // year.
            daysOfMonth = firstDay.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Day-of-year of the 1st: 60 for March 1, or 61 in a leap year.
            startDayOfYear = firstDay.get(Calendar.DAY_OF_YEAR);
        }
        // setScreen writes every cell's text and base color, and markToday then recolors today's
        // cell. markHoliday runs last, so a Sunday or holiday that is also today ends with red
        // text, on a yellow background when osAbove21.
        setScreen();
        markToday();
        markHoliday();
        // The header shows the shown month as formatted by Util.convYYYYMMtoMMMyyyy from yyyymm.
        views.setTextViewText(R.id.tvDate, Util.convYYYYMMtoMMMyyyy(yyyymm));

        // An explicit launcher Intent for MonthView in this package. FLAG_ACTIVITY_NEW_TASK is
        // required because a widget click starts the Activity from outside any existing task.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName cn = new ComponentName("com.braritro.hkcalendar2020", "com.braritro.hkcalendar2020.MonthView");
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        // A tap on month_widget_layout opens the app; the two arrow buttons get their own
        // broadcast intents on the next lines.
        views.setOnClickPendingIntent(R.id.month_widget_layout, pendingIntent);
        // Both arrows broadcast to HKcalWidgetProvider with request code 0. They stay separate
        // PendingIntents because their actions, CLICK_NEXT and CLICK_PREV, differ.
        views.setOnClickPendingIntent(R.id.btnRight, getPendingSelfIntent(context, Global.CLICK_NEXT));
        views.setOnClickPendingIntent(R.id.btnLeft, getPendingSelfIntent(context, Global.CLICK_PREV));

        // Publishing through the provider's ComponentName gives every placed instance of this
        // widget the same views, not only mAppWidgetId.
        ComponentName thisWidget = new ComponentName(context, HKcalWidgetProvider.class);
        appWidgetManager.updateAppWidget(thisWidget, views);

        AlarmManager mgr=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar nextUpdate;
        // The next refresh is normally one hour from now; during hour 23 it is the time
        // Util.getTomorrow() returns instead.
        int currentHour = Util.getHour();
        if(currentHour == 23) {
            nextUpdate = Util.getTomorrow();
        }
        else {
            nextUpdate = Util.getTimeAfterInSecs(3600);
        }

        // One-shot broadcast to WidgetUpdateReceiver with request code 1. RTC, unlike RTC_WAKEUP,
        // does not wake a sleeping device; the alarm is delivered once the device wakes.
        PendingIntent pi=PendingIntent.getBroadcast(context, 1,
                new Intent(context, WidgetUpdateReceiver.class),
                PendingIntent.FLAG_ONE_SHOT);
        mgr.set(AlarmManager.RTC, nextUpdate.getTimeInMillis(), pi);
    }

    /**
     * Loads the fixed 2015 month table and the month's holidays. Each month's start column is the
     * previous month's (start + length) mod 7: January starts at 4 with 31 days, 35 mod 7 = 0, so
     * February starts at 0. A month outside 1 to 12 matches no case and leaves the previous values
     * in place.
     */
    public static void initMonthData2015()
    {
        HolidayList.initHolidayVector(mYear, mMonth, vHoliday);

        switch (mMonth){
            case 1:
                monthStartIndex = 4;
                daysOfMonth = 31;
                startDayOfYear = 1;
                break;
            case 2: // february
                monthStartIndex = 0;
                daysOfMonth = 28;
                startDayOfYear = 32;
                break;
            case 3: // mar
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 60;
                break;
            case 4: // apr
                monthStartIndex = 3;
                daysOfMonth = 30;
                startDayOfYear = 91;
                break;
            case 5: // may
                monthStartIndex = 5;
                daysOfMonth = 31;
                startDayOfYear = 121;
                break;
            case 6: // jun
                monthStartIndex = 1;
                daysOfMonth = 30;
                startDayOfYear = 152;
                break;
            case 7: // jul
                monthStartIndex = 3;
                daysOfMonth = 31;
                startDayOfYear = 182;
                break;
            case 8: // aug
                monthStartIndex = 6;
                daysOfMonth = 31;
                startDayOfYear = 213;
                break;
            case 9: // sep
                monthStartIndex = 2;
                daysOfMonth = 30;
                startDayOfYear = 244;
                break;
            case 10: // oct
                monthStartIndex = 4;
                daysOfMonth = 31;
                startDayOfYear = 274;
                break;
            case 11: // nov
                monthStartIndex = 0;
                daysOfMonth = 30;
                startDayOfYear = 305;
                break;
            case 12: // dec
                monthStartIndex = 2;
                daysOfMonth = 31;
                startDayOfYear = 335;
                break;
        }
    }

    /**
     * 2016 is a leap year, so February has 29 days and every startDayOfYear from March on is one
     * higher than in 2015; March is 61. 2015's December starts at 2 with 31 days, which gives (2 +
     * 31) mod 7 = 5 for January here.
     */
    public static void initMonthData2016()
    {
        HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
        switch (mMonth){
            case 1: // jan
                monthStartIndex = 5;
                daysOfMonth = 31;
                startDayOfYear = 1;
                break;
            case 2: // feb
                monthStartIndex = 1;
                daysOfMonth = 29;
                startDayOfYear = 32;
                break;
            case 3: // mar
                monthStartIndex = 2;
                daysOfMonth = 31;
                startDayOfYear = 61;
                break;
            case 4: // apr
                monthStartIndex = 5;
                daysOfMonth = 30;
                startDayOfYear = 92;
                break;
            case 5: // may
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 122;
                break;
            case 6: // jun
                monthStartIndex = 3;
                daysOfMonth = 30;
                startDayOfYear = 153;
                break;
            case 7: // jul
                monthStartIndex = 5;
                daysOfMonth = 31;
                startDayOfYear = 183;
                break;
            case 8: // aug
                monthStartIndex = 1;
                daysOfMonth = 31;
                startDayOfYear = 214;
                break;
            case 9: // sep
                monthStartIndex = 4;
                daysOfMonth = 30;
                startDayOfYear = 245;
                break;
            case 10: // oct
                monthStartIndex = 6;
                daysOfMonth = 31;
                startDayOfYear = 275;
                break;
            case 11: // nov
                monthStartIndex = 2;
                daysOfMonth = 30;
                startDayOfYear = 306;
                break;
            case 12: // dec
                monthStartIndex = 4;
                daysOfMonth = 31;
                startDayOfYear = 336;
                break;
        }
    }

    /**
     * 2017 is not a leap year, so its day-of-year offsets match 2015 (February 28 days, March at
     * 60). January starts at 0 because 2016's December starts at 4, and 4 + 31 = 35 is a multiple
     * of 7.
     */
    public static void initMonthData2017()
    {
        HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
        switch (mMonth){
            case 1: // jan
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 1;
                break;
            case 2: // feb
                monthStartIndex = 3;
                daysOfMonth = 28;
                startDayOfYear = 32;
                break;
            case 3: // mar
                monthStartIndex = 3;
                daysOfMonth = 31;
                startDayOfYear = 60;
                break;
            case 4: // apr
                monthStartIndex = 6;
                daysOfMonth = 30;
                startDayOfYear = 91;
                break;
            case 5: // may
                monthStartIndex = 1;
                daysOfMonth = 31;
                startDayOfYear = 121;
                break;
            case 6: // jun
                monthStartIndex = 4;
                daysOfMonth = 30;
                startDayOfYear = 152;
                break;
            case 7: // jul
                monthStartIndex = 6;
                daysOfMonth = 31;
                startDayOfYear = 182;
                break;
            case 8: // aug
                monthStartIndex = 2;
                daysOfMonth = 31;
                startDayOfYear = 213;
                break;
            case 9: // sep
                monthStartIndex = 5;
                daysOfMonth = 30;
                startDayOfYear = 244;
                break;
            case 10: // oct
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 274;
                break;
            case 11: // nov
                monthStartIndex = 3;
                daysOfMonth = 30;
                startDayOfYear = 305;
                break;
            case 12: // dec
                monthStartIndex = 5;
                daysOfMonth = 31;
                startDayOfYear = 335;
                break;
        }
    }

    /**
     * 2018 table. March starts at 4 with 31 days, and 35 mod 7 = 0, so April starts at 0: its day
     * 1 sits in cell 0, which markHoliday colors red. September (6 + 30 = 36) and December (6 + 31
     * = 37) are the six-row months.
     */
    public static void initMonthData2018()
    {
        HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
        switch (mMonth){
            case 1: // jan
                monthStartIndex = 1;
                daysOfMonth = 31;
                startDayOfYear = 1;
                break;
            case 2: // feb
                monthStartIndex = 4;
                daysOfMonth = 28;
                startDayOfYear = 32;
                break;
            case 3: // mar
                monthStartIndex = 4;
                daysOfMonth = 31;
                startDayOfYear = 60;
                break;
            case 4: // apr
                monthStartIndex = 0;
                daysOfMonth = 30;
                startDayOfYear = 91;
                break;
            case 5: // may
                monthStartIndex = 2;
                daysOfMonth = 31;
                startDayOfYear = 121;
                break;
            case 6: // jun
                monthStartIndex = 5;
                daysOfMonth = 30;
                startDayOfYear = 152;
                break;
            case 7: // jul
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 182;
                break;
            case 8: // aug
                monthStartIndex = 3;
                daysOfMonth = 31;
                startDayOfYear = 213;
                break;
            case 9: // sep
                monthStartIndex = 6;
                daysOfMonth = 30;
                startDayOfYear = 244;
                break;
            case 10: // oct
                monthStartIndex = 1;
                daysOfMonth = 31;
                startDayOfYear = 274;
                break;
            case 11: // nov
                monthStartIndex = 4;
                daysOfMonth = 30;
                startDayOfYear = 305;
                break;
            case 12: // dec
                monthStartIndex = 6;
                daysOfMonth = 31;
                startDayOfYear = 335;
                break;
        }
    }

    /**
     * 2019 table. Month 3 starts at 5 with 31 days and month 6 at 6 with 30, both 36 cells; these
     * are the two months updateAppWidget lists as six-row for 2019.
     */
    public static void initMonthData2019()
    {
        HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
        switch (mMonth){
            case 1: // jan
                monthStartIndex = 2;
                daysOfMonth = 31;
                startDayOfYear = 1;
                break;
            case 2: // feb
                monthStartIndex = 5;
                daysOfMonth = 28;
                startDayOfYear = 32;
                break;
            case 3: // mar
                monthStartIndex = 5;
                daysOfMonth = 31;
                startDayOfYear = 60;
                break;
            case 4: // apr
                monthStartIndex = 1;
                daysOfMonth = 30;
                startDayOfYear = 91;
                break;
            case 5: // may
                monthStartIndex = 3;
                daysOfMonth = 31;
                startDayOfYear = 121;
                break;
            case 6: // jun
                monthStartIndex = 6;
                daysOfMonth = 30;
                startDayOfYear = 152;
                break;
            case 7: // jul
                monthStartIndex = 1;
                daysOfMonth = 31;
                startDayOfYear = 182;
                break;
            case 8: // aug
                monthStartIndex = 4;
                daysOfMonth = 31;
                startDayOfYear = 213;
                break;
            case 9: // sep
                monthStartIndex = 0;
                daysOfMonth = 30;
                startDayOfYear = 244;
                break;
            case 10: // oct
                monthStartIndex = 2;
                daysOfMonth = 31;
                startDayOfYear = 274;
                break;
            case 11: // nov
                monthStartIndex = 5;
                daysOfMonth = 30;
                startDayOfYear = 305;
                break;
            case 12: // dec
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 335;
                break;
        }
    }

    /**
     * 2020 is the second leap year in these tables: startDayOfYear from March on is 61, 92, 122
     * and so on. For month 5 that is 31 + 29 + 31 + 30 + 1 = 122.
     */
    public static void initMonthData2020()
    {
        HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
        switch (mMonth){
            case 1: // jan
                monthStartIndex = 3;
                daysOfMonth = 31;
                startDayOfYear = 1;
                break;
            case 2: // feb
                monthStartIndex = 6;
                daysOfMonth = 29; // leap year
                startDayOfYear = 32;
                break;
            case 3: // mar
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 61;
                break;
            case 4: // apr
                monthStartIndex = 3;
                daysOfMonth = 30;
                startDayOfYear = 92;
                break;
            case 5: // may
                monthStartIndex = 5;
                daysOfMonth = 31;
                startDayOfYear = 122;
                break;
            case 6: // jun
                monthStartIndex = 1;
                daysOfMonth = 30;
                startDayOfYear = 153;
                break;
            case 7: // jul
                monthStartIndex = 3;
                daysOfMonth = 31;
                startDayOfYear = 183;
                break;
            case 8: // aug
                monthStartIndex = 6;
                daysOfMonth = 31;
                startDayOfYear = 214;
                break;
            case 9: // sep
                monthStartIndex = 2;
                daysOfMonth = 30;
                startDayOfYear = 245;
                break;
            case 10: // oct
                monthStartIndex = 4;
                daysOfMonth = 31;
                startDayOfYear = 275;
                break;
            case 11: // nov
                monthStartIndex = 0;
                daysOfMonth = 30;
                startDayOfYear = 306;
                break;
            case 12: // dec
                monthStartIndex = 2;
                daysOfMonth = 31;
                startDayOfYear = 336;
                break;
        }
    }
    /**
     * Fills cells 0 to tvSize - 1 in three runs: blanks before day 1, the day numbers, then blanks
     * after the last day. The text and blank colors are chosen once up front.
     */
    public static void setScreen()
    {
        int colorText = 0;
        int blankColor = 0;

        // Day text is black only when the preference says black and osAbove21; otherwise it is
        // white. Blank cells always take colorWidget as their text color.
        if(colorWidgetText == Global.WIDGET_TEXT_BLACK) {
            if (Util.osAbove21()) {
                colorText = Color.BLACK;
                blankColor = colorWidget;
            } else {
                colorText = Color.WHITE;
                blankColor = colorWidget;
            }
        }
        else{
            blankColor = colorWidget;
            colorText = Color.WHITE;
        }
        int i;
        // With monthStartIndex 5, cells 0 to 4 become blank.
        for(i=0;i<monthStartIndex;i++) {
            setViewText(i, "  ");
            setTextColor(i, blankColor);
            if(Util.osAbove21()) {
                setViewBackground(i, Color.TRANSPARENT);
            }
        }
        int n;
        // n counts days while i walks the cells. With start 5, cell 5 gets day 1 and cell 35 gets
        // day 31.
        for(i=monthStartIndex, n=1; i < (monthStartIndex + daysOfMonth) ; i++,n++ ) {
            String dayLabel;
            // Days 1 to 9 get a leading space so every label is two characters wide, " 9" next to
            // "10".
            if(n>9) {
                dayLabel = String.valueOf(n);
            }
            else {
                dayLabel = " " + String.valueOf(n);
            }
            setViewText(i, dayLabel);
            setTextColor(i, colorText);
            if(Util.osAbove21()) {
                setViewBackground(i, Color.TRANSPARENT);
            }
        }
        // With start 5, 31 days and tvSize 42, this blanks cells 36 to 41. With start 5, 30 days
        // and tvSize 35, it runs zero times.
        for(i=(monthStartIndex + daysOfMonth);i<tvSize;i++) {
            setViewText(i, "  ");
            setTextColor(i, blankColor);
            if(Util.osAbove21()) {
                setViewBackground(i, Color.TRANSPARENT);
            }
        }
    }

    /**
     * Highlights today's cell, but only when the shown month is the current month; the cell index
     * comes from today's day-of-year.
     */
    public static void markToday()
    {
        dayOfYear = Util.getDayOfYear();
        dayOfMonth = Util.getDayOfMonth();
        if((mYear == mCurYear) && (mMonth == mCurMonth)) {
            // Example: today is day-of-year 131 in 2020, and month 5 has startDayOfYear 122 and
            // start 5, so 131 - 122 + 5 = 14, the cell holding day 10. The range check keeps the
            // index inside this month's day cells.
            if((dayOfYear >= startDayOfYear) && (dayOfYear < (startDayOfYear + daysOfMonth))) {
                todayViewIdx = (dayOfYear - startDayOfYear + monthStartIndex);
                // Today shows as black text on yellow; where cell backgrounds are not set, only
                // the text turns yellow instead.
                if(Util.osAbove21()) {
                    setTextColor(todayViewIdx, Color.BLACK);
                    setViewBackground(todayViewIdx, Color.YELLOW);
               }
               else {
                    setTextColor(todayViewIdx, Color.YELLOW);
                }
            }
        }
    }

    /**
     * Restores today's cell to white text, plus a transparent background when osAbove21, whatever
     * colorWidgetText holds. Resetting todayViewIdx to -1 makes a second call do nothing.
     */
    public static void unmarkToday()
    {
        if(todayViewIdx >= 0) {
            if(Util.osAbove21()) {
                setTextColor(todayViewIdx, Color.WHITE);
                setViewBackground(todayViewIdx, Color.TRANSPARENT);
            }
            else {
                setTextColor(todayViewIdx, Color.WHITE);
            }
            todayViewIdx = -1;
        }
    }

    /**
     * Colors the Sunday column and each holiday in the month red, then recolors a few fixed cells
     * green. It runs after setScreen and markToday, so its colors win.
     */
    public static void markHoliday()
    {
        int i;
        // Cell 0 is in the Sunday column but holds day 1 only when the month starts on a Sunday;
        // otherwise it is blank. Cells 7, 14 and 21 always hold a day, since the start column is
        // at most 6.
        if(monthStartIndex == 0 ) {
            setTextColor(0, Color.RED);
        }
        setTextColor(7, Color.RED);
        setTextColor(14, Color.RED);
        setTextColor(21, Color.RED);
        setTextColor(28, Color.RED);
        // Cell 35 is part of the grid only for six-row months.
        if(tvSize > 35) {
            setTextColor(35, Color.RED);
        }
        // Holiday day d lands in cell d + monthStartIndex - 1, so day 1 with start 5 is cell 5. An
        // index outside 0 to 41 falls to the helper's default case and changes nothing.
        for(i=0; i < vHoliday.size();i++) {
            setTextColor(vHoliday.get(i) + monthStartIndex - 1, Color.RED);
        }
        // After the reds, fixed Sunday-column cells in months 5 and 6 of 2015 to 2020 turn
        // Global.COLOR_GREEN, replacing red. With 2020's starts, cell 14 in month 5 holds day 10,
        // and cell 21 in month 6 holds day 21.
        if(mYear == 2015) {
            if(mMonth == 5) {
                setTextColor(14, Global.COLOR_GREEN);
            }
            else if(mMonth == 6) {
                setTextColor(21, Global.COLOR_GREEN);
            }
        }
        else if(mYear == 2016) {
            if(mMonth == 5) {
                setTextColor(7, Global.COLOR_GREEN);
            }
            else if(mMonth == 6) {
                setTextColor(21, Global.COLOR_GREEN);
            }
        }
        else if(mYear == 2017) {
            if(mMonth == 5) {
                setTextColor(14, Global.COLOR_GREEN);
            }
            else if(mMonth == 6) {
                setTextColor(21, Global.COLOR_GREEN);
            }
        }
        else if(mYear == 2018) {
            if(mMonth == 5) {
                setTextColor(14, Global.COLOR_GREEN);
            }
            else if(mMonth == 6) {
                setTextColor(21, Global.COLOR_GREEN);
            }
        }
        else if(mYear == 2019) {
            if(mMonth == 5) {
                setTextColor(14, Global.COLOR_GREEN);
            }
            else if(mMonth == 6) {
                setTextColor(21, Global.COLOR_GREEN);
            }
        }
        else if(mYear == 2020) {
            if(mMonth == 5) {
                setTextColor(14, Global.COLOR_GREEN);
            }
            else if(mMonth == 6) {
                setTextColor(21, Global.COLOR_GREEN);
            }
        }
    }

    /**
     * Maps a zero-based cell index to monthView(index + 1), so 0 is monthView1 and 41 is
     * monthView42. Any other index falls to the default case and changes nothing.
     */
    public static void setViewText(int index, String str) {
        switch (index) {
            case 0:
                views.setTextViewText(R.id.monthView1, str);
                break;
            case 1:
                views.setTextViewText(R.id.monthView2, str);
                break;
            case 2:
                views.setTextViewText(R.id.monthView3, str);
                break;
            case 3:
                views.setTextViewText(R.id.monthView4, str);
                break;
            case 4:
                views.setTextViewText(R.id.monthView5, str);
                break;
            case 5:
                views.setTextViewText(R.id.monthView6, str);
                break;
            case 6:
                views.setTextViewText(R.id.monthView7, str);
                break;
            case 7:
                views.setTextViewText(R.id.monthView8, str);
                break;
            case 8:
                views.setTextViewText(R.id.monthView9, str);
                break;
            case 9:
                views.setTextViewText(R.id.monthView10, str);
                break;
            case 10:
                views.setTextViewText(R.id.monthView11, str);
                break;
            case 11:
                views.setTextViewText(R.id.monthView12, str);
                break;
            case 12:
                views.setTextViewText(R.id.monthView13, str);
                break;
            case 13:
                views.setTextViewText(R.id.monthView14, str);
                break;
            case 14:
                views.setTextViewText(R.id.monthView15, str);
                break;
            case 15:
                views.setTextViewText(R.id.monthView16, str);
                break;
            case 16:
                views.setTextViewText(R.id.monthView17, str);
                break;
            case 17:
                views.setTextViewText(R.id.monthView18, str);
                break;
            case 18:
                views.setTextViewText(R.id.monthView19, str);
                break;
            case 19:
                views.setTextViewText(R.id.monthView20, str);
                break;
            case 20:
                views.setTextViewText(R.id.monthView21, str);
                break;
            case 21:
                views.setTextViewText(R.id.monthView22, str);
                break;
            case 22:
                views.setTextViewText(R.id.monthView23, str);
                break;
            case 23:
                views.setTextViewText(R.id.monthView24, str);
                break;
            case 24:
                views.setTextViewText(R.id.monthView25, str);
                break;
            case 25:
                views.setTextViewText(R.id.monthView26, str);
                break;
            case 26:
                views.setTextViewText(R.id.monthView27, str);
                break;
            case 27:
                views.setTextViewText(R.id.monthView28, str);
                break;
            case 28:
                views.setTextViewText(R.id.monthView29, str);
                break;
            case 29:
                views.setTextViewText(R.id.monthView30, str);
                break;
            case 30:
                views.setTextViewText(R.id.monthView31, str);
                break;
            case 31:
                views.setTextViewText(R.id.monthView32, str);
                break;
            case 32:
                views.setTextViewText(R.id.monthView33, str);
                break;
            case 33:
                views.setTextViewText(R.id.monthView34, str);
                break;
            case 34:
                views.setTextViewText(R.id.monthView35, str);
                break;
            case 35:
                views.setTextViewText(R.id.monthView36, str);
                break;
            case 36:
                views.setTextViewText(R.id.monthView37, str);
                break;
            case 37:
                views.setTextViewText(R.id.monthView38, str);
                break;
            case 38:
                views.setTextViewText(R.id.monthView39, str);
                break;
            case 39:
                views.setTextViewText(R.id.monthView40, str);
                break;
            case 40:
                views.setTextViewText(R.id.monthView41, str);
                break;
            case 41:
                views.setTextViewText(R.id.monthView42, str);
                break;
            default:
                break;
        }
    }

    /**
     * Sets one cell's text color using the same index-to-view mapping as setViewText. It is
     * overloaded by setTextColor(int) below, which colors every label at once.
     */
    public static void setTextColor(int index, int color)
    {

        switch (index) {
            case 0:
                views.setTextColor(R.id.monthView1, color);
                break;

            case 1:
                views.setTextColor(R.id.monthView2, color);
                break;

            case 2:
                views.setTextColor(R.id.monthView3, color);
                break;

            case 3:
                views.setTextColor(R.id.monthView4, color);
                break;

            case 4:
                views.setTextColor(R.id.monthView5, color);
                break;

            case 5:
                views.setTextColor(R.id.monthView6, color);
                break;

            case 6:
                views.setTextColor(R.id.monthView7, color);
                break;

            case 7:
                views.setTextColor(R.id.monthView8, color);
                break;

            case 8:
                views.setTextColor(R.id.monthView9, color);
                break;

            case 9:
                views.setTextColor(R.id.monthView10, color);
                break;

            case 10:
                views.setTextColor(R.id.monthView11, color);
                break;

            case 11:
                views.setTextColor(R.id.monthView12, color);
                break;

            case 12:
                views.setTextColor(R.id.monthView13, color);
                break;

            case 13:
                views.setTextColor(R.id.monthView14, color);
                break;

            case 14:
                views.setTextColor(R.id.monthView15, color);
                break;

            case 15:
                views.setTextColor(R.id.monthView16, color);
                break;

            case 16:
                views.setTextColor(R.id.monthView17, color);
                break;

            case 17:
                views.setTextColor(R.id.monthView18, color);
                break;

            case 18:
                views.setTextColor(R.id.monthView19, color);
                break;

            case 19:
                views.setTextColor(R.id.monthView20, color);
                break;

            case 20:
                views.setTextColor(R.id.monthView21, color);
                break;

            case 21:
                views.setTextColor(R.id.monthView22, color);
                break;

            case 22:
                views.setTextColor(R.id.monthView23, color);
                break;

            case 23:
                views.setTextColor(R.id.monthView24, color);
                break;

            case 24:
                views.setTextColor(R.id.monthView25, color);
                break;

            case 25:
                views.setTextColor(R.id.monthView26, color);
                break;

            case 26:
                views.setTextColor(R.id.monthView27, color);
                break;

            case 27:
                views.setTextColor(R.id.monthView28, color);
                break;

            case 28:
                views.setTextColor(R.id.monthView29, color);
                break;

            case 29:
                views.setTextColor(R.id.monthView30, color);
                break;

            case 30:
                views.setTextColor(R.id.monthView31, color);
                break;

            case 31:
                views.setTextColor(R.id.monthView32, color);
                break;

            case 32:
                views.setTextColor(R.id.monthView33, color);
                break;

            case 33:
                views.setTextColor(R.id.monthView34, color);
                break;

            case 34:
                views.setTextColor(R.id.monthView35, color);
                break;

            case 35:
                views.setTextColor(R.id.monthView36, color);
                break;

            case 36:
                views.setTextColor(R.id.monthView37, color);
                break;

            case 37:
                views.setTextColor(R.id.monthView38, color);
                break;

            case 38:
                views.setTextColor(R.id.monthView39, color);
                break;

            case 39:
                views.setTextColor(R.id.monthView40, color);
                break;

            case 40:
                views.setTextColor(R.id.monthView41, color);
                break;

            case 41:
                views.setTextColor(R.id.monthView42, color);
                break;

            default:
                break;
        }
    }

    /**
     * Through RemoteViews.setInt, the host calls setBackgroundColor on the chosen cell view when
     * it applies the views; the index mapping matches setViewText.
     */
    private static void setViewBackground(int index, int color)
    {
        switch (index) {
            case 0:
                views.setInt(R.id.monthView1, "setBackgroundColor", color);
                break;
            case 1:
                views.setInt(R.id.monthView2, "setBackgroundColor", color);
                break;
            case 2:
                views.setInt(R.id.monthView3, "setBackgroundColor", color);
                break;
            case 3:
                views.setInt(R.id.monthView4, "setBackgroundColor", color);
                break;
            case 4:
                views.setInt(R.id.monthView5, "setBackgroundColor", color);
                break;
            case 5:
                views.setInt(R.id.monthView6, "setBackgroundColor", color);
                break;
            case 6:
                views.setInt(R.id.monthView7, "setBackgroundColor", color);
                break;
            case 7:
                views.setInt(R.id.monthView8, "setBackgroundColor", color);
                break;
            case 8:
                views.setInt(R.id.monthView9, "setBackgroundColor", color);
                break;
            case 9:
                views.setInt(R.id.monthView10, "setBackgroundColor", color);
                break;
            case 10:
                views.setInt(R.id.monthView11, "setBackgroundColor", color);
                break;
            case 11:
                views.setInt(R.id.monthView12, "setBackgroundColor", color);
                break;
            case 12:
                views.setInt(R.id.monthView13, "setBackgroundColor", color);
                break;
            case 13:
                views.setInt(R.id.monthView14, "setBackgroundColor", color);
                break;
            case 14:
                views.setInt(R.id.monthView15, "setBackgroundColor", color);
                break;
            case 15:
                views.setInt(R.id.monthView16, "setBackgroundColor", color);
                break;
            case 16:
                views.setInt(R.id.monthView17, "setBackgroundColor", color);
                break;
            case 17:
                views.setInt(R.id.monthView18, "setBackgroundColor", color);
                break;
            case 18:
                views.setInt(R.id.monthView19, "setBackgroundColor", color);
                break;
            case 19:
                views.setInt(R.id.monthView20, "setBackgroundColor", color);
                break;
            case 20:
                views.setInt(R.id.monthView21, "setBackgroundColor", color);
                break;
            case 21:
                views.setInt(R.id.monthView22, "setBackgroundColor", color);
                break;
            case 22:
                views.setInt(R.id.monthView23, "setBackgroundColor", color);
                break;
            case 23:
                views.setInt(R.id.monthView24, "setBackgroundColor", color);
                break;
            case 24:
                views.setInt(R.id.monthView25, "setBackgroundColor", color);
                break;
            case 25:
                views.setInt(R.id.monthView26, "setBackgroundColor", color);
                break;
            case 26:
                views.setInt(R.id.monthView27, "setBackgroundColor", color);
                break;
            case 27:
                views.setInt(R.id.monthView28, "setBackgroundColor", color);
                break;
            case 28:
                views.setInt(R.id.monthView29, "setBackgroundColor", color);
                break;
            case 29:
                views.setInt(R.id.monthView30, "setBackgroundColor", color);
                break;
            case 30:
                views.setInt(R.id.monthView31, "setBackgroundColor", color);
                break;
            case 31:
                views.setInt(R.id.monthView32, "setBackgroundColor", color);
                break;
            case 32:
                views.setInt(R.id.monthView33, "setBackgroundColor", color);
                break;
            case 33:
                views.setInt(R.id.monthView34, "setBackgroundColor", color);
                break;
            case 34:
                views.setInt(R.id.monthView35, "setBackgroundColor", color);
                break;
            case 35:
                views.setInt(R.id.monthView36, "setBackgroundColor", color);
                break;
            case 36:
                views.setInt(R.id.monthView37, "setBackgroundColor", color);
                break;
            case 37:
                views.setInt(R.id.monthView38, "setBackgroundColor", color);
                break;
            case 38:
                views.setInt(R.id.monthView39, "setBackgroundColor", color);
                break;
            case 39:
                views.setInt(R.id.monthView40, "setBackgroundColor", color);
                break;
            case 40:
                views.setInt(R.id.monthView41, "setBackgroundColor", color);
                break;
            case 41:
                views.setInt(R.id.monthView42, "setBackgroundColor", color);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same index mapping, but calls setBackgroundResource with a resource id instead of a
     * color value.
     */
    private static void setViewBackgroundResource(int index, int resid)
    {
        switch (index) {
            case 0:
                views.setInt(R.id.monthView1, "setBackgroundResource", resid);
                break;
            case 1:
                views.setInt(R.id.monthView2, "setBackgroundResource", resid);
                break;
            case 2:
                views.setInt(R.id.monthView3, "setBackgroundResource", resid);
                break;
            case 3:
                views.setInt(R.id.monthView4, "setBackgroundResource", resid);
                break;
            case 4:
                views.setInt(R.id.monthView5, "setBackgroundResource", resid);
                break;
            case 5:
                views.setInt(R.id.monthView6, "setBackgroundResource", resid);
                break;
            case 6:
                views.setInt(R.id.monthView7, "setBackgroundResource", resid);
                break;
            case 7:
                views.setInt(R.id.monthView8, "setBackgroundResource", resid);
                break;
            case 8:
                views.setInt(R.id.monthView9, "setBackgroundResource", resid);
                break;
            case 9:
                views.setInt(R.id.monthView10, "setBackgroundResource", resid);
                break;
            case 10:
                views.setInt(R.id.monthView11, "setBackgroundResource", resid);
                break;
            case 11:
                views.setInt(R.id.monthView12, "setBackgroundResource", resid);
                break;

            case 12:
                views.setInt(R.id.monthView13, "setBackgroundResource", resid);
                break;
            case 13:
                views.setInt(R.id.monthView14, "setBackgroundResource", resid);
                break;
            case 14:
                views.setInt(R.id.monthView15, "setBackgroundResource", resid);
                break;
            case 15:
                views.setInt(R.id.monthView16, "setBackgroundResource", resid);
                break;
            case 16:
                views.setInt(R.id.monthView17, "setBackgroundResource", resid);
                break;
            case 17:
                views.setInt(R.id.monthView18, "setBackgroundResource", resid);
                break;
            case 18:
                views.setInt(R.id.monthView19, "setBackgroundResource", resid);
                break;
            case 19:
                views.setInt(R.id.monthView20, "setBackgroundResource", resid);
                break;
            case 20:
                views.setInt(R.id.monthView21, "setBackgroundResource", resid);
                break;
            case 21:
                views.setInt(R.id.monthView22, "setBackgroundResource", resid);
                break;
            case 22:
                views.setInt(R.id.monthView23, "setBackgroundResource", resid);
                break;
            case 23:
                views.setInt(R.id.monthView24, "setBackgroundResource", resid);
                break;
            case 24:
                views.setInt(R.id.monthView25, "setBackgroundResource", resid);
                break;
            case 25:
                views.setInt(R.id.monthView26, "setBackgroundResource", resid);
                break;
            case 26:
                views.setInt(R.id.monthView27, "setBackgroundResource", resid);
                break;
            case 27:
                views.setInt(R.id.monthView28, "setBackgroundResource", resid);
                break;
            case 28:
                views.setInt(R.id.monthView29, "setBackgroundResource", resid);
                break;
            case 29:
                views.setInt(R.id.monthView30, "setBackgroundResource", resid);
                break;
            case 30:
                views.setInt(R.id.monthView31, "setBackgroundResource", resid);
                break;
            case 31:
                views.setInt(R.id.monthView32, "setBackgroundResource", resid);
                break;
            case 32:
                views.setInt(R.id.monthView33, "setBackgroundResource", resid);
                break;
            case 33:
                views.setInt(R.id.monthView34, "setBackgroundResource", resid);
                break;
            case 34:
                views.setInt(R.id.monthView35, "setBackgroundResource", resid);
                break;
            case 35:
                views.setInt(R.id.monthView36, "setBackgroundResource", resid);
                break;
            case 36:
                views.setInt(R.id.monthView37, "setBackgroundResource", resid);
                break;
            case 37:
                views.setInt(R.id.monthView38, "setBackgroundResource", resid);
                break;
            case 38:
                views.setInt(R.id.monthView39, "setBackgroundResource", resid);
                break;
            case 39:
                views.setInt(R.id.monthView40, "setBackgroundResource", resid);
                break;
            case 40:
                views.setInt(R.id.monthView41, "setBackgroundResource", resid);
                break;
            case 41:
                views.setInt(R.id.monthView42, "setBackgroundResource", resid);
                break;
            default:
                break;
        }
    }

    /**
     * For the white widget: dark arrow drawables, a black header, and black for every label and
     * cell. It runs before setScreen, which then sets each cell's own color.
     */
    private static void setTextColorBlack()
    {
        views.setInt(R.id.btnLeft, "setImageResource", R.drawable.arrow_left_black);
        views.setInt(R.id.btnRight, "setImageResource", R.drawable.arrow_right_black);
        views.setTextColor(R.id.tvDate, Color.BLACK);
        setTextColor(Color.BLACK);
    }

    /**
     * The light counterpart: white arrows, header, labels and cells, used for any text setting
     * other than WIDGET_TEXT_BLACK.
     */
    private static void setTextColorWhite()
    {
        views.setInt(R.id.btnLeft, "setImageResource", R.drawable.arrow_left_white);
        views.setInt(R.id.btnRight, "setImageResource", R.drawable.arrow_right_white);
        views.setTextColor(R.id.tvDate, Color.WHITE);
        setTextColor(Color.WHITE);
    }

    /**
     * Colors the seven weekday labels and cells 1 to 35 every time; cells 36 to 42 only when
     * tvSize is 42, the six-row case.
     */
    private static void setTextColor(int color)
    {
        views.setTextColor(R.id.monthLabel1, color);
        views.setTextColor(R.id.monthLabel2, color);
        views.setTextColor(R.id.monthLabel3, color);
        views.setTextColor(R.id.monthLabel4, color);
        views.setTextColor(R.id.monthLabel5, color);
        views.setTextColor(R.id.monthLabel6, color);
        views.setTextColor(R.id.monthLabel7, color);
        views.setTextColor(R.id.monthView1, color);
        views.setTextColor(R.id.monthView2, color);
        views.setTextColor(R.id.monthView3, color);
        views.setTextColor(R.id.monthView4, color);
        views.setTextColor(R.id.monthView5, color);
        views.setTextColor(R.id.monthView6, color);
        views.setTextColor(R.id.monthView7, color);
        views.setTextColor(R.id.monthView8, color);
        views.setTextColor(R.id.monthView9, color);
        views.setTextColor(R.id.monthView10, color);
        views.setTextColor(R.id.monthView11, color);
        views.setTextColor(R.id.monthView12, color);
        views.setTextColor(R.id.monthView13, color);
        views.setTextColor(R.id.monthView14, color);
        views.setTextColor(R.id.monthView15, color);
        views.setTextColor(R.id.monthView16, color);
        views.setTextColor(R.id.monthView17, color);
        views.setTextColor(R.id.monthView18, color);
        views.setTextColor(R.id.monthView19, color);
        views.setTextColor(R.id.monthView20, color);
        views.setTextColor(R.id.monthView21, color);
        views.setTextColor(R.id.monthView22, color);
        views.setTextColor(R.id.monthView23, color);
        views.setTextColor(R.id.monthView24, color);
        views.setTextColor(R.id.monthView25, color);
        views.setTextColor(R.id.monthView26, color);
        views.setTextColor(R.id.monthView27, color);
        views.setTextColor(R.id.monthView28, color);
        views.setTextColor(R.id.monthView29, color);
        views.setTextColor(R.id.monthView30, color);
        views.setTextColor(R.id.monthView31, color);
        views.setTextColor(R.id.monthView32, color);
        views.setTextColor(R.id.monthView33, color);
        views.setTextColor(R.id.monthView34, color);
        views.setTextColor(R.id.monthView35, color);
        if(tvSize == 42) {
           views.setTextColor(R.id.monthView36, color);
           views.setTextColor(R.id.monthView37, color);
           views.setTextColor(R.id.monthView38, color);
           views.setTextColor(R.id.monthView39, color);
           views.setTextColor(R.id.monthView40, color);
           views.setTextColor(R.id.monthView41, color);
           views.setTextColor(R.id.monthView42, color);
        }
    }

    /**
     * Colors top_layout through RemoteViews.setInt; updateAppWidget calls it only when osAbove21.
     */
    private static void setBackgroundColor(int color) {
        views.setInt(R.id.top_layout, "setBackgroundColor", color);
    }

    /**
     * Loads every setting the render needs from "myPrefs". It also writes Global.language, which
     * the layout choice reads, and Global.country.
     */
    public static void getPref(Context context){
        SharedPreferences settings = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        Global.language = settings.getInt(Global.LANGUAGE, Global.CHN);
        Global.country = settings.getString(Global.COUNTRY, Global.HK);

        colorWidget = settings.getInt(Global.COLORWIDGET, Global.DEFAULT_COLOR_WIDGET);
        colorWidgetText = settings.getInt(Global.COLORWIDGETTEXT, Global.WIDGET_TEXT_WHITE);
        // Defaults to 0 when nothing is stored; updateAppWidget reads it only for a scroll
        // request.
        yyyymm = settings.getInt(Global.WIDGETMONTH, 0);
        widgetAction = settings.getInt(Global.WIDGETACTION, Global.WIDGETACTION_UPDATE);
        // WIDGETCOLOR overrides the two color keys: WIDGET_WHITE gives a white background with
        // black text, and WIDGET_BLACK, also the default, gives black with white text. Any other
        // value keeps COLORWIDGET and COLORWIDGETTEXT as stored.
        int widgetColor = settings.getInt(Global.WIDGETCOLOR, Global.WIDGET_BLACK);
        if(widgetColor == Global.WIDGET_BLACK){
            colorWidget = Color.BLACK;
            colorWidgetText = Global.WIDGET_TEXT_WHITE;
        }
        else if(widgetColor == Global.WIDGET_WHITE) {
            colorWidget = Color.WHITE;
            colorWidgetText = Global.WIDGET_TEXT_BLACK;
        }
    }

    /**
     * Writes WIDGETACTION_UPDATE and the shown yyyymm. commit() writes synchronously before
     * returning, so the next getPref already sees the cleared action.
     */
    public static void storePref(Context context){
        SharedPreferences settings = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(Global.WIDGETACTION, Global.WIDGETACTION_UPDATE);
        editor.putInt(Global.WIDGETMONTH, yyyymm);
        editor.commit();
    }

    /**
     * Explicit broadcast to HKcalWidgetProvider carrying the given action. Both arrows use request
     * code 0, but getBroadcast tells Intents apart by action, so each action has its own
     * PendingIntent, reused on later renders because the flags are 0.
     */
    public static PendingIntent getPendingSelfIntent(Context context, String action) {
        // An intent to the broadcast receiver
        Intent intent = new Intent(context, HKcalWidgetProvider.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }
}
