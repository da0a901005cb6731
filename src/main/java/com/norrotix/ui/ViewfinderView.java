/*
 * Draws a dimmed mask around a fixed 500-pixel square centered in the view, a frame bitmap inside
 * it, a tip line beneath it and a scan line that moves down the square. onDraw recomputes the
 * square each frame and stores it in scanRect. A background thread started by startScan reads
 * scanRect, advances scanOffset and calls postInvalidate, so drawing and animation share these two
 * fields. Nothing is drawn until setCameraManager supplies a manager.
 */
package com.norrotix.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.norrotix.scan.camera.CameraManager;
import com.norrotix.main.R;

// This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
// transparency outside it, as well as the scan line animation and the scan tip.
// 取景器视图（增加扫描动画和提示）
public class ViewfinderView extends View {
    private final Paint maskPaint;
    private final int maskColor;
    private final Bitmap backgroundBitmap;
    private final Bitmap scanLineBitmap;
    private final String scanTip;
    private Rect scanRect;
    /**
     * Vertical offset of the scan line below the padded top of scanRect, advanced by the animation
     * thread and read in onDraw.
     */
    private int scanOffset;
    private Thread scanThread;
    private CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attribute) {
        super(context, attribute);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.scan_bg);
        scanLineBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.scan_line);
        scanTip = resources.getString(R.string.qrcode_scan_tip);
    }

    public void startScan() {
        scanOffset = 0;
        // A thread still running is reused; calling this again then only restarts the line from
        // the top.
        if (scanThread == null || !scanThread.isAlive()) {
            scanThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Until the first onDraw sets scanRect, each pass just sleeps for the baseline
                    // and posts no redraw.
                    while (!Thread.currentThread().isInterrupted()) {
                        int adjusted = 0;
                        if (scanRect != null) {
                            int scanLineHeight = 3;
                            int padding = 8;
                            // Travel range for the line: with the 500-pixel square, 500 - 16 - 3 =
                            // 481, so the offset wraps to 0 after passing 481.
                            adjusted = scanRect.bottom - scanRect.top - 2 * padding - scanLineHeight;
                            scanOffset += 1;
                            if (scanOffset > adjusted) {
                                scanOffset = 0;
                            }
                            postInvalidate();
                        }
                        // 不是匀速，开始和结束比较慢，中间比较快
                        int sleep;
                        int baseline = 4;// 匀速时的基数
                        try {
                            if (adjusted > 0) {
                                // Delay grows with distance from the middle of the range: with
                                // adjusted 481, offset 0 gives 240*8/481+4 = 7 ms, offset 240
                                // gives 4 ms and offset 481 gives 8 ms.
                                sleep = ((Math.abs(adjusted / 2 - scanOffset) * 2 * baseline) / adjusted + baseline);
                                Thread.sleep(sleep);
                            } else {
                                Thread.sleep(baseline);
                            }

                        } catch (InterruptedException e) {
                            // Catching the interrupt during sleep clears the flag, so the loop
                            // must break here rather than rely on the while check.
                            break;
                        }
                    }
                }
            });
            scanThread.start();
        }
    }

    /**
     * Needs a prior startScan, since scanThread is only assigned there.
     */
    public void stopScan() {
        scanThread.interrupt();
    }


    /**
     * Null until the first onDraw with a camera manager set.
     */
    public Rect getScanRect() {
        return scanRect;
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        int scanSize = 500;
        // Reset each frame because the text drawing below leaves the paint black.
        maskPaint.setColor(maskColor);
        scanRect = new Rect((width - scanSize) / 2, (height - scanSize) / 2, (width + scanSize) / 2, (height + scanSize) / 2);
        // Four bands cover the areas above, left of, right of and below the square, leaving the
        // square itself unmasked.
        canvas.drawRect(0, 0, width, scanRect.top, maskPaint);
        canvas.drawRect(0, scanRect.top, scanRect.left, scanRect.bottom, maskPaint);
        canvas.drawRect(scanRect.right, scanRect.top, width, scanRect.bottom, maskPaint);
        canvas.drawRect(0, scanRect.bottom, width, height, maskPaint);
        maskPaint.setTextAlign(Paint.Align.CENTER);
        maskPaint.setColor(Color.BLACK);
        maskPaint.setTextSize(25.0F);

        //绘制二维码扫描文字描述
        canvas.drawText(scanTip, scanRect.centerX(), scanRect.bottom + 50, maskPaint);

        // 绘制扫描线
        int padding = 8;
        int scanLineHeight = 3;
        Rect bgTargetRect = new Rect(scanRect.left, scanRect.top, scanRect.right, scanRect.bottom);
        canvas.drawBitmap(backgroundBitmap, null, bgTargetRect, null);
        // At the largest offset, 481, the line's bottom is top + 8 + 481 + 3 = bottom - 8, so it
        // stays inside the padding.
        Rect lineTargetRect = new Rect(scanRect.left + padding, scanRect.top + padding + scanOffset, scanRect.right - padding, scanRect.top + padding + scanOffset + scanLineHeight);
        canvas.drawBitmap(scanLineBitmap, null, lineTargetRect, null);

    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }
}
