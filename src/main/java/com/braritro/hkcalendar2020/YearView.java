/*
 * Shows one calendar year as a label plus twelve month images, lets the user step between years,
 * and opens a single month on tap. onCreate loads language and country settings into Global,
 * inflates the layout, binds the views, and picks the year from the "year" extra or the current
 * year. It then calls setScreen to draw that year, measures the screen, and requests a banner ad.
 * The next and previous buttons change yearShown within 2019 to 2023 and redraw through setScreen.
 * Each month handler hands yearShown and a month number from 1 to 12 to MonthView and finishes
 * this activity.
 */
package com.braritro.hkcalendar2020;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class YearView extends Activity {
	private static final String	TAG = "YearView";
	/**
	 * Static, so it is shared by every instance of this activity: onPause, onStop and onDestroy
	 * set it true, and onStart, onRestart and onResume clear it.
	 */
	private static boolean		bDirty = true;
	
	/**
	 * yearShown is the year on screen and the one passed to MonthView; curYear, monthOfYear and
	 * dayOfYear are filled from Util in onCreate.
	 */
	int		dayOfYear = 0, monthOfYear = 0, curYear = 0, yearShown = 0;
	/**
	 * Raw display size in pixels, read in onCreate.
	 */
	int		m_scrnWidth = 0, m_scrnHeight = 0;
	TextView		tvYear;
	/**
	 * Bound to R.id.month1 through R.id.month12 by getView; setScreen swaps their images per year.
	 */
	ImageView		month1, month2, month3, month4, month5, month6,
					month7, month8, month9, month10, month11, month12;
	
	Intent	intentMonth;
    DisplayMetrics dm;
    /**
     * Diagonal of the display in inches, computed once in onCreate.
     */
    double screenInches;
    
    private AdView mAdView;
	    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.v(TAG, "onCreate");
    	super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // Global.language and Global.country are filled before the layout is inflated.
        getPref();
        setContentView(R.layout.year);
   				
        // Has to follow setContentView, since findViewById searches the inflated layout, and
        // precede setScreen, which would otherwise dereference null views.
        getView();
    
		dayOfYear = Util.getDayOfYear();
		monthOfYear = Util.getMonth();
		curYear = Util.getYear();
        
        Intent intent = getIntent();
		// With no "year" extra, the current year is used.
		if (intent != null) yearShown = intent.getIntExtra("year", curYear);
		else yearShown = curYear;
		        
        // A year outside 2019 to 2023, such as an extra of 2025, gets its label set but keeps
        // whatever images the layout already holds.
        setScreen(yearShown);
       
        dm = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        m_scrnHeight = display.getHeight();
        m_scrnWidth = display.getWidth();
        display.getMetrics(dm);
        
        // Pixels divided by dots per inch gives inches per side; for example 1080/400 = 2.7 and
        // 1920/400 = 4.8, so the diagonal is sqrt(7.29 + 23.04), about 5.51 inches.
        screenInches = Math.sqrt( Math.pow(dm.widthPixels/dm.xdpi, 2)
        						+ Math.pow(dm.heightPixels/dm.ydpi, 2) );
        Log.v(TAG, "Screen inches : " + screenInches);
               
		// Initialize the Google Mobile Ads SDK.
	    MobileAds.initialize(this, new OnInitializationCompleteListener() {
	      // The listener does nothing, so the ad request below does not wait for initialization to
	      // finish.
	      @Override
	      public void onInitializationComplete(InitializationStatus initializationStatus) {}
	    });
	    
		// Load an ad into the AdMob banner view.
	    mAdView = findViewById(R.id.ad_view);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    // The ad is requested in every case; Util.bReleaseAd() only decides whether the banner is
	    // shown or removed from the layout.
	    if(Util.bReleaseAd())	mAdView.setVisibility(View.VISIBLE);
	    else	mAdView.setVisibility(View.GONE);	    
	 }
    
    @Override
    protected void onResume() {
        Log.v(TAG, "on Resume");
        super.onResume();
        // The lifecycle methods below only log bDirty and toggle it; onCreate does not touch it.
        if(bDirty)	bDirty = false;
    }
    
    @Override
    protected void onStart() {
        Log.v(TAG, "on Start");
        super.onStart();
        if(bDirty)	bDirty = false;
    }
    
    @Override
    protected void onRestart() {
        Log.v(TAG, "on Restart");
        super.onRestart();
        if(bDirty)	bDirty = false;
    }
    
    @Override
    protected void onPause() {
    	Log.v(TAG, "Pausing... " + bDirty);
        super.onPause();
        // Set true again, so the next onStart, onRestart or onResume finds it set.
        bDirty = true;
    }
    
    @Override
    protected void onStop() {
    	Log.v(TAG, "Stopping... " + bDirty);
        super.onStop();
        bDirty = true;
    }
    
    @Override
    protected void onDestroy() {
    	Log.v(TAG, "Destroying... " + bDirty);
        super.onDestroy();
    	bDirty = true;
    }
    
    /**
     * The bound matches the last year setScreen has images for; pre-increment stores the new year
     * before drawing, so at 2023 the tap does nothing.
     */
    public void getNextYear(View view) {
    	if(yearShown < 2023)
    		setScreen(++yearShown);
    }
    
    /**
     * At 2019, the first year setScreen knows, the tap does nothing; otherwise yearShown drops by
     * one and is redrawn.
     */
    public void getPrevYear(View view) {
    	if(yearShown > 2019)
    		setScreen(--yearShown);
    }
    
	/**
	 * The public method with a single View parameter is the form an XML android:onClick handler
	 * takes; the View is not used.
	 */
	public void getJan(View view) {	// January is pressed
		startMonthView(1);
	}

	public void getFeb(View view) {	// February is pressed
		startMonthView(2);
	}	
	
	public void getMar(View view) {	// March is pressed
		startMonthView(3);
	}
	
	public void getApr(View view) {	// April is pressed
		startMonthView(4);
	}
	
	public void getMay(View view) { // May is pressed
		startMonthView(5);
	}
	
	public void getJun(View view) {	// June is pressed
		startMonthView(6);
	}
	
	public void getJul(View view) {	// July is pressed
		startMonthView(7);
	}
	
	public void getAug(View view) {	// August is pressed
		startMonthView(8);
	}
	
	public void getSep(View view) {	// September is pressed
		startMonthView(9);
	}
	
	public void getOct(View view) { // October is pressed
		startMonthView(10);
	}
	
	public void getNov(View view) { // November is pressed
		startMonthView(11);
	}
	
	public void getDec(View view) {	// December is pressed
		startMonthView(12);
	}
	
	/**
	 * For example, getMar while 2021 is shown sends year=2021 and month=3. finish() ends this
	 * activity, so pressing back in MonthView does not return to this grid.
	 */
	private void startMonthView(int month) {
		intentMonth = new Intent(this, MonthView.class);
		intentMonth.putExtra("year", yearShown);
		intentMonth.putExtra("month", month);
		startActivity(intentMonth);
		finish();
	}
	
    /**
     * The settings are stored under "myPrefs" in private mode, and the values read land in static
     * fields of Global.
     */
    public void getPref() {
        // When nothing is stored, language defaults to CHN and country to HK.
        SharedPreferences settings = getSharedPreferences("myPrefs", MODE_PRIVATE);
        Global.language = settings.getInt(Global.LANGUAGE, Global.CHN);
        Global.country = settings.getString(Global.COUNTRY, Global.HK);
    }

	/**
	 * Every month image and the year label are looked up once here; later code reuses these fields
	 * rather than searching again.
	 */
	private void getView() {
       tvYear = findViewById(R.id.year_label);
       month1 = findViewById(R.id.month1);
       month2 = findViewById(R.id.month2);
       month3 = findViewById(R.id.month3);
       month4 = findViewById(R.id.month4);
       month5 = findViewById(R.id.month5);
       month6 = findViewById(R.id.month6);
       month7 = findViewById(R.id.month7);
       month8 = findViewById(R.id.month8);
       month9 = findViewById(R.id.month9);
       month10 = findViewById(R.id.month10);
       month11 = findViewById(R.id.month11);
       month12 = findViewById(R.id.month12);
	}

    /**
     * The label is always set to the given year, but only years 2019 to 2023 have a branch; each
     * branch loads the twelve drawables named ss followed by the year and a two-digit month.
     */
    private void setScreen(int year) {
    	tvYear.setText(String.valueOf(year));

        // The branches are exclusive, so exactly one year's set of images is applied on each call.
        if (year == 2019) {
        	month1.setImageResource(R.drawable.ss201901);
        	month2.setImageResource(R.drawable.ss201902);
        	month3.setImageResource(R.drawable.ss201903);
        	month4.setImageResource(R.drawable.ss201904);
        	month5.setImageResource(R.drawable.ss201905);
        	month6.setImageResource(R.drawable.ss201906);
        	month7.setImageResource(R.drawable.ss201907);
        	month8.setImageResource(R.drawable.ss201908);
        	month9.setImageResource(R.drawable.ss201909);
        	month10.setImageResource(R.drawable.ss201910);
        	month11.setImageResource(R.drawable.ss201911);
        	month12.setImageResource(R.drawable.ss201912);
        } else if (year == 2020) {
        	month1.setImageResource(R.drawable.ss202001);
        	month2.setImageResource(R.drawable.ss202002);
        	month3.setImageResource(R.drawable.ss202003);
        	month4.setImageResource(R.drawable.ss202004);
        	month5.setImageResource(R.drawable.ss202005);
        	month6.setImageResource(R.drawable.ss202006);
        	month7.setImageResource(R.drawable.ss202007);
        	month8.setImageResource(R.drawable.ss202008);
        	month9.setImageResource(R.drawable.ss202009);
        	month10.setImageResource(R.drawable.ss202010);
        	month11.setImageResource(R.drawable.ss202011);
        	month12.setImageResource(R.drawable.ss202012);
        } else if (year == 2021) {
        	month1.setImageResource(R.drawable.ss202101);
        	month2.setImageResource(R.drawable.ss202102);
        	month3.setImageResource(R.drawable.ss202103);
        	month4.setImageResource(R.drawable.ss202104);
        	month5.setImageResource(R.drawable.ss202105);
        	month6.setImageResource(R.drawable.ss202106);
        	month7.setImageResource(R.drawable.ss202107);
        	month8.setImageResource(R.drawable.ss202108);
        	month9.setImageResource(R.drawable.ss202109);
        	month10.setImageResource(R.drawable.ss202110);
        	month11.setImageResource(R.drawable.ss202111);
        	month12.setImageResource(R.drawable.ss202112);
        } else if (year == 2022) {
        	month1.setImageResource(R.drawable.ss202201);
        	month2.setImageResource(R.drawable.ss202202);
        	month3.setImageResource(R.drawable.ss202203);
        	month4.setImageResource(R.drawable.ss202204);
        	month5.setImageResource(R.drawable.ss202205);
        	month6.setImageResource(R.drawable.ss202206);
        	month7.setImageResource(R.drawable.ss202207);
        	month8.setImageResource(R.drawable.ss202208);
        	month9.setImageResource(R.drawable.ss202209);
        	month10.setImageResource(R.drawable.ss202210);
        	month11.setImageResource(R.drawable.ss202211);
        	month12.setImageResource(R.drawable.ss202212);
        } else if (year == 2023) {
        	month1.setImageResource(R.drawable.ss202301);
        	month2.setImageResource(R.drawable.ss202302);
        	month3.setImageResource(R.drawable.ss202303);
        	month4.setImageResource(R.drawable.ss202304);
        	month5.setImageResource(R.drawable.ss202305);
        	month6.setImageResource(R.drawable.ss202306);
        	month7.setImageResource(R.drawable.ss202307);
        	month8.setImageResource(R.drawable.ss202308);
        	month9.setImageResource(R.drawable.ss202309);
        	month10.setImageResource(R.drawable.ss202310);
        	month11.setImageResource(R.drawable.ss202311);
        	month12.setImageResource(R.drawable.ss202312);
        }
	} 
		    
}
