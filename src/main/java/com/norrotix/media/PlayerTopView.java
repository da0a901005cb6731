/*
 * Top bar holding the back button: the layout is inflated on construction, and a click on the back
 * image is forwarded to the single TopViewListener if one is set. The owning player shows and
 * hides the bar for local video.
 */
package com.norrotix.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norrotix.main.R;

/**
 * 视频顶部view，包括回退按钮
 *
 */
public class PlayerTopView extends FrameLayout {

	private Context context;
	private TopViewListener listener;
	private ImageView backImage;

	public PlayerTopView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public PlayerTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public PlayerTopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.ui_player_top, this, true);
		backImage = (ImageView) findViewById(R.id.player_back_img);
		backImage.setOnClickListener(clickListener);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.player_back_img:
				// Without a listener the click does nothing.
				if (listener != null) {
					listener.onBackClick();
				}
				break;
			default:
				break;
			}
		}
	};
	
	public void setPlayerTopListener(TopViewListener listener) {
		this.listener = listener;
	}

	// 顶部view回调接口
	public interface TopViewListener {
		void onBackClick();
	}
}
