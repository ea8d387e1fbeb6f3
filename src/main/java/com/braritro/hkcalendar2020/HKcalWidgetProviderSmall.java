package com.braritro.hkcalendar2020;

import android.appwidget.AppWidgetManager;
import android.content.Context;

/**
 * HKcalWidgetProvider for the small widget: it draws through ConfigureWidgetSmallActivity
 * and cancels the WidgetUpdateReceiverSmall alarm.
 */
public class HKcalWidgetProviderSmall extends HKcalWidgetProvider {

	@Override
	protected void updateAppWidget(Context ctx, AppWidgetManager appWidgetManager) {
		ConfigureWidgetSmallActivity.updateAppWidget(ctx, appWidgetManager, this);
	}

	@Override
	protected Class<?> updateReceiver() {
		return WidgetUpdateReceiverSmall.class;
	}
}
