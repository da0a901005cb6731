/*
 * Video player view that plays one VideoModel through a MediaPlayer drawing onto a SurfaceView,
 * with bottom, top and right control bars laid over it. Setting data, after a WiFi confirmation
 * dialog when not on WiFi, resets the player and prepares it asynchronously. Preparing starts a
 * one-second progress timer, and the video-size callback sizes the surface, starts playback and
 * seeks to the stored position. Progress ticks pass through a Handler to the UI thread, which
 * updates the bar and, every fifth tick, reports the position to the VideoPlayerListener. Touches
 * and button clicks show the controls, and a single-thread scheduler hides them 5 s later. The
 * context must be an Activity, and release() frees the player, timer and scheduler.
 */
package com.norrotix.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.norrotix.listener.VideoPlayerListener;
import com.norrotix.main.BaseApp;
import com.norrotix.main.R;
import com.norrotix.model.VideoModel;
import com.norrotix.ui.ViewLoading;
import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class Player extends RelativeLayout implements SurfaceHolder.Callback {

	/**
	 * Cast to Activity for window flags, runOnUiThread, finish and orientation requests, so each
	 * constructor needs an Activity context.
	 */
	private Context context;
	/**
	 * Created once in initViews and set to null by release(); play, pause, stop, startPlayback and
	 * the progress task check for null first.
	 */
	private MediaPlayer mediaPlayer;
	private SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	PlayerBottomView bottomView;
	private PlayerRightView rightView;
	private PlayerTopView topView;
	/**
	 * Video size comes from the size-changed callback and surface size from surfaceChanged; the
	 * size callback then overwrites surfaceHeight with the computed display height.
	 */
	private int videoWidth, videoHeight;
	private int surfaceHeight, surfaceWidth;
	/**
	 * False only between onPrepared and onCompletion; seekTo and the seek bar apply a seek only
	 * while it is false and the player is playing.
	 */
	private boolean readyToSeek;
	/**
	 * Start position in milliseconds, set by setVideoData, startPlayback and surfaceDestroyed and
	 * applied by the size callback after start().
	 */
	private int seekPosition;
	/**
	 * Created on the first onPrepared and never replaced while non-null, so progressTask is
	 * scheduled at most once.
	 */
	private Timer progressTimer;
	private boolean fullScreen;
	private boolean autoPlay;
	private VideoModel videoModel;
	private VideoPlayerListener videoPlayerListener;
	private ImageView scanImage;
	private ImageView centerStartImage;
	private Handler reportHandler;// 定位上报handler

	// 自动隐藏播放控制条
	private Runnable hideTask;
	private ScheduledFuture<?> hideFuture;
	private ScheduledExecutorService scheduler;

	private ViewLoading loadingView;

	// 用来判断是否是本地资源，本地资源不显示右侧view，显示顶部回退按钮
	private boolean localVideo;

	/**
	 * -1 until the first surfaceChanged, then fixed at that first surface height; the size
	 * callback centres the video vertically within it.
	 */
	private int containerHeight = -1;

	/**
	 * A report goes out when reportCounter, counted per UI tick with a known duration, is a
	 * multiple of reportInterval; with one tick per second that is about every 5 s.
	 */
	private int reportInterval = 5;
	private int reportCounter = 0;

	/**
	 * The three constructors set the same defaults, and context is stored before initViews because
	 * initViews uses it.
	 */
	public Player(Context context) {
		super(context);
		this.context = context;
		fullScreen = false;
		seekPosition = 0;
		readyToSeek = true;
		autoPlay = true;
		localVideo = false;
		initViews();
	}

	public Player(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		fullScreen = false;
		seekPosition = 0;
		readyToSeek = true;
		autoPlay = true;
		localVideo = false;
		initViews();
	}

	public Player(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		fullScreen = false;
		seekPosition = 0;
		readyToSeek = true;
		autoPlay = true;
		localVideo = false;
		initViews();
	}

	/**
	 * Runs on the Timer thread once per second and posts a message only while playing and while
	 * the seek bar is not pressed, so progress updates don't overwrite a drag.
	 */
	TimerTask progressTask = new TimerTask() {

		@Override
		public void run() {
			// Local copy so the null check and the calls below use the same object even if
			// release() clears the field meanwhile.
			MediaPlayer player = mediaPlayer;
			if (player == null) {
				return;
			}
			// isPlaying can throw IllegalStateException in some player states; the tick is then
			// skipped.
			try {
				if (player.isPlaying() && !bottomView.isPressed()) {
					progressHandler.sendEmptyMessage(0);
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs Player, and the
	 * work is still posted to the Activity's UI thread.
	 */
	Handler progressHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (mediaPlayer == null) {
				return;
			}
			((Activity) context).runOnUiThread(new Runnable() {
				// These fields are read when the Runnable is built inside handleMessage, not later
				// when run() executes.
				final int position = mediaPlayer.getCurrentPosition();
				final int duration = mediaPlayer.getDuration();

				public void run() {
					// A duration of zero or less skips both the UI update and the report count.
					if (duration > 0) {
						bottomView.setTimeView(position);
						bottomView.setProgress(position);
						reportCounter++;
						// With reportInterval 5, reports go out on counts 5, 10, 15 and so on.
						if (reportCounter % reportInterval == 0
								&& videoPlayerListener != null) {
							videoPlayerListener.onProgressReport(position);
						}
					}
				}
			});
		};
	};

	/**
	 * Only the last progress value is kept, and the seek happens once, when the thumb is released.
	 */
	SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

		private int progress;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			this.progress = progress;
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		// A drag before prepare, after completion or while paused moves the bar but not the
		// player.
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// 定位到指定位置
			if (!readyToSeek && mediaPlayer.isPlaying()) {
				mediaPlayer.seekTo(progress);
			}
		}
	};

	private MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {

		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			// percent runs from 0 to 100; PlayerBottomView scales it to the bar's millisecond
			// range.
			bottomView.setSecondaryProgress(percent);
		}
	};

	// 视频尺寸改变说明已经成功加载
	private MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {

		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			if (width > 0 && height > 0) {
				videoWidth = width;
				videoHeight = height;
				// 根据窗口宽度和视频宽高比计算高度
				int tmpHeight = videoHeight * surfaceWidth / videoWidth;
				// 调整顶部距离，是内容垂直居中
				int margin = (containerHeight - tmpHeight) / 2;
				// Example: surface width 1080 and video 1920x1080 give height 1080*1080/1920 =
				// 607; with containerHeight 800 each margin is (800-607)/2 = 96, and MATCH_PARENT
				// minus both margins leaves the 607 height.
				LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				lp.setMargins(0, margin, 0, margin);
				surfaceHeight = tmpHeight;
				surfaceView.setLayoutParams(lp);
			} else {
				// 若视频分辨率有问题则没有画面
				LogUtils.i("\u89c6\u9891\u753b\u9762\u52a0\u8f7d\u4e0d\u51fa\u6765\uff0c\u53ea\u6709\u58f0\u97f3\u53ef\u4ee5\u64ad\u653e\u3002");
			}
			// Playback starts here, not in onPrepared: set the bar range, then start, then seek to
			// seekPosition. This also runs for zero sizes, so audio-only streams still play. A size
			// change while playing leaves playback where it is.
			if (mediaPlayer.isPlaying()) {
				return;
			}
			bottomView.setMax(mediaPlayer.getDuration());
			mediaPlayer.start();
			mediaPlayer.seekTo(seekPosition);
			// Clears the loading animation that startPlayback showed.
			loadingView.reset();
			if (videoPlayerListener != null) {
				videoPlayerListener.onPlayStart();
			}
		}
	};

	/**
	 * Runs when prepareAsync finishes; it doesn't start playback, but it opens the seek window and
	 * starts the progress timer.
	 */
	private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

		@Override
		public void onPrepared(MediaPlayer mp) {
			if (progressTimer == null) {
				progressTimer = new Timer();
				progressTimer.schedule(progressTask, 0, 1000);
			}
			readyToSeek = false;
		}
	};

	private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			// Closing the seek window means drags after the end are ignored until the next
			// prepare.
			readyToSeek = true;
		}
	};

	MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

		@Override
		public boolean onError(MediaPlayer mp, int arg1, int arg2) {
			System.err.println("arg1=" + arg1 + ",arg2=" + arg2);
			// Returning false marks the error unhandled, so MediaPlayer calls the completion
			// listener next and readyToSeek becomes true again.
			return false;
		}
	};

	int hideMode = 0; // 0代表自动触发，1代表点击触发

	/**
	 * Attached only to centerStartImage; clicking it asks the listener to load the video and hides
	 * the start button and preview image.
	 */
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View ob) {
			switch (ob.getId()) {
			case R.id.player_back_img:
				// 点击回退按钮
				((Activity) context).finish();
				break;
			case R.id.pl_center_start_img:
				LogUtils.i("click\u70b9\u51fbui\u7ec4\u4ef6");
				if (videoPlayerListener != null) {
					videoPlayerListener.onLoadVideo();
				}
				centerStartImage.setVisibility(GONE);
				scanImage.setVisibility(GONE);
				break;
			default:
				break;
			}
		}
	};

	
	public void setPreScanImage(String url) {
		BaseApp.imageLoader.displayImage(url, scanImage, BaseApp.plainRgbImageOptions);
	}

	/**
	 * Play, pause and stop set hideMode 1, so scheduleHideControls keeps the controls shown and
	 * restarts the 5 s hide timer.
	 */
	PlayerBottomView.BottomViewListener bottomViewListener = new PlayerBottomView.BottomViewListener() {

		@Override
		public void onStopClick() {
			hideMode = 1;
			// The seek runs before the pause because seekTo acts only while playing; pausing first
			// would drop the rewind.
			seekTo(0);
			bottomView.setProgress(0);
			bottomView.setTimeView(0);
			// 停止的同时也修改播放按钮图标，方便播放按钮监听不用判断播放状态
			bottomView.showPlayIcon();
			// showPlayIcon already calls onPauseClick, which pauses and schedules hiding, so this
			// pause() finds the player paused and does nothing.
			pause();
			scheduleHideControls();

		}

		@Override
		public void onPlayClick() {
			hideMode = 1;
			play();
			scheduleHideControls();
		}

		@Override
		public void onPauseClick() {
			hideMode = 1;
			pause();
			scheduleHideControls();
		}

		@Override
		public void onFullScreenClick() {
			// hideMode is not set here, so if a touch left it at 0 and the bar is shown,
			// scheduleHideControls hides the controls at once.
			toggleOrientation();
			scheduleHideControls();
		}
	};

	// 点击回退按钮回调监听
	PlayerTopView.TopViewListener topViewListener = new PlayerTopView.TopViewListener() {

		@Override
		public void onBackClick() {
			((Activity) context).finish();
		}
	};

	private OnTouchListener touchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only ACTION_DOWN counts, and returning false leaves the event to the SurfaceView's
			// own handling.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				hideMode = 0;
				LogUtils.i("touch\u6574\u4e2aview");
				scheduleHideControls();
			}
			return false;
		}
	};

	/**
	 * True only when an active network exists and is of WiFi type; no active network counts as not
	 * WiFi.
	 */
	private static boolean isWifiConnected(Context context) {
		// 判断wifi网络是否连接
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}

		return false;
	}

	/**
	 * Off WiFi, playback waits for the dialog: the positive button starts at position and the
	 * negative one only clears the loading view.
	 */
	private void playWithWifiCheck(final int position) {
		if (!isWifiConnected(context)) {
			AlertDialog.Builder adb = new AlertDialog.Builder(context);
			adb.setMessage("\u73b0\u5728\u4e0d\u662fWifi\u73af\u5883\uff0c\u662f\u5426\u7ee7\u7eed\uff1f");
			adb.setTitle("\u63d0\u793a");
			adb.setPositiveButton("\u7ee7\u7eed", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					startPlayback(position);
				}
			});
			adb.setNegativeButton("\u4e0d\u7ee7\u7eed", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					loadingView.reset();
				}
			});
			adb.create().show();
		} else {
			startPlayback(position);
		}
	}

	/**
	 * seekPosition is stored even when no model is set. reset() first lets setDataSource run from
	 * any state, and prepareAsync() returns at once; the listeners continue once the player is ready.
	 */
	private void startPlayback(int position) {
		seekPosition = position;
		if (videoModel == null) {
			return;
		}
		centerStartImage.setVisibility(GONE);
		scanImage.setVisibility(GONE);
		loadingView.showLoading();
		// 播放视频
		try {
			if (mediaPlayer != null) {
				mediaPlayer.reset();
				mediaPlayer.setDataSource(localVideo ? videoModel.getFileSavePath() : videoModel.getVideoUrl());
				mediaPlayer.prepareAsync();
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			loadingView.reset();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			loadingView.reset();
		} catch (IOException e) {
			e.printStackTrace();
			loadingView.reset();
		}
	}

	/**
	 * Does nothing before prepare, after completion or while paused.
	 */
	void seekTo(int position) {
		if (!readyToSeek && mediaPlayer.isPlaying()) {
			mediaPlayer.seekTo(position);
		}
	}

	/**
	 * All MediaPlayer listeners are registered before any data source is set, so the prepare and
	 * size callbacks can't be missed.
	 */
	private void initViews() {
		// 窗口保持常亮
		((Activity) context).getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		LayoutInflater.from(context).inflate(R.layout.ui_player, this, true);
		surfaceView = (SurfaceView) findViewById(R.id.video_player_view);
		bottomView = (PlayerBottomView) findViewById(R.id.player_bottom_control_ly);
		topView = (PlayerTopView) findViewById(R.id.player_top_ly);
		rightView = (PlayerRightView) findViewById(R.id.player_right_control_ly);
		scanImage = (ImageView) findViewById(R.id.player_scan_img);
		centerStartImage = (ImageView) findViewById(R.id.pl_center_start_img);

		centerStartImage.setOnClickListener(clickListener);
		surfaceView.setOnTouchListener(touchListener);
		bottomView.setOnSeekBarChangeListener(seekBarListener);
		bottomView.setPlayerBottomListener(bottomViewListener);
		topView.setPlayerTopListener(topViewListener);

		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Ignored on newer Android versions, where the surface type is set automatically.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// 设置监听器
		mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
		mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
		mediaPlayer.setOnPreparedListener(preparedListener);
		mediaPlayer.setOnCompletionListener(completionListener);
		mediaPlayer.setOnErrorListener(errorListener);
		// One thread runs hideTask; after release() shuts it down, scheduleHideControls stops
		// scheduling.
		scheduler = Executors.newScheduledThreadPool(1);
		// 初始化执行的任务
		hideTask = new Runnable() {

			public void run() {
				hideControls();
			}
		};
		// 初始化进度条帧动画
		loadingView = (ViewLoading) findViewById(R.id.player_loading);
	}

	// 切换横竖屏
	void toggleOrientation() {
		// Decides from the current configuration, not from fullScreen; any other orientation value
		// changes nothing.
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (videoPlayerListener != null) {
				videoPlayerListener.onScreenModeChanged(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			fullScreen = true;
			bottomView.setFullScreenIcon(true);
			rightView.setVisibility(View.VISIBLE);
			((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (videoPlayerListener != null) {
				videoPlayerListener.onScreenModeChanged(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			fullScreen = false;
			bottomView.setFullScreenIcon(false);
			rightView.setVisibility(View.GONE);
			((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * media player base
	 */
	void play() {
		// These guards make repeated clicks harmless, because start, pause and stop run only when
		// the playing state calls for them.
		if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	private void stop() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
	}

	/**
	 * Posted to the UI thread because hideTask calls hideControls from the scheduler thread; the
	 * right bar follows fullScreen for network video, and the top bar is shown only for local
	 * video.
	 */
	private void showControls() {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				bottomView.setVisibility(View.VISIBLE);

				if (fullScreen && !localVideo) {
					rightView.setVisibility(View.VISIBLE);
				}
				if (localVideo) {
					topView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void hideControls() {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				bottomView.setVisibility(View.GONE);
				if (fullScreen && !localVideo) {
					rightView.setVisibility(View.GONE);
				}
				if (localVideo) {
					topView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * In touch mode a visible bar hides at once; otherwise any pending hide is cancelled, the
	 * controls are shown and they hide again 5000 ms later.
	 */
	void scheduleHideControls() {
		if (hideMode == 0) {
			// 自动触发
			if (bottomView.isShown()) {
				hideControls();
				return;
			}
			if (hideFuture != null) {
				hideFuture.cancel(true);
			}
		} else if (hideFuture != null) {
			hideFuture.cancel(true);
		}
		showControls();
		// A shut-down scheduler would throw RejectedExecutionException on schedule.
		if (!scheduler.isShutdown()) {
			hideFuture = scheduler.schedule(hideTask, 5000, TimeUnit.MILLISECONDS);
		}
	}

	public void showLoading() {
		loadingView.showLoading();
	}
	
	public void hideLoading() {
		loadingView.reset();
	}

	/**
	 * After this mediaPlayer is null, so startPlayback starts nothing, and the progress task skips
	 * ticks because it checks for null.
	 */
	public void release() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (progressTimer != null && progressTask != null) {
			progressTask.cancel();
			progressTimer.cancel();
		}
		scheduler.shutdownNow();
	}

	// 该函数主要是在拦截back按键时候调用
	public boolean handleBackPress() {
		// 拦截back键，根据是否是全屏状态判断back键处理逻辑
		if (fullScreen && !localVideo) {
			// 使用竖屏播放
			toggleOrientation();
			// True means the back press was used to return to portrait; false leaves it to the
			// host.
			return true;
		}
		return false;
	}

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	/**
	 * Only sets the flag read by showControls, hideControls and handleBackPress; the orientation
	 * does not change.
	 */
	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}

	/**
	 * Local files ignore autoPlay, always start at 0, hide the full-screen button and still go
	 * through the WiFi check.
	 */
	public void setLocalVideoData(VideoModel data) {
		localVideo = true;
		videoModel = data;
		bottomView.setFullScreenEnabled(false);
		playWithWifiCheck(0);
	}

	public void setOnVideoPlayerListener(VideoPlayerListener listener) {
		this.videoPlayerListener = listener;
	}

	public void setReportHandler(Handler handler) {
		reportHandler = handler;
	}

	/**
	 * Without autoPlay only the model is stored and nothing plays, and seekPosition keeps its old
	 * value.
	 */
	public void setVideoData(VideoModel data) {
		localVideo = false;
		videoModel = data;
		if (autoPlay) {
			final String curTime = data.getCurTime();
			// 根据视频当前播放时间，确定播放视频位置
			int position = 0;
			if (!TextUtils.isEmpty(curTime)) {
				// curTime holds seconds as text, so "12.5" becomes 12500 ms; a non-numeric value
				// throws NumberFormatException out of this method.
				position = (int) (Float.parseFloat(curTime) * 1000);
			} 
			seekPosition = position;
			
			// WiFi判断
			playWithWifiCheck(seekPosition);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int format, int width, int height) {
		surfaceWidth = width;
		surfaceHeight = height;
		if (containerHeight == -1) {
			containerHeight = height;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		// The display is attached again each time the surface is created, because a destroyed
		// surface leaves the player without a target.
		mediaPlayer.setDisplay(surfaceHolder);
		// 视频界面加载好了再显示loading效果，根据回调实现
		if (seekPosition > 0) {
			// Past 5 s playback resumes 5 s earlier, so 12000 ms restarts at 7000 and 3000 stays
			// 3000; position 0 starts nothing here.
			int position = seekPosition > 5000 ? (seekPosition - 5000) : seekPosition;
			playWithWifiCheck(position);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder arg0) {
		if (mediaPlayer != null) {
			// Saved so surfaceCreated can resume, and stop() acts only while playing.
			seekPosition = mediaPlayer.getCurrentPosition();
		}
		if (videoPlayerListener != null) {
			videoPlayerListener.onSurfaceDestroyed();
		}
		stop();
	}
}
