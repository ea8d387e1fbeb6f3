/*
 * Schedules a widget refresh five seconds ahead by setting one one-shot RTC alarm for each of the
 * five widget receivers. All five alarms fire a broadcast at the same moment.
 */
package com.braritro.hkcalendar2020;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class WidgetUtil
{
    public static void updateWidget(Context context)
    {
        AlarmManager mgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Calendar later = Util.getTimeAfterInSecs(5);
        // Every PendingIntent uses request code 1, but each targets a different receiver class, so
        // each one is distinct and gets its own alarm. Calling again before they fire replaces the
        // earlier alarms, so repeated calls merge into one refresh five seconds after the last
        // call.
        PendingIntent intent1 = PendingIntent.getBroadcast(context,1,
                                        new Intent(context,WidgetUpdateReceiver.class),
                                        PendingIntent.FLAG_ONE_SHOT);
        // An RTC alarm does not wake the device; it goes off when the device is next awake.
        mgr.set(AlarmManager.RTC,later.getTimeInMillis(),intent1);

        PendingIntent intent2 = PendingIntent.getBroadcast(context,1,
                                        new Intent(context,WidgetUpdateReceiverSmall.class),
                                        PendingIntent.FLAG_ONE_SHOT);
        mgr.set(AlarmManager.RTC,later.getTimeInMillis(),intent2);
        
        PendingIntent intent3 = PendingIntent.getBroadcast(context,1,
                new Intent(context,WidgetUpdateReceiverLarge.class),
                PendingIntent.FLAG_ONE_SHOT);
        mgr.set(AlarmManager.RTC,later.getTimeInMillis(),intent3);
        
        PendingIntent intent4 = PendingIntent.getBroadcast(context,1,
                new Intent(context,WidgetUpdateReceiverExtraLarge.class),
                PendingIntent.FLAG_ONE_SHOT);
        mgr.set(AlarmManager.RTC,later.getTimeInMillis(),intent4);
        
        PendingIntent intent5 = PendingIntent.getBroadcast(context,1,
                new Intent(context,WidgetUpdateReceiverXXL.class),PendingIntent.FLAG_ONE_SHOT);
        mgr.set(AlarmManager.RTC,later.getTimeInMillis(),intent5);
    }
}
