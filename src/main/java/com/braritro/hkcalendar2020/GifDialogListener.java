/*
 * Handles the buttons of the promotion dialog built by GifDialog. A positive click opens whatever
 * Global.link holds at click time with an ACTION_VIEW intent; other buttons do nothing here.
 */
package com.braritro.hkcalendar2020;

import static com.braritro.hkcalendar2020.Global.link;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public class GifDialogListener implements android.content.DialogInterface.OnClickListener {

	private static final String tag = "GifDialogListener";

	private View promptView;
	private Context context;
	int defaultLang;
	
	public GifDialogListener(View promptView, Context ctx, int defaultLang) {
		this.promptView = promptView;
		this.context = ctx;
		this.defaultLang = defaultLang;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Negative clicks fall through, and the dialog closes on its own.
		if ( which == DialogInterface.BUTTON_POSITIVE ) {
			
			Log.v(tag, "download app");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(link));
            context.startActivity(intent);				
			
		}
		
	}

}
