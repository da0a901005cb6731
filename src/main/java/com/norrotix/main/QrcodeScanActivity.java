/*
 * Runs a camera preview for barcode scanning and opens a result screen when a code is decoded. The
 * camera is opened only once a preview surface exists: onResume opens it at once if hasSurface is
 * already true, and otherwise registers for surfaceCreated, which opens it. onPause stops decoding
 * and the viewfinder, closes the beep player and the camera driver. Each onResume builds a new
 * CameraManager, so the camera is held only while the screen is in the foreground. The handler,
 * viewfinder and camera manager are exposed through getters.
 */
package com.norrotix.main;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Toast;

import com.norrotix.scan.BeepPlayer;
import com.norrotix.scan.CaptureHandler;
import com.norrotix.scan.camera.CameraManager;
import com.norrotix.ui.TitleView;
import com.norrotix.ui.ViewfinderView;
import com.google.zxing.Result;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

public class QrcodeScanActivity extends Activity implements SurfaceHolder.Callback {

	private CaptureHandler captureHandler;
	private ViewfinderView viewfinderView;
	/**
	 * Whether the preview surface currently exists. It is false after onCreate, set by
	 * surfaceCreated and cleared by surfaceDestroyed.
	 */
	private boolean hasSurface;

	private CameraManager cameraManager;
	private BeepPlayer inactivityTimer;

	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// Returns early when the driver is already open, so a repeated call within one resume does
		// nothing.
		if (cameraManager.isOpen()) {
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);

			// The handler is created only after the driver opens. If opening throws, a toast is
			// shown and captureHandler stays null.
			if (captureHandler == null) {
				captureHandler = new CaptureHandler(this, cameraManager);
			}
		} catch (IOException ioe) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
		} catch (RuntimeException e) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
		}
	}

	private void initTitleBar() {
		TitleView titleView = new TitleView(this);
		titleView.setTitle("扫一扫");

		ActionBar ab = getActionBar();
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowCustomEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setCustomView(titleView);
	}

	private void initView() {
		initTitleBar();

		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
	}

	/**
	 * A valid barcode has been found, so give an indication of success and show
	 * the results.
	 * 
	 * @param result
	 *            The contents of the barcode.
	 */
	public void handleResult(Result result) {
		if (result == null) {
			return;
		}

		// A null result returns before this point, so the beep sounds only for a decoded code.
		inactivityTimer.playBeep();

		Intent intent = new Intent(this,
				QrcodeScanResultActivity.class);
		intent.putExtra("result", result.getText());
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the display awake for the whole scanning session.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.ac_qrcode_scan);

		hasSurface = false;
		inactivityTimer = new BeepPlayer(this);

		initView();
	}

	@Override
	public void onPause() {
		// Nulling the handler lets initCamera create a new one on the next resume.
		if (captureHandler != null) {
			captureHandler.stopDecoding();
			captureHandler = null;
		}
		viewfinderView.stopScan();

		inactivityTimer.close();
		cameraManager.closeDriver();

		// The callback was registered only when the surface was missing at resume, so it is
		// removed in that same case.
		if (!hasSurface) {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}

		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("QrcodeScanActivity");
	}

	@Override
	public void onResume() {
		super.onResume();

		cameraManager = new CameraManager(getApplication());
		viewfinderView.setCameraManager(cameraManager);
		viewfinderView.startScan();

		// A new CameraManager was just created, so any handler tied to the previous one is dropped
		// before initCamera can run.
		captureHandler = null;
		
		inactivityTimer.initPlayer();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
		}

		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("QrcodeScanActivity");
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public CaptureHandler getHandler() {
		return captureHandler;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against opening the camera twice if the surface is reported again before being
		// destroyed.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}
}
