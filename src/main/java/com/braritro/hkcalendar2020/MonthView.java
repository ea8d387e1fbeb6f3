package com.braritro.hkcalendar2020;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.icu.util.ChineseCalendar;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Vector;

/**
 * The launcher screen: one month as a 6 x 7 grid, Sunday first. Tapping a day lists its holiday
 * and events under the grid; events are added to the selected day.
 */
public class MonthView extends Activity implements IReportBack {
	private static final String TAG = "MonthView";
	private static final String[] WEEK_ENG = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
	private static final String[] WEEK_CHN = {"日", "一", "二", "三", "四", "五", "六"};
	private static final String[] NUM_CHN = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

	int yearShown = 0, monthShown = 0;
	/**
	 * The selected day as yyyymmdd.
	 */
	int selDate = 0;
	/**
	 * Column of day 1 in the grid, Sunday being column 0.
	 */
	int monthStartIndex = 0;
	int daysOfMonth = 31;

	TextView tvMonth, tvSelDate;
	LinearLayout monthGrid;
	ListView lvDayEvents;
	TextView[] tvLabels = new TextView[7];
	TextView[] tvCells = new TextView[42];

	private DataProvider dataProv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MenuHandler.getOverflowMenu(this);
		setContentView(R.layout.month);
		dataProv = new DataProvider(this, this);
		getView();

		// With no extras the current month is shown; YearView passes "year" and a 1-based "month".
		Intent intent = getIntent();
		showMonth(intent.getIntExtra("year", Util.getYear()), intent.getIntExtra("month", Util.getMonth()));

		GifDialog.show(this, Global.GIF_AD[Util.getDayOfYear() % Global.GIF_AD.length]);
	}

	/**
	 * Prefs are read again and the screen redrawn, so changes made on other screens show on return.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getPref();
		invalidateOptionsMenu();
		setScreen();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuHandler.createMenu(menu, this);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.menu_settings) {
			startActivity(new Intent(this, ActivitySetting.class));
		} else if (id == R.id.menu_year) {
			Intent intent = new Intent(this, YearView.class);
			intent.putExtra("year", yearShown);
			startActivity(intent);
		} else if (id == R.id.menu_events) {
			startActivity(new Intent(this, EventManager.class));
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	public void getPref() {
		SharedPreferences settings = getSharedPreferences("myPrefs", MODE_PRIVATE);
		Global.language = settings.getInt(Global.LANGUAGE, Global.CHN);
		Global.country = settings.getString(Global.COUNTRY, Global.HK);
		Global.bShowLunar = settings.getBoolean(Global.SHOWLUNAR, true);
	}

	/**
	 * Looks up the views and builds the weekday labels and the 42 day cells into the grid.
	 */
	private void getView() {
		tvMonth = findViewById(R.id.tvMonth);
		tvSelDate = findViewById(R.id.tvSelDate);
		monthGrid = findViewById(R.id.monthGrid);
		lvDayEvents = findViewById(R.id.lvDayEvents);

		for (int row = -1; row < 6; row++) {
			LinearLayout line = new LinearLayout(this);
			for (int col = 0; col < 7; col++) {
				TextView tv = new TextView(this);
				tv.setGravity(Gravity.CENTER);
				tv.setPadding(0, 8, 0, 8);
				line.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
				if (row < 0) {
					tvLabels[col] = tv;
					continue;
				}
				final int index = row * 7 + col;
				tvCells[index] = tv;
				tv.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						selectDay(index);
					}
				});
			}
			monthGrid.addView(line);
		}

		lvDayEvents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MonthView.this, EventManager.class);
				intent.putExtra("eventdate", selDate);
				startActivity(intent);
			}
		});
	}

	/**
	 * Selects today in the current month, day 1 in any other.
	 */
	private void showMonth(int year, int month) {
		yearShown = year;
		monthShown = month;
		if (year == Util.getYear() && month == Util.getMonth()) selDate = Util.getTodayYYYYMMDD();
		else selDate = year * 10000 + month * 100 + 1;
	}

	public void getPrevMonth(View view) {
		if (monthShown == 1) showMonth(yearShown - 1, 12);
		else showMonth(yearShown, monthShown - 1);
		setScreen();
	}

	public void getNextMonth(View view) {
		if (monthShown == 12) showMonth(yearShown + 1, 1);
		else showMonth(yearShown, monthShown + 1);
		setScreen();
	}

	private void selectDay(int index) {
		int day = index - monthStartIndex + 1;
		if (day < 1 || day > daysOfMonth) return;
		selDate = yearShown * 10000 + monthShown * 100 + day;
		setScreen();
	}

	/**
	 * Fills the grid: Sundays and holidays red, days with events marked with a dot, today black on
	 * yellow, the selected day grey, and the lunar date under each day when it is to be shown.
	 */
	private void setScreen() {
		tvMonth.setText(Util.langConvMMMYYYY(yearShown, monthShown));
		for (int i = 0; i < 7; i++) {
			tvLabels[i].setText(Util.selLang(WEEK_ENG[i], WEEK_CHN[i], WEEK_CHN[i]));
			tvLabels[i].setTextColor(i == 0 ? Color.RED : Color.BLACK);
		}

		int first = yearShown * 10000 + monthShown * 100;
		Calendar calendar = Util.convYYYYMMDDToCalendar(first + 1);
		monthStartIndex = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		Vector<Integer> vHoliday = new Vector<Integer>();
		HolidayList.initHolidayVector(yearShown, monthShown, vHoliday);
		boolean[] hasEvent = new boolean[32];
		for (EventItem item : dataProv.getEventByMonth(yearShown, monthShown)) {
			hasEvent[item.eventDate % 100] = true;
		}
		ChineseCalendar lunar = Global.bShowLunar ? new ChineseCalendar() : null;
		int today = Util.getTodayYYYYMMDD();

		for (int i = 0; i < 42; i++) {
			TextView cell = tvCells[i];
			int day = i - monthStartIndex + 1;
			cell.setBackgroundColor(Color.TRANSPARENT);
			if (day < 1 || day > daysOfMonth) {
				cell.setText("");
				continue;
			}
			String text = String.valueOf(day) + (hasEvent[day] ? " •" : "");
			if (lunar != null) {
				lunar.setTime(Util.convYYYYMMDDToCalendar(first + day).getTime());
				text += "\n" + lunarDate(lunar);
			}
			cell.setText(text);
			cell.setTextColor(i % 7 == 0 || vHoliday.contains(day) ? Color.RED : Color.BLACK);
			if (first + day == today) {
				cell.setTextColor(Color.BLACK);
				cell.setBackgroundColor(Color.YELLOW);
			} else if (first + day == selDate) {
				cell.setBackgroundColor(Color.LTGRAY);
			}
		}
		showDayList();
	}

	/**
	 * The lunar day, or on its first day the lunar month, in Chinese numerals.
	 */
	private String lunarDate(ChineseCalendar lunar) {
		int day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
		if (day == 1) {
			int month = lunar.get(ChineseCalendar.MONTH) + 1;
			String leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? Util.selLang("閏", "閏", "闰") : "";
			return leap + (month == 1 ? "正" : month <= 10 ? NUM_CHN[month - 1] : "十" + NUM_CHN[month - 11]) + "月";
		}
		if (day <= 10) return "初" + NUM_CHN[day - 1];
		if (day < 20) return "十" + NUM_CHN[day - 11];
		if (day % 10 == 0) return NUM_CHN[day / 10 - 1] + "十";
		return "廿" + NUM_CHN[day - 21];
	}

	/**
	 * Lists the selected day's holiday name and its events under the grid.
	 */
	private void showDayList() {
		tvSelDate.setText(Util.formatDateFromYYYYMMDD(selDate));
		Vector<ViewEventRowData> rows = new Vector<ViewEventRowData>();
		HolidayList.init(selDate / 10000);
		String holiday = HolidayList.get(Util.convYYYYMMDDToDayOfYear(selDate));
		if (holiday != null) {
			rows.add(new ViewEventRowData(0, Util.selLang("Holiday", "假期", "假期"), holiday));
		}
		for (EventItem item : dataProv.getEventByDate(selDate)) {
			rows.add(new ViewEventRowData(item.eventID, Util.formatTime(item.eventTime), item.eventContent));
		}
		lvDayEvents.setAdapter(new ViewEventListAdapter(this, R.layout.month_listitem, R.id.title, rows));
	}

	/**
	 * Layout onClick handler: asks for the text of a new event on the selected day. Blank text adds
	 * nothing.
	 */
	public void addEvent(View view) {
		final EditText etContent = new EditText(this);
		new AlertDialog.Builder(this)
				.setTitle(Util.selLang("Add Event", "新增事項", "新增事项") + " " + Util.langConvYYYYMMDDtoDDMMMYYYY(selDate))
				.setView(etContent)
				.setPositiveButton(Util.OKbuttonText(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String content = etContent.getText().toString().trim();
						if (content.length() > 0) {
							dataProv.addEvent(selDate, Util.getCurTimeHHMM(), content, "N", 0, "", "");
							setScreen();
						}
					}
				})
				.setNegativeButton(Util.cancelButtonText(), new EmptyOnClickListener())
				.show();
	}

	/**
	 * Reports from DataProvider are ignored.
	 */
	public void reportBack(String func, String msg) {
	}
}
