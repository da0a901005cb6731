package com.norrotix.scan.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Opens the camera, shows its preview on the SurfaceHolder and hands single preview frames to the
 * decode handler. The screen is portrait, so the preview is turned 90 degrees (DecodeHandler turns
 * each frame the same way).
 */
public final class CameraManager implements Camera.PreviewCallback {

	private final Context context;
	private Camera camera;
	private int previewWidth;
	private int previewHeight;
	private Handler previewHandler;
	private int previewMessage;

	public CameraManager(Context context) {
		this.context = context;
	}

	public synchronized boolean isOpen() {
		return camera != null;
	}

	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		Camera theCamera = camera;
		if (theCamera == null) {
			theCamera = Camera.open();
			if (theCamera == null) {
				throw new IOException("Camera.open() failed");
			}
			camera = theCamera;
		}
		theCamera.setPreviewDisplay(holder);
		theCamera.setDisplayOrientation(90);

		Camera.Parameters parameters = theCamera.getParameters();
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
			theCamera.setParameters(parameters);
		}
		Camera.Size size = parameters.getPreviewSize();
		previewWidth = size.width;
		previewHeight = size.height;
	}

	public synchronized void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
		previewHandler = null;
	}

	public synchronized void startPreview() {
		if (camera != null) {
			camera.startPreview();
		}
	}

	public synchronized void stopPreview() {
		if (camera != null) {
			camera.stopPreview();
		}
		previewHandler = null;
	}

	/**
	 * The next preview frame goes to the handler as message what: obj is the NV21 frame, arg1 its
	 * width and arg2 its height.
	 */
	public synchronized void requestPreviewFrame(Handler handler, int what) {
		if (camera != null) {
			previewHandler = handler;
			previewMessage = what;
			camera.setOneShotPreviewCallback(this);
		}
	}

	@Override
	public synchronized void onPreviewFrame(byte[] data, Camera theCamera) {
		Handler handler = previewHandler;
		if (handler != null) {
			previewHandler = null;
			handler.obtainMessage(previewMessage, previewWidth, previewHeight, data).sendToTarget();
		}
	}

	/**
	 * Crops the turned frame to the viewfinder's scan rect, which is in screen pixels. Returns null
	 * while the viewfinder has no rect yet, or when the rect misses the frame.
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(Rect scanRect, byte[] data, int width, int height) {
		if (scanRect == null) {
			return null;
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int left = Math.max(0, scanRect.left * width / metrics.widthPixels);
		int top = Math.max(0, scanRect.top * height / metrics.heightPixels);
		int right = Math.min(width, scanRect.right * width / metrics.widthPixels);
		int bottom = Math.min(height, scanRect.bottom * height / metrics.heightPixels);
		if (right <= left || bottom <= top) {
			return null;
		}
		return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left, bottom - top, false);
	}
}
