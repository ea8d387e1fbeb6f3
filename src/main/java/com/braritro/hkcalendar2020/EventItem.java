/*
 * Mutable holder for one event row, filled by getEvents and read by updateEvent.
 */
package com.braritro.hkcalendar2020;

public class EventItem {
	public int eventID;
	public int eventDate;
	public int eventTime;
	public String eventContent;
	public String eventAlert;
	public long eventAlertDateTime;
	public String markCal;
	public String eventVoice;
}
