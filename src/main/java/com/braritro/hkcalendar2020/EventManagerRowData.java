/*
 * Holds one list row: its index into the event list, the display label, the event text and the
 * event id used for deletion.
 */
package com.braritro.hkcalendar2020;

public class EventManagerRowData {
    protected int    mId;
    protected String mTitle;
    protected String mDetail;
    protected int   mEventID;

    public EventManagerRowData(int id, String title, String detail, int eventID) {
        mId = id;
        mTitle = title;
        mDetail = detail;
        mEventID = eventID;
    }

    public String toString() {
        return mId + " " + mTitle + " " + mDetail;
    }
}
