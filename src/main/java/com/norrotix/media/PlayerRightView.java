/*
 * Right-side bar whose visibility the player sets for full-screen network video. It only inflates
 * its layout: its listener interface declares no methods and its click handler has an empty body.
 */
package com.norrotix.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norrotix.main.R;

/**
 * 全屏状态下右边操作栏view
 * 
 */
public class PlayerRightView extends FrameLayout {

	private Context context;
	private RightViewListener listener;
	
	public PlayerRightView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public PlayerRightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public PlayerRightView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		// The layout is attached as a child of this view.
		LayoutInflater.from(context).inflate(R.layout.ui_player_right, this, true);
	}

	public interface RightViewListener {}

	// 右边栏view回调监听
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View ob) {
		}
	};


	public void setPlayerRightListener(RightViewListener listener) {
		this.listener = listener;
	}

}
