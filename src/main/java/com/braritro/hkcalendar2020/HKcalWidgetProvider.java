/*
 * Drives the home-screen calendar widget. System update broadcasts and the widget's next and
 * previous month broadcasts both end in ConfigureWidgetActivity.updateAppWidget, which draws the
 * widget with this provider passed as its report target. The shown month is kept in the private
 * myPrefs preferences as a year*100+month number, which setPref moves one month at a time within a
 * fixed range. onDisabled cancels the refresh alarm when the last widget is removed.
 */
package com.braritro.hkcalendar2020;

import static com.braritro.hkcalendar2020.Global.*;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import java.util.Calendar;

public class HKcalWidgetProvider extends AppWidgetProvider implements IReportBack {

	// debugging report
	private static final String tag = "HKcalWidgetProvider";

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		Log.d(tag, "onUpdate called");
		// No widget id is passed on; the loop makes one updateAppWidget call per id in
		// appWidgetIds.
		final int N = appWidgetIds.length;
		Log.d(tag, "Number of widgets:" + N);

		// refresh the widget once for every widget id
		if (N > 0) {
			int index = 0;
			while (index < N) {
				updateAppWidget(context, appWidgetManager);
				index++;
			}
		}

	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		Log.d(tag, "onDelete called");
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Deletion is handled here and not passed to super, so onDeleted runs once for the single
		// id in the extras.
		if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction())) {
			int appWidgetId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
			if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
				this.onDeleted(context, new int[] { appWidgetId });
			}
		} else {
			// check, if our Update is requested
			super.onReceive(context, intent);
			// After super.onReceive has dispatched the standard widget broadcasts, the month
			// arrows are checked, and the widget is redrawn only when setPref moved the month.
			String action = intent.getAction();
			if(CLICK_NEXT.equals(action) || CLICK_PREV.equals(action)){
				if (setPref(action, context))
				{ 
					updateAppWidget(context, AppWidgetManager.getInstance(context));
				}
			}
		}
	}

	@Override
	public void onEnabled(Context context) {
		Log.d(tag, "onEnabled called");
		
	}
	
	@Override
	public void onDisabled(Context context) {
		Log.d(tag, "onDisabled called");
		cancelAlarm(context);
	}

	protected void updateAppWidget(Context ctx, AppWidgetManager appWidgetManager) {

		ConfigureWidgetActivity.updateAppWidget(ctx, appWidgetManager, this);

	}
	
	/**
	 * The receiver that this size's refresh alarm broadcasts to.
	 */
	protected Class<?> updateReceiver() {
		return WidgetUpdateReceiver.class;
	}

	private void cancelAlarm(Context ctx) {
		
		AlarmManager alarmManager = (AlarmManager)ctx.getSystemService(Context.ALARM_SERVICE);
	    
	    Intent updateIntent = new Intent(ctx, updateReceiver());
	    // For the cancel to find the alarm, request code 1 and the receiver's intent
	    // must be the same as when the alarm was set.
	    PendingIntent pendingUpdateIntent = PendingIntent.getBroadcast(ctx,1, updateIntent, PendingIntent.FLAG_ONE_SHOT);

	    // Cancel alarms
	    try {
	    	// A failure while cancelling is only logged.
	    	alarmManager.cancel(pendingUpdateIntent);
	    } catch (Exception e) {
	    	Log.d(tag, "alarm cancel error");
	    }
		
	}
	
	public boolean setPref (String action, Context context )
	{
		SharedPreferences pref = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
		int widgetMonth = pref.getInt(WIDGETMONTH, 0);
		
		// Zero means no month is stored yet, so the current month is used: year 2020 with
		// Calendar.MONTH 11 gives 2020*100+12 = 202012.
		if(widgetMonth==0)
		{
			Calendar currentCalendar = Calendar.getInstance();
			int iYear = currentCalendar.get(Calendar.YEAR);
			widgetMonth = (iYear * 100) + (currentCalendar.get(Calendar.MONTH) + 1);
		}		
		
		int year = widgetMonth/100;
		int month = (widgetMonth % 100);
		
		if(action.equals(CLICK_NEXT))
		{
			// Forward scrolling stops at 202312 and backward at 201601; false tells onReceive not
			// to redraw.
			if(widgetMonth >= 202312){
				return false;
			}
			
			// December rolls over to January of the next year, so 202012 becomes 202101; going
			// back, January becomes December of the year before.
			if(month==12)
			{
				year++;
				month=1;
			}else
				month++;
		}else if(action.equals(CLICK_PREV)){
			if(widgetMonth <= 201601){
				return false;
			}
			
			if(month==1)
			{
				year--;
				month=12;
			}else
				month--;
		}
		
        // commit writes synchronously, so the redraw in onReceive reads the new month. Any other
        // action leaves the month unchanged but still saves it and returns true.
        Editor editor = pref.edit();
        editor.putInt(WIDGETACTION, WIDGETACTION_SCROLL);
        editor.putInt(WIDGETMONTH, (year*100) + month);
        editor.commit();
        return true;
		
	}

	/**
	 * Messages reported back during updateAppWidget are ignored.
	 */
	@Override
	public void reportBack(String tag, String msg) {
		
	}

}
