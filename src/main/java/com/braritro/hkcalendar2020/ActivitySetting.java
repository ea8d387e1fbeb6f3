/*
 * Lets the user set the widget's language, lunar display, background colour and text colour on a
 * live preview, then saves them. getPref loads the stored values into Global and the colour
 * fields, getView binds the views and attaches listeners, and initDisplay copies the values onto
 * the controls. The seek bar, the text radio group and the colour dialog each change the alpha,
 * the text flag or the RGB fields and repaint the preview. Save or Back writes everything to the
 * private "myPrefs" store and refreshes the widget. Cancel only closes the screen.
 */
package com.braritro.hkcalendar2020;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.braritro.colordialog.AmbilWarnaDialog;

public class ActivitySetting extends Activity 
{
	private static final String TAG = "ActivitySetting";
	RadioButton langEngRBtn;
	RadioButton langChnRBtn;
	RadioButton langSchRBtn;
	TextView tvWidgetColorLabel;
	TextView tvSettingLabel;
	TextView tvMiscLabel;
	TextView tvSelectColor;
	TextView tvSeekBarAlpha;
	TextView tvRadGrpText;
	RadioGroup radGrpText;
	Button btnFinish;
	Button btnCancel;
	CheckBox cbShowLunar;
	RadioButton rbWhiteText;
	RadioButton rbBlackText;
	
	SeekBar seekBarAlpha;
	
	LinearLayout widget_layout;
	
	TextView tvMonthLabel1;
	TextView tvMonthLabel2;
	TextView tvMonthLabel3;
	TextView tvMonthLabel4;
	TextView tvMonthLabel5;
	TextView tvMonthLabel6;
	TextView tvMonthLabel7;
	
	TextView tvDate;
	TextView tvColorpad;
	/**
	 * Thirty day cells of the preview grid; setColorpadTextColor recolours only some of them, and
	 * monthView27 is drawn as the highlighted day.
	 */
	TextView monthView1;
	TextView monthView2;
	TextView monthView3;
	TextView monthView4;
	TextView monthView5;
	TextView monthView6;
	TextView monthView7;
	TextView monthView8;
	TextView monthView9;
	TextView monthView10;
	TextView monthView11;
	TextView monthView12;
	TextView monthView13;
	TextView monthView14;
	TextView monthView15;
	TextView monthView16;
	TextView monthView17;
	TextView monthView18;
	TextView monthView19;
	TextView monthView20;
	TextView monthView21;
	TextView monthView22;
	TextView monthView23;
	TextView monthView24;
	TextView monthView25;
	TextView monthView26;
	TextView monthView27;
	TextView monthView28;
	TextView monthView29;
	TextView monthView30;
	
	/**
	 * Edit state of the background as separate 0–255 components, which getColor packs; initDisplay
	 * overwrites them from colorWidget, so the 0x80 alpha default holds only until then.
	 */
	int colorRed = 0;
	int colorGreen = 0;
	int colorBlue = 0;
	int colorAlpha = 0x80;
	/**
	 * colorWidget is the packed ARGB background as loaded or saved; colorWidgetText holds one of
	 * Global's WIDGET_TEXT_ flags, not a colour.
	 */
	int colorWidget = 0;
	int colorWidgetText = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Preferences must load first because initDisplay reads Global and the colour fields.
		// getView must follow setContentView, because findViewById searches the inflated layout.
		getPref();
		
		setContentView(R.layout.setting);
		
		getView();
		
		initDisplay();
	}

	@Override
	protected void onResume() {
		Log.v(TAG, "on Resume");
		super.onResume();
		initCommon();
	}
	
	@Override
	protected void onStart() {
		Log.v(TAG, "on Start");
		super.onStart();
		// On first launch this runs right after onCreate, so it repaints from the components that
		// initDisplay has just split out of colorWidget.
		initCommon();
	}
	
	@Override
	protected void onRestart() {
		Log.v(TAG, "on Restart");
		super.onRestart();
		initCommon();
	}

	/**
	 * Repaints the preview background and text from the fields, so it shows the unsaved edits that
	 * Save or Back will store. It can run several times when the screen returns; each run only
	 * repaints.
	 */
	private void initCommon() {
		setColorPadColor(getColor());
		setColorpadTextColor();
	}
	
	public void getPref()
	{
		SharedPreferences prefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
		// When no key is stored, the defaults are Global.CHN, Global.HK and lunar shown.
		Global.language = prefs.getInt(Global.LANGUAGE, Global.CHN); 
		Global.country = prefs.getString(Global.COUNTRY, Global.HK);
		Global.bShowLunar = prefs.getBoolean(Global.SHOWLUNAR, true);
		colorWidget = prefs.getInt(Global.COLORWIDGET, Global.DEFAULT_COLOR_WIDGET);
		colorWidgetText = prefs.getInt(Global.COLORWIDGETTEXT, Global.WIDGET_TEXT_WHITE);
		// A preset selector overrides the two stored colours. WIDGET_BLACK gives black with white
		// text, WIDGET_WHITE gives white with black text, and any other value keeps COLORWIDGET
		// and COLORWIDGETTEXT. Because the default is WIDGET_BLACK, a store with nothing in it
		// starts black.
		int widgetColor = prefs.getInt(Global.WIDGETCOLOR, Global.WIDGET_BLACK);
		if(widgetColor == Global.WIDGET_BLACK)
		{
			colorWidget = Color.BLACK;
			colorWidgetText = Global.WIDGET_TEXT_WHITE;
		}
		else if(widgetColor == Global.WIDGET_WHITE)
		{
			colorWidget = Color.WHITE;
			colorWidgetText = Global.WIDGET_TEXT_BLACK;
		}
	}
	
	public void storePref()
	{
		SharedPreferences settings = getSharedPreferences("myPrefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(Global.LANGUAGE, Global.language);
		editor.putString(Global.COUNTRY, Global.country);
		// Packs the edited components, so the saved background carries the seek-bar alpha; for
		// example, alpha 0x80 with red 0xFF and zero green and blue stores 0x80FF0000.
		colorWidget = getColor();
		editor.putInt(Global.COLORWIDGET, colorWidget);
		editor.putInt(Global.COLORWIDGETTEXT, colorWidgetText);
		// Marks the colours as custom, so the next getPref keeps them rather than applying a
		// preset, provided WIDGET_CUST differs from both preset values.
		editor.putInt(Global.WIDGETCOLOR, Global.WIDGET_CUST);
		editor.putBoolean(Global.SHOWLUNAR, Global.bShowLunar);
		
		// commit writes synchronously and returns only once the values are stored.
		editor.commit();
	}
		
	public void getView()
	{
		langEngRBtn = findViewById(R.id.langEngRBtn);
		langChnRBtn = findViewById(R.id.langChnRBtn);
		langSchRBtn = findViewById(R.id.langSchRBtn);
		tvWidgetColorLabel = findViewById(R.id.tvWidgetColorLabel);
		tvSettingLabel = findViewById(R.id.tvSettingLabel);
		tvMiscLabel = findViewById(R.id.tvMiscLabel);
		btnFinish = findViewById(R.id.btnFinish);
		btnCancel = findViewById(R.id.btnCancel);
		
		cbShowLunar = findViewById(R.id.cbShowLunar);
		
		getColorWidgetView();
		
		tvSelectColor = findViewById(R.id.tvSelectColor);		
		tvSeekBarAlpha = findViewById(R.id.tvSeekBarAlpha);		
		seekBarAlpha = findViewById(R.id.seekAlpha);
		seekBarAlpha
		.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			// Progress is used unchanged as the alpha argument of Color.argb. fromUser is ignored,
			// so initDisplay's setProgress call also arrives here and repaints.
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				colorAlpha = progress;
				
				setColorPadColor(getColor());
			}
		});		
		
		tvRadGrpText = findViewById(R.id.tvRadGrpText);
		radGrpText = findViewById(R.id.radGrpText);
		rbWhiteText = findViewById(R.id.rbWhiteText);
		rbBlackText = findViewById(R.id.rbBlackText);
		radGrpText.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than the white button selects black text, including the -1
				// a cleared group reports.
				if(checkedId == R.id.rbWhiteText)
					colorWidgetText = Global.WIDGET_TEXT_WHITE;
				else
					colorWidgetText = Global.WIDGET_TEXT_BLACK;
				
				setColorpadTextColor();
			}
		});
	}
	
	private void getColorWidgetView()
	{
		// Binds the preview widget: the background layout, seven header labels, thirty day cells
		// and the date text, which the colour methods later use directly.
		widget_layout = findViewById(R.id.month_widget_layout);
		
		tvMonthLabel1 = findViewById(R.id.monthLabel1);
		tvMonthLabel2 = findViewById(R.id.monthLabel2);
		tvMonthLabel3 = findViewById(R.id.monthLabel3);
		tvMonthLabel4 = findViewById(R.id.monthLabel4);
		tvMonthLabel5 = findViewById(R.id.monthLabel5);
		tvMonthLabel6 = findViewById(R.id.monthLabel6);
		tvMonthLabel7 = findViewById(R.id.monthLabel7);
		
		monthView1 = findViewById(R.id.monthView1);
		monthView2 = findViewById(R.id.monthView2);
		monthView3 = findViewById(R.id.monthView3);
		monthView4 = findViewById(R.id.monthView4);
		monthView5 = findViewById(R.id.monthView5);
		monthView6 = findViewById(R.id.monthView6);
		monthView7 = findViewById(R.id.monthView7);
		monthView8 = findViewById(R.id.monthView8);
		monthView9 = findViewById(R.id.monthView9);
		monthView10 = findViewById(R.id.monthView10);
		monthView11 = findViewById(R.id.monthView11);
		monthView12 = findViewById(R.id.monthView12);
		monthView13 = findViewById(R.id.monthView13);
		monthView14 = findViewById(R.id.monthView14);
		monthView15 = findViewById(R.id.monthView15);
		monthView16 = findViewById(R.id.monthView16);
		monthView17 = findViewById(R.id.monthView17);
		monthView18 = findViewById(R.id.monthView18);
		monthView19 = findViewById(R.id.monthView19);
		monthView20 = findViewById(R.id.monthView20);
		monthView21 = findViewById(R.id.monthView21);
		monthView22 = findViewById(R.id.monthView22);
		monthView23 = findViewById(R.id.monthView23);
		monthView24 = findViewById(R.id.monthView24);
		monthView25 = findViewById(R.id.monthView25);
		monthView26 = findViewById(R.id.monthView26);
		monthView27 = findViewById(R.id.monthView27);
		monthView28 = findViewById(R.id.monthView28);
		monthView29 = findViewById(R.id.monthView29);
		monthView30 = findViewById(R.id.monthView30);
		
		tvDate = findViewById(R.id.tvDate);
	}
	
	private void setColorpadTextColor()
	{
		// Only two cases exist, and anything other than WIDGET_TEXT_WHITE paints black. Cells 1,
		// 8, 15, 22 and 29 are left out of both branches, so they keep the colour the layout gave
		// them.
		if(colorWidgetText == Global.WIDGET_TEXT_WHITE)
		{
			tvDate.setTextColor(Color.WHITE);
			tvMonthLabel1.setTextColor(Color.WHITE);
			tvMonthLabel2.setTextColor(Color.WHITE);
			tvMonthLabel3.setTextColor(Color.WHITE);
			tvMonthLabel4.setTextColor(Color.WHITE);
			tvMonthLabel5.setTextColor(Color.WHITE);
			tvMonthLabel6.setTextColor(Color.WHITE);
			tvMonthLabel7.setTextColor(Color.WHITE);
			monthView2.setTextColor(Color.WHITE);
			monthView3.setTextColor(Color.WHITE);
			monthView4.setTextColor(Color.WHITE);
			monthView5.setTextColor(Color.WHITE);
			monthView6.setTextColor(Color.WHITE);
			monthView7.setTextColor(Color.WHITE);
			monthView9.setTextColor(Color.WHITE);
			monthView10.setTextColor(Color.WHITE);
			monthView11.setTextColor(Color.WHITE);
			monthView12.setTextColor(Color.WHITE);
			monthView13.setTextColor(Color.WHITE);
			monthView14.setTextColor(Color.WHITE);
			monthView16.setTextColor(Color.WHITE);
			monthView17.setTextColor(Color.WHITE);
			monthView18.setTextColor(Color.WHITE);
			monthView19.setTextColor(Color.WHITE);
			monthView20.setTextColor(Color.WHITE);
			monthView21.setTextColor(Color.WHITE);
			monthView23.setTextColor(Color.WHITE);
			monthView24.setTextColor(Color.WHITE);
			monthView25.setTextColor(Color.WHITE);
			monthView26.setTextColor(Color.WHITE);
			monthView27.setTextColor(Color.WHITE);
			monthView28.setTextColor(Color.WHITE);
			monthView30.setTextColor(Color.WHITE);
		}
		else
		{
			tvDate.setTextColor(Color.BLACK);
			tvMonthLabel1.setTextColor(Color.BLACK);
			tvMonthLabel2.setTextColor(Color.BLACK);
			tvMonthLabel3.setTextColor(Color.BLACK);
			tvMonthLabel4.setTextColor(Color.BLACK);
			tvMonthLabel5.setTextColor(Color.BLACK);
			tvMonthLabel6.setTextColor(Color.BLACK);
			tvMonthLabel7.setTextColor(Color.BLACK);
			monthView2.setTextColor(Color.BLACK);
			monthView3.setTextColor(Color.BLACK);
			monthView4.setTextColor(Color.BLACK);
			monthView5.setTextColor(Color.BLACK);
			monthView6.setTextColor(Color.BLACK);
			monthView7.setTextColor(Color.BLACK);
			monthView9.setTextColor(Color.BLACK);
			monthView10.setTextColor(Color.BLACK);
			monthView11.setTextColor(Color.BLACK);
			monthView12.setTextColor(Color.BLACK);
			monthView13.setTextColor(Color.BLACK);
			monthView14.setTextColor(Color.BLACK);
			monthView16.setTextColor(Color.BLACK);
			monthView17.setTextColor(Color.BLACK);
			monthView18.setTextColor(Color.BLACK);
			monthView19.setTextColor(Color.BLACK);
			monthView20.setTextColor(Color.BLACK);
			monthView21.setTextColor(Color.BLACK);
			monthView23.setTextColor(Color.BLACK);
			monthView24.setTextColor(Color.BLACK);
			monthView25.setTextColor(Color.BLACK);
			monthView26.setTextColor(Color.BLACK);
			monthView27.setTextColor(Color.BLACK);
			monthView28.setTextColor(Color.BLACK);
			monthView30.setTextColor(Color.BLACK);			
		}

		// Must come last: monthView27 is recoloured above, and this call restores its
		// black-on-yellow highlight.
		setTodayColor();
	}

	public int getColor()
	{
		// Packs the four 0–255 components into one ARGB int; for example, alpha 0x80 with black
		// gives 0x80000000, the value the field defaults produce.
		return Color.argb(colorAlpha, colorRed, colorGreen, colorBlue);
	}
	
	public void setColorPadColor(int color)
	{		
		widget_layout.setBackgroundColor(color);
	}
	
	public void setTodayColor()
	{
		monthView27.setTextColor(Color.BLACK);
		monthView27.setBackgroundColor(Color.YELLOW);
	}
	
	public void initDisplay()
	{
		// Any language value other than ENG or CHN falls through to the SCH button and labels.
		if(Global.language == Global.ENG)
		{
			langEngRBtn.setChecked(true);
			showEngDisp();
		}
		else if(Global.language == Global.CHN)
		{
			langChnRBtn.setChecked(true);
			showChnDisp();
		}
		else
		{
			langSchRBtn.setChecked(true);
			showSchDisp();
		}
		
		if(Global.bShowLunar == true)
			cbShowLunar.setChecked(true);
		else
			cbShowLunar.setChecked(false);
		
		setColorPadColor(colorWidget);
		setColorpadTextColor();
		// Splits the loaded colour into the edit components, so getColor rebuilds exactly
		// colorWidget; for example, 0xFF000000 gives alpha 255 and zero RGB. They are set before
		// setProgress because its listener repaints from getColor.
		colorAlpha = Color.alpha(colorWidget);
		colorRed = Color.red(colorWidget);
		colorGreen = Color.green(colorWidget);
		colorBlue = Color.blue(colorWidget);
		seekBarAlpha.setProgress(colorAlpha);
		// Checking a button fires the radio group listener, which sets colorWidgetText to the
		// value it already holds and repaints.
		if(colorWidgetText == Global.WIDGET_TEXT_WHITE)
		{
			rbWhiteText.setChecked(true);
			rbBlackText.setChecked(false);
		}
		else
		{
			rbWhiteText.setChecked(false);
			rbBlackText.setChecked(true);
		}
	}
	
	/**
	 * @param view
	 * 
	 * @Desc Click Finish button function <br>
	 * 		update language in Global.language<br>
	 * 		update preference <br>
	 */
	public void doFinish(View view) 
	{
		// The language comes from the radio buttons at save time, since showEng and its siblings
		// only relabel. view is not used, which lets onBackPressed pass null.
		if(langEngRBtn.isChecked())
			Global.language = Global.ENG;
		else if(langChnRBtn.isChecked())
			Global.language = Global.CHN;
		else
			Global.language = Global.SCH;
		
		if(cbShowLunar.isChecked())
			Global.bShowLunar = true;
		else
			Global.bShowLunar = false;
		
		storePref();		
		WidgetUtil.updateWidget(this);
		finish();
	}

	/**
	 * @param view
	 * 
	 * @Desc Click Cancel button function <br>
	 */
	public void doCancel(View view) 
	{
		// Closes without storePref, so edits to colours, text and language are dropped. Global
		// keeps its loaded values, since only getPref and doFinish assign it here.
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// Back saves just as the Save button does, rather than discarding the edits.
		doFinish(null);
		super.onBackPressed();
	}
	
	/**
	 * Click handlers take a View so the layout can bind them. They relabel the screen without
	 * touching Global.language.
	 */
	public void showEng(View view) {
		showEngDisp();
	}
	
	public void showChn(View view) {
		showChnDisp();
	}
	
	public void showSch(View view) {
		showSchDisp();
	}


	private void showEngDisp() {
		// Labels are set in code rather than from resources, so each of the three display methods
		// must set every label, or a label would keep the previous language's text.
		tvSettingLabel.setText("Settings");
		tvWidgetColorLabel.setText("Widget Color");
		tvMiscLabel.setText("Others");
		btnFinish.setText("Save");
		btnCancel.setText("Cancel");
		cbShowLunar.setText("Show Lunar");
				
		tvRadGrpText.setText("Text");
		rbWhiteText.setText("White");
		rbBlackText.setText("Black");
		tvSeekBarAlpha.setText("Transparency");
		tvSelectColor.setText("Color");
	}
	
	private void showChnDisp() {
		// Traditional Chinese labels for CHN; showSchDisp sets the simplified forms of the same
		// text.
		tvSettingLabel.setText("設置");
		tvWidgetColorLabel.setText("部件顏色");
		tvMiscLabel.setText("其他");
		btnFinish.setText("儲存");
		btnCancel.setText("取消");
		cbShowLunar.setText("顯示農曆");
		
		tvRadGrpText.setText("文字顏色");
		rbWhiteText.setText("白色");
		rbBlackText.setText("黑色");
		tvSeekBarAlpha.setText("透明");
		tvSelectColor.setText("顏色");
	}
	
	private void showSchDisp() {
		tvSettingLabel.setText("设置");
		tvWidgetColorLabel.setText("部件颜色");
		tvMiscLabel.setText("其他");
		btnFinish.setText("储存");
		btnCancel.setText("取消");
		cbShowLunar.setText("显示农历");
		
		tvRadGrpText.setText("文字颜色");
		rbWhiteText.setText("白色");
		rbBlackText.setText("黑色");
		tvSeekBarAlpha.setText("透明");
		tvSelectColor.setText("颜色");
	}
	
	public void selectColor(View view) {
		// Opens the dialog with the full current colour, alpha included.
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(
				ActivitySetting.this, getColor(), false,
				new AmbilWarnaDialog.OnAmbilWarnaListener() {

					// Only red, green and blue are taken from the dialog, and alpha stays with the
					// seek bar; picking 0xFF336699 while alpha is 0x80 previews 0x80336699.
					public void onOk(AmbilWarnaDialog dialog, int color) {
						colorRed = Color.red(color);
						colorGreen = Color.green(color);
						colorBlue = Color.blue(color);

						setColorPadColor(getColor());
					}

					// Cancel leaves the components and the preview as they were.
					public void onCancel(AmbilWarnaDialog dialog) {
					}
				});
		dialog.show();
	}
	
}
