/*
 * A title bar made of a title text, a logo area, a back button and five action buttons. Setters
 * show or hide each part. All button clicks go to one shared listener, which maps each button id
 * to a method of a caller-supplied LifecycleAdapter. The back button finishes the host Activity
 * unless disableBackFinish was called.
 */
package com.norrotix.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrotix.listener.LifecycleAdapter;
import com.norrotix.main.R;

public class TitleView extends LinearLayout {

	/**
	 * Must be an Activity while finishOnBack is true, because the back click casts it.
	 */
	Context context;
	
	private TextView titleText;
	
	private ImageButton backBtn, searchBtn, plusBtn, homeBtn, downloadBtn;
	
	private Button editBtn;
	
	private View logoLayout, titleBar;

	/**
	 * While this is null, only a back click that finishes the Activity does anything.
	 */
	LifecycleAdapter listener;
	
	boolean finishOnBack = true;
	
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			// The mapping is: back when not finishing calls onStart, plus calls onResume, home
			// calls onStop, download calls onDestroy, and edit calls onAttach with the button.
			// Search has no action.
			switch(v.getId()) {
			case R.id.ui_title_back_btn:
				
				if(finishOnBack) {
					((Activity)context).finish();
				} else if(listener != null){
					listener.onStart();
				}
				
				break;
			case R.id.ui_title_search_btn:
				break;
			case R.id.ui_title_plus_btn:
				
				if(listener != null) {
					listener.onResume();
				}
				
				break;
			case R.id.ui_title_home_btn:
				
				if(listener != null) {
					listener.onStop();
				}
				
				
				break;
			case R.id.ui_title_download_btn:
				
				if(listener != null) {
					listener.onDestroy();
				}
				
				break;
			case R.id.ui_title_edit_btn:
				
				if(listener != null) {
					// The clicked button itself is passed on.
					listener.onAttach(v);
				}
				
				break;
			}
		}
	};

	public TitleView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public TitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}
	
	private void initViews() {
		// Inflating into this view lets the findViewById calls below resolve the parts.
		LayoutInflater.from(context).inflate(R.layout.ui_title_view, this, true);
		
		titleBar = findViewById(R.id.ui_title_view);
		logoLayout = findViewById(R.id.ui_title_logo_ly);
		titleText = (TextView) findViewById(R.id.ui_title);
		backBtn = (ImageButton) findViewById(R.id.ui_title_back_btn);
		
		searchBtn = (ImageButton) findViewById(R.id.ui_title_search_btn);
		
		plusBtn = (ImageButton) findViewById(R.id.ui_title_plus_btn);
		
		homeBtn = (ImageButton) findViewById(R.id.ui_title_home_btn);
		
		downloadBtn = (ImageButton) findViewById(R.id.ui_title_download_btn);
		
		editBtn = (Button)findViewById(R.id.ui_title_edit_btn);
		
		// All six buttons share one listener that dispatches by view id.
		backBtn.setOnClickListener(clickListener);
		
		searchBtn.setOnClickListener(clickListener);
		
		plusBtn.setOnClickListener(clickListener);
		
		homeBtn.setOnClickListener(clickListener);
		
		downloadBtn.setOnClickListener(clickListener);
		
		editBtn.setOnClickListener(clickListener);
		
	}
	
	public void setBackIconDown() {
		backBtn.setImageResource(R.drawable.ic_down);
	}
	
	public void clearLogoBackground() {
		 // Clears the background of the inner bar view, not of this layout.
		 titleBar.setBackground(null);
	}
	
	/**
	 * Hides back, logo and every action button; the title text stays.
	 */
	public void hideAllButtons() {
		setBackEnabled(false);
		setLogoEnabled(false);
		setSearchBtnEanbled(false);
		setPlusBtnEanbled(false);
		setHomeBtnEanbled(false);
		setDownloadBtnEanbled(false);
		setEditBtnEanbled(false);
	}
	
	/**
	 * Leaves the back, download and edit buttons as they were and blanks the title.
	 */
	public void showLogoOnly() {
		setLogoEnabled(true);
		setSearchBtnEanbled(false);
		setPlusBtnEanbled(false);
		setHomeBtnEanbled(false);
		setTitle("");
	}

	/**
	 * No method sets this back to true.
	 */
	public void disableBackFinish() {
		this.finishOnBack = false;
	}
	
	/**
	 * Giving a returned button its own click listener replaces the shared listener for that
	 * button.
	 */
	public ImageButton get_backBtn() {
		return this.backBtn;
	}

	public ImageButton get_downloadBtn() {
		return this.downloadBtn;
	}

	public Button get_editBtn() {
		return this.editBtn;
	}

	public ImageButton get_homeBtn() {
		return this.homeBtn;
	}

	public ImageButton get_plusBtn() {
		return this.plusBtn;
	}

	public ImageButton get_searchBtn() {
		return this.searchBtn;
	}

	public void setBackEnabled(boolean flag) {
		// GONE removes the button from layout, so the remaining views close the gap.
		backBtn.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	public void setDownloadBtnEanbled(boolean flag) {
		downloadBtn.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	public void setEditBtnEanbled(boolean flag) {
		editBtn.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	public void setHomeBtnEanbled(boolean flag) {
		homeBtn.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	public void setLogoEnabled(boolean flag) {
		logoLayout.setVisibility(flag ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Replaces any earlier listener.
	 */
	public void setOnTitleViewListener(LifecycleAdapter listener) {
		this.listener = listener;
	}

	public void setPlusBtnEanbled(boolean flag) {
		plusBtn.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	public void setSearchBtnEanbled(boolean flag) {
		searchBtn.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}
	

}
