/*
 * Holds app-wide constants and a few mutable static settings shared between classes: preference
 * keys, widget color and text options, country and language codes, broadcast actions for the
 * widget arrows, and ad and GIF promotion codes. The mutable fields (link, country, language,
 * bShowLunar, widgetColor and vAdDialogData) are plain statics with no locking, so every class in
 * the process sees the last value written.
 */
package com.braritro.hkcalendar2020;

import java.util.Vector;

public class Global {

	public static final boolean BEFORE_NOW = true;
	public static final boolean DESC = false;
	public static final boolean ASC = true;
	

	public static final int MSG_DELETE_RECORD = 1;
	public static final int MSG_ADDIALOG_DONE = 102;

	/**
	 * Values stored under WIDGETACTION; HKcalWidgetProvider.setPref writes WIDGETACTION_SCROLL
	 * whenever it saves a month.
	 */
	public static final int WIDGETACTION_UPDATE = 0;
	public static final int WIDGETACTION_SCROLL = 1;

	public static final String COUNTRY = "country";
	public static final String LANGUAGE = "language";
	public static final String SHOWLUNAR = "showlunar";
	public static final String WIDGETCOLOR = "widgetcolor";
	public static final String COLORWIDGET = "colorwidget";
	public static final String COLORWIDGETTEXT = "colorwidgettext";
	/**
	 * The value stored under this key is year*100+month, for example 202012; 0 means no month has
	 * been chosen yet.
	 */
	public static final String WIDGETMONTH = "widgetmonth";
	public static final String WIDGETACTION = "widgetaction";

	public static final String ENGLISH = "english";
	
	/**
	 * Set by GifDialog.show and read later by its touch listener and by GifDialogListener, so it
	 * holds the target of the last promotion set up.
	 */
	public static String link = "";
	public static Vector<AdDialogData> vAdDialogData = new Vector<AdDialogData>();
	
	public static final int DEFAULT_COLOR_WIDGET = -2139062144;
	public static final int WIDGET_BLACK = 0;
	public static final int WIDGET_WHITE = 1;
	public static final int WIDGET_CUST = 2;
	public static int widgetColor = 0;

	public static final int WIDGET_TEXT_BLACK = 0;
	public static final int WIDGET_TEXT_WHITE = 1;
	
	public static final String SK = "SK";
	public static final String TW = "TW";
	public static final String AU = "AU";
	public static final String CA = "CA";
	public static final String US = "US";
	public static final String SG = "SG";
	public static final String CN = "CN";
	public static final String HK = "HK";
	public static final String UK = "UK";
	public static final String JP = "JP";
	public static final String OTHERS = "OTHERS";
	public static String country = HK;
	
	public static final int ENG = 0;
	public static final int CHN = 1;
	public static final int SCH = 2;
	public static int language = ENG;	
	public static boolean bShowLunar = true;
	
	public static final int COLOR_GREEN = 0xFF00CC00;
	public static final int COLOR_RED = 0xFFDD3949;
	public static final int COLOR_BLUE = 0xFF5F6AFE;		
	
	/**
	 * Broadcast actions that HKcalWidgetProvider.onReceive matches to move the widget one month
	 * forward or back.
	 */
	public static final String CLICK_NEXT = "HKCALENDARWIDGET_NEXT";
	public static final String CLICK_PREV = "HKCALENDARWIDGET_PREV";
	
	//ad related
	public static final int AD_1 = 1;
	public static final int AD_2 = 3;
	public static final int AD_3 = 9;
	public static final int AD_4 = AD_3;
	public static final int AD_5 = AD_3;
	public static final String HALLOWEEN = "hkcalendar2020_afdialog";
	
	public static final int GIF_AD_HB = 201;
	public static final int GIF_AD_GM = 202;
	public static final int GIF_AD_GN = 203;
	public static final int GIF_AD_HB2 = 204;
	public static final int GIF_AD_HBVIDEO = 205;
	public static final int GIF_AD_AR = 206;
	public static final int GIF_AD_FPF = 207;
	public static final int GIF_AD_CONFETTI = 208;
	public static final int GIF_AD_CHRISTMASVIDEO = 209;
	public static final int GIF_AD_ASBBKITTEN = 210;
	public static final int GIF_AD_ASBUNNY = 211;
	public static final int GIF_AD_ASMOUSE = 212;

	/**
	 * The three promotion codes listed here are among those for which GifDialog.show builds a
	 * dialog.
	 */
	public static final int[] GIF_AD = {GIF_AD_ASBBKITTEN, GIF_AD_ASBUNNY, GIF_AD_ASMOUSE};
	

	/**
	 * Evaluates to 101, derived from AD_1.
	 */
	public static final int AD_101 = AD_1+100;
	public static final int AD_102 = 102;
	public static final int AD_103 = 103;
	public static final int AD_104 = 104;
	public static final int AD_105 = 105;
	
	/**
	 * AD_3 fills the last three entries, the same value that AD_4 and AD_5 hold.
	 */
	public static final int[] AD = {AD_1, AD_2, AD_3, AD_3, AD_3};		
	public static final int[] AD_1xx = {AD_101};
		
	
	public static final String IMAGE_PATH = "/hkcalendar2020";

	
}
