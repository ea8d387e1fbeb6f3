package com.braritro.hkcalendar2020;

import android.net.Uri;
import android.provider.BaseColumns;

public class EventProviderMetaData {

    // The authority is used for URI checking to ensure correct URI
    public static final String AUTHORITY = "com.braritro.hkcalendar2020.EventProvider";

    /**
     * Holds constants only and is never instantiated.
     */
    private EventProviderMetaData() {}

    // database related, including database name, database version, the name of the table
    public static final String DATABASE_NAME = "hkcalevent.db";
    /**
     * Raising this runs onUpgrade. onUpgrade migrates only from 1 or 2 and rebuilds the table for
     * any other old version.
     */
    public static final int DATABASE_VERSION = 3; 
    public static final String EVENTS_TABLE_NAME = "events";

    // Columns for TABLE events
    public static final class EventTableMetaData implements BaseColumns {

        private EventTableMetaData() {}

        // The name of the table: events
        public static final String TABLE_NAME = "events";

        // The uri to access the database entity
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/events");

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.HKcalendarEvent.event";

        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.HKcalendarEvent.event";

        // Event specified date
        public static final String EVENT_DATE = "eventdate";

        // Event specified time
        public static final String EVENT_TIME = "eventtime";
 
        // Event content text
        public static final String EVENT_CONTENT = "eventcontent";

        // Alert setting of the event
        public static final String EVENT_ALERT = "eventalert";

        // Date and time of the alert
        public static final String EVENT_ALERT_DATETIME = "eventalertdatetime";

        // Calendar marker for the date
        public static final String EVENT_MARKCAL = "eventmarkcal";

        // voice special treatment
        public static final String EVENT_VOICE = "eventvoice";

        // Creation time in milliseconds
        public static final String CREATED_DATE = "created";

        // Modification time in milliseconds
        public static final String MODIFIED_DATE = "modified";

        // The default sort order for this table
        public static final String DEFAULT_SORT_ORDER = "modified DESC";
    }
}
