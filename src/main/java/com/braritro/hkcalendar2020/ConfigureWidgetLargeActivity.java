/*
 * Renders a month calendar into the large home-screen widget, and also serves as that widget's
 * configuration activity. updateAppWidget first reads preferences and picks the month to show. It
 * then chooses a 35- or 42-cell layout and fills the static grid state (first column, month
 * length, day 1's day of year, holiday days) from a per-year table or from Calendar. setScreen,
 * markToday and markHoliday then paint the cells of one shared static RemoteViews, which is pushed
 * to every HKcalWidgetProviderLarge instance. The helpers read and write only that static state,
 * so they work only after updateAppWidget has built views and set the month fields. Each update
 * also wires the tap, previous and next intents and schedules a one-shot alarm for the next
 * refresh.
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
 * Every field except mAppWidgetId is static, so the grid state belongs to the class and carries
 * over from one updateAppWidget call to the next rather than living in one activity instance.
 */
public class ConfigureWidgetLargeActivity extends Activity implements IReportBack {
    /**
     * Day-of-month numbers of the shown month's holidays, filled by HolidayList.initHolidayVector;
     * markHoliday turns day d into cell monthStartIndex + d - 1.
     */
    static private Vector<Integer> vHoliday = new Vector<Integer>();
    /**
     * Rebuilt on each updateAppWidget call before any cell helper runs; every set helper only
     * records a change on this object, and nothing reaches the screen until
     * appWidgetManager.updateAppWidget sends it.
     */
    static private RemoteViews views;
    static private int mCurMonth; // current month in computer
    static private int mCurYear;  // current year in computer
    /**
     * Month number 1..12, compared directly with the case labels of the per-year tables and the
     * 42-cell month lists.
     */
    static private int mMonth;    // showing month
    static private int mYear;     // showing year
    /**
     * Shown month as year * 100 + month, e.g. 202003 for March 2020; it is read from and written
     * back to preferences as WIDGETMONTH, and split again with / 100 and % 100.
     */
    static private int yyyymm;
    /**
     * These defaults are overwritten by a per-year table or the Calendar fallback before setScreen
     * reads them. In a table year, a month outside 1..12 leaves the previous call's values in
     * place.
     */
    static private int daysOfMonth = 31;  // since 1 to 31 = 31 days
    static private int startDayOfYear = 1; //since 1st day of the month, start from 1
    /**
     * Also the number of leading blank cells, since day 1 sits at cell monthStartIndex.
     */
    static private int monthStartIndex; // Sun = 0, Mon = 1, Tue = 2 ....Sat = 6
    /**
     * Today's day of year and day of month, refreshed by markToday; only dayOfYear is used to
     * place the mark.
     */
    static private int dayOfYear;
    static private int dayOfMonth;
    /**
     * Cell that holds today's mark, or -1 when none is marked; markToday sets it and unmarkToday
     * resets it.
     */
    static private int todayViewIdx = -1;
    /**
     * ARGB colour painted on top_layout, and also the text colour of blank cells so that their
     * placeholder spaces blend in; set by getPref.
     */
    static private int colorWidget = 0;
    /**
     * Compared with Global.WIDGET_TEXT_BLACK to choose black text; any other value gives white.
     */
    static private int colorWidgetText = 0;
    /**
     * Read by getPref; WIDGETACTION_SCROLL makes updateAppWidget show the stored yyyymm instead of
     * the current month.
     */
    static private int widgetAction;
    /**
     * Number of day cells in use: 35 or 42 in the table years, or whatever Util.getMonthCells
     * returns otherwise. It bounds the trailing-blank loop and decides whether row six is
     * recoloured.
     */
    static private int tvSize;
    static private String tag = "ConfigureWidgetLargeActivity";
    /**
     * Id of the widget being configured; it stays 0 until read from the launching intent.
     */
    private int mAppWidgetId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hosts launch a configuration activity with EXTRA_APPWIDGET_ID. Defaulting to
        // INVALID_APPWIDGET_ID sends a missing extra, or missing extras, to the early return
        // below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // Without a usable id the method returns before drawing anything and before
        // ActivitySetting is started.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Log.d(tag, "invalid app widget id");
            return;
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // Draws the widget at once with the stored preferences; the activity passes itself as the
        // IReportBack.
        updateAppWidget(this, appWidgetManager, this);

        // The settings screen runs next. Any return from it, whatever the result code, reaches
        // onActivityResult.
        Intent intent = new Intent(this, ActivitySetting.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reply always carries the widget id with RESULT_OK, regardless of requestCode or what
        // ActivitySetting returned, so the host keeps the widget; finish then closes this screen.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
    }

    /**
     * Performs a full redraw that recomputes every cell from preferences and the clock, so it can
     * be called repeatedly without depending on the previous drawing. It is static, so a Context
     * and AppWidgetManager are enough to run it without an activity instance.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, IReportBack reportBack) {
        int layout_id;
        Log.d(tag, "updateAppWidget called ");

        // Must run first: it sets Global.language, the colours, widgetAction and the stored yyyymm
        // that every following branch reads.
        getPref(context);
        mCurYear = Util.getYear();
        mCurMonth = Util.getMonth();
        // Scroll case: the stored month is shown, e.g. yyyymm 202003 gives mYear 2020 and mMonth
        // 3. storePref writes WIDGETACTION_UPDATE back, so a later call without a fresh scroll
        // request takes the else branch and returns to the current month.
        if (widgetAction == Global.WIDGETACTION_SCROLL) {
            mYear = yyyymm / 100;
            mMonth = yyyymm % 100;
            storePref(context);
        } else {
            // Update case: shows the computer's current month and saves it, e.g. June 2021 is
            // stored as 202106.
            mYear = mCurYear;
            mMonth = mCurMonth;
            yyyymm = mYear * 100 + mMonth;
            storePref(context);
        }

        if (Global.language == Global.ENG) {
            // The same months get 42 cells in the tvSize table below, so a month added here must
            // be added there too. Years outside 2015–2022 count the month's cells, which gives the
            // April/July/December set of the 2023 rows of that table.
            if ((mYear == 2015 && (mMonth == 5 || mMonth == 8))
                    ||  (mYear == 2016 && (mMonth == 1 || mMonth == 7 || mMonth == 10))
                    ||  (mYear == 2017 && (mMonth == 4 || mMonth == 7 || mMonth == 12))
                    ||  (mYear == 2018 && (mMonth == 9 || mMonth == 12))
                    ||  (mYear == 2019 && (mMonth == 3 || mMonth == 6))
                    ||  (mYear == 2020 && (mMonth == 5 || mMonth == 8))
                    ||  (mYear == 2021 && (mMonth == 1 || mMonth == 5 || mMonth == 10))
                    ||  (mYear == 2022 && (mMonth == 1 || mMonth == 7 || mMonth == 10))
                    ||  ((mYear < 2015 || mYear > 2022) && Util.getMonthCells(yyyymm) == 42)) {
                // The _sep_dec_ layouts are picked for months that need a sixth row of cells; the
                // plain layouts are used for five-row months.
                layout_id = R.layout.month_widget_sep_dec_large_eng;
            } else {
                layout_id = R.layout.month_widget_large_eng;
            }
        } else {
            // Same month test as the English branch; only the layout resource differs, so the two
            // conditions have to be edited together.
            if ((mYear == 2015 && (mMonth == 5 || mMonth == 8))
                    ||  (mYear == 2016 && (mMonth == 1 || mMonth == 7 || mMonth == 10))
                    ||  (mYear == 2017 && (mMonth == 4 || mMonth == 7 || mMonth == 12))
                    ||  (mYear == 2018 && (mMonth == 9 || mMonth == 12))
                    ||  (mYear == 2019 && (mMonth == 3 || mMonth == 6))
                    ||  (mYear == 2020 && (mMonth == 5 || mMonth == 8))
                    ||  (mYear == 2021 && (mMonth == 1 || mMonth == 5 || mMonth == 10))
                    ||  (mYear == 2022 && (mMonth == 1 || mMonth == 7 || mMonth == 10))
                    ||  ((mYear < 2015 || mYear > 2022) && Util.getMonthCells(yyyymm) == 42)) {
                layout_id = R.layout.month_widget_sep_dec_large;
            } else {
                layout_id = R.layout.month_widget_large;
            }
        }

        // A new RemoteViews is created on every call, so any colour, text or listener not set
        // below comes from the layout's defaults and is not carried over from the last draw.
        views = new RemoteViews(context.getPackageName(), layout_id);

        // ==== Six-week months use 42 cells, the others 35 ====
        if (mYear == 2015) {
            // A month needs 42 cells when monthStartIndex + daysOfMonth exceeds 35. For example,
            // May 2015 has index 5 and 31 days, so its last day lands on cell 35, one past the
            // 35-cell grid (0..34).
            if (mMonth == 5 || mMonth == 8) {
                tvSize = 42;
            } else {
                tvSize = 35;
            }
        } else if (mYear == 2016) {
            // Each listed month has monthStartIndex + daysOfMonth above 35 in its table, e.g.
            // October 2016 gives 6 + 31 = 37.
            if (mMonth == 1 || mMonth == 7 || mMonth == 10) {
                tvSize = 42;
            } else {
                tvSize = 35;
            }
        } else if (mYear == 2017) {
            // 2017: April 6 + 30 = 36, July 6 + 31 = 37 and December 5 + 31 = 36, so these three
            // months are the ones that need a sixth row.
            if (mMonth == 4 || mMonth == 7 || mMonth == 12) {
                tvSize = 42;
            } else {
                tvSize = 35;
            }
        } else if (mYear == 2018) {
            if (mMonth == 9 || mMonth == 12) {
                tvSize = 42;
            } else {
                tvSize = 35;
            }
        } else if (mYear == 2019) {
            // 2019: March 5 + 31 = 36 and June 6 + 30 = 36 overflow the five rows; February's 5 +
            // 28 = 33 fits.
            if (mMonth == 3 || mMonth == 6) {
                tvSize = 42;
            } else {
                tvSize = 35;
            }
        } else if (mYear == 2020) {
            if (mMonth == 5 || mMonth == 8) {
                tvSize = 42;
            } else {
                tvSize = 35;
            }
        } else if (mYear == 2021) {
            if (mMonth == 1 || mMonth == 5 || mMonth == 10) {
                tvSize = 42;
            } else {
                tvSize = 35;
            }
        } else if (mYear == 2022) {
            if (mMonth == 1 || mMonth == 7 || mMonth == 10) {
                tvSize = 42;
            } else {
                tvSize = 35;
            }
        } else if (mYear == 2023) {
            // 2023: April 6 + 30, July 6 + 31 and December 5 + 31 all exceed 35, in line with
            // initMonthData2023.
            if (mMonth == 4 || mMonth == 7 || mMonth == 12) {
                tvSize = 42;
            } else {
                tvSize = 35;
            }
        } else {
            // Years without a table ask Util for the cell count; setScreen's trailing loop and the
            // row-six colouring in markHoliday and setTextColor then follow that value.
            tvSize = Util.getMonthCells(yyyymm);
        }
        // The label, arrow and background colours are applied only when Util.osAbove21() is true;
        // otherwise the layout defaults stay. They run before setScreen, so its per-cell colours
        // replace the blanket colour set here.
        if (Util.osAbove21()) {
            if (colorWidgetText == Global.WIDGET_TEXT_BLACK) {
                setTextColorBlack();
            } else {
                setTextColorWhite();
            }
            setBackgroundColor(colorWidget);
        }

        // Fills monthStartIndex, daysOfMonth, startDayOfYear and vHoliday. setScreen, markToday
        // and markHoliday all read these, so this branch must finish before they run.
        if (mYear == 2015) {
            initMonthData2015();
        } else if (mYear == 2016) {
            initMonthData2016();
        } else if (mYear == 2017) {
            initMonthData2017();
        } else if (mYear == 2018) {
            initMonthData2018();
        } else if (mYear == 2019) {
            initMonthData2019();
        } else if (mYear == 2020) {
            initMonthData2020();
        } else if (mYear == 2021) {
            initMonthData2021();
        } else if (mYear == 2022) {
            initMonthData2022();
        } else if (mYear == 2023) {
            initMonthData2023();
        } else {
            // Other years have no table: day 1's column, the month's length and day 1's day of
            // year come from the calendar.
            Calendar firstDay = Util.convYYYYMMDDToCalendar(yyyymm * 100 + 1);
            // Holidays come from HolidayList for every year, whether or not the year has a table.
            HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
            // Calendar.DAY_OF_WEEK counts Sunday as 1, so subtracting 1 gives the Sunday = 0
            // column index the grid uses.
            monthStartIndex = firstDay.get(Calendar.DAY_OF_WEEK) - 1;
            // getActualMaximum yields 28, 29, 30 or 31 according to the month and leap year.
            daysOfMonth = firstDay.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Day 1's day of year lets markToday turn today's day of year into a cell; e.g. March
            // 1 of a leap year gives 61.
            startDayOfYear = firstDay.get(Calendar.DAY_OF_YEAR);
        }
        // Order matters. setScreen writes the text and base colours, and markToday then recolours
        // today's cell. markHoliday paints red and green last, over both, so a today that is also
        // a holiday keeps its yellow background but gets the holiday text colour.
        setScreen();
        markToday();
        markHoliday();

        // The header shows the displayed month, which after a scroll can differ from the current
        // one.
        views.setTextViewText(R.id.tvDate, Util.convYYYYMMtoMMMyyyy(yyyymm));

        // Set monthView onClickListener
        Intent monthListener = new Intent(Intent.ACTION_MAIN, null);
        // A tap anywhere on month_widget_layout opens MonthView as a launcher main activity.
        // FLAG_ACTIVITY_NEW_TASK is needed because the launch comes from a widget, not from an
        // activity.
        monthListener.addCategory(Intent.CATEGORY_LAUNCHER);
        monthListener.setComponent(new ComponentName("com.braritro.hkcalendar2020",
                "com.braritro.hkcalendar2020.MonthView"));
        monthListener.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 and flags 0: if an equal PendingIntent already exists, it is reused as it
        // is.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, monthListener, 0);
        views.setOnClickPendingIntent(R.id.month_widget_layout, pendingIntent);

        // The next and previous buttons broadcast to HKcalWidgetProviderLarge with CLICK_NEXT or
        // CLICK_PREV as the action. Both use request code 0, and only the differing actions keep
        // the two PendingIntents apart.
        views.setOnClickPendingIntent(R.id.btnRight, getPendingSelfIntent(context, Global.CLICK_NEXT));

        views.setOnClickPendingIntent(R.id.btnLeft, getPendingSelfIntent(context, Global.CLICK_PREV));

        // Updating by ComponentName sends the same views to every placed instance of the large
        // widget, not only to mAppWidgetId.
        ComponentName cn=new ComponentName(context, HKcalWidgetProviderLarge.class);

        appWidgetManager.updateAppWidget(cn,views);

        //every hour update the widget
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar updateTime;
        // Outside hour 23 the alarm is set 3600 seconds ahead; during hour 23 its time comes from
        // Util.getTomorrow() instead.
        if (Util.getHour() == 23) {
            updateTime = Util.getTomorrow();
        } else {
            updateTime = Util.getTimeAfterInSecs((60*60));
        }
        // Broadcast to WidgetUpdateReceiverLarge with request code 1 and FLAG_ONE_SHOT, so this
        // PendingIntent can be sent only once.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 1,
                new Intent(context, WidgetUpdateReceiverLarge.class),
                PendingIntent.FLAG_ONE_SHOT);
        // AlarmManager.RTC does not wake the device; an alarm that falls due during sleep is
        // delivered at the next wake.
        alarmMgr.set(AlarmManager.RTC, updateTime.getTimeInMillis(), alarmIntent);
    }

    /**
     * Fixed calendar data for 2015. For each month it gives the column of day 1 (Sunday = 0), the
     * month length and day 1's day of year, and it loads the month's holidays. startDayOfYear
     * grows by the previous month's length, e.g. February is 1 + 31 = 32 and March is 32 + 28 =
     * 60.
     */
    public static void initMonthData2015() {
        HolidayList.initHolidayVector(mYear, mMonth, vHoliday);

        // No default branch: an mMonth outside 1..12 keeps the static values from the previous
        // call.
        switch (mMonth) {
            case 1:
                monthStartIndex = 4;
                daysOfMonth = 31;
                startDayOfYear = 1;
                break;
            case 2:
                // Each month's index is (previous index + previous length) % 7; January gives 4 +
                // 31 = 35, and 35 % 7 = 0 for February.
                monthStartIndex = 0;
                daysOfMonth = 28;
                startDayOfYear = 32;
                break;
            case 3:
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 60;
                break;
            case 4:
                monthStartIndex = 3;
                daysOfMonth = 30;
                startDayOfYear = 91;
                break;
            case 5:
                monthStartIndex = 5;
                daysOfMonth = 31;
                startDayOfYear = 121;
                break;
            case 6:
                monthStartIndex = 1;
                daysOfMonth = 30;
                startDayOfYear = 152;
                break;
            case 7:
                monthStartIndex = 3;
                daysOfMonth = 31;
                startDayOfYear = 182;
                break;
            case 8:
                monthStartIndex = 6;
                daysOfMonth = 31;
                startDayOfYear = 213;
                break;
            case 9:
                monthStartIndex = 2;
                daysOfMonth = 30;
                startDayOfYear = 244;
                break;
            case 10:
                monthStartIndex = 4;
                daysOfMonth = 31;
                startDayOfYear = 274;
                break;
            case 11:
                monthStartIndex = 0;
                daysOfMonth = 30;
                startDayOfYear = 305;
                break;
            case 12:
                monthStartIndex = 2;
                daysOfMonth = 31;
                startDayOfYear = 335;
                break;
        }
    }

    /**
     * 2016 table. February has 29 days here, so from March on startDayOfYear is one higher than in
     * 2015 (61 instead of 60).
     */
    public static void initMonthData2016() {
        HolidayList.initHolidayVector(mYear, mMonth, vHoliday);

        switch (mMonth) {
            case 1:
                monthStartIndex = 5;
                daysOfMonth = 31;
                startDayOfYear = 1;
                break;
            case 2:
                monthStartIndex = 1;
                daysOfMonth = 29;
                startDayOfYear = 32;
                break;
            case 3:
                monthStartIndex = 2;
                daysOfMonth = 31;
                startDayOfYear = 61;
                break;
            case 4:
                monthStartIndex = 5;
                daysOfMonth = 30;
                startDayOfYear = 92;
                break;
            case 5:
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 122;
                break;
            case 6:
                monthStartIndex = 3;
                daysOfMonth = 30;
                startDayOfYear = 153;
                break;
            case 7:
                monthStartIndex = 5;
                daysOfMonth = 31;
                startDayOfYear = 183;
                break;
            case 8:
                monthStartIndex = 1;
                daysOfMonth = 31;
                startDayOfYear = 214;
                break;
            case 9:
                monthStartIndex = 4;
                daysOfMonth = 30;
                startDayOfYear = 245;
                break;
            case 10:
                monthStartIndex = 6;
                daysOfMonth = 31;
                startDayOfYear = 275;
                break;
            case 11:
                monthStartIndex = 2;
                daysOfMonth = 30;
                startDayOfYear = 306;
                break;
            case 12:
                monthStartIndex = 4;
                daysOfMonth = 31;
                startDayOfYear = 336;
                break;
        }
    }

    /**
     * 2017 table, laid out like the other years; e.g. February 3 + 28 = 31 and 31 % 7 = 3, which
     * is March's index.
     */
    public static void initMonthData2017() {
        HolidayList.initHolidayVector(mYear, mMonth, vHoliday);

        switch (mMonth) {
            case 1:
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 1;
                break;
            case 2:
                monthStartIndex = 3;
                daysOfMonth = 28;
                startDayOfYear = 32;
                break;
            case 3:
                monthStartIndex = 3;
                daysOfMonth = 31;
                startDayOfYear = 60;
                break;
            case 4:
                monthStartIndex = 6;
                daysOfMonth = 30;
                startDayOfYear = 91;
                break;
            case 5:
                monthStartIndex = 1;
                daysOfMonth = 31;
                startDayOfYear = 121;
                break;
            case 6:
                monthStartIndex = 4;
                daysOfMonth = 30;
                startDayOfYear = 152;
                break;
            case 7:
                monthStartIndex = 6;
                daysOfMonth = 31;
                startDayOfYear = 182;
                break;
            case 8:
                monthStartIndex = 2;
                daysOfMonth = 31;
                startDayOfYear = 213;
                break;
            case 9:
                monthStartIndex = 5;
                daysOfMonth = 30;
                startDayOfYear = 244;
                break;
            case 10:
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 274;
                break;
            case 11:
                monthStartIndex = 3;
                daysOfMonth = 30;
                startDayOfYear = 305;
                break;
            case 12:
                monthStartIndex = 5;
                daysOfMonth = 31;
                startDayOfYear = 335;
                break;
        }
    }

    /**
     * 2018 table; e.g. December has index 6 and 31 days, which runs to cell 36, hence tvSize 42
     * for December 2018.
     */
    public static void initMonthData2018() {
        HolidayList.initHolidayVector(mYear, mMonth, vHoliday);

        switch (mMonth) {
            case 1:
                monthStartIndex = 1;
                daysOfMonth = 31;
                startDayOfYear = 1;
                break;
            case 2:
                monthStartIndex = 4;
                daysOfMonth = 28;
                startDayOfYear = 32;
                break;
            case 3:
                monthStartIndex = 4;
                daysOfMonth = 31;
                startDayOfYear = 60;
                break;
            case 4:
                monthStartIndex = 0;
                daysOfMonth = 30;
                startDayOfYear = 91;
                break;
            case 5:
                monthStartIndex = 2;
                daysOfMonth = 31;
                startDayOfYear = 121;
                break;
            case 6:
                monthStartIndex = 5;
                daysOfMonth = 30;
                startDayOfYear = 152;
                break;
            case 7:
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 182;
                break;
            case 8:
                monthStartIndex = 3;
                daysOfMonth = 31;
                startDayOfYear = 213;
                break;
            case 9:
                monthStartIndex = 6;
                daysOfMonth = 30;
                startDayOfYear = 244;
                break;
            case 10:
                monthStartIndex = 1;
                daysOfMonth = 31;
                startDayOfYear = 274;
                break;
            case 11:
                monthStartIndex = 4;
                daysOfMonth = 30;
                startDayOfYear = 305;
                break;
            case 12:
                monthStartIndex = 6;
                daysOfMonth = 31;
                startDayOfYear = 335;
                break;
        }
    }

    /**
     * 2019 table; e.g. June has index 6 and 30 days, so its last day sits on cell 35, one past the
     * 35-cell grid.
     */
    public static void initMonthData2019() {
        HolidayList.initHolidayVector(mYear, mMonth, vHoliday);

        switch (mMonth) {
            case 1:
                monthStartIndex = 2;
                daysOfMonth = 31;
                startDayOfYear = 1;
                break;
            case 2:
                monthStartIndex = 5;
                daysOfMonth = 28;
                startDayOfYear = 32;
                break;
            case 3:
                monthStartIndex = 5;
                daysOfMonth = 31;
                startDayOfYear = 60;
                break;
            case 4:
                monthStartIndex = 1;
                daysOfMonth = 30;
                startDayOfYear = 91;
                break;
            case 5:
                monthStartIndex = 3;
                daysOfMonth = 31;
                startDayOfYear = 121;
                break;
            case 6:
                monthStartIndex = 6;
                daysOfMonth = 30;
                startDayOfYear = 152;
                break;
            case 7:
                monthStartIndex = 1;
                daysOfMonth = 31;
                startDayOfYear = 182;
                break;
            case 8:
                monthStartIndex = 4;
                daysOfMonth = 31;
                startDayOfYear = 213;
                break;
            case 9:
                monthStartIndex = 0;
                daysOfMonth = 30;
                startDayOfYear = 244;
                break;
            case 10:
                monthStartIndex = 2;
                daysOfMonth = 31;
                startDayOfYear = 274;
                break;
            case 11:
                monthStartIndex = 5;
                daysOfMonth = 30;
                startDayOfYear = 305;
                break;
            case 12:
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 335;
                break;
        }
    }

    /**
     * 2020 table: a leap year, so February has 29 days and March starts at day 61. From March on,
     * the monthStartIndex values equal those of 2015.
     */
    public static void initMonthData2020() {
        HolidayList.initHolidayVector(mYear, mMonth, vHoliday);

        switch (mMonth) {
            case 1:
                monthStartIndex = 3;
                daysOfMonth = 31;
                startDayOfYear = 1;
                break;
            case 2:
                monthStartIndex = 6;
                daysOfMonth = 29;
                startDayOfYear = 32;
                break;
            case 3:
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 61;
                break;
            case 4:
                monthStartIndex = 3;
                daysOfMonth = 30;
                startDayOfYear = 92;
                break;
            case 5:
                monthStartIndex = 5;
                daysOfMonth = 31;
                startDayOfYear = 122;
                break;
            case 6:
                monthStartIndex = 1;
                daysOfMonth = 30;
                startDayOfYear = 153;
                break;
            case 7:
                monthStartIndex = 3;
                daysOfMonth = 31;
                startDayOfYear = 183;
                break;
            case 8:
                monthStartIndex = 6;
                daysOfMonth = 31;
                startDayOfYear = 214;
                break;
            case 9:
                monthStartIndex = 2;
                daysOfMonth = 30;
                startDayOfYear = 245;
                break;
            case 10:
                monthStartIndex = 4;
                daysOfMonth = 31;
                startDayOfYear = 275;
                break;
            case 11:
                monthStartIndex = 0;
                daysOfMonth = 30;
                startDayOfYear = 306;
                break;
            case 12:
                monthStartIndex = 2;
                daysOfMonth = 31;
                startDayOfYear = 336;
                break;
        }
    }

    /**
     * 2021 table; e.g. November has index 1 and 30 days, and 31 % 7 = 3 gives December's index.
     */
    public static void initMonthData2021() {
        HolidayList.initHolidayVector(mYear, mMonth, vHoliday);

        switch (mMonth) {
            case 1:
                monthStartIndex = 5;
                daysOfMonth = 31;
                startDayOfYear = 1;
                break;
            case 2:
                monthStartIndex = 1;
                daysOfMonth = 28;
                startDayOfYear = 32;
                break;
            case 3:
                monthStartIndex = 1;
                daysOfMonth = 31;
                startDayOfYear = 60;
                break;
            case 4:
                monthStartIndex = 4;
                daysOfMonth = 30;
                startDayOfYear = 91;
                break;
            case 5:
                monthStartIndex = 6;
                daysOfMonth = 31;
                startDayOfYear = 121;
                break;
            case 6:
                monthStartIndex = 2;
                daysOfMonth = 30;
                startDayOfYear = 152;
                break;
            case 7:
                monthStartIndex = 4;
                daysOfMonth = 31;
                startDayOfYear = 182;
                break;
            case 8:
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 213;
                break;
            case 9:
                monthStartIndex = 3;
                daysOfMonth = 30;
                startDayOfYear = 244;
                break;
            case 10:
                monthStartIndex = 5;
                daysOfMonth = 31;
                startDayOfYear = 274;
                break;
            case 11:
                monthStartIndex = 1;
                daysOfMonth = 30;
                startDayOfYear = 305;
                break;
            case 12:
                monthStartIndex = 3;
                daysOfMonth = 31;
                startDayOfYear = 335;
                break;
        }
    }

    /**
     * 2022 table; e.g. January has index 6 and 31 days, which runs to cell 36, so January 2022 is
     * a 42-cell month.
     */
    public static void initMonthData2022() {
        HolidayList.initHolidayVector(mYear, mMonth, vHoliday);

        switch (mMonth) {
            case 1:
                monthStartIndex = 6;
                daysOfMonth = 31;
                startDayOfYear = 1;
                break;
            case 2:
                monthStartIndex = 2;
                daysOfMonth = 28;
                startDayOfYear = 32;
                break;
            case 3:
                monthStartIndex = 2;
                daysOfMonth = 31;
                startDayOfYear = 60;
                break;
            case 4:
                monthStartIndex = 5;
                daysOfMonth = 30;
                startDayOfYear = 91;
                break;
            case 5:
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 121;
                break;
            case 6:
                monthStartIndex = 3;
                daysOfMonth = 30;
                startDayOfYear = 152;
                break;
            case 7:
                monthStartIndex = 5;
                daysOfMonth = 31;
                startDayOfYear = 182;
                break;
            case 8:
                monthStartIndex = 1;
                daysOfMonth = 31;
                startDayOfYear = 213;
                break;
            case 9:
                monthStartIndex = 4;
                daysOfMonth = 30;
                startDayOfYear = 244;
                break;
            case 10:
                monthStartIndex = 6;
                daysOfMonth = 31;
                startDayOfYear = 274;
                break;
            case 11:
                monthStartIndex = 2;
                daysOfMonth = 30;
                startDayOfYear = 305;
                break;
            case 12:
                monthStartIndex = 4;
                daysOfMonth = 31;
                startDayOfYear = 335;
                break;
        }
    }

    /**
     * 2023 table, the last year with fixed data; every month's three values equal those of 2017.
     */
    public static void initMonthData2023() {
        HolidayList.initHolidayVector(mYear, mMonth, vHoliday);

        switch (mMonth) {
            case 1:
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 1;
                break;
            case 2:
                monthStartIndex = 3;
                daysOfMonth = 28;
                startDayOfYear = 32;
                break;
            case 3:
                monthStartIndex = 3;
                daysOfMonth = 31;
                startDayOfYear = 60;
                break;
            case 4:
                monthStartIndex = 6;
                daysOfMonth = 30;
                startDayOfYear = 91;
                break;
            case 5:
                monthStartIndex = 1;
                daysOfMonth = 31;
                startDayOfYear = 121;
                break;
            case 6:
                monthStartIndex = 4;
                daysOfMonth = 30;
                startDayOfYear = 152;
                break;
            case 7:
                monthStartIndex = 6;
                daysOfMonth = 31;
                startDayOfYear = 182;
                break;
            case 8:
                monthStartIndex = 2;
                daysOfMonth = 31;
                startDayOfYear = 213;
                break;
            case 9:
                monthStartIndex = 5;
                daysOfMonth = 30;
                startDayOfYear = 244;
                break;
            case 10:
                monthStartIndex = 0;
                daysOfMonth = 31;
                startDayOfYear = 274;
                break;
            case 11:
                monthStartIndex = 3;
                daysOfMonth = 30;
                startDayOfYear = 305;
                break;
            case 12:
                monthStartIndex = 5;
                daysOfMonth = 31;
                startDayOfYear = 335;
                break;
        }
    }

    /**
     * Writes cells 0..tvSize-1 in three runs: blanks before day 1, the day numbers, then blanks
     * after the last day. Cells at tvSize or beyond are not touched.
     */
    public static void setScreen() {
        int i;
        int iColor;
        int dayTextColor;

        // Both branches give blank cells the background colour as their text colour. Only the
        // day-number colour depends on the text setting, and black is chosen only on osAbove21
        // devices.
        if (colorWidgetText == Global.WIDGET_TEXT_BLACK && Util.osAbove21()) {
            iColor = colorWidget;
            dayTextColor = Color.BLACK;
        } else {
            iColor = colorWidget;
            dayTextColor = Color.WHITE;
        }

        // Leading blanks; e.g. monthStartIndex 4 blanks cells 0..3, each with two spaces to match
        // the width of a two-digit day.
        for (i=0; i < monthStartIndex; i++) {
            setViewText(i, "  ");
            setTextColor(i, iColor);
            //=== For setting tvLabel == MonthView background ====
            if (Util.osAbove21()) {
                // A transparent cell lets the top_layout background colour show through.
                setViewBackground(i, Color.TRANSPARENT);
            }
        }

        // Day cells: cell i shows day i - monthStartIndex + 1; e.g. with monthStartIndex 4, cell 4
        // is day 1 and cell 34 is day 31.
        for (i = monthStartIndex; i < monthStartIndex + daysOfMonth; i++) {
            int display_day = i - monthStartIndex + 1;
            // Single-digit days get a leading space so every cell holds two characters, e.g. 7
            // becomes " 7".
            setViewText(i, (display_day > 9)? String.valueOf(display_day): " "+String.valueOf(display_day));
            setTextColor(i, dayTextColor);
            //=== For setting tvLabel == MonthView background ====
            if (Util.osAbove21()) {
                setViewBackground(i, Color.TRANSPARENT);
            }
        }

        // Trailing blanks run up to tvSize. For May 2015, days fill cells 5..35 and blanks fill
        // 36..41. When monthStartIndex + daysOfMonth reaches tvSize, the loop runs zero times.
        for (i = monthStartIndex + daysOfMonth; i < tvSize; i++) {
            setViewText(i, "  ");
            setTextColor(i, iColor);
            //=== For setting tvLabel == MonthView background ====
            if (Util.osAbove21()) {
                setViewBackground(i, Color.TRANSPARENT);
            }
        }
    }

    /**
     * Highlights today only when the shown month is the current month; the cell is found from the
     * day of year, not the day of month.
     */
    public static void markToday() {
        dayOfYear = Util.getDayOfYear();
        dayOfMonth = Util.getDayOfMonth();
        if ((mYear == mCurYear) && (mMonth == mCurMonth)) {
            //Mark the day
            if (dayOfYear >= startDayOfYear && dayOfYear < startDayOfYear + daysOfMonth) {
                // For example, March 2020 with today as day 70 gives 70 - 61 + 0 = cell 9, which
                // setScreen labelled day 10.
                int idx = dayOfYear - startDayOfYear + monthStartIndex;
                todayViewIdx = idx;
                // On osAbove21 devices the mark is black text on a yellow background. Otherwise
                // only the text turns yellow, because cell backgrounds are never set on those
                // devices.
                if (Util.osAbove21()) {
                    setTextColor(idx, Color.BLACK);
                    setViewBackground(idx, Color.YELLOW);
                } else {
                    setTextColor(idx, Color.YELLOW);
                }
            }
        }
    }

    /**
     * Returns the cell in todayViewIdx to white text and, on osAbove21 devices, a transparent
     * background, then clears todayViewIdx; it does nothing when todayViewIdx is -1.
     */
    public static void unmarkToday() {
        if (todayViewIdx >= 0) {
            if (Util.osAbove21()) {
                setTextColor(todayViewIdx, Color.WHITE);
                setViewBackground(todayViewIdx, Color.TRANSPARENT);
            } else {
                setTextColor(todayViewIdx, Color.WHITE);
            }
            todayViewIdx = -1;
        }
    }

    /**
     * Paints red the first column of each row and every holiday in vHoliday, then, in table years,
     * paints one fixed cell green for May or June.
     */
    public static void markHoliday() {
        int i;

        // Cell 0 holds day 1 only when the month starts in column 0; otherwise it is a blank,
        // whose text stays the background colour.
        if (monthStartIndex == 0) {
            setTextColor(0, Color.RED);
        }
        // Cells 7, 14, 21 and 28 start rows two to five and are coloured without a check; when one
        // of them is a blank, it holds only spaces.
        setTextColor(7, Color.RED);
        setTextColor(14, Color.RED);
        setTextColor(21, Color.RED);
        setTextColor(28, Color.RED);
        // Cell 35, the start of row six, exists only in the 42-cell grid.
        if (tvSize > 35) {
            setTextColor(35, Color.RED);
        }
        // Each holiday day d goes to cell monthStartIndex + d - 1; e.g. day 25 with
        // monthStartIndex 2 is cell 26. An index outside 0..41 is ignored by setTextColor.
        for (i = 0; i < vHoliday.size(); i++) {
            setTextColor(monthStartIndex + (vHoliday.get(i) - 1), Color.RED);
        }

        // Green is applied after the red pass, so a green cell that also starts a row ends up
        // green.
        int iColor = Global.COLOR_GREEN;

        // Mark special cells in green for May and June
        if (mYear == 2015) {
            if (mMonth == 5) {
                setTextColor(14, iColor);
            } else if (mMonth == 6) {
                setTextColor(21, iColor);
            }
        }
        if (mYear == 2016) {
            // 2016 and 2022 use cell 7 for May while the other years use cell 14; June is cell 21
            // in every listed year.
            if (mMonth == 5) {
                setTextColor(7, iColor);
            } else if (mMonth == 6) {
                setTextColor(21, iColor);
            }
        }
        if (mYear == 2017) {
            if (mMonth == 5) {
                setTextColor(14, iColor);
            } else if (mMonth == 6) {
                setTextColor(21, iColor);
            }
        }
        if (mYear == 2018) {
            if (mMonth == 5) {
                setTextColor(14, iColor);
            } else if (mMonth == 6) {
                setTextColor(21, iColor);
            }
        }
        if (mYear == 2019) {
            if (mMonth == 5) {
                setTextColor(14, iColor);
            } else if (mMonth == 6) {
                setTextColor(21, iColor);
            }
        }
        if (mYear == 2020) {
            if (mMonth == 5) {
                setTextColor(14, iColor);
            } else if (mMonth == 6) {
                setTextColor(21, iColor);
            }
        }
        if (mYear == 2021) {
            if (mMonth == 5) {
                setTextColor(14, iColor);
            } else if (mMonth == 6) {
                setTextColor(21, iColor);
            }
        }
        if (mYear == 2022) {
            if (mMonth == 5) {
                setTextColor(7, iColor);
            } else if (mMonth == 6) {
                setTextColor(21, iColor);
            }
        }
        if (mYear == 2023) {
            if (mMonth == 5) {
                setTextColor(14, iColor);
            } else if (mMonth == 6) {
                setTextColor(21, iColor);
            }
        }

    }

    /**
     * Maps grid index 0..41 to monthView1..monthView42 (index + 1). Any other index matches no
     * case and is silently ignored.
     */
    public static void setViewText(int view_id, String sText) {
        switch (view_id) {
            case 0:
                views.setTextViewText(R.id.monthView1, sText);
                break;
            case 1:
                views.setTextViewText(R.id.monthView2, sText);
                break;
            case 2:
                views.setTextViewText(R.id.monthView3, sText);
                break;
            case 3:
                views.setTextViewText(R.id.monthView4, sText);
                break;
            case 4:
                views.setTextViewText(R.id.monthView5, sText);
                break;
            case 5:
                views.setTextViewText(R.id.monthView6, sText);
                break;
            case 6:
                views.setTextViewText(R.id.monthView7, sText);
                break;
            case 7:
                views.setTextViewText(R.id.monthView8, sText);
                break;
            case 8:
                views.setTextViewText(R.id.monthView9, sText);
                break;
            case 9:
                views.setTextViewText(R.id.monthView10, sText);
                break;
            case 10:
                views.setTextViewText(R.id.monthView11, sText);
                break;
            case 11:
                views.setTextViewText(R.id.monthView12, sText);
                break;
            case 12:
                views.setTextViewText(R.id.monthView13, sText);
                break;
            case 13:
                views.setTextViewText(R.id.monthView14, sText);
                break;
            case 14:
                views.setTextViewText(R.id.monthView15, sText);
                break;
            case 15:
                views.setTextViewText(R.id.monthView16, sText);
                break;
            case 16:
                views.setTextViewText(R.id.monthView17, sText);
                break;
            case 17:
                views.setTextViewText(R.id.monthView18, sText);
                break;
            case 18:
                views.setTextViewText(R.id.monthView19, sText);
                break;
            case 19:
                views.setTextViewText(R.id.monthView20, sText);
                break;
            case 20:
                views.setTextViewText(R.id.monthView21, sText);
                break;
            case 21:
                views.setTextViewText(R.id.monthView22, sText);
                break;
            case 22:
                views.setTextViewText(R.id.monthView23, sText);
                break;
            case 23:
                views.setTextViewText(R.id.monthView24, sText);
                break;
            case 24:
                views.setTextViewText(R.id.monthView25, sText);
                break;
            case 25:
                views.setTextViewText(R.id.monthView26, sText);
                break;
            case 26:
                views.setTextViewText(R.id.monthView27, sText);
                break;
            case 27:
                views.setTextViewText(R.id.monthView28, sText);
                break;
            case 28:
                views.setTextViewText(R.id.monthView29, sText);
                break;
            case 29:
                views.setTextViewText(R.id.monthView30, sText);
                break;
            case 30:
                views.setTextViewText(R.id.monthView31, sText);
                break;
            case 31:
                views.setTextViewText(R.id.monthView32, sText);
                break;
            case 32:
                views.setTextViewText(R.id.monthView33, sText);
                break;
            case 33:
                views.setTextViewText(R.id.monthView34, sText);
                break;
            case 34:
                views.setTextViewText(R.id.monthView35, sText);
                break;
            case 35:
                views.setTextViewText(R.id.monthView36, sText);
                break;
            case 36:
                views.setTextViewText(R.id.monthView37, sText);
                break;
            case 37:
                views.setTextViewText(R.id.monthView38, sText);
                break;
            case 38:
                views.setTextViewText(R.id.monthView39, sText);
                break;
            case 39:
                views.setTextViewText(R.id.monthView40, sText);
                break;
            case 40:
                views.setTextViewText(R.id.monthView41, sText);
                break;
            case 41:
                views.setTextViewText(R.id.monthView42, sText);
                break;
        }
    }

    /**
     * Uses the same index-to-view mapping as setViewText and setViewBackground; the three have to
     * stay in step.
     */
    public static void setTextColor(int view_id, int iColor) {
        switch (view_id) {
            case 0:
                views.setTextColor(R.id.monthView1, iColor);
                break;
            case 1:
                views.setTextColor(R.id.monthView2, iColor);
                break;
            case 2:
                views.setTextColor(R.id.monthView3, iColor);
                break;
            case 3:
                views.setTextColor(R.id.monthView4, iColor);
                break;
            case 4:
                views.setTextColor(R.id.monthView5, iColor);
                break;
            case 5:
                views.setTextColor(R.id.monthView6, iColor);
                break;
            case 6:
                views.setTextColor(R.id.monthView7, iColor);
                break;
            case 7:
                views.setTextColor(R.id.monthView8, iColor);
                break;
            case 8:
                views.setTextColor(R.id.monthView9, iColor);
                break;
            case 9:
                views.setTextColor(R.id.monthView10, iColor);
                break;
            case 10:
                views.setTextColor(R.id.monthView11, iColor);
                break;
            case 11:
                views.setTextColor(R.id.monthView12, iColor);
                break;
            case 12:
                views.setTextColor(R.id.monthView13, iColor);
                break;
            case 13:
                views.setTextColor(R.id.monthView14, iColor);
                break;
            case 14:
                views.setTextColor(R.id.monthView15, iColor);
                break;
            case 15:
                views.setTextColor(R.id.monthView16, iColor);
                break;
            case 16:
                views.setTextColor(R.id.monthView17, iColor);
                break;
            case 17:
                views.setTextColor(R.id.monthView18, iColor);
                break;
            case 18:
                views.setTextColor(R.id.monthView19, iColor);
                break;
            case 19:
                views.setTextColor(R.id.monthView20, iColor);
                break;
            case 20:
                views.setTextColor(R.id.monthView21, iColor);
                break;
            case 21:
                views.setTextColor(R.id.monthView22, iColor);
                break;
            case 22:
                views.setTextColor(R.id.monthView23, iColor);
                break;
            case 23:
                views.setTextColor(R.id.monthView24, iColor);
                break;
            case 24:
                views.setTextColor(R.id.monthView25, iColor);
                break;
            case 25:
                views.setTextColor(R.id.monthView26, iColor);
                break;
            case 26:
                views.setTextColor(R.id.monthView27, iColor);
                break;
            case 27:
                views.setTextColor(R.id.monthView28, iColor);
                break;
            case 28:
                views.setTextColor(R.id.monthView29, iColor);
                break;
            case 29:
                views.setTextColor(R.id.monthView30, iColor);
                break;
            case 30:
                views.setTextColor(R.id.monthView31, iColor);
                break;
            case 31:
                views.setTextColor(R.id.monthView32, iColor);
                break;
            case 32:
                views.setTextColor(R.id.monthView33, iColor);
                break;
            case 33:
                views.setTextColor(R.id.monthView34, iColor);
                break;
            case 34:
                views.setTextColor(R.id.monthView35, iColor);
                break;
            case 35:
                views.setTextColor(R.id.monthView36, iColor);
                break;
            case 36:
                views.setTextColor(R.id.monthView37, iColor);
                break;
            case 37:
                views.setTextColor(R.id.monthView38, iColor);
                break;
            case 38:
                views.setTextColor(R.id.monthView39, iColor);
                break;
            case 39:
                views.setTextColor(R.id.monthView40, iColor);
                break;
            case 40:
                views.setTextColor(R.id.monthView41, iColor);
                break;
            case 41:
                views.setTextColor(R.id.monthView42, iColor);
                break;
        }
    }

    /**
     * Calls each cell's setBackgroundColor through RemoteViews.setInt, with the same 0..41
     * mapping; other indices are ignored.
     */
    private static void setViewBackground(int view_id, int iColor) {
        switch (view_id) {
            case 0:
                views.setInt(R.id.monthView1, "setBackgroundColor", iColor);
                break;
            case 1:
                views.setInt(R.id.monthView2, "setBackgroundColor", iColor);
                break;
            case 2:
                views.setInt(R.id.monthView3, "setBackgroundColor", iColor);
                break;
            case 3:
                views.setInt(R.id.monthView4, "setBackgroundColor", iColor);
                break;
            case 4:
                views.setInt(R.id.monthView5, "setBackgroundColor", iColor);
                break;
            case 5:
                views.setInt(R.id.monthView6, "setBackgroundColor", iColor);
                break;
            case 6:
                views.setInt(R.id.monthView7, "setBackgroundColor", iColor);
                break;
            case 7:
                views.setInt(R.id.monthView8, "setBackgroundColor", iColor);
                break;
            case 8:
                views.setInt(R.id.monthView9, "setBackgroundColor", iColor);
                break;
            case 9:
                views.setInt(R.id.monthView10, "setBackgroundColor", iColor);
                break;
            case 10:
                views.setInt(R.id.monthView11, "setBackgroundColor", iColor);
                break;
            case 11:
                views.setInt(R.id.monthView12, "setBackgroundColor", iColor);
                break;
            case 12:
                views.setInt(R.id.monthView13, "setBackgroundColor", iColor);
                break;
            case 13:
                views.setInt(R.id.monthView14, "setBackgroundColor", iColor);
                break;
            case 14:
                views.setInt(R.id.monthView15, "setBackgroundColor", iColor);
                break;
            case 15:
                views.setInt(R.id.monthView16, "setBackgroundColor", iColor);
                break;
            case 16:
                views.setInt(R.id.monthView17, "setBackgroundColor", iColor);
                break;
            case 17:
                views.setInt(R.id.monthView18, "setBackgroundColor", iColor);
                break;
            case 18:
                views.setInt(R.id.monthView19, "setBackgroundColor", iColor);
                break;
            case 19:
                views.setInt(R.id.monthView20, "setBackgroundColor", iColor);
                break;
            case 20:
                views.setInt(R.id.monthView21, "setBackgroundColor", iColor);
                break;
            case 21:
                views.setInt(R.id.monthView22, "setBackgroundColor", iColor);
                break;
            case 22:
                views.setInt(R.id.monthView23, "setBackgroundColor", iColor);
                break;
            case 23:
                views.setInt(R.id.monthView24, "setBackgroundColor", iColor);
                break;
            case 24:
                views.setInt(R.id.monthView25, "setBackgroundColor", iColor);
                break;
            case 25:
                views.setInt(R.id.monthView26, "setBackgroundColor", iColor);
                break;
            case 26:
                views.setInt(R.id.monthView27, "setBackgroundColor", iColor);
                break;
            case 27:
                views.setInt(R.id.monthView28, "setBackgroundColor", iColor);
                break;
            case 28:
                views.setInt(R.id.monthView29, "setBackgroundColor", iColor);
                break;
            case 29:
                views.setInt(R.id.monthView30, "setBackgroundColor", iColor);
                break;
            case 30:
                views.setInt(R.id.monthView31, "setBackgroundColor", iColor);
                break;
            case 31:
                views.setInt(R.id.monthView32, "setBackgroundColor", iColor);
                break;
            case 32:
                views.setInt(R.id.monthView33, "setBackgroundColor", iColor);
                break;
            case 33:
                views.setInt(R.id.monthView34, "setBackgroundColor", iColor);
                break;
            case 34:
                views.setInt(R.id.monthView35, "setBackgroundColor", iColor);
                break;
            case 35:
                views.setInt(R.id.monthView36, "setBackgroundColor", iColor);
                break;
            case 36:
                views.setInt(R.id.monthView37, "setBackgroundColor", iColor);
                break;
            case 37:
                views.setInt(R.id.monthView38, "setBackgroundColor", iColor);
                break;
            case 38:
                views.setInt(R.id.monthView39, "setBackgroundColor", iColor);
                break;
            case 39:
                views.setInt(R.id.monthView40, "setBackgroundColor", iColor);
                break;
            case 40:
                views.setInt(R.id.monthView41, "setBackgroundColor", iColor);
                break;
            case 41:
                views.setInt(R.id.monthView42, "setBackgroundColor", iColor);
                break;
        }
    }

    /**
     * Same as setViewBackground, but passes a drawable resource id to the view's
     * setBackgroundResource.
     */
    private static void setViewBackgroundResource(int view_id, int resource) {
        switch (view_id) {
            case 0:
                views.setInt(R.id.monthView1, "setBackgroundResource", resource);
                break;
            case 1:
                views.setInt(R.id.monthView2, "setBackgroundResource", resource);
                break;
            case 2:
                views.setInt(R.id.monthView3, "setBackgroundResource", resource);
                break;
            case 3:
                views.setInt(R.id.monthView4, "setBackgroundResource", resource);
                break;
            case 4:
                views.setInt(R.id.monthView5, "setBackgroundResource", resource);
                break;
            case 5:
                views.setInt(R.id.monthView6, "setBackgroundResource", resource);
                break;
            case 6:
                views.setInt(R.id.monthView7, "setBackgroundResource", resource);
                break;
            case 7:
                views.setInt(R.id.monthView8, "setBackgroundResource", resource);
                break;
            case 8:
                views.setInt(R.id.monthView9, "setBackgroundResource", resource);
                break;
            case 9:
                views.setInt(R.id.monthView10, "setBackgroundResource", resource);
                break;
            case 10:
                views.setInt(R.id.monthView11, "setBackgroundResource", resource);
                break;
            case 11:
                views.setInt(R.id.monthView12, "setBackgroundResource", resource);
                break;
            case 12:
                views.setInt(R.id.monthView13, "setBackgroundResource", resource);
                break;
            case 13:
                views.setInt(R.id.monthView14, "setBackgroundResource", resource);
                break;
            case 14:
                views.setInt(R.id.monthView15, "setBackgroundResource", resource);
                break;
            case 15:
                views.setInt(R.id.monthView16, "setBackgroundResource", resource);
                break;
            case 16:
                views.setInt(R.id.monthView17, "setBackgroundResource", resource);
                break;
            case 17:
                views.setInt(R.id.monthView18, "setBackgroundResource", resource);
                break;
            case 18:
                views.setInt(R.id.monthView19, "setBackgroundResource", resource);
                break;
            case 19:
                views.setInt(R.id.monthView20, "setBackgroundResource", resource);
                break;
            case 20:
                views.setInt(R.id.monthView21, "setBackgroundResource", resource);
                break;
            case 21:
                views.setInt(R.id.monthView22, "setBackgroundResource", resource);
                break;
            case 22:
                views.setInt(R.id.monthView23, "setBackgroundResource", resource);
                break;
            case 23:
                views.setInt(R.id.monthView24, "setBackgroundResource", resource);
                break;
            case 24:
                views.setInt(R.id.monthView25, "setBackgroundResource", resource);
                break;
            case 25:
                views.setInt(R.id.monthView26, "setBackgroundResource", resource);
                break;
            case 26:
                views.setInt(R.id.monthView27, "setBackgroundResource", resource);
                break;
            case 27:
                views.setInt(R.id.monthView28, "setBackgroundResource", resource);
                break;
            case 28:
                views.setInt(R.id.monthView29, "setBackgroundResource", resource);
                break;
            case 29:
                views.setInt(R.id.monthView30, "setBackgroundResource", resource);
                break;
            case 30:
                views.setInt(R.id.monthView31, "setBackgroundResource", resource);
                break;
            case 31:
                views.setInt(R.id.monthView32, "setBackgroundResource", resource);
                break;
            case 32:
                views.setInt(R.id.monthView33, "setBackgroundResource", resource);
                break;
            case 33:
                views.setInt(R.id.monthView34, "setBackgroundResource", resource);
                break;
            case 34:
                views.setInt(R.id.monthView35, "setBackgroundResource", resource);
                break;
            case 35:
                views.setInt(R.id.monthView36, "setBackgroundResource", resource);
                break;
            case 36:
                views.setInt(R.id.monthView37, "setBackgroundResource", resource);
                break;
            case 37:
                views.setInt(R.id.monthView38, "setBackgroundResource", resource);
                break;
            case 38:
                views.setInt(R.id.monthView39, "setBackgroundResource", resource);
                break;
            case 39:
                views.setInt(R.id.monthView40, "setBackgroundResource", resource);
                break;
            case 40:
                views.setInt(R.id.monthView41, "setBackgroundResource", resource);
                break;
            case 41:
                views.setInt(R.id.monthView42, "setBackgroundResource", resource);
                break;
        }
    }

    /**
     * Black theme: dark arrow images, a black month header, and black labels and cells.
     */
    private static void setTextColorBlack() {
        views.setInt(R.id.btnLeft, "setImageResource", R.drawable.arrow_left_black);
        views.setInt(R.id.btnRight, "setImageResource", R.drawable.arrow_right_black);
        views.setTextColor(R.id.tvDate, Color.BLACK);
        setTextColor(Color.BLACK);
    }

    /**
     * White theme: light arrow images, a white header, and white labels and cells.
     */
    private static void setTextColorWhite() {
        views.setInt(R.id.btnLeft, "setImageResource", R.drawable.arrow_left_white);
        views.setInt(R.id.btnRight, "setImageResource", R.drawable.arrow_right_white);
        views.setTextColor(R.id.tvDate, Color.WHITE);
        setTextColor(Color.WHITE);
    }
    /**
     * Colour-only overload. It sets the seven weekday labels and cells 1..35, plus 36..42 when
     * tvSize is 42, so tvSize must already be set. setScreen later replaces the cell colours one
     * by one.
     */
    private static void setTextColor(int color) {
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
        if (tvSize == 42) {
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
     * Colours the whole widget background; it is called only on osAbove21 devices.
     */
    private static void setBackgroundColor(int color) {
        views.setInt(R.id.top_layout, "setBackgroundColor", color);
    }

    public static void getPref(Context context) {
        // The same "myPrefs" file is written by storePref.
        SharedPreferences myPreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // Missing keys fall back to the defaults given: CHN language, HK country, white text, the
        // update action and month 0.
        Global.language = myPreferences.getInt(Global.LANGUAGE, Global.CHN);
        Global.country = myPreferences.getString(Global.COUNTRY, Global.HK);
        colorWidget = myPreferences.getInt(Global.COLORWIDGET, Global.DEFAULT_COLOR_WIDGET);
        colorWidgetText = myPreferences.getInt(Global.COLORWIDGETTEXT, Global.WIDGET_TEXT_WHITE);
        yyyymm = myPreferences.getInt(Global.WIDGETMONTH, 0);
        widgetAction = myPreferences.getInt(Global.WIDGETACTION, Global.WIDGETACTION_UPDATE);
        // WIDGETCOLOR overrides the separate colour keys: black gives a black background with
        // white text, and white gives the reverse. Any other value keeps COLORWIDGET and
        // COLORWIDGETTEXT.
        int widgetColor = myPreferences.getInt(Global.WIDGETCOLOR, Global.WIDGET_BLACK);
        if (widgetColor == Global.WIDGET_BLACK) {
            colorWidget = Color.BLACK;
            colorWidgetText = Global.WIDGET_TEXT_WHITE;
        } else if ( widgetColor == Global.WIDGET_WHITE) {
            colorWidget = Color.WHITE;
            colorWidgetText = Global.WIDGET_TEXT_BLACK;
        }
    }

    /**
     * Saves yyyymm and resets the action to WIDGETACTION_UPDATE, so a stored scroll request is
     * used by only one updateAppWidget call.
     */
    public static void storePref(Context context) {
        SharedPreferences settings = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(Global.WIDGETACTION, Global.WIDGETACTION_UPDATE);
        editor.putInt(Global.WIDGETMONTH, yyyymm);
        // commit writes synchronously, so the next getPref already sees the new month and action.
        editor.commit();
    }

    /**
     * Builds a broadcast to the large widget provider with the given action. Request code 0 and
     * flags 0 mean that calls with the same action return one shared PendingIntent.
     */
    public static PendingIntent getPendingSelfIntent(Context context, String action) {
        Intent intent = new Intent(context, HKcalWidgetProviderLarge.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    /**
     * Callback required by IReportBack; the activity passes itself to updateAppWidget, and any
     * report sent here is dropped.
     */
    @Override
    public void reportBack(String tag, String msg) {
        //do nothing
    }
}
