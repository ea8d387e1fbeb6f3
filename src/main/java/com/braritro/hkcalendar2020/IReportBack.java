package com.braritro.hkcalendar2020;

/**
 * Receives status text from DataProvider and the widget code: func names the reporter and msg is
 * the text.
 */
public interface IReportBack {
	void reportBack(String func, String msg);
}
