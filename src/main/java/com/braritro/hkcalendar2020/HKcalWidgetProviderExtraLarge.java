package com.braritro.hkcalendar2020;

import android.appwidget.AppWidgetManager;
import android.content.Context;

/**
 * HKcalWidgetProvider for the extra-large widget: it draws through ConfigureWidgetExtraLargeActivity
 * and cancels the WidgetUpdateReceiverExtraLarge alarm.
 */
public class HKcalWidgetProviderExtraLarge extends HKcalWidgetProvider {

	@Override
	protected void updateAppWidget(Context ctx, AppWidgetManager appWidgetManager) {
		ConfigureWidgetExtraLargeActivity.updateAppWidget(ctx, appWidgetManager, this);
	}

	@Override
	protected Class<?> updateReceiver() {
		return WidgetUpdateReceiverExtraLarge.class;
	}
}
