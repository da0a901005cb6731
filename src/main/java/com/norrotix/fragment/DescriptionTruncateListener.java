package com.norrotix.fragment;

import android.view.ViewTreeObserver;

/**
 * A one-shot layout listener that cuts the intro down after its first layout.
 */
class DescriptionTruncateListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CourseDetailResponseHandler handler;

	DescriptionTruncateListener(CourseDetailResponseHandler handler) {
		this.handler = handler;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// Removed first, so the setText below does not trigger another truncation.
		handler.fragment.introView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		// 截取到第三行末尾，去掉最后三个字符后加省略号
		if (handler.fragment.introView.getLineCount() >= 3) {
			// getLineEnd(2) is the end of the third line, which needs at least 3 lines; the check
			// guarantees 3.
			int lineEndIndex = handler.fragment.introView.getLayout().getLineEnd(2);
			if (lineEndIndex >= 3) {
				// For example, an end of 60 keeps chars 0–56 and then "...".
				CharSequence text = handler.fragment.introView.getText().subSequence(0, lineEndIndex - 3) + "...";
				handler.fragment.introView.setText(text);
			}
		}
	}
}
