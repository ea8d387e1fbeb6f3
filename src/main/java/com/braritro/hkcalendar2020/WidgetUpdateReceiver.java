/*
 * Any broadcast it receives, such as the alarm that WidgetUtil schedules, redraws widgets through
 * ConfigureWidgetActivity.updateAppWidget. The intent is not read, and reportBack drops every
 * message passed to it.
 */
package com.braritro.hkcalendar2020;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WidgetUpdateReceiver extends BroadcastReceiver implements IReportBack
{
    private static final String TAG = "WidgetUpdateReceiver";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ConfigureWidgetActivity.updateAppWidget(context, appWidgetManager, this);
    }

    @Override
    public void reportBack(String func, String msg)
    {
    }

}
