/*
 * Draws a small white square outline whose size is fixed at 24 density-independent pixels. The
 * constructor turns the sizes into whole pixels once, and onDraw reuses them for every frame.
 */
package com.braritro.colordialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

public class AmbilWarnaPrefWidgetView extends View {
	Paint paint;
	float rectSize;
	float strokeWidth;
	
	public AmbilWarnaPrefWidgetView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		
		final float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before flooring rounds to the nearest pixel; at density 1.5, 24·1.5+0.5 =
		// 36.5 gives 36 and 1.5+0.5 gives a 2-pixel stroke, so the outline spans (2,2) to (34,34).
		rectSize = (float)Math.floor((24f * density + 0.5f));
		strokeWidth = (float)Math.floor((1f * density + 0.5f));
		
		paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRect(strokeWidth, strokeWidth, rectSize - strokeWidth, rectSize - strokeWidth, paint);
	}

}
