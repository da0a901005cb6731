/*
 * Bottom control bar that inflates a seek bar, current and total time labels and play, pause, stop
 * and full-screen buttons, and forwards clicks to one BottomViewListener. The pause button toggles
 * between pause and play through the playing flag and swaps its icon to match. The seek bar counts
 * milliseconds once the owner sets its max to the duration, and the time labels and buffered
 * indicator are computed from that max.
 */
package com.norrotix.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norrotix.main.R;

/**
 * 底部播放控制条view
 * 
 */
public class PlayerBottomView extends FrameLayout {

	private Context context;
	private SeekBar seekBar;
	private TextView currentTimeView;
	private TextView totalTimeView;
	private ImageView playImage;
	private ImageView pauseImage;
	private ImageView stopImage;
	private ImageView fullScreenImage;
	private BottomViewListener listener;
	
	public PlayerBottomView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public PlayerBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public PlayerBottomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.ui_player_bottom, this, true);
		seekBar = (SeekBar) findViewById(R.id.player_seekbar);
		currentTimeView = (TextView) findViewById(R.id.player_current_time_tv);
		totalTimeView = (TextView) findViewById(R.id.player_total_time_tv);
		pauseImage = (ImageView) findViewById(R.id.pl_pause_img);
		playImage = (ImageView) findViewById(R.id.pl_play_img);
		stopImage = (ImageView) findViewById(R.id.pl_stop_img);
		fullScreenImage = (ImageView) findViewById(R.id.pl_fullscreen_img);
		
		pauseImage.setOnClickListener(clickListener);
		playImage.setOnClickListener(clickListener);
		stopImage.setOnClickListener(clickListener);
		fullScreenImage.setOnClickListener(clickListener);
	}
	
	/**
	 * Tracks the pause button's icon, not the player; it starts true and changes only on clicks
	 * and in showPlayIcon.
	 */
	private boolean playing = true;

	// 底部view点击回调监听
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.pl_fullscreen_img:
				// 设置全屏
				if (listener != null) {
					listener.onFullScreenClick();
				}
				break;
			case R.id.pl_pause_img:
				if (listener != null) {
					// With no listener set, clicks are ignored and the icon and flag stay
					// unchanged.
					if (playing) {
						listener.onPauseClick();
						pauseImage.setImageResource(R.drawable.ic_video_play);
						playing = false;
					} else {
						listener.onPlayClick();
						pauseImage.setImageResource(R.drawable.ic_video_pause);
						playing = true;
					}
				}
				break;
			case R.id.pl_play_img:
				if (listener != null) {
					listener.onPlayClick();
					pauseImage.setImageResource(R.drawable.ic_video_pause);
					playing = true;
				}
				break;
			case R.id.pl_stop_img:
				if (listener != null) {
					listener.onStopClick();
				}
				break;
			}
		}
	};

	/**
	 * Calls onPauseClick itself, so a listener must be set before this is used.
	 */
	public void showPlayIcon() {
		listener.onPauseClick();
		pauseImage.setImageResource(R.drawable.ic_video_play);
		playing = false;
	}
	
	@Override
	public boolean isPressed() {
		// Reports the seek bar's pressed state rather than this layout's, so the owner can skip
		// progress updates during a drag.
		return seekBar.isPressed();
	}
	
	public void setFullScreenEnabled(boolean enabled) {
		fullScreenImage.setVisibility(enabled ? VISIBLE : GONE);
	}

	public void setFullScreenIcon(boolean fullScreen) {
		fullScreenImage.setImageResource(fullScreen ? R.drawable.ic_player_fullscreen2 : R.drawable.ic_player_fullscreen1);
	}

	public void setMax(int max) {
		seekBar.setMax(max);
	}

	public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
		seekBar.setOnSeekBarChangeListener(listener);
	}

	public void setPlayerBottomListener(BottomViewListener listener) {
		this.listener = listener;
	}

	public void setProgress(int progress) {
		seekBar.setProgress(progress);
	}
	
	public void setSecondaryProgress(int secondaryProgress) {
		// Example: max 200000 ms and 40 percent give 80000.
		seekBar.setSecondaryProgress(secondaryProgress * seekBar.getMax() / 100);
	}

	public void setTimeView(int position) {
		// Example: position 125000 gives 2:05; the total comes from the bar's max, so it reads
		// 0:00 until setMax is called.
		int currentMinute = position / 60000;
		int currentSecond = position / 1000 % 60;
		int totalMinute = seekBar.getMax() / 60000;
		int totalSecond = seekBar.getMax() / 1000 % 60;
		currentTimeView.setText(String.valueOf(String.format("%d:%02d", currentMinute, currentSecond)));
		totalTimeView.setText(String.valueOf(String.format("%d:%02d", totalMinute, totalSecond)));
	}

	// 底部控制条监听回调
	public interface BottomViewListener {
		void onFullScreenClick();
		void onStopClick();
		void onPlayClick();
		void onPauseClick();
	}
}
