/*
 * Stores calendar events in one SQLite table and serves them through content URIs: either the
 * whole events collection or one row addressed by a numeric id. A static UriMatcher turns each
 * incoming URI into one of two codes. query, getType, delete and update switch on that code,
 * insert accepts only the collection code, and anything unmatched is rejected with
 * IllegalArgumentException. Every data method opens the database through the helper created in
 * onCreate. Writes notify the content resolver, and query cursors watch the same URIs, so
 * observers re-query after changes.
 */
package com.braritro.hkcalendar2020;

import static com.braritro.hkcalendar2020.EventProviderMetaData.AUTHORITY;
import static com.braritro.hkcalendar2020.EventProviderMetaData.DATABASE_NAME;
import static com.braritro.hkcalendar2020.EventProviderMetaData.DATABASE_VERSION;
import static com.braritro.hkcalendar2020.EventProviderMetaData.EVENTS_TABLE_NAME;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.braritro.hkcalendar2020.EventProviderMetaData.EventTableMetaData;

import java.util.HashMap;

public class EventProvider extends ContentProvider {

	// debugging report
	private static final String TAG = "EventProvider";

	// create the Database "hkcalevent.db"
	private static class DatabaseHelper extends SQLiteOpenHelper {

		/**
		 * Passing DATABASE_VERSION is what makes the framework call onCreate for a new file, or
		 * onUpgrade when the stored version is lower.
		 */
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		// When create database, implement create the table, also can implement
		// insert the initialization data
		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.d(TAG, "inner oncreate called");
			// The three columns that onUpgrade adds to version 1 or 2 tables are also in this
			// statement, so new and migrated databases end up with the same columns.
			db.execSQL("CREATE TABLE " + EVENTS_TABLE_NAME + " ("
					+ EventTableMetaData._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ EventTableMetaData.EVENT_DATE + " INTEGER,"
					+ EventTableMetaData.EVENT_TIME + " INTEGER,"
					+ EventTableMetaData.EVENT_CONTENT + " TEXT,"
					+ EventTableMetaData.EVENT_ALERT + " TEXT,"
					+ EventTableMetaData.EVENT_ALERT_DATETIME + " BIGINT,"
					+ EventTableMetaData.EVENT_MARKCAL + " TEXT,"
					+ EventTableMetaData.EVENT_VOICE + " TEXT,"
					+ EventTableMetaData.CREATED_DATE + " INTEGER," + EventTableMetaData.MODIFIED_DATE
					+ " INTEGER" + ");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrade db from ver " + oldVersion + " to " + newVersion);
			// Versions 1 and 2 are migrated in place, keeping existing rows; oldVersion is then
			// set to current so the drop below is skipped. For example, from version 2 the three
			// ALTERs run, oldVersion becomes 3, and no data is lost.
			if ( oldVersion == 1 || oldVersion == 2) {
				// ver 1 -> ver 3 or ver 2 --> ver3
				db.execSQL("ALTER TABLE " + EVENTS_TABLE_NAME + " ADD COLUMN "+ EventTableMetaData.EVENT_ALERT_DATETIME + " BIGINT");
				db.execSQL("ALTER TABLE " + EVENTS_TABLE_NAME + " ADD COLUMN "+ EventTableMetaData.EVENT_MARKCAL + " TEXT");
				db.execSQL("ALTER TABLE " + EVENTS_TABLE_NAME + " ADD COLUMN "+ EventTableMetaData.EVENT_VOICE + " TEXT");
				oldVersion = DATABASE_VERSION;
			}
			Log.d(TAG, "after upgrade logic, at version " + oldVersion);
			// Any other old version is not migrated: the table is dropped and recreated empty,
			// losing all stored events.
			if (oldVersion != DATABASE_VERSION ) {
				Log.w(TAG, "Destroying old data during upgrade");
				db.execSQL("DROP TABLE IF EXISTS " + EVENTS_TABLE_NAME);
				onCreate(db);
			}
		}
	}

	/**
	 * Assigned in onCreate; every query and write gets its database from this helper.
	 */
	private DatabaseHelper mOpenHelper;

	@Override
	public boolean onCreate() {
		Log.d(TAG, "main onCreate called");
		// Building the helper does not open the file; the first getReadableDatabase or
		// getWritableDatabase call creates or upgrades it.
		mOpenHelper = new DatabaseHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		switch (sUriMatcher.match(uri)) {
		case INCOMING_EVENT_COLLECTION_URI_INDICATOR:
			qb.setTables(EVENTS_TABLE_NAME);
			qb.setProjectionMap(sEventsProjectionMap);
			break;

		case INCOMING_SINGLE_EVENT_URI_INDICATOR:
			qb.setTables(EVENTS_TABLE_NAME);
			qb.setProjectionMap(sEventsProjectionMap);
			// Path segment 1 is the id. For .../events/5 the segments are events and 5, giving
			// _id=5, which the builder ANDs with any caller selection; the # pattern ensures the
			// segment is numeric.
			qb.appendWhere(EventTableMetaData._ID + "=" + uri.getPathSegments().get(1));
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// If no sort order is specified, use the default
		String orderBy;
		// An empty string counts as unspecified too, so results default to the most recently
		// modified first.
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = EventTableMetaData.DEFAULT_SORT_ORDER;
		} else {
			orderBy = sortOrder;
		}

		// Get the database and run the query
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();
		// Requested column names are translated through sEventsProjectionMap; a null projection
		// selects every mapped column.
		Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, orderBy);
		// Tell the cursor what uri to watch, so it knows when its source data
		// changes
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public String getType(Uri uri) {
		switch (sUriMatcher.match(uri)) {
		case INCOMING_EVENT_COLLECTION_URI_INDICATOR:
			return EventTableMetaData.CONTENT_TYPE;

		case INCOMING_SINGLE_EVENT_URI_INDICATOR:
			return EventTableMetaData.CONTENT_ITEM_TYPE;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	/**
	 * Only the collection URI accepts inserts, because the id of a new row comes from the
	 * autoincrement key.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Validate the requested uri
		if (sUriMatcher.match(uri) != INCOMING_EVENT_COLLECTION_URI_INDICATOR) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		ContentValues v;
		// The caller's values are copied, so the defaults added below do not alter the caller's
		// object; null input starts from an empty set.
		if (values != null) {
			v = new ContentValues(values);
		} else {
			v = new ContentValues();
		}

		// One timestamp feeds both defaults, so a new row gets equal created and modified times
		// unless the caller set either one.
		Long now = Long.valueOf(System.currentTimeMillis());

		// Make sure that the fields are all set
		if (v.containsKey(EventTableMetaData.CREATED_DATE) == false) {
			v.put(EventTableMetaData.CREATED_DATE, now);
		}

		if (v.containsKey(EventTableMetaData.MODIFIED_DATE) == false) {
			v.put(EventTableMetaData.MODIFIED_DATE, now);
		}

		if (v.containsKey(EventTableMetaData.EVENT_DATE) == false) {
			throw new SQLException("Failed to insert row because Event Date is needed " + uri);
		}

		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		
		// EVENT_DATE is the null-column hack, but v always holds the date and both timestamps
		// here, so it is never empty.
		long rowId = db.insert(EVENTS_TABLE_NAME, EventTableMetaData.EVENT_DATE, v);
		// insert returns -1 on failure. A positive id, for example 12, becomes CONTENT_URI with
		// /12 appended; that URI is broadcast to observers and returned.
		if (rowId > 0) {
			Uri eventUri = ContentUris.withAppendedId(EventTableMetaData.CONTENT_URI, rowId);
			getContext().getContentResolver().notifyChange(eventUri, null);
			return eventUri;
		}

		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count;
		switch (sUriMatcher.match(uri)) {
		case INCOMING_EVENT_COLLECTION_URI_INDICATOR:
			// The caller's where is used as is; a null where deletes every row.
			count = db.delete(EVENTS_TABLE_NAME, where, whereArgs);
			break;

		case INCOMING_SINGLE_EVENT_URI_INDICATOR:
			// For events/7 with where eventdate=?, the clause becomes _id=7 AND (eventdate=?); the
			// parentheses keep an OR in the caller's clause from reaching other rows.
			String rowId = uri.getPathSegments().get(1);
			count = db.delete(EVENTS_TABLE_NAME, EventTableMetaData._ID
					+ "="
					+ rowId
					+ (!TextUtils.isEmpty(where) ? " AND (" + where
							+ ')' : ""), whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Observers are notified for the requested URI even when no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count;
		switch (sUriMatcher.match(uri)) {
		case INCOMING_EVENT_COLLECTION_URI_INDICATOR:
			// Values are written as given; unlike insert, no modified time is added here.
			count = db.update(EVENTS_TABLE_NAME, values, where, whereArgs);
			break;

		case INCOMING_SINGLE_EVENT_URI_INDICATOR:
			String rowId = uri.getPathSegments().get(1);
			count = db.update(EVENTS_TABLE_NAME, values, EventTableMetaData._ID
					+ "="
					+ rowId
					+ (!TextUtils.isEmpty(where) ? " AND (" + where
							+ ')' : ""), whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	/**
	 * Codes returned by sUriMatcher. Any other URI yields UriMatcher.NO_MATCH and reaches the
	 * default branches.
	 */
	private static final int INCOMING_EVENT_COLLECTION_URI_INDICATOR = 1;
	private static final int INCOMING_SINGLE_EVENT_URI_INDICATOR = 2;

	// can be take as a router to send operate data or URI to appropriate
	// position
	private static final UriMatcher sUriMatcher;

	// load the projection map
	private static HashMap<String, String> sEventsProjectionMap;

	static {
		// Create and initialize the Uri match
		sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

		sUriMatcher.addURI(AUTHORITY, "events", INCOMING_EVENT_COLLECTION_URI_INDICATOR);

		// # matches only a numeric segment, so events/abc is rejected as unknown.
		sUriMatcher.addURI(AUTHORITY, "events/#", INCOMING_SINGLE_EVENT_URI_INDICATOR);

		// create and initialize projectionmap object
		sEventsProjectionMap = new HashMap<String, String>();
		// Each column maps to itself, so the map only limits which names a projection may use; a
		// column added to the table must also be added here.
		sEventsProjectionMap.put(EventTableMetaData._ID, EventTableMetaData._ID);
		sEventsProjectionMap.put(EventTableMetaData.EVENT_DATE, EventTableMetaData.EVENT_DATE);
		sEventsProjectionMap.put(EventTableMetaData.EVENT_TIME, EventTableMetaData.EVENT_TIME);
		sEventsProjectionMap.put(EventTableMetaData.EVENT_CONTENT, EventTableMetaData.EVENT_CONTENT);
		sEventsProjectionMap.put(EventTableMetaData.EVENT_ALERT, EventTableMetaData.EVENT_ALERT);
		sEventsProjectionMap.put(EventTableMetaData.EVENT_ALERT_DATETIME, EventTableMetaData.EVENT_ALERT_DATETIME);
		sEventsProjectionMap.put(EventTableMetaData.EVENT_MARKCAL, EventTableMetaData.EVENT_MARKCAL);
		sEventsProjectionMap.put(EventTableMetaData.EVENT_VOICE, EventTableMetaData.EVENT_VOICE);
		sEventsProjectionMap.put(EventTableMetaData.CREATED_DATE, EventTableMetaData.CREATED_DATE);
		sEventsProjectionMap.put(EventTableMetaData.MODIFIED_DATE, EventTableMetaData.MODIFIED_DATE);
	}

}
