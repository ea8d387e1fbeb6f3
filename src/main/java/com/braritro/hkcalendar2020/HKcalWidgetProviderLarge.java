package com.braritro.hkcalendar2020;

import android.appwidget.AppWidgetManager;
import android.content.Context;

/**
 * HKcalWidgetProvider for the large widget: it draws through ConfigureWidgetLargeActivity
 * and cancels the WidgetUpdateReceiverLarge alarm.
 */
public class HKcalWidgetProviderLarge extends HKcalWidgetProvider {

	@Override
	protected void updateAppWidget(Context ctx, AppWidgetManager appWidgetManager) {
		ConfigureWidgetLargeActivity.updateAppWidget(ctx, appWidgetManager, this);
	}

	@Override
	protected Class<?> updateReceiver() {
		return WidgetUpdateReceiverLarge.class;
	}
}
