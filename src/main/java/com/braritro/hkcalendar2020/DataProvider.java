/*
 * Reads and writes calendar event rows through the ContentResolver at
 * EventTableMetaData.CONTENT_URI, using the column names eventdate, eventtime, eventcontent,
 * eventalert, eventalertdatetime, eventmarkcal and eventvoice. Every public method returning
 * EventItem objects delegates to getEvents, which turns each cursor row into an EventItem. Those
 * methods differ only in the selection and sort order they pass. addEvent, removeEvent() and
 * showEvents send progress text to the IReportBack given at construction, tagged "DataProvider".
 */
package com.braritro.hkcalendar2020;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.braritro.hkcalendar2020.EventProviderMetaData.EventTableMetaData;

import java.util.Vector;

public class DataProvider {

	private Context mContext;
	/**
	 * Receives every report; it is used without a null check, so it must be non-null before
	 * addEvent, removeEvent() or showEvents is called.
	 */
	private IReportBack mReportTo;
	private static String tag="DataProvider";
	
	public DataProvider(Context c, IReportBack r){
		mReportTo = r;
		mContext = c;
	}
	/**
	 * Writes all seven columns; _id is not supplied, so the provider assigns it.
	 */
	public void addEvent(int eventdate, int eventtime, String eventcontent, String eventalert, long alertdatetime, String markcal, String voice){
		Log.d(tag,"Adding an event");
		ContentValues values = new ContentValues();
		values.put("eventdate", eventdate);
		values.put("eventtime", eventtime);
		values.put("eventcontent", eventcontent);
		values.put("eventalert", eventalert);
		values.put("eventalertdatetime", alertdatetime);
		values.put("eventmarkcal", markcal);
		values.put("eventvoice",voice);
		
		ContentResolver cr = mContext.getContentResolver();
		Uri ur = EventTableMetaData.CONTENT_URI;
		Log.d(tag, "insert uri:"+ur);
		// The Uri returned by insert replaces the table Uri and is what gets logged and reported.
		ur = cr.insert(ur, values);
		Log.d(tag, "inserted uri:"+ur);
		reportString("Inserted Uri:"+ur);
	}
	
	// id is the row id of the event to update
	public void updateEvent( int id,int eventdate,int eventtime,String eventcontent, String eventalert, long alertdatetime, String markcal, String voice){
		Log.d(tag,"Update an event");
		ContentValues values = new ContentValues();
		values.put("eventdate", eventdate);
		values.put("eventtime", eventtime);
		values.put("eventcontent", eventcontent);
		values.put("eventalert", eventalert);
		values.put("eventalertdatetime", alertdatetime);
		values.put("eventmarkcal", markcal);
		values.put("eventvoice",voice);

		ContentResolver cr = mContext.getContentResolver();
		Uri ur = EventTableMetaData.CONTENT_URI;	
		
		Log.d(tag, "update uri:"+ur);
		// Only the row whose _id equals id is changed, and all seven columns are overwritten.
		cr.update(ur, values, "_id=?", new String[] {String.valueOf(id)});
		
	}
	
	/**
	 * Every field of item is written, so item must be fully populated, not just the changed fields.
	 */
	public void updateEvent(EventItem item){
		updateEvent(item.eventID, item.eventDate,item.eventTime,item.eventContent,item.eventAlert,item.eventAlertDateTime,item.markCal, item.eventVoice);
		
	}
	/**
	 * Deletes the row with the highest _id, then reports the remaining row count; on an empty
	 * table getLastId gives 0, so the delete targets the path ending in 0.
	 */
	public void removeEvent(){
	   int lastId = getLastId();
	   ContentResolver cr = mContext.getContentResolver();
	   Uri ur = EventTableMetaData.CONTENT_URI;
	   // The last path segment is the highest _id, the event added last.
	   ur= Uri.withAppendedPath(ur, Integer.toString(lastId));
	   reportString("Del Uri:"+ur);
	   cr.delete(ur, null,null);
	   int count = getCount();
	   reportString("Newcount:"+count);
	}
	
	/**
	 * Deletes by selection on _id and sends no report.
	 */
	public void removeEvent(int id){
		   
		  
		   ContentResolver cr = mContext.getContentResolver();
		   Uri ur = EventTableMetaData.CONTENT_URI;	
		   cr.delete(ur, "_id=?", new String[] {String.valueOf(id)});

		}
	
	public void showEvents(){
		Uri ur = EventTableMetaData.CONTENT_URI;
		ContentResolver cr= mContext.getContentResolver();
		Cursor c=  cr.query(ur, null, null, null,null);
		int idIndex = c.getColumnIndex("_id");
		int contentIndex= c.getColumnIndex("eventcontent");
		int alertIndex= c.getColumnIndex("eventalert");
		// The three indices are concatenated as text because the left operand is a String, so
		// indices 0, 3 and 4 appear as "034".
		reportString("eventid,eventcontent,eventalert:"+idIndex+contentIndex+alertIndex);
		c.moveToFirst();
		while (!c.isAfterLast()){
			// Read by position, so this is whatever column the provider returns second, not a
			// named column.
			String column1 = c.getString(1);
			int id = c.getInt(idIndex);
			String content = c.getString(contentIndex);
			String alert = c.getString(alertIndex);
			StringBuffer sb = new StringBuffer(column1);
			sb.append(",").append(id);
			sb.append(",").append(content);
			sb.append(",").append(alert);
			reportString(sb.toString());
			c.moveToNext();	
		}
		reportString("Num of Records:" + c.getCount());
		c.close();
	}
	
	
	/**
	 * Runs a full unfiltered query only to count its rows.
	 */
	private int getCount(){
		Uri ur = EventTableMetaData.CONTENT_URI;
		ContentResolver cr= mContext.getContentResolver();
		Cursor c=  cr.query(ur, null, null, null,null);
		
		int count = c.getCount();
		
		c.close();
		return count;
		
	}
	
	/**
	 * Sorting _id descending puts the highest id first; moveToFirst is false on an empty result,
	 * which yields 0.
	 */
	private int getLastId(){
		Uri ur = EventTableMetaData.CONTENT_URI;
		ContentResolver cr= mContext.getContentResolver();
		Cursor c=  cr.query(ur, new String[] {"_id"}, null, null, "_id DESC");
		
		int lastId = c.moveToFirst() ? c.getInt(0) : 0;
		
		c.close();
		return lastId;
		
	}
	
	/**
	 * id is a string resource id, resolved through the context.
	 */
	private void report(int id){
		mReportTo.reportBack(tag, mContext.getString(id));
	}
	private void reportString(String s){
		mReportTo.reportBack(tag, s);
	}
	/**
	 * Sends s and then the resource text as two separate reports.
	 */
	private void reportString(String s, int id){
		mReportTo.reportBack(tag, s);
		report(id);
	}
	
    /**
     * Turns null into "", so string fields filled by getEvents are never null.
     */
    private String trimString(String s)
    {
        if (s == null) {
            return "";
        } else {
            return s.trim();
        }
    }
	
	/**********************************************************
	 * getEvents
	 *********************************************************/
	public Vector<EventItem> getEvents(String selection, String[] selectionArgs,String ordering) {
		// selection, selectionArgs and ordering go straight to query; null selection returns every
		// row, and null ordering leaves the order to the provider.
		Uri ur = EventTableMetaData.CONTENT_URI;	
		Cursor c = mContext.getContentResolver().query(ur, null, selection, selectionArgs,ordering);
		
		int idIndex = c.getColumnIndex("_id");
		int dateIndex= c.getColumnIndex("eventdate");
		int timeIndex= c.getColumnIndex("eventtime");
		int contentIndex= c.getColumnIndex("eventcontent");
		int alertIndex= c.getColumnIndex("eventalert");
		int alertDateTimeIndex= c.getColumnIndex("eventalertdatetime");  
		int markIndex = c.getColumnIndex("eventmarkcal");
		int voiceIndex = c.getColumnIndex("eventvoice");
		Vector<EventItem> events = new Vector<EventItem>();
		 // On an empty cursor moveToFirst leaves isAfterLast true, so the loop is skipped and an
		 // empty Vector is returned.
		 c.moveToFirst();
		 while (!c.isAfterLast()){
		    	 EventItem row = new EventItem();
		    	 row.eventID = c.getInt(idIndex);
			 	 row.eventDate = c.getInt(dateIndex);
		         row.eventTime = c.getInt(timeIndex);
		         row.eventContent = trimString(c.getString(contentIndex));
		         row.eventAlert = trimString(c.getString(alertIndex));
		         row.eventAlertDateTime = c.getLong(alertDateTimeIndex);
		         row.markCal = trimString(c.getString(markIndex));
		         row.eventVoice = trimString(c.getString(voiceIndex));
		         events.add(row);
		         c.moveToNext();
		 }
		 c.close();
		 return events;
	}
	
	// eventdate is yyyymmdd; events come sorted ascending, so the scan
	// stops once it passes the requested month
	public Vector<EventItem> getEventByMonth(int year, int month) {
		Vector<EventItem> ret = getEvents(null, null, "eventdate ASC, eventtime ASC");
		Log.v(tag, "getEventByMonth " + ret.size());
		Vector<EventItem> monthEvents = new Vector<EventItem>();
		if (ret != null) {
			for(int i = 0; i < ret.size(); i++) {
				EventItem r = ret.get(i);
				Log.v(tag, "getEventByMonth " + i  + "," + r.eventDate);
				// Splits yyyymmdd by integer division: 20200315 gives year 2020 and month 202003 %
				// 100 = 3.
				int eventYear = r.eventDate/10000;
				int eventMonth = (r.eventDate/100)%100;
				if(eventYear > year) {
					break;
				}
				// Years above the target already broke out, so this means the same year. For 2020
				// and month 3, 20200228 is skipped, 20200301 is added, and 20200401 ends the scan.
				if (eventYear >= year) {
					if (eventMonth > month) {
						break;
					} else if (eventMonth >= month) {
						monthEvents.add(r);
					}
				}
			}
		}
		return monthEvents;
	}
	
	public Vector<EventItem> getEventByDate(int date) {
		// Exact yyyymmdd match, ordered by time within that day.
		return getEvents("eventdate=?",new String[] { String.valueOf(date)},
		"eventtime ASC");
	}
	
	public Vector<EventItem> getEventByAlertDateTime() {
		// search for alert datetime > 0, so > epoch ie all valid calendar event date-time
		return getEvents("eventalertdatetime>?",new String[] {String.valueOf(0)},
		"eventalertdatetime ASC");
	}
	
	public Vector<EventItem> getEventByMarkCal() {
		// The comparison runs on the stored value before trimString, so a stored value with spaces
		// around Y does not match.
		return getEvents("eventmarkcal=?",new String[] {"Y"},
			"eventdate ASC, eventtime ASC");
		}
	
	public Vector<EventItem> getAllEvents() {
		return getEvents(null, null, "eventdate ASC, eventtime ASC");
	}
	
	// get an arr of events within start end dates
	public Vector<EventItem> getEventByRange(int start, int end) {
		// Both bounds are inclusive: 20200101 and 20200131 return every January 2020 event.
		return getEvents("eventdate>=? AND eventdate <=?", new String[] {String.valueOf(start),
				String.valueOf(end)}, "eventdate ASC, eventtime ASC");
	}
	
	public EventItem getEventByID(int id) {
		// A null result means no row has that id.
		Vector<EventItem> ret = getEvents("_id =?",new String[] {String.valueOf(id)}, null);
		return ret == null || ret.isEmpty() ? null : ret.get(0);
	}
	
}
