/*
 * Robolectric shadow for AppWidgetManager: updateAppWidget by provider looks up that provider's
 * widget ids and updates each one.
 */
package com.braritro.hkcalendar2020;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Lets updateAppWidget(ComponentName, RemoteViews) reach the widgets bound to that provider. */
@Implements(AppWidgetManager.class)
public class ShadowWidgetManager extends ShadowAppWidgetManager {
    @Implementation
    protected void updateAppWidget(ComponentName provider, RemoteViews views) {
        // Uses the inherited id-array overload, so the views can be read back with getViewFor.
        updateAppWidget(getAppWidgetIds(provider), views);
    }
}
