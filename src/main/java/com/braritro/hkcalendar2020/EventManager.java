/*
 * Shows a list of calendar events for a chosen period and lets the user edit, delete or dictate
 * event text in a popup. onCreate reads an optional date from the launching intent, picks the
 * period and calls createListView. createListView queries DataProvider, turns each EventItem into
 * an EventManagerRowData and binds the rows through EventManagerListAdapter. A row tap opens the
 * edit popup. The popup's date, time and content feed finishEditEvent, which writes through
 * DataProvider and rebuilds the list. The adapter's delete icon posts a message to the static
 * MyHandler, which removes the event by id and rebuilds the list the same way.
 */
package com.braritro.hkcalendar2020;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.List;
import java.util.Vector;

public class EventManager extends Activity implements IReportBack {
    private static final String TAG = "EventManager";
    /**
     * Static, so the selected period outlives this activity instance within the process; onCreate
     * always overwrites it, and createListView reads it both to query and to format row labels.
     */
    static int dateRange = 0;
    static final int DATE_UNKNOWN = 99;
    static final int DATE_TODAY = 0;
    static final int DATE_THIS_WEEK = 1;
    static final int DATE_NEXT_WEEK = 2;
    static final int DATE_LAST_WEEK = 3;
    static final int DATE_THIS_MONTH = 4;
    static final int DATE_NEXT_MONTH = 5;
    static final int DATE_THIS_YEAR = 6;
    static final int  DATE_ALL = 7;
    static final int  DATE_ONE_DAY = 8;
    /**
     * Screen size captured in onCreate and used only to size and centre the edit popup.
     */
    private static int m_scrnHeight;
    private static int m_scrnWidth;
    private DataProvider dataProv = null;
    /**
     * Working copy of the event being edited: set from the tapped EventItem and the pickers, and
     * read back by finishEditEvent when it writes the update.
     */
    private int     mEventID = 0;
    private int     mEventDate = 0;
    private int     mEventTime = 0;
    private String  mEventContent = "";
    /**
     * The alert, alert time, mark and voice fields are not editable in the popup; they are copied
     * from the tapped item so that the update does not overwrite them.
     */
    private String  mEventAlert = "N";
    private long    mEventAlertDateTime = 0;
    private String  mEventMarkCal = "";
    private String  mInitialEventMarkCal = "";
    private String  mEventVoice = "";
    /**
     * Date passed in the launching intent as a YYYYMMDD integer; 0 means none was given and the
     * list opens on today.
     */
    int selDate = 0;

    /**
     * Created in onCreate on the UI thread, so delete messages from the adapter are handled on
     * that thread; static so the adapter can reach it without a reference to the activity.
     */
    public static MyHandler myHandler;

    /**
     * The events behind the current list, in display order; row i of the adapter and list position
     * i refer to vEvents.get(i).
     */
    Vector<EventItem> vEvents;

    LinearLayout topLayout;
    LinearLayout eventArea;
    TextView tvViewEvent;       // period header
    ImageView imgMenu;
    TextView tvEmpty;
    ListView lvEvent;
    EventManagerListAdapter adapter;

    // edit event popup
    PopupWindow mEditEventPopupWindow;
    View editEventPopupView;
    Button btnEventDate;
    Button btnEventTime;
    EditText etEventContent;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        myHandler = new MyHandler();        // communicate back from LV item

        // get screen width, height
        Display scrn = getWindowManager().getDefaultDisplay();
        m_scrnHeight = scrn.getHeight();
        m_scrnWidth = scrn.getWidth();

        Intent intent = getIntent();
        if (intent != null) {
            selDate = intent.getIntExtra("eventdate", 0);
        }

        // Example: intent extra 20210315 gives DATE_ONE_DAY for that day; a missing extra gives 0
        // and DATE_TODAY.
        if (selDate == 0) {
            dateRange = DATE_TODAY;
        } else {
            dateRange = DATE_ONE_DAY;
        }

        setContentView(R.layout.eventmanager);
        // DataProvider needs the content view and field setup done first, because createListView
        // queries it right after.
        dataProv = new DataProvider(this, this);
        getView();
        createListView();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The interstitial is loaded only when the release flag allows it; otherwise
        // mInterstitialAd stays null and showInterstitial only logs.
        if (Util.bReleaseAd()) requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        String adUnitID = "ca-app-pub-0000000000000000/0000000000";
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous: mInterstitialAd becomes non-null only in onAdLoaded, so a back
        // press before that shows nothing.
        InterstitialAd.load(this, adUnitID, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when fullscreen content failed to show.
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    mInterstitialAd = null;
                    Log.d("TAG", "The ad was shown.");
                }
            });
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    @Override
    public void onBackPressed() {
        // The ad is requested to show before the normal back handling finishes the activity.
        showInterstitial();
        super.onBackPressed();
    }

    public void getView() {
        topLayout = findViewById(R.id.topLayout);
        eventArea = findViewById(R.id.eventArea);
        tvViewEvent = findViewById(R.id.tvViewEvent);
        imgMenu = findViewById(R.id.imgMenu);

        tvEmpty   = findViewById(R.id.tvEmpty);
        // Util.selLang picks one of three strings (English, then two Chinese forms) by the current
        // language.
        String noItem = Util.selLang(
                "No items.",
                "沒有事項",
                "没有事项" );
        tvEmpty.setText(noItem);
    }

    /**
     * Rebuilds the whole list for the current dateRange: selects a header label and event query
     * per period, then maps each event to a row label whose date detail depends on the period
     * width. It is called again after every edit, delete or period change.
     */
    public void createListView() {
        int today;
        int dateFrom, dateTo;
        String headerLabel = "";

        String label;
        String todayStr, thisWeekStr, nextWeekStr, lastWeekStr, thisMonthStr, nextMonthStr, allStr;

        todayStr = Util.selLang( "Today", "今天", "今天" );
        thisWeekStr = Util.selLang( "This week", "今週", "今周" );
        nextWeekStr = Util.selLang( "Next week", "下週", "下周" );
        lastWeekStr = Util.selLang( "Last week", "上週", "上周" );
        thisMonthStr = Util.selLang( "This month", "今月", "今月" );
        nextMonthStr = Util.selLang( "Next month", "下月", "下月" );
        allStr = Util.selLang( "All events", "全部事項", "全部事项" );

        today = Util.getTodayYYYYMMDD();
        if (dateRange == DATE_TODAY) {
            headerLabel = todayStr + " " +
                    Util.langConvYYYYMMDDtoDDMMMYYYY(today);
            vEvents = dataProv.getEventByDate(today);
        } else if (dateRange == DATE_THIS_WEEK) {           // this week
            int thisWeek[] = Util.getThisWeek();
            headerLabel = thisWeekStr + " " +
                    Util.langConvYYYYMMDDtoDDMMM(thisWeek[0]) + " - " +
                    Util.langConvYYYYMMDDtoDDMMM(thisWeek[1]);
            vEvents = dataProv.getEventByRange(thisWeek[0], thisWeek[1]);
        } else if (dateRange == DATE_NEXT_WEEK) {           // next week
            int nextWeek[] = Util.getNextWeek();
            headerLabel = nextWeekStr + " " +
                    Util.langConvYYYYMMDDtoDDMMM(nextWeek[0]) + " - " +
                    Util.langConvYYYYMMDDtoDDMMM(nextWeek[1]);
            vEvents = dataProv.getEventByRange(nextWeek[0], nextWeek[1]);
        } else if (dateRange == DATE_LAST_WEEK) {
            int lastWeek[] = Util.getLastWeek();
            headerLabel = lastWeekStr + " " +
                    Util.langConvYYYYMMDDtoDDMMM(lastWeek[0]) + " - " +
                    Util.langConvYYYYMMDDtoDDMMM(lastWeek[1]);
            vEvents = dataProv.getEventByRange(lastWeek[0], lastWeek[1]);
        } else if (dateRange == DATE_THIS_MONTH) {          // this month
            headerLabel = thisMonthStr + " " +
                    Util.langConvMMMYYYY(Util.getYear(), Util.getMonth());
            vEvents = dataProv.getEventByMonth(Util.getYear(), Util.getMonth());
        } else if (dateRange == DATE_NEXT_MONTH) {          // next month
            int targetMonth = Util.getMonth();
            int targetYear = Util.getYear();
            // Rolls December into January of the next year, e.g. month 12 of 2021 becomes month 1
            // of 2022.
            if (targetMonth == 12) {
                targetMonth = 1;
                targetYear++;
            } else {
                targetMonth++;
            }
            headerLabel = nextMonthStr + " " +
                    Util.langConvMMMYYYY(targetYear, targetMonth);
            vEvents = dataProv.getEventByMonth(targetYear, targetMonth);
        } else if (dateRange == DATE_THIS_YEAR) {           // this year
            int targetYear = Util.getYear();
            if (Global.language == Global.ENG) {
                headerLabel = targetYear + "";
            } else {
                headerLabel = targetYear + "年";
            }
            // Builds YYYYMMDD bounds for the whole year, e.g. 2021 gives 20210101 to 20211231.
            dateFrom = targetYear * 10000;
            dateFrom += 101;
            dateTo = targetYear * 10000;
            dateTo += 1231;
            vEvents = dataProv.getEventByRange(dateFrom, dateTo);
        } else if (dateRange == DATE_ALL) {
            headerLabel = allStr;
            vEvents = dataProv.getAllEvents();
        } else if (dateRange == DATE_ONE_DAY) {
            headerLabel = Util.langConvYYYYMMDDtoDDMMMYYYY(selDate);
            vEvents = dataProv.getEventByDate(selDate);
        } else {
            headerLabel = Util.langConvYYYYMMDDtoDDMMMYYYY(today);
            vEvents = dataProv.getEventByDate(today);
        }

        tvViewEvent.setText(headerLabel);

        // A null or empty result shows the "No items" text instead of a list.
        if (vEvents != null && vEvents.size() > 0) {
            int size = vEvents.size();
            Vector<EventManagerRowData> v = new Vector<EventManagerRowData>();
            EventItem item;
            for (int i = 0; i < size; i++) {
                item = vEvents.get(i);
                label = Util.formatTime(item.eventTime);
                String shortDate = Util.langConvYYYYMMDDtoDDMMM(item.eventDate);
                String longDate = Util.langConvYYYYMMDDtoDDMMMYY(item.eventDate);
                // Single-day views show only the time; week, month and year views add a day-month
                // date; the all-events view adds a date that includes the year, since those events
                // can span years.
                if ( dateRange == DATE_TODAY || dateRange == DATE_ONE_DAY) {
                    // show only time
                } else if (dateRange == DATE_THIS_WEEK || dateRange == DATE_LAST_WEEK  || dateRange == DATE_NEXT_WEEK ||
                    dateRange == DATE_THIS_MONTH || dateRange == DATE_NEXT_MONTH ||
                    dateRange == DATE_THIS_YEAR ) {
                    label = shortDate + "\n" + label;
                } else {
                    label = longDate + "\n" + label;
                }

                // i is stored as the row id so it can index back into vEvents; the event id is
                // carried for deletion.
                v.add(new EventManagerRowData(i, label, item.eventContent, item.eventID));
            }

            adapter = new EventManagerListAdapter(EventManager.this,
                    R.layout.eventmanager_listitem, R.id.title, v);

            // A fresh ListView is created on every rebuild, and removeAllViews keeps eventArea
            // holding only one child.
            lvEvent = new ListView(this);
            lvEvent.setDividerHeight(0);        // no divider between list items

            lvEvent.setAdapter(adapter);
            eventArea.removeAllViews();
            eventArea.addView(lvEvent);

            lvEvent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // With an ArrayAdapter the id passed here is the row position, which matches
                    // the index into vEvents.
                    EventItem item = vEvents.get((int)id);
                    // An edit keeps the event's own alert, alert time, mark and voice.
                    mEventAlert = item.eventAlert;
                    mEventAlertDateTime = item.eventAlertDateTime;
                    mEventMarkCal = item.markCal;
                    mEventVoice = item.eventVoice;
                    popupEditEvent(item.eventDate, item.eventTime,
                            item.eventContent, item.eventID);
                }
            });
        } else {
            eventArea.removeAllViews();
            eventArea.addView(tvEmpty);
        }
    }

    /**
     * Inflates a new popup view on every call, so initPopupEditEvent must run first to bind the
     * view fields and listeners to this instance before they are filled.
     */
    private void popupEditEvent(final int date, final int time,
                                final String content, final int id) {
        editEventPopupView = getLayoutInflater().inflate(R.layout.popup_editevent, null);

        initPopupEditEvent();

        mEventDate = date;
        mEventTime = time;
        mEventID = id;
        etEventContent.setText(content);
        updateDateDisplay(date);
        updateTimeDisplay(time);

        // Popup takes 90% of the width and 70% of the height, e.g. a 1080x1920 screen gives
        // 972x1344 with a 54 px left margin.
        int iWidth = (int)(m_scrnWidth * 0.90);
        int iHeight = (int)(m_scrnHeight * 0.70);
        int marginLeft = (m_scrnWidth - iWidth)/2;     // put at center
        int marginTop = (m_scrnHeight - iHeight)/2;
        // Focusable (last argument true) so the content field can receive keyboard input inside
        // the popup.
        mEditEventPopupWindow = new PopupWindow(editEventPopupView, iWidth, iHeight,
                true);
        mEditEventPopupWindow.setTouchable(true);
        mEditEventPopupWindow.setOutsideTouchable(true);
        mEditEventPopupWindow.showAtLocation(topLayout, Gravity.LEFT, marginLeft, -20); // go higher
    }

    private void initPopupEditEvent() {
        TextView tvEditEvent = editEventPopupView.findViewById(R.id.tvEditEvent);
        btnEventDate = editEventPopupView.findViewById(R.id.btnEventDate);
        btnEventTime = editEventPopupView.findViewById(R.id.btnEventTime);
        etEventContent = editEventPopupView.findViewById(R.id.etEventContent);

        if (Global.language == Global.ENG) {
            tvEditEvent.setText("Edit Event");
        } else if (Global.language == Global.CHN) {
            tvEditEvent.setText("更改事項");
        } else {
            tvEditEvent.setText("更改事项");
        }

        initDatePicker();
        initTimePicker();
    }

    /**
     * Trimmed content decides the action: non-empty text updates the event with the popup's date
     * and time and the carried-over fields; blank text deletes the event instead.
     */
    public void finishEditEvent(View v) {
        mEventContent = etEventContent.getText().toString().trim();
        if (mEventContent.length() > 0) {
            dataProv.updateEvent(mEventID, mEventDate, mEventTime,
                    mEventContent, mEventAlert, mEventAlertDateTime,
                    mEventMarkCal, mEventVoice);
        } else {
            dataProv.removeEvent(mEventID);
        }

        // The popup references are cleared after dismissing, and the list is rebuilt so the change
        // shows.
        mEditEventPopupWindow.dismiss();
        mEditEventPopupWindow = null;
        editEventPopupView = null;
        createListView();
    }

    /**
     * Deletes the event currently loaded into the popup, identified by mEventID.
     */
    public void deleteEditEvent(View v) {
        dataProv.removeEvent(mEventID);
        mEditEventPopupWindow.dismiss();
        mEditEventPopupWindow = null;
        editEventPopupView = null;
        createListView();
    }

    public void cancelEditEvent(View v) {
        // Failure to hide the keyboard is only logged, so the popup is still dismissed.
        try {
            // hide keyboard
            InputMethodManager imm = (InputMethodManager)getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etEventContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing was written, so the list is not rebuilt on cancel.
        mEditEventPopupWindow.dismiss();
        mEditEventPopupWindow = null;
        editEventPopupView = null;
    }

    public void initDatePicker() {
        btnEventDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Splits the YYYYMMDD value, e.g. 20210315 gives year 2021, month 3 and day 15.
                int day = mEventDate % 100;
                int month = (mEventDate / 100) % 100;       // 1-based, picker expects 0-based
                int year = mEventDate / 10000;
                new DatePickerDialog(EventManager.this,
                        DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT,
                        mDateSetListener,
                        year, month - 1, day).show();
            }
        });
    }

    public void initTimePicker() {

        btnEventTime.setOnClickListener(new View.OnClickListener() {
            // show time picker dialog
            public void onClick(View v) {
                // Splits the HHMM value, e.g. 1430 gives hour 14 and minute 30; false asks for a
                // 12-hour picker.
                int hour = mEventTime / 100;
                int min = mEventTime % 100;
                new TimePickerDialog(EventManager.this,
                        TimePickerDialog.THEME_DEVICE_DEFAULT_LIGHT,
                        mTimeSetListener, hour, min, false).show();

            }
        });
    }

    // set date
    DatePickerDialog.OnDateSetListener mDateSetListener =
            new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
            // Packs the picked date back to YYYYMMDD, converting the 0-based month: 2021, 2, 15
            // becomes 20210315.
            mEventDate = year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth;
            updateDateDisplay(mEventDate);
        }
    };

    // set time
    TimePickerDialog.OnTimeSetListener mTimeSetListener =
            new TimePickerDialog.OnTimeSetListener() {
        public void onTimeSet(TimePicker view, int hour, int minute) {
            // Packs the picked time to HHMM, e.g. 9:05 becomes 905.
            mEventTime = hour * 100 + minute;
            updateTimeDisplay(mEventTime);
        }
    };

    // show event date on the date button
    private void updateDateDisplay(int date) {
        btnEventDate.setText( Util.langConvYYYYMMDDtoDDMMMYYYY(date));
    }

    // show event time on the time button
    private void updateTimeDisplay(int time) {
        btnEventTime.setText(Util.formatTime(time));
    }

    // select period
    public void selectPeriod(View v) {
        createPopupMenu();
    }

    /**
     * Each selectX handler sets the static period and rebuilds the list straight away.
     */
    public void selectToday(View v) {
        dateRange = DATE_TODAY;
        createListView();
    }

    public void selectThisWeek(View v) {
        dateRange = DATE_THIS_WEEK;
        createListView();
    }

    public void selectNextWeek(View v) {
        dateRange = DATE_NEXT_WEEK;
        createListView();
    }

    public void selectThisMonth(View v) {
        dateRange = DATE_THIS_MONTH;
        createListView();
    }

    public void selectNextMonth(View v) {
        dateRange = DATE_NEXT_MONTH;
        createListView();
    }

    public void selectThisYear(View v) {
        dateRange = DATE_THIS_YEAR;
        createListView();
    }

    public void selectAll(View v) {
        dateRange = DATE_ALL;
        createListView();
    }

    // select period
    private void createPopupMenu() {
       // The menu is anchored to the menu icon and inflated from one of three language-specific
       // menu resources.
       PopupMenu popupMenu = new PopupMenu(this, imgMenu);

        if (Global.language == Global.ENG) {
            popupMenu.inflate(R.menu.select_period_menu_eng);
        } else if (Global.language == Global.CHN) {
            popupMenu.inflate(R.menu.select_period_menu_chn);
        } else {
            popupMenu.inflate(R.menu.select_period_menu_sch);
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_today:
                        dateRange = DATE_TODAY;
                        break;
                    case R.id.menu_thisweek:
                        dateRange = DATE_THIS_WEEK;
                        break;
                    case R.id.menu_nextweek:
                        dateRange = DATE_NEXT_WEEK;
                        break;
                    case R.id.menu_lastweek:
                        dateRange = DATE_LAST_WEEK;
                        break;
                    case R.id.menu_thismonth:
                        dateRange = DATE_THIS_MONTH;
                        break;
                    case R.id.menu_nextmonth:
                        dateRange = DATE_NEXT_MONTH;
                        break;
                    case R.id.menu_thisyear:
                        dateRange = DATE_THIS_YEAR;
                        break;
                    case R.id.menu_all:
                        dateRange = DATE_ALL;
                        break;
                }
                // An item id not matched above leaves dateRange unchanged, but the list is still
                // rebuilt.
                createListView();
                return true;
            }
        });

        popupMenu.show();
    }

    /**
     * Required by IReportBack; reports passed to this activity are ignored.
     */
    public void reportBack(String strID, String strVal) {

    }

    // following code are for voice input
    private final int REQUEST_SPEECH_RECOGNIZER = 3000;

    public void voiceInput(View v) {
        // Asks the system speech recogniser for free-form text; the result arrives in
        // onActivityResult.
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        startActivityForResult(intent, REQUEST_SPEECH_RECOGNIZER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result from the speech request is used; cancelled or other results
        // leave the text unchanged.
        if(requestCode == REQUEST_SPEECH_RECOGNIZER && resultCode == RESULT_OK){
            List<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String currentStr = etEventContent.getText().toString().trim();
            // keep the cursor inside the trimmed text
            int curPos = Math.max(0, Math.min(etEventContent.getSelectionStart(), currentStr.length()));
            // The first, top-ranked recognition result is inserted at the cursor with no space
            // added.
            String finalStr =
                    currentStr.substring(0, curPos) +
                    result.get(0) +
                    currentStr.substring(curPos);
            etEventContent.setText(finalStr);
        }

    }

    /**
     * Receives delete requests from the list adapter. what MSG_DELETE_RECORD means delete, and arg2
     * carries the event id; arg1 (the row index) is not read here.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Log.v(TAG, "rec msg " + msg.what);

            switch(msg.what) {
                case Global.MSG_DELETE_RECORD:
                    // arg2 holds the event id set by the adapter, and the list is rebuilt so the
                    // deleted row disappears.
                    dataProv.removeEvent(msg.arg2);
                    createListView();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
