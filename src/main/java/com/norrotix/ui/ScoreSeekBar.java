/*
 * Wraps a SeekBar between a decrease and an increase button, and each button moves the progress by
 * one step within 0..max. Both button steps and drags on the bar are reported to one
 * ScoreSeekListener through onProgressChanged, with this compound view as the source.
 */
package com.norrotix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.norrotix.listener.ScoreSeekListener;
import com.norrotix.main.R;

/*
 * 自定义的分数条，通过点击按钮设置值
 */
public class ScoreSeekBar extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

	private SeekBar seekBar;
	private ImageButton decreaseButton, increaseButton;
	
	private ScoreSeekListener listener;
	
	public ScoreSeekBar(Context context) {
		super(context);
		initView();
	}

	public ScoreSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ScoreSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.ui_score_seek_bar, this, true);
		
		seekBar = (SeekBar) findViewById(R.id.seek_bar);
		decreaseButton = (ImageButton) findViewById(R.id.decrease_button);
		increaseButton = (ImageButton) findViewById(R.id.increase_button);
		
		seekBar.setOnSeekBarChangeListener(this);
		decreaseButton.setOnClickListener(this);
		increaseButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		
		// Every branch either reassigns this value or returns, so the 0 is never used.
		int progress = 0;
		
		switch (v.getId()) {
		case R.id.decrease_button:
			progress = seekBar.getProgress();
			// At 0 a decrease is ignored and no callback fires.
			if(progress <= 0) return;
			progress -= 1;
			break;
		case R.id.increase_button:
			progress = seekBar.getProgress();
			// At the maximum an increase is ignored, so the value never passes getMax().
			if(progress >= seekBar.getMax()) return;
			progress += 1;
			break;
		default:
			return;
		}
		
		// Detaching the listener stops the SeekBar from calling back on its own, so the explicit
		// call below reports the change exactly once with fromUser true. For example, progress 5
		// with max 10 and an increase gives one callback with 6.
		seekBar.setOnSeekBarChangeListener(null);
		seekBar.setProgress(progress);
		seekBar.setOnSeekBarChangeListener(this);
		onProgressChanged(seekBar, progress, true);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Reports this wrapper rather than the inner SeekBar, so receivers see the same source for
		// button steps and drags.
		if(listener != null) {
			listener.onProgressChanged(this, progress, fromUser);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
	public void setMax(int max) {
		seekBar.setMax(max);
	}

	/**
	 * The SeekBar listener stays attached here, so a changed value reaches the ScoreSeekListener
	 * with fromUser false.
	 */
	public void setProgress(int num) {
		seekBar.setProgress(num);
	}
	
	public void setScoreSeekBarChangeListener(ScoreSeekListener listener) {
		this.listener = listener;
	}

	
}
