/*
 * Draws a month calendar into the extra-large home-screen widget, and also serves as the activity
 * the widget host opens with a widget id. updateAppWidget loads preferences and settles on today's
 * month or a scrolled-to month. It then picks a five- or six-row layout and fills the month's
 * start column, length and first day of year, either from a per-year table for 2015 to 2023 or
 * from Calendar. Switch helpers that map a grid index to a view id then write day numbers, today's
 * highlight and red and green marks into up to 42 cells. Every step shares static fields,
 * including the RemoteViews under construction, so they must run in that order. The views go to
 * every instance of HKcalWidgetProviderExtraLarge, along with click intents and a one-shot alarm
 * for the next refresh.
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

public class ConfigureWidgetExtraLargeActivity extends Activity implements IReportBack {
	/**
	 * Id of the widget being set up, read from the launching intent in onCreate and handed back in
	 * the result from onActivityResult; it stays INVALID_APPWIDGET_ID when the intent carries
	 * none. It is the only per-instance field; all the others are static and shared by every
	 * caller of updateAppWidget.
	 */
	private int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	/**
	 * mCurYear and mCurMonth hold today's year and month from Util; mYear and mMonth hold the
	 * month being drawn, which differs from today only after a scroll. markToday compares the two
	 * pairs before highlighting anything.
	 */
	private static int mCurMonth, mCurYear, mMonth, mYear;
	/**
	 * Column of day 1 in the grid, which is also the number of blank cells before it; the table
	 * comments number columns 0 for Sunday to 6 for Saturday. Day number d always sits in cell
	 * monthStartIndex + d - 1.
	 */
	private static int monthStartIndex = 0;
	/**
	 * daysOfMonth and startDayOfYear (the day of the year on which day 1 falls) are set together
	 * with monthStartIndex by the month-data step. tvSize is the number of cells setScreen fills,
	 * 35 for five rows or 42 for six in the table years, and it decides whether indices 35 to 41
	 * get colored.
	 */
	private static int daysOfMonth = 31, startDayOfYear = 1, tvSize;
	private static String tag = "ConfigureWidgetExtraLargeActivity";
	/**
	 * Holiday days of the shown month, refilled for each update; markHoliday turns each entry into
	 * a cell index the same way setScreen places day numbers.
	 */
	private static Vector<Integer> vHoliday = new Vector<Integer>();
	/**
	 * Cell index of today's highlight, or -1 when none is drawn; markToday sets it, and
	 * unmarkToday uses it to undo the highlight and then resets it.
	 */
	private static int todayViewIdx = -1;

	private static int dayOfYear; // days passed of the year
	private static int dayOfMonth; // day of the current month
	/**
	 * Widget background color; setScreen also uses it as the text color of blank cells, so their
	 * placeholder text matches the background.
	 */
	private static int colorWidget = 0;
	/**
	 * Compared with Global.WIDGET_TEXT_BLACK: that value gives black arrows, title, labels and
	 * dates where Util.osAbove21() holds, and any other value gives white.
	 */
	private static int colorWidgetText = 0;
	/**
	 * yyyymm packs the shown month as year * 100 + month, e.g. 202008 for August 2020;
	 * widgetAction is the stored action that decides whether that packed month or today's month is
	 * drawn.
	 */
	private static int yyyymm, widgetAction;
	/**
	 * Views tree built afresh by updateAppWidget; every cell and color helper below writes into
	 * it, so none of them may run before it exists for the current update.
	 */
	private static RemoteViews views;

	/**
	 * Reads the widget id, draws the widget straight away, then opens ActivitySetting with request
	 * code 1; the activity finishes only in onActivityResult.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Extras may be absent, in which case the id keeps its invalid default and the check below
		// ends onCreate early.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mAppWidgetId = extras.getInt(
					AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		
		// Without an app widget ID there is nothing to configure
		if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			Log.d(tag, "invalid app widget id");
			// Returning here skips both the first draw and the settings screen.
			return;
		}
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
		// The redraw goes to every placed extra-large widget through the provider's ComponentName,
		// not only to mAppWidgetId.
		updateAppWidget(this, appWidgetManager, this);

		// The request code is not checked on return; onActivityResult treats any returning result
		// the same way.
		startActivityForResult(new Intent(this, ActivitySetting.class), 1);
	}

	/**
	 * Whatever the settings screen returns, a cancel included, the host receives RESULT_OK for the
	 * widget id, so the widget is kept.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Intent intent = new Intent();
		// The host matches the result to the widget being added through EXTRA_APPWIDGET_ID in the
		// returned intent.
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Builds the whole widget from saved preferences, pushes it to the provider and schedules the
	 * next refresh. The steps pass data through static fields and run in a fixed order: month,
	 * layout and tvSize, colors, month data, cells, today, holidays.
	 */
	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, IReportBack iReport) {
		int layout;

		Log.d(tag, "updateAppWidget called ");
		// Must come first: it loads widgetAction, yyyymm and the colors that the rest of this
		// method reads, and sets Global.language for the layout choice.
		getPref(context);
		mCurYear = Util.getYear();
		mCurMonth = Util.getMonth();

		// A scroll draws the stored month, e.g. yyyymm 202008 gives mYear 2020 and mMonth 8.
		// storePref then writes WIDGETACTION_UPDATE, so the next call without a new scroll returns
		// to today's month.
		if (widgetAction == Global.WIDGETACTION_SCROLL) {
			mYear = yyyymm / 100;
			mMonth = yyyymm % 100;
			storePref(context);
		}
		else {
			// Any other action snaps back to today's month and records it, e.g. May 2020 gives
			// yyyymm 2020 * 100 + 5 = 202005.
			mYear = mCurYear;
			mMonth = mCurMonth;
			yyyymm = (mYear * 100) + mMonth;
			storePref(context);
		}

		// Both branches test the same months; a non-zero language takes the plain layouts, and
		// language 0 takes the layouts whose names end in _eng.
		if (Global.language != 0) {
			// A month needs the six-row layout when its leading blank cells plus its days exceed
			// 35. For May 2020, 5 + 31 = 36, and for August 2020, 6 + 31 = 37. This list must stay
			// in step with the tvSize list below and with the start columns in the initMonthData
			// methods. Years outside 2015 to 2022, 2023 included, fall to the last clause, which
			// counts the month's cells as tvSize does for years without a table.
			if ((mYear == 2015 && (mMonth == 5 || mMonth == 8)) ||
				(mYear == 2016 && (mMonth == 1 || mMonth == 7 || mMonth == 10)) ||
				(mYear == 2017 && (mMonth == 4 || mMonth == 7 || mMonth == 12)) ||
				(mYear == 2018 && (mMonth == 9 || mMonth == 12)) ||
				(mYear == 2019 && (mMonth == 3 || mMonth == 6)) ||
				(mYear == 2020 && (mMonth == 5 || mMonth == 8)) ||
				(mYear == 2021 && (mMonth == 1 || mMonth == 5 || mMonth == 10)) ||
				(mYear == 2022 && (mMonth == 1 || mMonth == 7 || mMonth == 10)) ||
				((mYear < 2015 || mYear > 2022) && Util.getMonthCells(yyyymm) == 42))
				layout = R.layout.month_widget_sep_dec_xlarge;
			else
				layout = R.layout.month_widget_xlarge;
		}
		else {
			// Keep this list identical to the one above; a month found in only one list would get
			// five rows in one language and six in the other.
			if ((mYear == 2015 && (mMonth == 5 || mMonth == 8)) ||
				(mYear == 2016 && (mMonth == 1 || mMonth == 7 || mMonth == 10)) ||
				(mYear == 2017 && (mMonth == 4 || mMonth == 7 || mMonth == 12)) ||
				(mYear == 2018 && (mMonth == 9 || mMonth == 12)) ||
				(mYear == 2019 && (mMonth == 3 || mMonth == 6)) ||
				(mYear == 2020 && (mMonth == 5 || mMonth == 8)) ||
				(mYear == 2021 && (mMonth == 1 || mMonth == 5 || mMonth == 10)) ||
				(mYear == 2022 && (mMonth == 1 || mMonth == 7 || mMonth == 10)) ||
				((mYear < 2015 || mYear > 2022) && Util.getMonthCells(yyyymm) == 42))
					layout = R.layout.month_widget_sep_dec_xlarge_eng;
			else
					layout = R.layout.month_widget_xlarge_eng;
		}
		// A new object for each update, so no action set on the previous update's views object,
		// such as a today highlight, carries over.
		views = new RemoteViews(context.getPackageName(), layout);

		// 42 for the same six-row months as the layout choice, plus April, July and December 2023,
		// which the layout choice reaches through Util.getMonthCells. For April 2023 the table
		// gives start 6 and 30 days, and 6 + 30 = 36 cells needs six rows. Other table-year months
		// take 35, and years without a table take Util.getMonthCells.
		if (mYear == 2015 && (mMonth == 5 || mMonth == 8)) tvSize = 42;
		else if (mYear == 2016 && (mMonth == 1 || mMonth == 7 || mMonth == 10)) tvSize = 42;
		else if ((mYear == 2017 && (mMonth == 4 || mMonth == 7 || mMonth == 12)) ||
			(mYear == 2018 && (mMonth == 9 || mMonth == 12)))
			tvSize = 42;
		else if (mYear == 2019 && (mMonth == 3 || mMonth == 6)) tvSize = 42;
		else if (mYear == 2020 && (mMonth == 5 || mMonth == 8)) tvSize = 42;
		else if (mYear == 2021 && (mMonth == 1 || mMonth == 5 || mMonth == 10)) tvSize = 42;
		else if (mYear == 2022 && (mMonth == 1 || mMonth == 7 || mMonth == 10)) tvSize = 42;
		else if (mYear == 2023 && (mMonth == 4 || mMonth == 7 || mMonth == 12)) tvSize = 42;
		else if (mYear >= 2015 && mYear <= 2023) tvSize = 35;
		else tvSize = Util.getMonthCells(yyyymm);
		
		// Where Util.osAbove21() is false, the arrows, title, labels and background keep the
		// layout's values and only per-cell text colors change later. This must follow the tvSize
		// assignment, because the all-cells color helper colors the last seven cells only when
		// tvSize is 42.
		if (Util.osAbove21()) {
			if (colorWidgetText == Global.WIDGET_TEXT_BLACK) setTextColorBlack();
			else setTextColorWhite();
			// The color goes on top_layout; setScreen later gives blank cells their text in this
			// same color.
			setBackgroundColor(colorWidget);
		}

		// Only 2015 to 2023 have tables; other years take day 1's column, the month's length and
		// day 1's day of year from the calendar. Each branch also refills vHoliday for the month.
		// This must run before setScreen, markToday and markHoliday, which read monthStartIndex,
		// daysOfMonth, startDayOfYear and vHoliday.
		if (mYear == 2015) initMonthData2015();
		else if (mYear == 2016) initMonthData2016();
		else if (mYear == 2017) initMonthData2017();
		else if (mYear == 2018) initMonthData2018();
		else if (mYear == 2019) initMonthData2019();
		else if (mYear == 2020) initMonthData2020();
		else if (mYear == 2021) initMonthData2021();
		else if (mYear == 2022) initMonthData2022();
		else if (mYear == 2023) initMonthData2023();
		else {
			// yyyymm * 100 + 1 is day 1 of the month in YYYYMMDD form, e.g. 202405 gives 20240501.
			Calendar firstDay = Util.convYYYYMMDDToCalendar(yyyymm * 100 + 1);
			HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
			// Calendar numbers Sunday as 1, so subtracting 1 gives the 0-for-Sunday column the
			// tables use; a month starting on Wednesday gives 4 - 1 = 3.
			monthStartIndex = firstDay.get(Calendar.DAY_OF_WEEK) - 1;
			// getActualMaximum gives the real length of this month, e.g. 29 for a leap February.
			daysOfMonth = firstDay.getActualMaximum(Calendar.DAY_OF_MONTH);
			startDayOfYear = firstDay.get(Calendar.DAY_OF_YEAR);
		}
		// markToday must follow setScreen, which resets every filled cell's text color.
		// markHoliday runs after markToday, so a today cell that is also a Sunday or holiday ends
		// with red text, on a yellow background where Util.osAbove21() holds.
		setScreen();
		markToday();
		markHoliday();
		// Month title, formatted by Util from the packed month.
		views.setTextViewText(R.id.tvDate, Util.convYYYYMMtoMMMyyyy(yyyymm));
		
		// A tap anywhere on the grid launches the MonthView activity through a launcher-style main
		// intent.
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(new ComponentName("com.braritro.hkcalendar2020", "com.braritro.hkcalendar2020.MonthView"));
		// FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a widget rather than from
		// an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);
		views.setOnClickPendingIntent(R.id.month_widget_layout, pi);
		// The arrows broadcast CLICK_NEXT and CLICK_PREV back to the provider; both PendingIntents
		// share request code 0, and the differing action keeps them apart.
		views.setOnClickPendingIntent(R.id.btnRight, getPendingSelfIntent(context, Global.CLICK_NEXT));
		views.setOnClickPendingIntent(R.id.btnLeft, getPendingSelfIntent(context, Global.CLICK_PREV));
		// Updating by ComponentName applies these views to every placed instance of
		// HKcalWidgetProviderExtraLarge at once.
		appWidgetManager.updateAppWidget(new ComponentName(context, HKcalWidgetProviderExtraLarge.class), views);

		// Schedule the next automatic update: in an hour, or tomorrow when it is 11 pm
		Intent intentWidgetUpdate = new Intent(context, WidgetUpdateReceiverExtraLarge.class);
		// FLAG_ONE_SHOT lets this PendingIntent be sent only once, so each update builds a fresh
		// one for the alarm it sets.
		PendingIntent pendingWidgetUpdateIntent = PendingIntent.getBroadcast(context, 1, intentWidgetUpdate, PendingIntent.FLAG_ONE_SHOT);

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Calendar alarmTime = null;
		// At 23:xx an hour later would already fall in the next day, so the time comes from
		// Util.getTomorrow() instead.
		if (Util.getHour() == 23) {
			alarmTime = Util.getTomorrow();
		}
		else
			alarmTime = Util.getTimeAfterInSecs(3600);
		// RTC alarms use wall-clock time and do not wake a sleeping device; a due alarm is
		// delivered when the device next wakes.
		alarmManager.set(AlarmManager.RTC, alarmTime.getTimeInMillis(), pendingWidgetUpdateIntent);
	}

	/**
	 * Table for 2015. Each month's start column is the previous one plus its length modulo 7, e.g.
	 * January 4 + 31 = 35 and 35 % 7 = 0 for February. Each startDayOfYear is the previous one
	 * plus its length, e.g. 1 + 31 = 32. Holidays load before the switch, so a month outside 1 to
	 * 12 still refills vHoliday but keeps the other three fields from the previous call.
	 */
	public static void initMonthData2015() {
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);

		switch (mMonth) {
			case 1:
				monthStartIndex = 4; // 4 ==> Thursday
				daysOfMonth = 31;
				startDayOfYear = 1;
				break;
			case 2:
				monthStartIndex = 0; // 0 ==> Sunday
				daysOfMonth = 28;
				startDayOfYear = 32;
				break;
			case 3:
				monthStartIndex = 0;
				daysOfMonth = 31;
				startDayOfYear = 60;
				break;
			case 4:
				monthStartIndex = 3; // 3 ==> Wednesday
				daysOfMonth = 30;
				startDayOfYear = 91;
				break;
			case 5:
				monthStartIndex = 5; // 5 ==> Friday
				daysOfMonth = 31;
				startDayOfYear = 121;
				break;
			case 6:
				monthStartIndex = 1; // 1 ==> Monday
				daysOfMonth = 30;
				startDayOfYear = 152;
				break;
			case 7:
				monthStartIndex = 3;
				daysOfMonth = 31;
				startDayOfYear = 182;
				break;
			case 8:
				monthStartIndex = 6; // 6 ==> Saturday
				daysOfMonth = 31;
				startDayOfYear = 213;
				break;
			case 9:
				monthStartIndex = 2; // 2 ==> Tuesday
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
			default:
				break;
		}
	}

	/**
	 * 2016 is a leap year: February has 29 days, so March starts on day 32 + 29 = 61 and every
	 * later startDayOfYear is one more than in 2015. January starts in column 5 because December
	 * 2015 started in column 2, and 2 + 31 = 33, 33 % 7 = 5.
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
			default:
				break;
		}
	}

	/**
	 * Columns continue from 2016: December 2016 starts in column 4, and 4 + 31 = 35, 35 % 7 = 0,
	 * so January 2017 starts in column 0. April, July and December are the six-row months, where
	 * start plus length passes 35, e.g. April 6 + 30 = 36.
	 */
	public static void initMonthData2017() {
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);

		switch (mMonth) {
			case 1:
				monthStartIndex = 0; // 0 ==> Sunday
				daysOfMonth = 31;
				startDayOfYear = 1;
				break;
			case 2:
				monthStartIndex = 3; // 3 ==> Wednesday
				daysOfMonth = 28;
				startDayOfYear = 32;
				break;
			case 3:
				monthStartIndex = 3;
				daysOfMonth = 31;
				startDayOfYear = 60;
				break;
			case 4:
				monthStartIndex = 6; // 6 ==> Saturday
				daysOfMonth = 30;
				startDayOfYear = 91;
				break;
			case 5:
				monthStartIndex = 1; // 1 ==> Monday
				daysOfMonth = 31;
				startDayOfYear = 121;
				break;
			case 6:
				monthStartIndex = 4; // 4 ==> Thursday
				daysOfMonth = 30;
				startDayOfYear = 152;
				break;
			case 7:
				monthStartIndex = 6;
				daysOfMonth = 31;
				startDayOfYear = 182;
				break;
			case 8:
				monthStartIndex = 2; // 2 ==> Tuesday
				daysOfMonth = 31;
				startDayOfYear = 213;
				break;
			case 9:
				monthStartIndex = 5; // 5 ==> Friday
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
			default:
				break;
		}
	}

	/**
	 * Common year, so March starts on day 32 + 28 = 60. June starts in column 5 after May's 2 + 31
	 * = 33, 33 % 7 = 5. September (6 + 30 = 36) and December (6 + 31 = 37) are the six-row months.
	 */
	public static void initMonthData2018() {
		HolidayList.initHolidayVector(mYear, mMonth, vHoliday);

		switch (mMonth) {
			case 1:
				monthStartIndex = 1; // 1 ==> Monday
				daysOfMonth = 31;
				startDayOfYear = 1;
				break;
			case 2:
				monthStartIndex = 4; // 4 ==> Thursday
				daysOfMonth = 28;
				startDayOfYear = 32;
				break;
			case 3:
				monthStartIndex = 4;
				daysOfMonth = 31;
				startDayOfYear = 60;
				break;
			case 4:
				monthStartIndex = 0; // 0 ==> Sunday
				daysOfMonth = 30;
				startDayOfYear = 91;
				break;
			case 5:
				monthStartIndex = 2; // 2 ==> Tuesday
				daysOfMonth = 31;
				startDayOfYear = 121;
				break;
			case 6:
				monthStartIndex = 5; // 5 ==> Friday
				daysOfMonth = 30;
				startDayOfYear = 152;
				break;
			case 7:
				monthStartIndex = 0;
				daysOfMonth = 31;
				startDayOfYear = 182;
				break;
			case 8:
				monthStartIndex = 3; // 3 ==> Wednesday
				daysOfMonth = 31;
				startDayOfYear = 213;
				break;
			case 9:
				monthStartIndex = 6; // 6 ==> Saturday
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
			default:
				break;
		}
	}

	/**
	 * January's column 2 follows from December 2018 at column 6: 6 + 31 = 37, 37 % 7 = 2. March (5
	 * + 31 = 36) and June (6 + 30 = 36) need six rows, while February's 5 + 28 = 33 fits in five.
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
				monthStartIndex = 5; // 5 ==> Friday
				daysOfMonth = 28;
				startDayOfYear = 32;
				break;
			case 3:
				monthStartIndex = 5;
				daysOfMonth = 31;
				startDayOfYear = 60;
				break;
			case 4:
				monthStartIndex = 1; // 1 ==> Monday
				daysOfMonth = 30;
				startDayOfYear = 91;
				break;
			case 5:
				monthStartIndex = 3; // 3 ==> Wednesday
				daysOfMonth = 31;
				startDayOfYear = 121;
				break;
			case 6:
				monthStartIndex = 6; // 6 ==> Saturday
				daysOfMonth = 30;
				startDayOfYear = 152;
				break;
			case 7:
				monthStartIndex = 1;
				daysOfMonth = 31;
				startDayOfYear = 182;
				break;
			case 8:
				monthStartIndex = 4; // 4 ==> Thursday
				daysOfMonth = 31;
				startDayOfYear = 213;
				break;
			case 9:
				monthStartIndex = 0; // 0 ==> Sunday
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
			default:
				break;
		}
	}

	/**
	 * Leap year, so every startDayOfYear from March on is one higher than in 2019. February starts
	 * in column 6 with 29 days, and 6 + 29 = 35, 35 % 7 = 0, matching March's column 0. May (5 +
	 * 31) and August (6 + 31) are the six-row months.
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
				monthStartIndex = 6; // 6 ==> Saturday
				daysOfMonth = 29;
				startDayOfYear = 32;
				break;
			case 3:
				monthStartIndex = 0; // 0 ==> Sunday
				daysOfMonth = 31;
				startDayOfYear = 61;
				break;
			case 4:
				monthStartIndex = 3; // 3 ==> Wednesday
				daysOfMonth = 30;
				startDayOfYear = 92;
				break;
			case 5:
				monthStartIndex = 5; // 5 ==> Friday
				daysOfMonth = 31;
				startDayOfYear = 122;
				break;
			case 6:
				monthStartIndex = 1; // 1 ==> Monday
				daysOfMonth = 30;
				startDayOfYear = 153;
				break;
			case 7:
				monthStartIndex = 3;
				daysOfMonth = 31;
				startDayOfYear = 183;
				break;
			case 8:
				monthStartIndex = 6; // 6 ==> Saturday
				daysOfMonth = 31;
				startDayOfYear = 214;
				break;
			case 9:
				monthStartIndex = 2; // 2 ==> Tuesday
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
			default:
				break;
		}
	}

	/**
	 * January's column 5 follows from December 2020 at column 2: 2 + 31 = 33, 33 % 7 = 5, and 5 +
	 * 31 = 36 needs six rows. February's 28 days are exactly four weeks, so March starts in column
	 * 1 as February does.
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
			default:
				break;
		}
	}

	/**
	 * January starts in column 6 (December 2021 at 3, 3 + 31 = 34, 34 % 7 = 6), so it needs 6 + 31
	 * = 37 cells and six rows; July and October also start in column 6 with 31 days.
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
			default:
				break;
		}
	}

	/**
	 * Same columns and days of year as 2017, since both are common years starting in column 0.
	 * This is the last table; later years, and years before 2015, go through the Calendar branch
	 * of updateAppWidget.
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
			default:
				break;
		}
	}

	/**
	 * Writes text and color into cells 0 to tvSize - 1 in three runs: blanks before day 1, the day
	 * numbers, then blanks after the last day. For May 2020 (start 5, 31 days, tvSize 42) cells 0
	 * to 4 are blank, cells 5 to 35 hold 1 to 31, and cells 36 to 41 are blank. Cells at or beyond
	 * tvSize are not touched.
	 */
	public static void setScreen() {
		String strDateText;
		int leading = monthStartIndex;
		int days = daysOfMonth;
		int idx;
		int txtColorDate;
		int txtColorBlank;
		// Black date text needs both the black text setting and Util.osAbove21(); in every other
		// case dates are white. Blank cells take the widget background color either way.
		if (colorWidgetText == Global.WIDGET_TEXT_BLACK && Util.osAbove21()) {
			txtColorDate = Color.BLACK;
			txtColorBlank = colorWidget;
		}
		else {
			txtColorDate = Color.WHITE;
			txtColorBlank = colorWidget;
		}

		// Paddings
		for (int i = 0; i < leading; i++) {
			// Two spaces, the same character width as every date string written below.
			setViewText(i,"  ");
			setTextColor(i, txtColorBlank);
			// Cell backgrounds are set only where Util.osAbove21() holds, the same condition under
			// which markToday paints a yellow background, so every drawn cell starts out
			// transparent.
			if (Util.osAbove21()) setViewBackground(i, Color.TRANSPARENT);
		}

		for (idx = leading; idx < leading + days; idx++) {
			// Single-digit days get a leading space so every date has two characters, e.g. 5
			// becomes space-5 and 12 stays 12.
			int day = idx - leading + 1;
			if (day > 9)
				strDateText = String.valueOf(day);
			else
				strDateText = " "+String.valueOf(day);
			
			setViewText(idx,strDateText);
			setTextColor(idx, txtColorDate);

			if (Util.osAbove21()) setViewBackground(idx, Color.TRANSPARENT);
		}
		
		// Runs from the cell after the last day up to tvSize; for February 2015 (start 0, 28 days,
		// tvSize 35) that is cells 28 to 34.
		for (int d = leading+days; d < tvSize; d++) {
			setViewText(d,"  ");
			setTextColor(d, txtColorBlank);
			if (Util.osAbove21()) setViewBackground(d, Color.TRANSPARENT);
		}
	}

	/**
	 * Highlights today's cell when the shown month is the current one. The cell is today's day of
	 * year minus the month's first day of year, plus the start column: for 15 May 2020 that is 136
	 * - 122 + 5 = 19, the cell where setScreen put day 15. It relies on the month data and
	 * setScreen having run for the current month.
	 */
	public static void markToday() {
		dayOfYear = Util.getDayOfYear();
		dayOfMonth = Util.getDayOfMonth();

		// Mark today date in yellow
		if (mYear == mCurYear && mMonth == mCurMonth) {
				// A day of year outside the shown month's range leaves every cell unmarked and
				// todayViewIdx unchanged.
				if ((dayOfYear >= startDayOfYear) && (dayOfYear < startDayOfYear + daysOfMonth)) {
				 	// Stored so unmarkToday can undo this highlight later.
				 	todayViewIdx = dayOfYear - startDayOfYear + monthStartIndex;
					if (Util.osAbove21()) {
						setTextColor(todayViewIdx, Color.BLACK);
						setViewBackground(todayViewIdx, Color.YELLOW);
					}
					else
						setTextColor(todayViewIdx, Color.YELLOW);
				}
		}
	}
	
	/**
	 * Undoes markToday on the stored cell, giving it white text and, where Util.osAbove21() holds,
	 * a transparent background. It then clears the index, so a second call does nothing.
	 */
	public static void unmarkToday() {
		if (todayViewIdx >= 0) {
			if (Util.osAbove21()) {
				setTextColor(todayViewIdx, Color.WHITE);
				setViewBackground(todayViewIdx, Color.TRANSPARENT);
			}
			else
				setTextColor(todayViewIdx, Color.WHITE);
			
			todayViewIdx = -1;
		}
	}

	/**
	 * Colors the first column red (indices 0, 7, 14, 21, 28 and, in six-row grids, 35), which the
	 * tables number as Sunday, then every holiday in vHoliday. It then turns one first-column cell
	 * green for May and June of each table year. Each later color replaces the earlier ones and
	 * today's yellow or black text.
	 */
	public static void markHoliday() {
		int i;

		// Cell 0 holds day 1 only when the month starts in column 0; otherwise it is a blank cell
		// and is left alone.
		if (monthStartIndex == 0) setTextColor(0, Color.RED);
		// Cells 7, 14 and 21 always hold days, since a month starts by column 6 and has at least
		// 28 days. Cell 28 is blank only for a 28-day month starting in column 0, such as February
		// 2015, and reddening its spaces shows nothing.
		setTextColor(7, Color.RED);
		setTextColor(14, Color.RED);
		setTextColor(21, Color.RED);
		setTextColor(28, Color.RED);
		// tvSize above 35 means start plus days reaches at least 36, so cell 35 then always holds
		// a date.
		if (tvSize > 35) setTextColor(35, Color.RED);

		// Entries are read as days of the month and land where setScreen put them: day 1 in a
		// month starting in column 5 goes to 1 + 5 - 1 = 5.
		for (i = 0; i < vHoliday.size(); i++) {
			setTextColor(vHoliday.get(i) + monthStartIndex - 1, Color.RED);
		}

		// The green cells are fixed indices per year and come last, so they override red. For May
		// 2015 (start 5), cell 14 is day 14 - 5 + 1 = 10; for June 2015 (start 1), cell 21 is day
		// 21. Years without a table get no green cell.
		if (mYear == 2015) {
			if (mMonth == 5) {
				setTextColor(14, Global.COLOR_GREEN);
			}
			else if (mMonth == 6) {
				setTextColor(21, Global.COLOR_GREEN);
			}
		}
		else if (mYear == 2016) {
			// May 2016 starts in column 0, so its green cell is 7 (day 8) rather than 14; May 2022
			// also starts in column 0 and uses the same index.
			if (mMonth == 5) {
				setTextColor(7, Global.COLOR_GREEN);
			}
			else if (mMonth == 6) {
				setTextColor(21, Global.COLOR_GREEN);
			}
		}
		else if (mYear == 2017) {
			if (mMonth == 5) {
				setTextColor(14, Global.COLOR_GREEN);
			}
			else if (mMonth == 6) {
				setTextColor(21, Global.COLOR_GREEN);
			}
		}
		else if (mYear == 2018) {
			if (mMonth == 5) {
				setTextColor(14, Global.COLOR_GREEN);
			}
			else if (mMonth == 6) {
				setTextColor(21, Global.COLOR_GREEN);
			}
		}
		else if (mYear == 2019) {
			if (mMonth == 5) {
				setTextColor(14, Global.COLOR_GREEN);
			}
			else if (mMonth == 6) {
				setTextColor(21, Global.COLOR_GREEN);
			}
		}
		else if (mYear == 2020) {
			if (mMonth == 5) {
				setTextColor(14, Global.COLOR_GREEN);
			}
			else if (mMonth == 6) {
				setTextColor(21, Global.COLOR_GREEN);
			}
		}
		else if (mYear == 2021) {
			if (mMonth == 5) {
				setTextColor(14, Global.COLOR_GREEN);
			}
			else if (mMonth == 6) {
				setTextColor(21, Global.COLOR_GREEN);
			}
		}
		else if (mYear == 2022) {
			if (mMonth == 5) {
				setTextColor(7, Global.COLOR_GREEN);
			}
			else if (mMonth == 6) {
				setTextColor(21, Global.COLOR_GREEN);
			}
		}
		else if (mYear == 2023) {
			if (mMonth == 5) {
				setTextColor(14, Global.COLOR_GREEN);
			}
			else if (mMonth == 6) {
				setTextColor(21, Global.COLOR_GREEN);
			}
		}
	}

	/**
	 * Maps grid index 0 to 41 onto view ids monthView1 to monthView42, the index plus one. Any
	 * other index matches no case and changes nothing.
	 */
	public static void setViewText(int idx, String strText) {
		switch (idx) {
			case 0:
					views.setTextViewText(R.id.monthView1, strText);
					break;
			case 1:
					views.setTextViewText(R.id.monthView2, strText);
					break;
			case 2:
					views.setTextViewText(R.id.monthView3, strText);
					break;
			case 3:
					views.setTextViewText(R.id.monthView4, strText);
					break;
			case 4:
					views.setTextViewText(R.id.monthView5, strText);
					break;
			case 5:
					views.setTextViewText(R.id.monthView6, strText);
					break;
			case 6:
					views.setTextViewText(R.id.monthView7, strText);
					break;
			case 7:
					views.setTextViewText(R.id.monthView8, strText);
					break;
			case 8:
					views.setTextViewText(R.id.monthView9, strText);
					break;
			case 9:
					views.setTextViewText(R.id.monthView10, strText);
					break;
			case 10:
					views.setTextViewText(R.id.monthView11, strText);
					break;
			case 11:
					views.setTextViewText(R.id.monthView12, strText);
					break;
			case 12:
					views.setTextViewText(R.id.monthView13, strText);
					break;
			case 13:
					views.setTextViewText(R.id.monthView14, strText);
					break;
			case 14:
					views.setTextViewText(R.id.monthView15, strText);
					break;
			case 15:
					views.setTextViewText(R.id.monthView16, strText);
					break;
			case 16:
					views.setTextViewText(R.id.monthView17, strText);
					break;
			case 17:
					views.setTextViewText(R.id.monthView18, strText);
					break;
			case 18:
					views.setTextViewText(R.id.monthView19, strText);
					break;
			case 19:
					views.setTextViewText(R.id.monthView20, strText);
					break;
			case 20:
					views.setTextViewText(R.id.monthView21, strText);
					break;
			case 21:
					views.setTextViewText(R.id.monthView22, strText);
					break;
			case 22:
					views.setTextViewText(R.id.monthView23, strText);
					break;
			case 23:
					views.setTextViewText(R.id.monthView24, strText);
					break;
			case 24:
					views.setTextViewText(R.id.monthView25, strText);
					break;
			case 25:
					views.setTextViewText(R.id.monthView26, strText);
					break;
			case 26:
					views.setTextViewText(R.id.monthView27, strText);
					break;
			case 27:
					views.setTextViewText(R.id.monthView28, strText);
					break;
			case 28:
					views.setTextViewText(R.id.monthView29, strText);
					break;
			case 29:
					views.setTextViewText(R.id.monthView30, strText);
					break;
			case 30:
					views.setTextViewText(R.id.monthView31, strText);
					break;
			case 31:
					views.setTextViewText(R.id.monthView32, strText);
					break;
			case 32:
					views.setTextViewText(R.id.monthView33, strText);
					break;
			case 33:
					views.setTextViewText(R.id.monthView34, strText);
					break;
			case 34:
					views.setTextViewText(R.id.monthView35, strText);
					break;
			case 35:
					views.setTextViewText(R.id.monthView36, strText);
					break;
			case 36:
					views.setTextViewText(R.id.monthView37, strText);
					break;
			case 37:
					views.setTextViewText(R.id.monthView38, strText);
					break;
			case 38:
					views.setTextViewText(R.id.monthView39, strText);
					break;
			case 39:
					views.setTextViewText(R.id.monthView40, strText);
					break;
			case 40:
					views.setTextViewText(R.id.monthView41, strText);
					break;
			case 41:
					views.setTextViewText(R.id.monthView42, strText);
			default:
					break;
			}
	}

	/**
	 * Same index-to-id mapping as setViewText, here for one cell's text color; indices outside 0
	 * to 41 are ignored. The overload that takes only a color recolors every cell and the weekday
	 * labels at once.
	 */
	public static void setTextColor(int idx, int color) {
		switch (idx) {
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
			default:
				break;
		}
	}
	
	/**
	 * Sets one cell's background color by having RemoteViews call setBackgroundColor on that view,
	 * with the same index mapping; out-of-range indices are ignored. Every caller here uses it
	 * only where Util.osAbove21() holds.
	 */
	private static void setViewBackground(int idx, int color) {
			switch (idx) {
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
	 * Like setViewBackground, but has the view call setBackgroundResource with a resource id
	 * instead of a color value.
	 */
	private static void setViewBackgroundResource(int idx, int res) {
			switch (idx) {
					case 0:
							views.setInt(R.id.monthView1, "setBackgroundResource", res);
							break;
					case 1:
							views.setInt(R.id.monthView2, "setBackgroundResource", res);
							break;
					case 2:
							views.setInt(R.id.monthView3, "setBackgroundResource", res);
							break;
					case 3:
							views.setInt(R.id.monthView4, "setBackgroundResource", res);
							break;
					case 4:
							views.setInt(R.id.monthView5, "setBackgroundResource", res);
							break;
					case 5:
							views.setInt(R.id.monthView6, "setBackgroundResource", res);
							break;
					case 6:
							views.setInt(R.id.monthView7, "setBackgroundResource", res);
							break;
					case 7:
							views.setInt(R.id.monthView8, "setBackgroundResource", res);
							break;
					case 8:
							views.setInt(R.id.monthView9, "setBackgroundResource", res);
							break;
					case 9:
							views.setInt(R.id.monthView10, "setBackgroundResource", res);
							break;
					case 10:
							views.setInt(R.id.monthView11, "setBackgroundResource", res);
							break;
					case 11:
							views.setInt(R.id.monthView12, "setBackgroundResource", res);
							break;
					case 12:
							views.setInt(R.id.monthView13, "setBackgroundResource", res);
							break;
					case 13:
							views.setInt(R.id.monthView14, "setBackgroundResource", res);
							break;
					case 14:
							views.setInt(R.id.monthView15, "setBackgroundResource", res);
							break;
					case 15:
							views.setInt(R.id.monthView16, "setBackgroundResource", res);
							break;
					case 16:
							views.setInt(R.id.monthView17, "setBackgroundResource", res);
							break;
					case 17:
							views.setInt(R.id.monthView18, "setBackgroundResource", res);
							break;
					case 18:
							views.setInt(R.id.monthView19, "setBackgroundResource", res);
							break;
					case 19:
							views.setInt(R.id.monthView20, "setBackgroundResource", res);
							break;
					case 20:
							views.setInt(R.id.monthView21, "setBackgroundResource", res);
							break;
					case 21:
							views.setInt(R.id.monthView22, "setBackgroundResource", res);
							break;
					case 22:
							views.setInt(R.id.monthView23, "setBackgroundResource", res);
							break;
					case 23:
							views.setInt(R.id.monthView24, "setBackgroundResource", res);
							break;
					case 24:
							views.setInt(R.id.monthView25, "setBackgroundResource", res);
							break;
					case 25:
							views.setInt(R.id.monthView26, "setBackgroundResource", res);
							break;
					case 26:
							views.setInt(R.id.monthView27, "setBackgroundResource", res);
							break;
					case 27:
							views.setInt(R.id.monthView28, "setBackgroundResource", res);
							break;
					case 28:
							views.setInt(R.id.monthView29, "setBackgroundResource", res);
							break;
					case 29:
							views.setInt(R.id.monthView30, "setBackgroundResource", res);
							break;
					case 30:
							views.setInt(R.id.monthView31, "setBackgroundResource", res);
							break;
					case 31:
							views.setInt(R.id.monthView32, "setBackgroundResource", res);
							break;
					case 32:
							views.setInt(R.id.monthView33, "setBackgroundResource", res);
							break;
					case 33:
							views.setInt(R.id.monthView34, "setBackgroundResource", res);
							break;
					case 34:
							views.setInt(R.id.monthView35, "setBackgroundResource", res);
							break;
					case 35:
							views.setInt(R.id.monthView36, "setBackgroundResource", res);
							break;
			case 36:
					views.setInt(R.id.monthView37, "setBackgroundResource", res);
					break;
			case 37:
					views.setInt(R.id.monthView38, "setBackgroundResource", res);
					break;
			case 38:
					views.setInt(R.id.monthView39, "setBackgroundResource", res);
					break;
			case 39:
					views.setInt(R.id.monthView40, "setBackgroundResource", res);
					break;
			case 40:
					views.setInt(R.id.monthView41, "setBackgroundResource", res);
					break;
			case 41:
					views.setInt(R.id.monthView42, "setBackgroundResource", res);
					break;
					default:
							break;
			}
	}
	
	/**
	 * Switches both arrow buttons to their black images and the title, weekday labels and cells to
	 * black text; setScreen, markToday and markHoliday then overwrite single cells.
	 */
	private static void setTextColorBlack() {
		views.setInt(R.id.btnLeft, "setImageResource", R.drawable.arrow_left_black);
		views.setInt(R.id.btnRight, "setImageResource", R.drawable.arrow_right_black);
		views.setTextColor(R.id.tvDate, Color.BLACK);
		setTextColor(Color.BLACK);
	}
	
	/**
	 * Mirror of setTextColorBlack with the white arrow images and white text.
	 */
	private static void setTextColorWhite() {
		views.setInt(R.id.btnLeft, "setImageResource", R.drawable.arrow_left_white);
		views.setInt(R.id.btnRight, "setImageResource", R.drawable.arrow_right_white);
		views.setTextColor(R.id.tvDate, Color.WHITE);
		setTextColor(Color.WHITE);
	}
	
	/**
	 * Colors the seven weekday labels and the first 35 cells, and the last seven cells only when
	 * tvSize is 42, so tvSize must already be set for the shown month when this runs.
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
	 * Applies the widget background color to top_layout through a reflected setBackgroundColor
	 * call.
	 */
	private static void setBackgroundColor(int color) {
		views.setInt(R.id.top_layout, "setBackgroundColor", color);
	}

	/**
	 * IReportBack callback with an empty body; nothing in this class reacts to reports.
	 */
	public void reportBack(String tag, String value)
	{
	}

	/**
	 * Loads settings from the private myPrefs file into Global and the static fields. A missing
	 * key gives yyyymm 0 and action WIDGETACTION_UPDATE, so a first run shows today's month.
	 * WIDGETCOLOR overrides both color fields for its black and white values: black gives a black
	 * background with white text, white the reverse, and any other value keeps the separately
	 * stored colors.
	 */
	public static void getPref(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("myPrefs", MODE_PRIVATE);
		// Global.language and Global.country are shared statics, so this load changes them for all
		// other code that reads Global.
		Global.language = preferences.getInt(Global.LANGUAGE, Global.CHN);
		Global.country = preferences.getString(Global.COUNTRY, Global.HK);
		colorWidget = preferences.getInt(Global.COLORWIDGET, Global.DEFAULT_COLOR_WIDGET); // semi-transparent grey
		colorWidgetText = preferences.getInt(Global.COLORWIDGETTEXT, Global.WIDGET_TEXT_WHITE);
		yyyymm = preferences.getInt(Global.WIDGETMONTH, 0);
		widgetAction = preferences.getInt(Global.WIDGETACTION, Global.WIDGETACTION_UPDATE);
		int widgetColor = preferences.getInt(Global.WIDGETCOLOR, Global.WIDGET_BLACK);
		if (widgetColor == Global.WIDGET_BLACK) {
			colorWidget = Color.BLACK;
			colorWidgetText = Global.WIDGET_TEXT_WHITE;
		}
		else if (widgetColor == Global.WIDGET_WHITE) {
			colorWidget = Color.WHITE;
			colorWidgetText = Global.WIDGET_TEXT_BLACK;
		}
	}

	/**
	 * Writes WIDGETACTION_UPDATE along with the month on every call, so a stored scroll is used up
	 * by the update that draws it. commit writes synchronously, so the values are stored before
	 * the method returns.
	 */
	public static void storePref(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("myPrefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(Global.WIDGETACTION, Global.WIDGETACTION_UPDATE);
		editor.putInt(Global.WIDGETMONTH, yyyymm);
		editor.commit();
	}

	/**
	 * Broadcast PendingIntent that sends the given action to HKcalWidgetProviderExtraLarge. With
	 * request code 0 and no flags, a later call with the same action gets back the existing
	 * PendingIntent, and only the action tells the next arrow from the previous one.
	 */
	public static PendingIntent getPendingSelfIntent(Context context, String action)
	{
		Intent intent = new Intent(context, HKcalWidgetProviderExtraLarge.class);
		intent.setAction(action);
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}
}
