/*
 * Builds the dialog's content in code: a vertical layout holding a preview swatch over three 0–255
 * sliders, all wrapped in an AlertDialog. No colour field is kept. getColor reads the three slider
 * positions each time and joins them with the alpha fixed at construction. Each slider move
 * repaints the swatch, and the OK button reads the colour at the moment it is clicked. The
 * constructor only builds the dialog, and show() must be called to display it.
 */
package com.braritro.colordialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour picker dialog: red, green and blue sliders over a live preview swatch. OK hands the
 * chosen colour to onOk; Cancel or Back calls onCancel. Without alpha support the colour comes
 * back opaque; with it, the starting colour's alpha is kept.
 */
public class AmbilWarnaDialog {

	public interface OnAmbilWarnaListener {
		void onOk(AmbilWarnaDialog dialog, int color);

		void onCancel(AmbilWarnaDialog dialog);
	}

	private final AlertDialog dialog;
	/**
	 * Index 0 is red, 1 green and 2 blue, matching the order of rgb, tints and the arguments in
	 * getColor.
	 */
	private final SeekBar[] channels = new SeekBar[3];
	private final View preview;
	private final int alpha;

	public AmbilWarnaDialog(Context context, int color, boolean supportsAlpha, final OnAmbilWarnaListener listener) {
		// With supportsAlpha false, a start colour of 0x80112233 yields alpha 0xFF, so getColor
		// returns 0xFF112233.
		alpha = supportsAlpha ? Color.alpha(color) : 0xFF;
		int[] rgb = { Color.red(color), Color.green(color), Color.blue(color) };

		// Sizes are given in dp and scaled by density; at density 2 the 16 dp padding becomes 32
		// px and the 48 dp swatch 96 px high.
		final float density = context.getResources().getDisplayMetrics().density;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * density);
		layout.setPadding(pad, pad, pad, pad);
		preview = new View(context);
		layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density));

		// One listener serves all three sliders and rebuilds the colour from all of them, so which
		// slider moved does not matter.
		SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				preview.setBackgroundColor(getColor());
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		};
		int[] tints = { Color.RED, Color.GREEN, Color.BLUE };
		for (int i = 0; i < 3; i++) {
			channels[i] = new SeekBar(context);
			channels[i].setMax(255);
			// The progress is set before the listener is attached, so building slider 0 cannot
			// call getColor while channels[1] and channels[2] are still null.
			channels[i].setProgress(rgb[i]);
			// The mask keeps the RGB and sets alpha to 0x40, so Color.RED 0xFFFF0000 becomes a
			// faint 0x40FF0000 background.
			channels[i].setBackgroundColor(tints[i] & 0x40FFFFFF);
			channels[i].setOnSeekBarChangeListener(update);
			layout.addView(channels[i], LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		// The swatch is painted once here because no listener fired while the sliders were set up.
		preview.setBackgroundColor(getColor());

		dialog = new AlertDialog.Builder(context)
				.setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onOk(AmbilWarnaDialog.this, getColor());
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface d) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				})
				.create();
	}

	private int getColor() {
		return Color.argb(alpha, channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
	}

	public void show() {
		dialog.show();
	}
}
