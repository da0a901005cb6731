/*
 * A ScrollView whose single child can be pulled past the top or bottom edge by 40% of finger
 * travel, then springs back when the finger lifts. The pull and the spring-back move the child's
 * own scroll offset, not the ScrollView's. A Handler steps that offset back to zero every 20 ms.
 * The child is taken in onFinishInflate, so only layouts inflated from XML get the effect.
 */
package com.norrotix.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 弹性ScrollView
 */
public class StretchScrollView extends ScrollView {

	/**
	 * Without a child, onTouchEvent skips the stretch handling entirely.
	 */
	View child;
	private float lastY;
	/**
	 * A new drag clears this flag, which stops a spring-back that is still running.
	 */
	boolean isReleasing = false;
	int currentOffset = 0;
	
	int step = 0;
	
	@SuppressLint("HandlerLeak")
	private Handler scrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		    switch (msg.what) {
		    case 1:
		    	// Each message moves the offset by one step and schedules the next, until the
		    	// offset is zero or a drag clears isReleasing.
		    	if(currentOffset != 0 && isReleasing) {
			    	currentOffset = currentOffset - step;
			    	// Clamps the overshoot. For example, offset 25 with step 2 runs 25, 23 … 1,
			    	// then −1 is clamped to 0.
			    	if((step < 0 && currentOffset > 0) || (step > 0 && currentOffset < 0)) currentOffset = 0;
			    	child.scrollTo(0, currentOffset);
			        this.sendEmptyMessageDelayed(1, 20);
		    	}
		       break;
		    }
		};
	};
	
	public StretchScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public StretchScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	// 关闭系统自带的OverScroll效果
	private void init() {
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	private void handleTouch(MotionEvent event) {
		switch (event.getAction()) {
		//用户停止滚动，ACTION_UP（手指离开屏幕）事件。
		case MotionEvent.ACTION_UP:
			// Example: offset −130 gives step −13, about ten ticks or 200 ms to return.
			currentOffset = child.getScrollY();
			if(currentOffset != 0) {
				isReleasing = true;
				step = (int) (currentOffset / 10f);
				// Offsets under 10 in magnitude round the step to 0, which would never move, so
				// they step by ±1.
				if(step == 0) step = currentOffset > 0 ? 1 : -1;
				scrollHandler.sendEmptyMessage(1);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float currY = event.getY();
			// dy is positive when the finger moves up.
			int dy = (int) (lastY - currY);
			lastY = currY;
			if (isAtEdge()) {
				int childScrollY = child.getScrollY();
				// The pull only continues while the child's offset is within ±400 px.
				if(childScrollY < 400 && childScrollY > -400) {
					int scrollY = (int) (dy * 0.4f);
					child.scrollBy(0, scrollY);
					isReleasing = false;
				}
			}
			break;
		default:
			break;
		}
		
	}

	// 判断ScrollChild是否已经滚动到底部或者顶部
	private boolean isAtEdge() {
		// This is the largest scrollY the ScrollView can reach.
		int measuredHeight = child.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		//scrollY == 0: 已经到顶部 || scrollY == measuredHeight: 已经到底部
		if (scrollY == 0 || scrollY == measuredHeight) {
			return true;
		}
		return false;
	}

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			child = getChildAt(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// lastY is taken on the down event here so the first move measures from the touch start.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastY = event.getY();
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (child != null) {
			handleTouch(event);
		}
		// The normal ScrollView scrolling still runs after the stretch handling.
		return super.onTouchEvent(event);
	}
}
