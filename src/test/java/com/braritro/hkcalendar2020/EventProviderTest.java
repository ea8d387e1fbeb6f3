/*
 * Exercises the event content provider through the application's ContentResolver. It covers
 * collection and single-row URIs for insert, query, update and delete, the MIME types, rejection
 * of unknown paths and inserts without a date, and upgrading a version-2 database. add inserts a
 * row with a date, time 930 and text. content reads one row's eventcontent, and count counts the
 * rows matching a where clause.
 */
package com.braritro.hkcalendar2020;

import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.braritro.hkcalendar2020.EventProviderMetaData.EventTableMetaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EventProviderTest {
    private final Uri events = EventTableMetaData.CONTENT_URI;
    private final ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();

    private Uri add(int date, String text) {
        ContentValues v = new ContentValues();
        v.put("eventdate", date);
        v.put("eventtime", 930);
        v.put("eventcontent", text);
        return cr.insert(events, v);
    }

    private String content(Uri uri) {
        try (Cursor c = cr.query(uri, new String[]{"eventcontent"}, null, null, null)) {
            // Returns null when the URI's row no longer exists.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private int count(String where, String... args) {
        // An empty varargs array is passed as null selection args.
        try (Cursor c = cr.query(events, null, where, args.length == 0 ? null : args, null)) {
            return c.getCount();
        }
    }

    @Test
    public void providerThroughResolver() {
        Uri a = add(20200315, "dentist");
        Uri b = add(20200316, "gym");
        // Insert returns the collection URI with the new id appended; removing the id gives the
        // collection URI back.
        assertEquals(events, ContentUris.removeId(a));
        try (Cursor c = cr.query(events, null, "eventdate>=?", new String[]{"20200315"}, "eventdate ASC")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals(20200315, c.getInt(c.getColumnIndex("eventdate")));
            // The created column is filled in even though add never sets it.
            assertTrue(c.getLong(c.getColumnIndex("created")) > 0);
        }
        assertEquals("gym", content(b));
        // The collection URI and a single-row URI report different types.
        assertEquals(EventTableMetaData.CONTENT_TYPE, cr.getType(events));
        assertEquals(EventTableMetaData.CONTENT_ITEM_TYPE, cr.getType(a));
        ContentValues v = new ContentValues();
        v.put("eventcontent", "doctor");
        // Through a single-row URI only that row is updated.
        assertEquals(1, cr.update(a, v, null, null));
        assertEquals("doctor", content(a));
        assertEquals(1, cr.delete(b, null, null));
        assertNull(content(b));
        // After b is deleted, the only row left on 20200315 is a, now "doctor", so one row goes
        // and none remain.
        assertEquals(1, cr.delete(events, "eventdate=?", new String[]{"20200315"}));
        assertEquals(0, count(null));
    }

    @Test
    public void badUrisAndMissingDateThrow() {
        // A path that is not events matches nothing, and query, getType, update and delete all
        // throw IllegalArgumentException for it.
        Uri other = Uri.parse("content://" + EventProviderMetaData.AUTHORITY + "/other");
        assertThrows(IllegalArgumentException.class, () -> cr.query(other, null, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> cr.getType(other));
        assertThrows(IllegalArgumentException.class, () -> cr.update(other, new ContentValues(), null, null));
        assertThrows(IllegalArgumentException.class, () -> cr.delete(other, null, null));
        Uri one = add(20200101, "x");
        ContentValues v = new ContentValues();
        v.put("eventdate", 20200102);
        // Inserting into a single-row URI is refused.
        assertThrows(IllegalArgumentException.class, () -> cr.insert(one, v));
        ContentValues noDate = new ContentValues();
        noDate.put("eventcontent", "no date");
        // A row without eventdate fails with SQLException and adds nothing, so the count stays at
        // 1.
        assertThrows(SQLException.class, () -> cr.insert(events, noDate));
        assertEquals(1, count(null));
    }

    @Test
    public void singleRowUriLimitsUpdateAndDelete() {
        Uri a = add(20210101, "a");
        add(20210102, "b");
        ContentValues v = new ContentValues();
        v.put("eventcontent", "z");
        // The caller's "OR 1=1" does not widen a single-row update: only row a changes and b keeps
        // its text.
        assertEquals(1, cr.update(a, v, "eventcontent=? OR 1=1", new String[]{"a"}));
        assertEquals(1, count("eventcontent=?", "z"));
        // With id 99 absent, even an always-true where clause deletes nothing.
        assertEquals(0, cr.delete(ContentUris.withAppendedId(events, 99), "1=1 OR 1=1", null));
        assertEquals(1, cr.delete(a, "1=1 OR 1=1", null));
        assertEquals(1, count(null));
    }

    @Test
    public void upgradeFromVersion2KeepsRows() {
        Context ctx = RuntimeEnvironment.getApplication();
        File f = ctx.getDatabasePath(EventProviderMetaData.DATABASE_NAME);
        f.getParentFile().mkdirs();
        // The file is built at the provider's database path with the older column set and one row,
        // then marked version 2.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, eventdate INTEGER,"
                + " eventtime INTEGER, eventcontent TEXT, eventalert TEXT, created INTEGER, modified INTEGER)");
        db.execSQL("INSERT INTO events (eventdate, eventtime, eventcontent, eventalert, created, modified)"
                + " VALUES (20190501, 800, 'old', 'N', 1, 1)");
        db.setVersion(2);
        db.close();
        // The first query after that must open the old file through the provider, which upgrades
        // it while keeping the row.
        try (Cursor c = cr.query(events, null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("old", c.getString(c.getColumnIndex("eventcontent")));
            // The eventvoice column exists after the upgrade and is null for the old row.
            assertTrue(c.isNull(c.getColumnIndex("eventvoice")));
        }
        ContentValues v = new ContentValues();
        v.put("eventdate", 20190502);
        // eventmarkcal is accepted after the upgrade; the update matches only the row whose text
        // is "new".
        v.put("eventmarkcal", "Y");
        add(20190502, "new");
        assertEquals(1, cr.update(events, v, "eventcontent=?", new String[]{"new"}));
        assertEquals(2, count(null));
    }
}
