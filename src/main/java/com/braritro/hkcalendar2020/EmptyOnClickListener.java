/*
 * Dialog click listener whose onClick ignores every button press.
 */
package com.braritro.hkcalendar2020;

import android.content.DialogInterface;

public class EmptyOnClickListener implements DialogInterface.OnClickListener {

	public void onClick(DialogInterface dialog, int which) {
		// do nothing
	}

}
