/*
 * A FrameLayout that shows one of three states: loading, empty or failure. Each public method
 * first hides every part and then shows its own, so only one state is visible at a time. The
 * container layout is shown for loading and failure only; the empty text is shown on its own.
 */
package com.norrotix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrotix.main.R;

public class ViewLoading extends FrameLayout{

	private Context context;
	private RelativeLayout layout;
	private TextView loadingMsg, emptyText, failureText;
	private ProgressBar progressBar;
	
	public ViewLoading(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public ViewLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public ViewLoading(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}
	
	private void initView() {
		LayoutInflater.from(this.context).inflate(R.layout.ui_view_loading, this, true);
		
		loadingMsg = (TextView) findViewById(R.id.ui_view_loading_msg_tv);
		emptyText = (TextView) findViewById(R.id.ui_view_loading_empty_tv);
		failureText = (TextView) findViewById(R.id.ui_view_loading_failure_tv);
		progressBar = (ProgressBar) findViewById(R.id.ui_view_loading_progressBar);
		layout = (RelativeLayout) findViewById(R.id.ui_view_loading_ly);

		// The view starts with every part hidden.
		hideAll();
	}
	
	/**
	 * Hides the container and all four inner views.
	 */
	private void hideAll() {
		
		setViewLayoutEnabled(false);
		setProgressBarEnabled(false);
		setLoadingMsgEnabled(false);
		setFailureEnabled(false);
		setEmptyEnabled(false);
	}
	
	private void setEmptyEnabled(boolean flag) {
		emptyText.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	private void setFailureEnabled(boolean flag) {
		failureText.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	private void setLoadingMsgEnabled(boolean flag) {
		loadingMsg.setVisibility(flag ? View.VISIBLE : View.GONE);
	}
	
	private void setProgressBarEnabled(boolean flag) {
		progressBar.setVisibility(flag ? View.VISIBLE : View.GONE);
	}
	
	private void setViewLayoutEnabled(boolean flag) {
		layout.setVisibility(flag ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Loading shows the container, the spinner and the message.
	 */
	public void showLoading() {
		
		hideAll();
		
		setViewLayoutEnabled(true);
		setProgressBarEnabled(true);
		setLoadingMsgEnabled(true);
	}
	
	/**
	 * Sets the text, the rounded background and 80/30 px padding on the empty text. These stay on
	 * the view, so a later showEmpty displays the same styled text with the last message.
	 */
	public void showEmptyMessage(String message) {
		
		hideAll();
		
		setEmptyEnabled(true);
		emptyText.setText(message);
		emptyText.setBackgroundResource(R.drawable.round_corner_bk);
		emptyText.setPadding(80, 30, 80, 30);
	}

	/**
	 * Returns to the initial state with every part hidden.
	 */
	public void reset() {
		hideAll();
	}
	
	public void showFailure() {
		
		hideAll();
		
		// Failure is shown inside the container, without the spinner.
		setViewLayoutEnabled(true);
		setFailureEnabled(true);
	}

	/**
	 * Shows the empty text with whatever text and styling it currently has.
	 */
	public void showEmpty() {
		
		hideAll();
		
		setEmptyEnabled(true);
	}

}
