/*
 * Scrolling is driven by nextX: drags add their distance to it, flings let the Scroller move it,
 * and each sets off a layout pass. onLayout clamps nextX to 0..maxX and takes dx = currentX -
 * nextX. It drops children the shift would push fully off either edge, adds items to fill both
 * edges, then lays every child out side by side, shifted by dx. firstPosition, lastPosition and
 * displayOffset carry the visible window from one pass to the next, and reset clears them when the
 * data or size changes. While a fling runs, each pass posts the next.
 */
package com.norrotix.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 横向列表：适配器的条目排成一行，可左右滑动
 * Only the items on screen are child views; those scrolled off are kept per view type and given
 * back to the adapter as convertView. A tap on an item calls performItemClick with this view as
 * the parent, so a shared listener can tell the lists apart by parent.getId(). A change of the
 * adapter's data lays the row out again from its start.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	/**
	 * One queue of spare views per adapter view type, rebuilt by reset from getViewTypeCount.
	 */
	private final List<LinkedList<View>> recycled = new ArrayList<LinkedList<View>>();
	// 第一个和最后一个子view对应的条目位置
	private int firstPosition = 0;
	/**
	 * -1 with firstPosition 0 means no child; otherwise the children cover positions
	 * firstPosition..lastPosition in order.
	 */
	private int lastPosition = -1;
	// 当前的滚动距离，和下次布局要滚动到的距离
	private int currentX;
	/**
	 * Both are scroll distances in pixels from the start of the row; a layout pass moves the row
	 * from currentX to nextX.
	 */
	private int nextX;
	// 最大滚动距离，最后一个条目布局后才知道
	private int maxX = Integer.MAX_VALUE;
	// 第一个子view左边相对于左内边距的偏移
	private int displayOffset;
	private boolean dataChanged = true;

	private final DataSetObserver dataObserver = new DataSetObserver() {

		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			dataChanged = true;
			requestLayout();
		}
	};

	/**
	 * Posted after a layout while the Scroller still runs, so each frame of a fling gets its own
	 * pass.
	 */
	private final Runnable layoutRunnable = new Runnable() {

		@Override
		public void run() {
			requestLayout();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, gestureListener);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		dataChanged = true;
		requestLayout();
	}

	/**
	 * The row keeps no selection.
	 */
	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	public int getFirstVisiblePosition() {
		return firstPosition;
	}

	@Override
	public int getLastVisiblePosition() {
		return lastPosition;
	}

	private void reset() {
		removeAllViewsInLayout();
		recycled.clear();
		if (adapter != null) {
			for (int i = 0; i < adapter.getViewTypeCount(); i++) {
				recycled.add(new LinkedList<View>());
			}
		}
		firstPosition = 0;
		lastPosition = -1;
		currentX = 0;
		nextX = 0;
		displayOffset = 0;
		maxX = Integer.MAX_VALUE;
		scroller.forceFinished(true);
	}

	private View obtainView(int position) {
		int type = adapter.getItemViewType(position);
		// An empty queue gives null and the adapter then builds a new view; a type outside the
		// queues gets no convertView.
		View convertView = type >= 0 && type < recycled.size() ? recycled.get(type).poll() : null;
		return adapter.getView(position, convertView, this);
	}

	private void recycle(int position, View child) {
		int type = adapter.getItemViewType(position);
		if (type >= 0 && type < recycled.size()) {
			recycled.get(type).offer(child);
		}
	}

	/**
	 * Width as the item asks (its own if not fixed), height up to the row's.
	 */
	private void measureItem(View child, int height) {
		LayoutParams params = child.getLayoutParams();
		// MATCH_PARENT and WRAP_CONTENT widths are not greater than 0, so such items measure to
		// their natural width.
		int widthSpec = params != null && params.width > 0
				? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec;
		if (params != null && params.height > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
		} else if (params != null && params.height == LayoutParams.MATCH_PARENT && height > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		} else if (height > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(widthSpec, heightSpec);
	}

	private void addItem(View child, int index) {
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		addViewInLayout(child, index, params, true);
		// Measured against the row's inner height, which is 0 before the first sizing; a 0 height
		// leaves the item's height unspecified unless it sets a fixed one.
		measureItem(child, getHeight() - getPaddingTop() - getPaddingBottom());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 高度不固定时取第一个条目的高度
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// When the height is not fixed, the row is as tall as item 0 plus padding, capped by an
		// AT_MOST limit. For example, a 120 px item with 8 px padding on each side asks for 136.
		if (heightMode != MeasureSpec.EXACTLY && adapter != null && adapter.getCount() > 0) {
			int childHeight;
			if (getChildCount() > 0) {
				childHeight = getChildAt(0).getMeasuredHeight();
			} else {
				View child = obtainView(0);
				measureItem(child, 0);
				childHeight = child.getMeasuredHeight();
				// The borrowed view goes to the recycle queue instead of becoming a child.
				recycle(0, child);
			}
			int height = childHeight + getPaddingTop() + getPaddingBottom();
			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		dataChanged = true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		// 数据或尺寸变化后从头重新排列
		if (dataChanged) {
			reset();
			dataChanged = false;
		}
		if (scroller.computeScrollOffset()) {
			nextX = scroller.getCurrX();
		}
		if (nextX <= 0) {
			nextX = 0;
			scroller.forceFinished(true);
		}
		// maxX stays Integer.MAX_VALUE until the last item has been laid out, so only then does
		// this clamp take effect.
		if (nextX >= maxX) {
			nextX = maxX;
			scroller.forceFinished(true);
		}

		// dx is how far the children move: going from currentX 100 to nextX 130 gives dx = -30,
		// shifting every child 30 px left.
		int dx = currentX - nextX;
		removeHiddenItems(dx);
		fillList(dx);
		positionItems(dx);
		currentX = nextX;

		if (!scroller.isFinished()) {
			post(layoutRunnable);
		}
	}

	private void removeHiddenItems(int dx) {
		View child = getChildAt(0);
		// A child whose right edge would be at or left of 0 leaves; its width goes into
		// displayOffset so the next child keeps its place.
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth();
			removeViewInLayout(child);
			recycle(firstPosition, child);
			firstPosition++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		while (child != null && child.getLeft() + dx >= getWidth()) {
			removeViewInLayout(child);
			recycle(lastPosition, child);
			lastPosition--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void fillList(int dx) {
		View last = getChildAt(getChildCount() - 1);
		int rightEdge = last != null ? last.getRight() : getPaddingLeft() + displayOffset;
		while (rightEdge + dx < getWidth() && lastPosition + 1 < adapter.getCount()) {
			lastPosition++;
			View child = obtainView(lastPosition);
			addItem(child, -1);
			rightEdge += child.getMeasuredWidth();
			if (lastPosition == adapter.getCount() - 1) {
				// Once the last item is added, its right edge fixes maxX: currentX 0, rightEdge
				// 900, paddingRight 0 and width 600 give maxX 300. A row narrower than the view
				// gives 0.
				maxX = Math.max(0, currentX + rightEdge + getPaddingRight() - getWidth());
			}
		}

		int leftEdge = getPaddingLeft() + displayOffset;
		// Scrolling back adds earlier items in front until the left edge passes 0, moving
		// displayOffset left by each item's width.
		while (leftEdge + dx > 0 && firstPosition > 0) {
			firstPosition--;
			View child = obtainView(firstPosition);
			addItem(child, 0);
			leftEdge -= child.getMeasuredWidth();
			displayOffset -= child.getMeasuredWidth();
		}
	}

	private void positionItems(int dx) {
		// displayOffset takes the shift, then the children are placed edge to edge starting from
		// it.
		displayOffset += dx;
		int left = getPaddingLeft() + displayOffset;
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(left, top, left + width, top + child.getMeasuredHeight());
			left += width;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// The detector sees every event even when a child consumed it, and the event counts as
		// handled if either did.
		return gestureDetector.onTouchEvent(ev) || handled;
	}

	private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onDown(MotionEvent e) {
			// Touching down stops a running fling; returning true keeps the detector following the
			// gesture.
			scroller.forceFinished(true);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			// 横向拖动时不让外层的滚动view拦截
			if (Math.abs(distanceX) > Math.abs(distanceY) && getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			// distanceX is positive when the finger moves left, which advances the row.
			nextX += (int) distanceX;
			requestLayout();
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// A leftward fling has a negative velocityX but must raise the scroll distance, hence
			// the sign flip; the fling is bounded to 0..maxX.
			scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
			requestLayout();
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			Rect rect = new Rect();
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				child.getHitRect(rect);
				if (rect.contains((int) e.getX(), (int) e.getY())) {
					// Child index i maps to adapter position firstPosition + i, since the children
					// hold consecutive positions.
					int position = firstPosition + i;
					performItemClick(child, position, adapter.getItemId(position));
					return true;
				}
			}
			return false;
		}
	};
}
