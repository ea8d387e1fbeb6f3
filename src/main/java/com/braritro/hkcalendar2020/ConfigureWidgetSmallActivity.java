/*
 * Builds the small month-grid home-screen widget and also serves as the widget's configuration
 * activity. On creation it reads the widget id, renders once through updateAppWidget, then opens
 * the settings screen; when that screen returns it reports success with the id and closes.
 * updateAppWidget loads preferences into static fields and picks the month to show: a scrolled-to
 * month or the current one. It then chooses a five- or six-row layout and fills the month geometry
 * from a per-year table or from Calendar. Finally it paints the cells in the order setScreen,
 * markToday, markHoliday, pushes the views and schedules the next refresh alarm. All rendering
 * state lives in static fields shared by the helpers, so every helper relies on updateAppWidget
 * having set views and the month fields first.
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

public class ConfigureWidgetSmallActivity extends Activity implements IReportBack {

	private static String tag = "ConfigureWidgetSmallActivity";
	/**
	 * RemoteViews being built for the current render; every cell helper writes into it, and it
	 * stays null until the first updateAppWidget call.
	 */
	private static RemoteViews views;
	/**
	 * Year and month of today, taken from Util on each render and compared with mYear/mMonth in
	 * markToday.
	 */
	private static int mCurYear;
	private static int mCurMonth;
	/**
	 * Year and month being displayed, decoded from yyyymm (for example 202005 gives 2020 and 5).
	 */
	private static int mYear;
	private static int mMonth;
	/**
	 * Cell index of day 1, which is also the number of leading blank cells; 0 puts day 1 in the
	 * first column, and with the Calendar path that column is Sunday.
	 */
	private static int monthStartIndex;
	/**
	 * Length of the displayed month; setScreen numbers exactly this many cells starting at
	 * monthStartIndex.
	 */
	private static int daysOfMonth = 31;
	/**
	 * Day of year of day 1 of the displayed month; markToday subtracts it from today's day of year
	 * to find today's cell.
	 */
	private static int startDayOfYear = 1;
	/**
	 * Today's day of year and day of month, refreshed in markToday.
	 */
	private static int dayOfYear;
	private static int dayOfMonth;
	/**
	 * Number of grid cells in the chosen layout: 35 or 42 for tabulated years, otherwise whatever
	 * Util.getMonthCells returns; setScreen blanks up to it and the colour helpers touch cells 36
	 * to 42 only when it is 42.
	 */
	private static int tvSize;
	
	/**
	 * Filled by HolidayList.initHolidayVector for the displayed month; markHoliday reads each
	 * entry as a 1-based day of month and converts it to a cell index.
	 */
	private static Vector<Integer> vHoliday = new Vector<Integer>();
	
	/**
	 * Cell currently highlighted as today, or -1 when none; unmarkToday reads and clears it.
	 */
	private static int todayViewIdx = -1;
	/**
	 * Displayed month packed as year*100 + month; it is read from and written back to preferences
	 * so a scrolled month survives between renders.
	 */
	private static int yyyymm;
	/**
	 * Preference flag read in getPref; only the scroll value makes the stored yyyymm win over the
	 * current month.
	 */
	private static int widgetAction;
	/**
	 * Widget background colour and text-colour choice, both loaded in getPref and possibly
	 * overridden there by the black or white preset.
	 */
	private static int colorWidget = 0;
	private static int colorWidgetText = 0;
	/**
	 * Id of the widget being configured; 0 until read from the launching intent.
	 */
	private int mAppWidgetId = 0;
	
	/**
	 * Entry point when the host launches this activity to configure a newly placed widget.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // With no extras the id stays 0, which equals AppWidgetManager.INVALID_APPWIDGET_ID, so
        // the check below catches both a missing and an invalid id.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, 
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        
        // On an invalid id nothing is rendered and the settings screen is not opened.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
        	Log.d(tag, "invalid app widget id" );
        	return;
        }

		AppWidgetManager appWidgetManager  = AppWidgetManager.getInstance(this);
		// Renders the widget with the stored preferences before the settings screen appears, so
		// the widget shows content even while it is being configured.
		updateAppWidget(this, appWidgetManager, this);

		// Request code 1; the result is handled in onActivityResult whatever code or result comes
		// back.
		Intent intent = new Intent(this,ActivitySetting.class );
		startActivityForResult(intent, 1);
	}
	
	/**
	 * Answers RESULT_OK with the widget id no matter how the settings screen ended, so the host
	 * keeps the widget; no re-render happens here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(RESULT_OK, resultValue);
        finish();
	}
	
	/**
	 * Full render of the widget; static so a receiver or provider can call it without an activity
	 * instance. The steps must run in this order because each later step reads fields set by
	 * earlier ones.
	 */
	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,IReportBack callback) {

		Log.d(tag, "updateAppWidget called ");  
		int layoutId;
		// Must come first: it loads widgetAction, yyyymm, the colours and Global.language, which
		// every later step reads.
		getPref( context );
		mCurYear = Util.getYear();
		mCurMonth = Util.getMonth();
		
		// Scroll case: yyyymm already holds the target month, for example 202012 gives year 2020
		// and month 12. storePref then resets the action to update, so the next refresh returns to
		// the current month.
		if ( widgetAction == Global.WIDGETACTION_SCROLL ) {
			mYear = yyyymm/100;
			mMonth = yyyymm%100;
			storePref(context);
		}
		else {
			// Normal refresh shows the current month and rewrites yyyymm to match, so a later
			// scroll starts from here.
			mYear = mCurYear;
			mMonth = mCurMonth;
			yyyymm = mYear*100 + mMonth; //default
			storePref(context);
		}
		
		// Language 0 picks the _eng layouts and any other value picks the others. The month sets
		// here repeat in the tvSize block below and must agree with it. Years other than 2015–2019
		// count the month's cells, which gives the 2020 month set for 2020.
		if ( Global.language == Global.ENG ) {
			if ( mYear == 2015 ) {
				if ( mMonth == 5 || mMonth == 8 ) {
					layoutId = R.layout.month_widget_sep_dec_small_eng;
				} 
				else {
					layoutId = R.layout.month_widget_small_eng;
				}
			}
			else if ( mYear == 2016 ) {
				if ( mMonth == 1 || mMonth == 7 || mMonth == 10 ) {
					layoutId = R.layout.month_widget_sep_dec_small_eng;
				} 
				else {
					layoutId = R.layout.month_widget_small_eng;
				}
			}
			else if ( mYear == 2017 ) {
				if ( mMonth == 4 || mMonth == 7 || mMonth == 12 ) {
					layoutId = R.layout.month_widget_sep_dec_small_eng;
				} 
				else {
					layoutId = R.layout.month_widget_small_eng;
				}
			}
			else if ( mYear == 2018 ) {
				if ( mMonth == 9 || mMonth == 12 ) {
					layoutId = R.layout.month_widget_sep_dec_small_eng;
				} 
				else {
					layoutId = R.layout.month_widget_small_eng;
				}
			}
			else if ( mYear == 2019 ) {
				if ( mMonth == 3 || mMonth == 6 ) {
					layoutId = R.layout.month_widget_sep_dec_small_eng;
				} 
				else {
					layoutId = R.layout.month_widget_small_eng;
				}
			}
			else {
				// Only an exact count of 42 selects the six-row layout; any other count uses the
				// five-row one.
				if ( Util.getMonthCells(yyyymm) == 42 ) {
					layoutId = R.layout.month_widget_sep_dec_small_eng;
				} 
				else {
					layoutId = R.layout.month_widget_small_eng;
				}
			}
		}
		else {
			// Non-English branch uses the same month sets as the English one above, with the
			// non-_eng layouts.
			if ( mYear == 2015 ) {
				if ( mMonth == 5 || mMonth == 8 ) {
					layoutId = R.layout.month_widget_sep_dec_small;
				} 
				else {
					layoutId = R.layout.month_widget_small;
				}
			}
			else if ( mYear == 2016 ) {
				if ( mMonth == 1 || mMonth == 7 || mMonth == 10 ) {
					layoutId = R.layout.month_widget_sep_dec_small;
				} 
				else {
					layoutId = R.layout.month_widget_small;
				}
			}
			else if ( mYear == 2017 ) {
				if ( mMonth == 4 || mMonth == 7 || mMonth == 12 ) {
					layoutId = R.layout.month_widget_sep_dec_small;
				} 
				else {
					layoutId = R.layout.month_widget_small;
				}
			}
			else if ( mYear == 2018 ) {
				if ( mMonth == 9 || mMonth == 12 ) {
					layoutId = R.layout.month_widget_sep_dec_small;
				}  
				else {
					layoutId = R.layout.month_widget_small;
				}
			}
			else if ( mYear == 2019 ) {
				if ( mMonth == 3 || mMonth == 6 ) {
					layoutId = R.layout.month_widget_sep_dec_small;
				} 
				else {
					layoutId = R.layout.month_widget_small;
				}
			}
			else {
				if ( Util.getMonthCells(yyyymm) == 42 ) {
					layoutId = R.layout.month_widget_sep_dec_small;
				} 
				else {
					layoutId = R.layout.month_widget_small;
				}
			}
		}
		
        // A fresh RemoteViews is built on every call, so nothing from a previous render carries
        // over and every cell is painted again below.
        views = new RemoteViews(context.getPackageName(), layoutId );
		
		// tvSize must agree with the layout chosen above, otherwise setScreen and the colour
		// helpers would address cells the layout lacks or skip cells it has. For 2020 it is
		// tabulated here but counted in the layout choice, so a change to either needs the other.
		if ( mYear == 2015 ) {
			if ( mMonth == 5 || mMonth == 8 ) {
				tvSize = 42;			
			}
			else {
				tvSize = 35;
			}
		}
		else if ( mYear == 2016 ) {
			if ( mMonth == 1 || mMonth == 7 || mMonth == 10 ) {
				tvSize = 42;			
			}
			else {
				tvSize = 35;
			}
		}
		else if ( mYear == 2017 ) {
			if ( mMonth == 4 || mMonth == 7 || mMonth == 12 ) {
				tvSize = 42;			
			}
			else {
				tvSize = 35;
			}
		}
		else if ( mYear == 2018 ) {
			if ( mMonth == 9 || mMonth == 12 ) {
				tvSize = 42;			
			}
			else {
				tvSize = 35;
			}
		}
		else if ( mYear == 2019 ) {
			if ( mMonth == 3 || mMonth == 6 ) {
				tvSize = 42;			
			}
			else {
				tvSize = 35;
			}
		}
		else if ( mYear == 2020 ) {
			if ( mMonth == 5 || mMonth == 8 ) {
				tvSize = 42;			
			}
			else {
				tvSize = 35;
			}
		}
		else {
			// Other years use the same cell count that picked their layout above, which keeps the
			// two consistent.
			tvSize = Util.getMonthCells(yyyymm);
		}

		// Text and background colours are applied only when Util.osAbove21 is true; otherwise the
		// layout's own colours stay.
		if ( Util.osAbove21() ) {
			if ( colorWidgetText == Global.WIDGET_TEXT_BLACK) {
				setTextColorBlack();
			}
			else {
				setTextColorWhite();
			}
		
			setBackgroundColor( colorWidget );
		}

		// Each year table also loads vHoliday, so it must run before markHoliday.
		if ( mYear == 2015 ) {
			initMonthData2015();
		}
		else if ( mYear == 2016 ) {
			initMonthData2016();
		}
		else if ( mYear == 2017 ) {
			initMonthData2017();
		}
		else if ( mYear == 2018 ) {
			initMonthData2018();
		}
		else if ( mYear == 2019 ) {
			initMonthData2019();
		}
		else if ( mYear == 2020 ) {
			initMonthData2020();
		}
		else {
			// Other years have no table: day 1's column, the month's length and day 1's day of
			// year come from the calendar.
			Calendar firstDay = Util.convYYYYMMDDToCalendar(yyyymm * 100 + 1);
			HolidayList.initHolidayVector(mYear, mMonth, vHoliday);
			// DAY_OF_WEEK is 1 for Sunday, so the minus one gives 0 for a Sunday start; a month
			// starting on Wednesday (4) gets 3 leading blanks.
			monthStartIndex = firstDay.get(Calendar.DAY_OF_WEEK) - 1;
			// Gives 28 or 29 for February depending on leap year, and 30 or 31 for other months.
			daysOfMonth = firstDay.getActualMaximum(Calendar.DAY_OF_MONTH);
			// For example, 1 March of a leap year gives 61.
			startDayOfYear = firstDay.get(Calendar.DAY_OF_YEAR);
		}
		
		// setScreen paints every cell first; markToday then overrides today's cell. markHoliday
		// runs last, so on a Sunday or holiday today's text ends red, over the yellow background
		// where the API check passes.
		setScreen();
		
		markToday();	    		
		markHoliday();

		// Header label built from yyyymm, so it follows a scrolled month as well.
		views.setTextViewText( R.id.tvDate, Util.convYYYYMMtoMMMyyyy(yyyymm) );
		
		// Register an onClickListener
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent( new ComponentName("com.braritro.hkcalendar2020","com.braritro.hkcalendar2020.MonthView") );
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        views.setOnClickPendingIntent(R.id.month_widget_layout, pendingIntent);
        // The arrows broadcast CLICK_NEXT or CLICK_PREV to the provider. Both use request code 0
        // but differ in action, so they resolve to distinct PendingIntents.
        views.setOnClickPendingIntent(R.id.btnRight, getPendingSelfIntent(context, Global.CLICK_NEXT ));
        views.setOnClickPendingIntent(R.id.btnLeft, getPendingSelfIntent(context, Global.CLICK_PREV ));
        
        // Targets the provider class, so every small widget instance gets these views, not only
        // mAppWidgetId.
        ComponentName thisWidget = new ComponentName(context, HKcalWidgetProviderSmall.class);

		appWidgetManager.updateAppWidget(thisWidget, views);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Calendar cal;			        
    	// During hour 23 the alarm targets Util.getTomorrow so the day change is redrawn;
    	// otherwise it fires 3600 seconds from now.
    	if ( Util.getHour() == 23 ) {
    		cal = Util.getTomorrow();
    	}
    	else {
    		cal = Util.getTimeAfterInSecs(3600);
    	}
    	// One-shot broadcast to WidgetUpdateReceiverSmall; each render schedules the next, and the
    	// RTC alarm type does not wake a sleeping device.
    	PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 1, new Intent(context, WidgetUpdateReceiverSmall.class), PendingIntent.FLAG_ONE_SHOT);		   
    	alarmManager.set(AlarmManager.RTC, cal.getTimeInMillis(), alarmIntent);
    }

	/**
	 * Fixed month geometry for 2015, with holidays loaded first. Each entry follows from the one
	 * before it: start index = (previous start + previous length) % 7 and start day = previous
	 * start day + previous length. For example, January (4 + 31) % 7 = 0 gives February's index 0
	 * and 1 + 31 = 32 its start day. A month outside 1 to 12 leaves the fields from the previous
	 * render.
	 */
	public static void initMonthData2015() {
		
		HolidayList.initHolidayVector( mYear, mMonth, vHoliday);

		switch ( mMonth ) {
		case 1:
			monthStartIndex = 4;
			daysOfMonth = 31;
			startDayOfYear = 1;
			break;
		case 2:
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
		default:
			break;
		}
	}
	
	/**
	 * 2016 table; February has 29 days, so March starts on day 61 with index (1 + 29) % 7 = 2, and
	 * every later start day is one higher than in common years.
	 */
	public static void initMonthData2016() {

		HolidayList.initHolidayVector( mYear, mMonth, vHoliday);
		
		switch ( mMonth ) {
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
	 * 2017 table under the same chaining rule; for example, November's (3 + 30) % 7 = 5 gives
	 * December's index 5.
	 */
	public static void initMonthData2017() {
		
		HolidayList.initHolidayVector( mYear, mMonth, vHoliday);

		switch ( mMonth ) {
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
	 * 2018 table; for example, August's (3 + 31) % 7 = 6 gives September's index 6 and start day
	 * 213 + 31 = 244.
	 */
	public static void initMonthData2018() {

		HolidayList.initHolidayVector( mYear, mMonth, vHoliday);

		switch ( mMonth ) {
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
		default:
			break;
		}
	}
	
	/**
	 * 2019 table; January's index 2 continues December 2018 as (6 + 31) % 7 = 2.
	 */
	public static void initMonthData2019() {
		
		HolidayList.initHolidayVector( mYear, mMonth, vHoliday);

		switch ( mMonth ) {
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
		default:
			break;
		}
	}
	
	/**
	 * 2020 table, a leap year. May starts at index 5 with 31 days, so it needs 5 + 31 = 36 cells,
	 * which is why May takes 42 cells above; August (6 + 31 = 37) is the same.
	 */
	public static void initMonthData2020() {
		
		HolidayList.initHolidayVector( mYear, mMonth, vHoliday);
	
		switch ( mMonth ) {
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
		default:
			break;
		}
	}
	
	/**
	 * Paints all tvSize cells in three passes: leading blanks, day numbers, trailing blanks. For
	 * example, index 3 with 30 days and 35 cells blanks cells 0 to 2, numbers cells 3 to 32 as 1
	 * to 30, and blanks 33 and 34.
	 */
	public static void setScreen() {

		int blankColor;
		int text_color;
		// Black day text is used only when black text is chosen and the API check passes; blank
		// cells always get the widget background colour as their text colour.
		if ( colorWidgetText == Global.WIDGET_TEXT_BLACK && Util.osAbove21() ) {
			blankColor = colorWidget;
			text_color = Color.BLACK;
		}
		else {
			blankColor = colorWidget;
			text_color = Color.WHITE;
		}
		
		for ( int i = 0; i < monthStartIndex; i++ ) {
			setViewText(i, "  ");
			setTextColor( i, blankColor );
        	// Clears each cell's background so that only markToday's later call gives a cell a
        	// colour.
        	if ( Util.osAbove21() )
        		setViewBackground( i, Color.TRANSPARENT);
		}
		for ( int i = monthStartIndex; i < monthStartIndex + daysOfMonth; i++ ) {
			int dayOfMonth = i - monthStartIndex +1;
			String dayLabel; 
			// Single-digit days get a leading space so every label is two characters, the same as
			// the two-character blank.
			if ( dayOfMonth > 9 ) {
				dayLabel = String.valueOf(dayOfMonth);
			}
			else {
				dayLabel = " " + String.valueOf(dayOfMonth);
			}
			setViewText(i, dayLabel);
			setTextColor( i, text_color );
        	if ( Util.osAbove21() )
        		setViewBackground( i, Color.TRANSPARENT);
		}
		for ( int i = monthStartIndex + daysOfMonth; i < tvSize; i++ ) {
			setViewText(i, "  ");
			setTextColor( i, blankColor );
        	if ( Util.osAbove21() )
        		setViewBackground( i, Color.TRANSPARENT);
		}
	}

	/**
	 * Highlights today only when the displayed month is the current month and today's day of year
	 * falls inside it. For example, 15 June 2020 is day 167; with start day 153 and index 1 this
	 * gives cell 167 - 153 + 1 = 15.
	 */
	public static void markToday() {

		dayOfYear = Util.getDayOfYear();
		dayOfMonth = Util.getDayOfMonth();

		if ( mYear == mCurYear && mMonth == mCurMonth )  {
			if ( dayOfYear >= startDayOfYear && dayOfYear < startDayOfYear + daysOfMonth ) {
				todayViewIdx = dayOfYear - startDayOfYear + monthStartIndex;
				// Where the API check passes, today gets black text on yellow; otherwise only the
				// text turns yellow, since the background is not set there.
				if ( Util.osAbove21() ) {
					setTextColor( todayViewIdx, Color.BLACK );
					setViewBackground( todayViewIdx, Color.YELLOW);
				}
				else {
					setTextColor( todayViewIdx, Color.YELLOW );
				}
			}
		}		
	}

	/**
	 * Clears the highlight from markToday and resets the index to -1; it does nothing when no cell
	 * is marked. The text returns to white whichever text colour is configured.
	 */
	public static void unmarkToday() {
		if ( todayViewIdx >= 0 ) {
			if ( Util.osAbove21() ) {
				setTextColor( todayViewIdx, Color.WHITE );
				setViewBackground( todayViewIdx, Color.TRANSPARENT );
			}	
			else {
				setTextColor( todayViewIdx, Color.WHITE );
			}
			todayViewIdx = -1;
		}
	}

	/**
	 * Colours the first column red, then each holiday cell, then fixed per-year cells green. Later
	 * calls override earlier ones for the same cell.
	 */
	public static void markHoliday() {

		// Cell 0 holds a date only when day 1 is in the first column; otherwise it is a blank and
		// stays the background colour.
		if ( monthStartIndex == 0 )
			setTextColor(0, Color.RED);

		setTextColor(7, Color.RED);
		setTextColor(14, Color.RED);
		setTextColor(21, Color.RED);
		setTextColor(28, Color.RED);
		
		// Cell 35 exists only in the six-row layout.
		if ( tvSize > 35 ) {
			setTextColor(35, Color.RED);
		}

        for ( int i = 0; i < vHoliday.size(); i++ ) {
        	// Converts a 1-based day to a cell index; for example, day 25 with index 2 gives cell
        	// 26. Indices outside 0 to 41 fall through setTextColor's default and change nothing.
        	int idx = vHoliday.get(i) + monthStartIndex - 1;
        	setTextColor( idx, Color.RED );
        }
        
        // These green cells are fixed indices, so they mark a fixed day only for that year's month
        // layout. They run after the holiday loop and so override any red there.
        if ( mYear == 2015 ) {
	        if ( mMonth == 5 ) setTextColor( 14, Global.COLOR_GREEN );
	        else if ( mMonth == 6 ) setTextColor( 21, Global.COLOR_GREEN );
        }
        else if ( mYear == 2016 ) {
	        if ( mMonth == 5 ) setTextColor( 7, Global.COLOR_GREEN );
	        else if ( mMonth == 6 ) setTextColor( 21, Global.COLOR_GREEN );
        }
        else if ( mYear == 2017 ) {
	        if ( mMonth == 5 ) setTextColor( 14, Global.COLOR_GREEN );
	        else if ( mMonth == 6 ) setTextColor( 21, Global.COLOR_GREEN );
        }
        else if ( mYear == 2018 ) {
	        if ( mMonth == 5 ) setTextColor( 14, Global.COLOR_GREEN );
	        else if ( mMonth == 6 ) setTextColor( 21, Global.COLOR_GREEN );
        }
        else if ( mYear == 2019 ) {
	        if ( mMonth == 5 ) setTextColor( 14, Global.COLOR_GREEN );
	        else if ( mMonth == 6 ) setTextColor( 21, Global.COLOR_GREEN );
        }
        else if ( mYear == 2020 ) {
	        if ( mMonth == 5 ) setTextColor( 14, Global.COLOR_GREEN );
	        else if ( mMonth == 6 ) setTextColor( 21, Global.COLOR_GREEN );
        }
	}
	
	/**
	 * Maps a 0-based cell index to the view ids monthView1 to monthView42; any other index is
	 * ignored.
	 */
	public static void setViewText( int day, String text) {
		switch (day) 
		{
		case 0:
			views.setTextViewText(R.id.monthView1, text);
			break;
		case 1: 
			views.setTextViewText(R.id.monthView2, text);
			break;		
		case 2: 
			views.setTextViewText(R.id.monthView3, text);
			break;		
		case 3: 
			views.setTextViewText(R.id.monthView4, text);
			break;			
		case 4: 
			views.setTextViewText(R.id.monthView5, text);
			break;		
		case 5: 
			views.setTextViewText(R.id.monthView6, text);
			break;
		case 6: 
			views.setTextViewText(R.id.monthView7, text);
			break;
		case 7: 
			views.setTextViewText(R.id.monthView8, text);
			break;
		case 8: 
			views.setTextViewText(R.id.monthView9, text);
			break;
		case 9: 
			views.setTextViewText(R.id.monthView10, text);
			break;			
		case 10: 
			views.setTextViewText(R.id.monthView11, text);
			break;
		case 11: 
			views.setTextViewText(R.id.monthView12, text);
			break;
		case 12: 
			views.setTextViewText(R.id.monthView13, text);
			break;
		case 13: 
			views.setTextViewText(R.id.monthView14, text);
			break;			
		case 14: 
			views.setTextViewText(R.id.monthView15, text);
			break;
		case 15: 
			views.setTextViewText(R.id.monthView16, text);
			break;			
		case 16: 
			views.setTextViewText(R.id.monthView17, text);
			break;
		case 17: 
			views.setTextViewText(R.id.monthView18, text);
			break;	
		case 18: 
			views.setTextViewText(R.id.monthView19, text);
			break;
		case 19: 
			views.setTextViewText(R.id.monthView20, text);
			break;
		case 20: 
			views.setTextViewText(R.id.monthView21, text);
			break;
		case 21: 
			views.setTextViewText(R.id.monthView22, text);
			break;			
		case 22: 
			views.setTextViewText(R.id.monthView23, text);
			break;
		case 23: 
			views.setTextViewText(R.id.monthView24, text);
			break;
		case 24: 
			views.setTextViewText(R.id.monthView25, text);
			break;
		case 25: 
			views.setTextViewText(R.id.monthView26, text);
			break;			
		case 26: 
			views.setTextViewText(R.id.monthView27, text);
			break;
		case 27: 
			views.setTextViewText(R.id.monthView28, text);
			break;			
		case 28: 
			views.setTextViewText(R.id.monthView29, text);
			break;
		case 29: 
			views.setTextViewText(R.id.monthView30, text);
			break;			
		case 30: 
			views.setTextViewText(R.id.monthView31, text);
			break;			
		case 31: 
			views.setTextViewText(R.id.monthView32, text);
			break;
		case 32: 
			views.setTextViewText(R.id.monthView33, text);
			break;
		case 33: 
			views.setTextViewText(R.id.monthView34, text);
			break;
		case 34: 
			views.setTextViewText(R.id.monthView35, text);
			break;
		case 35: 
			views.setTextViewText(R.id.monthView36, text);
			break;
		case 36: 
			views.setTextViewText(R.id.monthView37, text);
			break;
		case 37: 
			views.setTextViewText(R.id.monthView38, text);
			break;
		case 38: 
			views.setTextViewText(R.id.monthView39, text);
			break;
		case 39: 
			views.setTextViewText(R.id.monthView40, text);
			break;
		case 40: 
			views.setTextViewText(R.id.monthView41, text);
			break;
		case 41: 
			views.setTextViewText(R.id.monthView42, text);
			break;
		default:
			break;
		}	
	}
	
	/**
	 * Same index mapping as setViewText, setting the text colour of one cell; indices outside 0 to
	 * 41 do nothing.
	 */
	public static void setTextColor( int day, int color) {
		switch (day) 
		{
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
	 * Sets one cell's background through RemoteViews' reflective setInt on setBackgroundColor; an
	 * index outside 0 to 41 matches no case and changes nothing.
	 */
	private static void setViewBackground( int day, int color) {

		switch( day ) {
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
		}					
	}
	
	/**
	 * Same mapping, but the value goes to setBackgroundResource, so it must be a resource id
	 * rather than a colour value.
	 */
	private static void setViewBackgroundResource( int day, int color) {

		switch( day ) {
		case 0:
			views.setInt(R.id.monthView1, "setBackgroundResource", color);
			break;
		case 1:
			views.setInt(R.id.monthView2, "setBackgroundResource", color);
			break;
		case 2:
			views.setInt(R.id.monthView3, "setBackgroundResource", color);
			break;
		case 3:
			views.setInt(R.id.monthView4, "setBackgroundResource", color);
			break;
		case 4:
			views.setInt(R.id.monthView5, "setBackgroundResource", color);
			break;		
		case 5:
			views.setInt(R.id.monthView6, "setBackgroundResource", color);
			break;
		case 6:
			views.setInt(R.id.monthView7, "setBackgroundResource", color);
			break;
		case 7:
			views.setInt(R.id.monthView8, "setBackgroundResource", color);
			break;
		case 8:
			views.setInt(R.id.monthView9, "setBackgroundResource", color);
			break;		
		case 9:
			views.setInt(R.id.monthView10, "setBackgroundResource", color);
			break;
	    case 10:
			views.setInt(R.id.monthView11, "setBackgroundResource", color);
			break;
		case 11:
			views.setInt(R.id.monthView12, "setBackgroundResource", color);
			break;
		case 12:
			views.setInt(R.id.monthView13, "setBackgroundResource", color);
			break;		
		case 13:
			views.setInt(R.id.monthView14, "setBackgroundResource", color);
			break;
		case 14:
			views.setInt(R.id.monthView15, "setBackgroundResource", color);
			break;		
		case 15:
			views.setInt(R.id.monthView16, "setBackgroundResource", color);
			break;
		case 16:
			views.setInt(R.id.monthView17, "setBackgroundResource", color);
			break;	
		case 17:
			views.setInt(R.id.monthView18, "setBackgroundResource", color);
			break;
		case 18:
			views.setInt(R.id.monthView19, "setBackgroundResource", color);
			break;
		case 19:
			views.setInt(R.id.monthView20, "setBackgroundResource", color);
			break;
		case 20:
			views.setInt(R.id.monthView21, "setBackgroundResource", color);
			break;		
		case 21:
			views.setInt(R.id.monthView22, "setBackgroundResource", color);
			break;
		case 22:
			views.setInt(R.id.monthView23, "setBackgroundResource", color);
			break;
		case 23:
			views.setInt(R.id.monthView24, "setBackgroundResource", color);
			break;
		case 24:
			views.setInt(R.id.monthView25, "setBackgroundResource", color);
			break;		
		case 25:
			views.setInt(R.id.monthView26, "setBackgroundResource", color);
			break;
		case 26:
			views.setInt(R.id.monthView27, "setBackgroundResource", color);
			break;		
		case 27:
			views.setInt(R.id.monthView28, "setBackgroundResource", color);
			break;
		case 28:
			views.setInt(R.id.monthView29, "setBackgroundResource", color);
			break;		
		case 29:
			views.setInt(R.id.monthView30, "setBackgroundResource", color);
			break;
		case 30:
			views.setInt(R.id.monthView31, "setBackgroundResource", color);
			break;
		case 31:
			views.setInt(R.id.monthView32, "setBackgroundResource", color);
			break;		
		case 32:
			views.setInt(R.id.monthView33, "setBackgroundResource", color);
			break;
		case 33:
			views.setInt(R.id.monthView34, "setBackgroundResource", color);
			break;
		case 34:
			views.setInt(R.id.monthView35, "setBackgroundResource", color);
			break;
		case 35:
			views.setInt(R.id.monthView36, "setBackgroundResource", color);
			break;		
		case 36:
			views.setInt(R.id.monthView37, "setBackgroundResource", color);
			break;
		case 37:
			views.setInt(R.id.monthView38, "setBackgroundResource", color);
			break;		
		case 38:
			views.setInt(R.id.monthView39, "setBackgroundResource", color);
			break;
		case 39:
			views.setInt(R.id.monthView40, "setBackgroundResource", color);
			break;	
		case 40:
			views.setInt(R.id.monthView41, "setBackgroundResource", color);
			break;
		case 41:
			views.setInt(R.id.monthView42, "setBackgroundResource", color);
			break;				
		}					
	}
	
	/**
	 * Black-text theme: swaps both arrow images and colours the header, weekday labels and cells.
	 * setScreen later repaints the per-cell colours.
	 */
	private static void setTextColorBlack() {
		views.setInt(R.id.btnLeft, "setImageResource", R.drawable.arrow_left_black);
		views.setInt(R.id.btnRight, "setImageResource", R.drawable.arrow_right_black);
		views.setTextColor(R.id.tvDate, Color.BLACK);
		setTextColor( Color.BLACK );
	}

	/**
	 * White-text counterpart of setTextColorBlack, with white arrow images.
	 */
	private static void setTextColorWhite() {
		views.setInt(R.id.btnLeft, "setImageResource", R.drawable.arrow_left_white);
		views.setInt(R.id.btnRight, "setImageResource", R.drawable.arrow_right_white);
		views.setTextColor(R.id.tvDate, Color.WHITE);
		setTextColor( Color.WHITE );
	}
	
	/**
	 * Colours the seven weekday labels and the grid cells. Cells 36 to 42 are touched only when
	 * tvSize is 42, which is why tvSize is set before the colour step in updateAppWidget.
	 */
	private static void setTextColor( int color ) {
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
		if ( tvSize == 42 ) {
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
	 * Colours the whole widget through the top_layout container.
	 */
	private static void setBackgroundColor( int color ) {
		views.setInt(R.id.top_layout, "setBackgroundColor", color);
	}

	/**
	 * Loads every render setting from the "myPrefs" file, with defaults for a first run. The
	 * language and country go into shared Global fields that other code reads.
	 */
	public static void getPref( Context context ) {
		SharedPreferences pref = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);				
		Global.language = pref.getInt(Global.LANGUAGE, Global.CHN);
		Global.country = pref.getString(Global.COUNTRY, Global.HK);
		colorWidget = pref.getInt(Global.COLORWIDGET, Global.DEFAULT_COLOR_WIDGET );
		colorWidgetText = pref.getInt(Global.COLORWIDGETTEXT, Global.WIDGET_TEXT_WHITE);
		// Defaults to 0, but it is read only in the scroll case, which runs after a month has been
		// stored.
		yyyymm = pref.getInt(Global.WIDGETMONTH, 0);
		widgetAction = pref.getInt(Global.WIDGETACTION, Global.WIDGETACTION_UPDATE);
		
		// The black or white preset overrides both the background and text-colour values read
		// above; any other preset value keeps them as stored.
		int widgetColor = pref.getInt(Global.WIDGETCOLOR, Global.WIDGET_BLACK);
		if ( widgetColor == Global.WIDGET_BLACK ) {
			colorWidget = Color.BLACK;
			colorWidgetText = Global.WIDGET_TEXT_WHITE;
		}
		else if ( widgetColor == Global.WIDGET_WHITE ) {
			colorWidget = Color.WHITE;
			colorWidgetText = Global.WIDGET_TEXT_BLACK;
		}
	}

	/**
	 * Marks the next render as a plain update and saves the displayed month; commit writes
	 * synchronously before returning.
	 */
	public static void storePref( Context context ) {
        SharedPreferences pref = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
		editor.putInt(Global.WIDGETACTION, Global.WIDGETACTION_UPDATE);
		editor.putInt(Global.WIDGETMONTH, yyyymm);        			
		editor.commit();
	}

    /**
     * Builds the broadcast the arrow buttons send to the provider; the action string tells the
     * provider which way to scroll.
     */
    public static PendingIntent getPendingSelfIntent(Context context, String action) {
        Intent intent = new Intent(context, HKcalWidgetProviderSmall.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }
    
    /**
     * Empty implementation required by IReportBack; nothing is reported back from this activity.
     */
    @Override
    public void reportBack(String title, String msg) {

    }
}
