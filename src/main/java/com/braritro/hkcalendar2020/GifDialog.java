/*
 * Shows a dialog that promotes another app with an animated GIF from the assets, chosen by a
 * promotion code, unless that app is already installed. show stores the context in a static field
 * that bAppExist needs. It then picks the link, title and GIF and writes the link into the shared
 * Global.link. Tapping the GIF opens that link and dismisses the dialog held in ad. The OK button
 * does the same through GifDialogListener, which reads the same shared link.
 */
package com.braritro.hkcalendar2020;

import static com.braritro.hkcalendar2020.Global.*;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class GifDialog {

	private static final String tag = "GifDialog";
	public static Context m_ctx; 
	public static AlertDialog ad;
	
	/**
	 * Several codes, and any code not listed, such as GIF_AD_CHRISTMASVIDEO, return without
	 * showing a dialog, after the layout and WebView are already built.
	 */
	public static void show(Context ctx, int promotion) {

		// Must be set first, because bAppExist and the touch listener read this static context.
		m_ctx = ctx;
		LayoutInflater li = LayoutInflater.from(ctx);
		View promptsView = li.inflate(R.layout.gifdialog, null);

		String gif = "";
		String title = "";

		WebView browser = promptsView.findViewById(R.id.webview);
		WebSettings webSettings = browser.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);

		// Each active branch returns early when the promoted package is installed, so a promotion
		// is shown only to users without that app.
		if ( promotion == GIF_AD_ASBBKITTEN ) {
			
			if ( bAppExist("com.jh2020.asbbkitten") ) return;
			
			link = "https://play.google.com/store/apps/details?id=com.jh2020.asbbkitten";
			title = "Animated Stickers for WhatsApp";
			gif = "loveopt.gif";
			
		} else if ( promotion == GIF_AD_ASBUNNY ) {
			
			if ( bAppExist("com.jh2020.asbunny") ) return;
			
			link = "https://play.google.com/store/apps/details?id=com.jh2020.asbunny";
			title = "Animated Stickers for WhatsApp";
			gif = "loveuopt.gif";
			
		} else if ( promotion == GIF_AD_ASMOUSE ) {
			
			if ( bAppExist("com.jh2020.asmouse") ) return;
			
			link = "https://play.google.com/store/apps/details?id=com.jh2020.asmouse";
			title = "Animated Stickers for WhatsApp";
			gif = "thanksopt.gif";
			
		} else
		
		if ( promotion == GIF_AD_HB ) {
			
			return;
						
		} else 
		if ( promotion == GIF_AD_HB2 ) {
			
			if ( bAppExist("com.jham.happybirthday2") ) return;

			link = "market://details?id=com.jham.happybirthday2";
			title = "Try our Happy Birthday Card and Frame";
			gif = "gifdialog_hb2.gif";			
			
		} else
		if ( promotion == GIF_AD_HBVIDEO ) {

			if ( bAppExist("com.jham.happybirthdayvideo") ) return;
			
			link = "market://details?id=com.jham.happybirthdayvideo";
			title = "Try our Happy Birthday Video";
			gif = "gifdialog_hbvideo.gif";			
			
		} else
		if ( promotion == GIF_AD_AR ) {
			
			if ( bAppExist("com.jham.arphotosticker") ) return;
			
			link = "market://details?id=com.jham.arphotosticker";
			title = "Try our AR (Augmented Reality) Photo Sticker";
			gif = "gifdialog_arphotosticker.gif";			
			
		} else
		if ( promotion == GIF_AD_CONFETTI ) {

			if ( bAppExist("com.jham.confetti") ) return;
			
			link = "market://details?id=com.jham.confetti";
			title = "Try our Video Confetti";
			gif = "gifdialog_confetti.gif";			
			
		} else
		if ( promotion == GIF_AD_GM ) {
			
			return;
			
		} else
		if ( promotion == GIF_AD_GN ) {
			
			return;
			
		} else
		if ( promotion == GIF_AD_FPF ) {
			
			return;

		} else {
			
			return;

		}
		
        // Stops if no branch set a GIF name.
        if ( gif.length() == 0 ) return;
        
        String imgfile = "file:///android_asset/" + gif;
        // The page uses the asset folder as its base URL so the GIF resolves; the 100% width
        // scales it to the WebView, which is set to wide viewport and overview mode.
        String data = "<html><body><object><embed src=\"" + imgfile +
        		"\" width=\"100%\"/></object></body></html>";

        browser.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null);
        browser.clearCache(true);

        // Any touch, not only a tap, opens the link. The handler reads Global.link and ad when
        // touched, so it uses the values from the latest show call.
        browser.setOnTouchListener(new OnTouchListener()
        {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				Log.v(tag, "download app");
	            Intent intent = new Intent(Intent.ACTION_VIEW);
	            intent.setData(Uri.parse(link));
	            m_ctx.startActivity(intent);	
	            ad.dismiss();
	            return true;
			}
        	
        });
            
        AlertDialog.Builder adb = new AlertDialog.Builder(ctx);
        adb.setTitle(title);
        adb.setView(promptsView);
		// OK and Cancel share one listener; only the positive button acts, and Cancel just closes
		// the dialog.
		GifDialogListener gifDialogListener = new GifDialogListener(promptsView, ctx, ENG);
        adb.setPositiveButton("OK", gifDialogListener);
        adb.setNegativeButton("Cancel", gifDialogListener);
        ad = adb.create();
        ad.show();

	}
	
	/**
	 * Returns true when the package manager knows the package; NameNotFoundException means it is
	 * not installed. m_ctx must already be set by show.
	 */
	private static boolean bAppExist(String appPackage) {
		
		PackageManager pm = m_ctx.getPackageManager();
		
		try {
			pm.getPackageInfo(appPackage, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e ) {
			return false;
		}		
		
	}

}
