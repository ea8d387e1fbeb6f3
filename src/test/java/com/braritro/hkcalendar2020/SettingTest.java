/*
 * Tests ActivitySetting, which edits language, lunar display and widget colours, and shows a
 * preview widget while the user edits. start() resets "myPrefs" to known values before building
 * the activity. alarms() shows that only saving, through the Finish button or Back, schedules the
 * widget update alarms, while Cancel writes nothing. The helpers also read preview colours and
 * find views by exact class, which the colour picker tests use to reach the dialog's seek bars.
 */
package com.braritro.hkcalendar2020;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.braritro.colordialog.AmbilWarnaDialog;
import com.braritro.colordialog.AmbilWarnaPrefWidgetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
    }

    /**
     * A negative widgetcolor leaves that key unset, which the preset checks use as a separate
     * case.
     */
    static ActivitySetting start(int widgetcolor) {
        // colorwidget 0x40102030 holds alpha 0x40 and RGB 0x102030, which the alpha seek bar and
        // the colour picker load separately.
        SharedPreferences.Editor e = prefs().edit().clear().putInt("language", 0).putBoolean("showlunar", false)
                .putInt("colorwidget", 0x40102030).putInt("colorwidgettext", 0);
        if (widgetcolor >= 0) e.putInt("widgetcolor", widgetcolor);
        e.commit();
        return Robolectric.buildActivity(ActivitySetting.class).setup().get();
    }

    static int bg(View v) { return ((ColorDrawable) v.getBackground()).getColor(); }

    /**
     * Records the short class name of each alarm's target; the TreeSet sorts the names and drops
     * duplicates.
     */
    static TreeSet<String> alarms() {
        TreeSet<String> r = new TreeSet<>();
        ShadowAlarmManager am = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm s : am.getScheduledAlarms())
            r.add(shadowOf(s.operation).getSavedIntent().getComponent().getShortClassName());
        return r;
    }

    /**
     * Matches on getClass() == c, so subclasses of c are not collected; results are in depth-first
     * order.
     */
    static <T extends View> List<T> all(View v, Class<T> c, List<T> out) {
        if (v.getClass() == c) out.add(c.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), c, out);
        return out;
    }

    @Test
    public void editAndSaveStoresPrefsAndRefreshesWidgets() {
        ActivitySetting a = start(2);
        assertTrue(a.langEngRBtn.isChecked());
        assertEquals("Settings", a.tvSettingLabel.getText().toString());
        assertFalse(a.cbShowLunar.isChecked());
        assertEquals(0x40, a.seekBarAlpha.getProgress());
        // With widgetcolor 2 the preview uses the stored custom colour as it is.
        assertEquals(0x40102030, bg(a.widget_layout));
        assertTrue(a.rbBlackText.isChecked());
        assertEquals(Color.BLACK, a.tvDate.getCurrentTextColor());

        a.langChnRBtn.performClick();
        assertEquals("設置", a.tvSettingLabel.getText().toString());
        assertEquals("儲存", a.btnFinish.getText().toString());
        a.langSchRBtn.performClick();
        assertEquals("设置", a.tvSettingLabel.getText().toString());
        assertEquals("显示农历", a.cbShowLunar.getText().toString());
        a.cbShowLunar.performClick();
        a.rbWhiteText.performClick();
        assertEquals(Color.WHITE, a.tvDate.getCurrentTextColor());
        // The alpha bar replaces only the top byte: 0x90 with 0x102030 gives 0x90102030.
        a.seekBarAlpha.setProgress(0x90);
        assertEquals(0x90102030, bg(a.widget_layout));
        assertTrue(alarms().isEmpty());

        // Saving stores language 2 (the last radio chosen), white text as 1, and schedules one
        // alarm for each of the five update receivers.
        a.btnFinish.performClick();
        assertTrue(a.isFinishing());
        SharedPreferences p = prefs();
        assertEquals(2, p.getInt("language", -1));
        assertTrue(p.getBoolean("showlunar", false));
        assertEquals(0x90102030, p.getInt("colorwidget", 0));
        assertEquals(1, p.getInt("colorwidgettext", -1));
        assertEquals(2, p.getInt("widgetcolor", -1));
        assertEquals("[.WidgetUpdateReceiver, .WidgetUpdateReceiverExtraLarge, .WidgetUpdateReceiverLarge, "
                + ".WidgetUpdateReceiverSmall, .WidgetUpdateReceiverXXL]", alarms().toString());
    }

    @Test
    public void cancelDiscardsBackSaves_presetColorsOnLoad() {
        ActivitySetting a = start(2);
        a.langChnRBtn.performClick();
        a.seekBarAlpha.setProgress(0xF0);
        // Cancel finishes without writing preferences or scheduling alarms.
        a.btnCancel.performClick();
        assertTrue(a.isFinishing());
        assertEquals(0, prefs().getInt("language", -1));
        assertEquals(0x40102030, prefs().getInt("colorwidget", 0));
        assertTrue(alarms().isEmpty());

        a = start(2);
        a.langChnRBtn.performClick();
        a.seekBarAlpha.setProgress(0xF0);
        // Back saves just as Finish does.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertEquals(1, prefs().getInt("language", -1));
        assertEquals(0xF0102030, prefs().getInt("colorwidget", 0));
        assertEquals(5, alarms().size());

        // Each pair is {stored widgetcolor, expected background}: no value or 0 gives opaque black
        // with white text, and 1 gives white with black text, with the alpha bar at 0xFF.
        int[][] presets = {{-1, Color.BLACK}, {0, Color.BLACK}, {1, Color.WHITE}};
        for (int[] c : presets) {
            a = start(c[0]);
            assertEquals(c[1], bg(a.widget_layout));
            assertEquals(0xFF, a.seekBarAlpha.getProgress());
            assertEquals(c[1] == Color.BLACK, a.rbWhiteText.isChecked());
            assertEquals(c[1] == Color.BLACK ? Color.WHITE : Color.BLACK, a.tvDate.getCurrentTextColor());
        }
    }

    @Test
    public void unsavedEditsSurviveLeavingAndReturning() {
        start(2);
        // Reuses the preferences written by start(2), but keeps the controller so the lifecycle
        // can be driven by hand.
        ActivityController<ActivitySetting> c = Robolectric.buildActivity(ActivitySetting.class).setup();
        ActivitySetting a = c.get();
        a.rbWhiteText.performClick();
        a.seekBarAlpha.setProgress(0x90);
        // A full stop and restart keeps the unsaved edits instead of reloading them from
        // preferences.
        c.pause().stop().restart().start().resume();
        assertTrue(a.rbWhiteText.isChecked());
        assertEquals(Color.WHITE, a.tvDate.getCurrentTextColor());
        assertEquals(0x90102030, bg(a.widget_layout));
        a.btnFinish.performClick();
        assertEquals(1, prefs().getInt("colorwidgettext", -1));
        assertEquals(0x90102030, prefs().getInt("colorwidget", 0));
    }

    /**
     * Opens the picker from the first colour preference view and expects exactly three seek bars,
     * which this test reads as red, green and blue; any values given are set in that order.
     */
    static AlertDialog pick(ActivitySetting a, int... rgb) {
        all(a.getWindow().getDecorView(), AmbilWarnaPrefWidgetView.class, new ArrayList<>()).get(0).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        List<SeekBar> s = all(d.getWindow().getDecorView(), SeekBar.class, new ArrayList<>());
        assertEquals(3, s.size());
        for (int i = 0; i < rgb.length; i++) s.get(i).setProgress(rgb[i]);
        return d;
    }

    @Test
    public void colourPickerOkSetsPreviewCancelKeepsIt() {
        ActivitySetting a = start(2);
        AlertDialog d = pick(a);
        List<SeekBar> s = all(d.getWindow().getDecorView(), SeekBar.class, new ArrayList<>());
        // The swatch is the first child of the first seek bar's parent, and it shows the picked
        // colour as opaque.
        View swatch = ((ViewGroup) s.get(0).getParent()).getChildAt(0);
        // Loaded from 0x102030: 0x10, 0x20 and 0x30 are 16, 32 and 48.
        assertEquals("[16, 32, 48]", "[" + s.get(0).getProgress() + ", " + s.get(1).getProgress() + ", " + s.get(2).getProgress() + "]");
        assertEquals(0xFF102030, bg(swatch));
        s.get(0).setProgress(0xAB);
        s.get(1).setProgress(0xCD);
        s.get(2).setProgress(0xEF);
        assertEquals(0xFFABCDEF, bg(swatch));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK replaces the RGB and keeps the stored alpha 0x40.
        assertEquals(0x40ABCDEF, bg(a.widget_layout));

        // The negative button and cancel() both leave the preview colour as it was.
        pick(a, 1, 2, 3).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        pick(a, 4, 5, 6).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0x40ABCDEF, bg(a.widget_layout));
        a.btnFinish.performClick();
        assertEquals(0x40ABCDEF, prefs().getInt("colorwidget", 0));
    }

    /**
     * The three dialogs are closed by negative button, cancel() and positive button, and each one
     * reports exactly one callback; only OK passes the colour, with its 0x80 alpha.
     */
    @Test
    public void pickerCallsOnOkOrOnCancelOnce() {
        final List<String> got = new ArrayList<>();
        AmbilWarnaDialog.OnAmbilWarnaListener l = new AmbilWarnaDialog.OnAmbilWarnaListener() {
            public void onOk(AmbilWarnaDialog dialog, int color) { got.add(Integer.toHexString(color)); }
            public void onCancel(AmbilWarnaDialog dialog) { got.add("cancel"); }
        };
        Context c = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        for (int i = 0; i < 3; i++) {
            new AmbilWarnaDialog(c, 0x80123456, i == 2, l).show();
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            if (i == 1) d.cancel();
            else d.getButton(i == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[cancel, cancel, 80123456]", got.toString());
    }
}
