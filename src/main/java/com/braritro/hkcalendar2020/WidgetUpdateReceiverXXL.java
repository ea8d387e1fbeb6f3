package com.braritro.hkcalendar2020;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WidgetUpdateReceiverXXL extends BroadcastReceiver  implements IReportBack
{
    private static final String TAG = "WidgetUpdateReceiverXXL";

    /**
     * Any broadcast redraws the extra-large widgets through ConfigureWidgetExtraLargeActivity. The intent's action
     * and extras are not read.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ConfigureWidgetExtraLargeActivity.updateAppWidget(context, appWidgetManager, this);
    }

    /**
     * Progress reports from the update are ignored.
     */
    @Override
    public void reportBack(String func, String msg)
    {
    }

}
