/*
 * Holds one list row: an id plus the title and detail texts that ViewEventListAdapter shows.
 * toString joins all three with spaces.
 */
package com.braritro.hkcalendar2020;

public class ViewEventRowData
{
    protected int mId;
    protected String mTitle;
    protected String mDetail;

    public ViewEventRowData(int id, String title, String detail)
    {
        mId = id;
        mTitle = title;
        mDetail = detail;
    }

    @Override
    public String toString()
    {
        return mId +" "+mTitle+" "+mDetail;
    }
}
