/*
 * Draws a background band and a narrower colored block that slides across itemCount equal slots.
 * Callers pass the pager position and fraction through setPosition. onDraw recomputes the slot
 * width from the canvas whenever it is unknown or the width has changed.
 */
package com.norrotix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SlideColorIndicator extends ImageView {

	private int indicatorColor;
	private int backgroundColor;
	
	private int itemCount;
	private Paint paint;
	private int index;
	private float positionOffset;
	/**
	 * Stays 0 until the first draw measures the canvas.
	 */
	private int itemWidth;
	private int offset;
	
	//滑块的大小占总区域的多少，默认0.75
	private float drawPercent = 0.75f;
	
	protected int viewWidth;

	public SlideColorIndicator(Context context) {
		super(context);
		initPaint();
	}

	public SlideColorIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public SlideColorIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
	}

	public void setPosition(int position, float positionOffset) {
		this.index = position;
		this.positionOffset = positionOffset;
		// The offset is the slot start plus a fraction of a slot. For example, with itemWidth 100,
		// position 1 and offset 0.5 give 150. Before the first draw itemWidth is 0, and
		// updateMetrics recomputes the offset from index and positionOffset.
		this.offset = position * itemWidth + (int) (positionOffset * itemWidth);
		postInvalidate();
	}
	
	public void setIndicatorData(int indicatorColor, int backgroundColor, int itemCount) {
		this.indicatorColor = indicatorColor;
		this.backgroundColor = backgroundColor;
		this.itemCount = itemCount;
		// Zeroing the width forces onDraw to recompute slots for the new count.
		this.itemWidth = 0;
		postInvalidate();
	}
	
	protected void updateMetrics(Canvas canvas) {
		viewWidth = canvas.getWidth();
		
		if(itemCount > 0) {
			// Uses integer division, so a 301 px view with 3 items gives 100 px slots and the last
			// pixel is not part of any slot.
			itemWidth = viewWidth / itemCount;
		} else {
			itemWidth = 0;
		}

		offset = index * itemWidth + (int) (positionOffset * itemWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Recalculates on the first draw, after setIndicatorData, or when the view is resized.
		if(itemWidth <= 0 || viewWidth != canvas.getWidth()) {
			updateMetrics(canvas);
		}
		
		canvas.save();
		
		if(itemWidth > 0) {
			//draw the background 
			paint.setColor(backgroundColor);
			canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
			
			//draw indicator
			paint.setColor(indicatorColor);
			// Centres the block in its slot. For example, with itemWidth 100 and drawPercent 0.75
			// it spans offset+12.5 to offset+87.5.
			canvas.drawRect(offset + ((1 - drawPercent) * itemWidth) / 2.0f, 0, offset + ((1 + drawPercent) * itemWidth) / 2.0f, canvas.getHeight(), paint);
		}
		
		canvas.restore();
	}
	
	public void setDrawPercent(float percent) {
		this.drawPercent = percent;
		postInvalidate();
	}

	/**
	 * Sets the pixel offset directly; the next updateMetrics recomputes it from index and
	 * positionOffset.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
		postInvalidate();
	}
}
