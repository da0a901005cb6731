package com.norrotix.main;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.nostra13.universalimageloader.core.process.BitmapProcessor;

/**
 * Scales a bitmap to cover a 132 by 132 square, then crops the center.
 */
class BitmapSquareCropper implements BitmapProcessor {

	@Override
	public Bitmap process(Bitmap bitmap) {
		float sx = (float) 132
				/ bitmap.getWidth();
		float sy = (float) 132
				/ bitmap.getHeight();
		Matrix matrix = new Matrix();
		
		// Scale by the larger factor so the image covers the square, then crop the center
		if (sx < sy) {
			matrix.postScale(sy, sy);
		} else {
			matrix.postScale(sx, sx);
		}

		Bitmap tmpBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);

		// The offsets center the crop: a 200 by 132 scaled image starts at x 34, y 0.
		Bitmap resizedObject = Bitmap.createBitmap(tmpBm, (tmpBm.getWidth()
				- 132) / 2, (tmpBm.getHeight() - 132) / 2,
				132, 132);

		// The source bitmap is recycled unless it is returned, so callers must not use it after this returns.
		if (resizedObject != bitmap) {
			bitmap.recycle();
		}
		return resizedObject;
	}

}
