package com.norrotix.main;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * 位图缩放并居中裁剪为132x132的处理实现类
 */
class BitmapScaleProcessor implements BitmapProcessor {

	@Override
	public Bitmap process(Bitmap arg0) {
		// Side of the square output in pixels.
		int width = 132;
		float fscale = width/(float)(arg0.getWidth());
		float ffactor = width/(float)(arg0.getHeight());
		
		Matrix matrix = new Matrix();
		// The larger factor covers both sides, e.g. 264x132 gives 1.0 and then 132x132 after the
		// crop.
		if(fscale < ffactor){
			matrix.postScale(ffactor, ffactor);
		}else{
			matrix.postScale(fscale, fscale);
		}
		Bitmap bitmap = Bitmap.createBitmap(arg0, 0, 0, arg0.getWidth(), arg0.getHeight(), matrix, true);
		// Center crop; the offsets are half the excess on each axis.
		Bitmap dest = Bitmap.createBitmap(bitmap, (bitmap.getWidth()-width)/2, (bitmap.getHeight()-width)/2, width, width);
		// The input is recycled unless it is returned, so callers must not use it after this call.
		if (dest != arg0) {
			arg0.recycle();
		}
		return dest;
	}

}
