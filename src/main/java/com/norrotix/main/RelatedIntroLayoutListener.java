/*
 * Once introTextView is laid out, text of three or more lines is cut at the end of the third line,
 * with its last three characters replaced by "...". For example, a third line ending at index 90
 * keeps characters 0 to 86.
 */
package com.norrotix.main;

import android.view.ViewTreeObserver;

class RelatedIntroLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CourseDetailHandler parent;

	RelatedIntroLayoutListener(CourseDetailHandler parent) {
		this.parent = parent;
	}
	
	@Override
	public void onGlobalLayout() {
		// The listener is removed first, so the layout triggered by setText below does not run
		// this again.
		parent.activity.introTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		
		if(parent.activity.introTextView.getLineCount() > 2) {
			/* 获取行的末尾在整个文本里的索引 */
			int endIndex = parent.activity.introTextView.getLayout().getLineEnd(2);
			/* 拿到需要显示的文本内容 */
			String temp = parent.activity.introTextView.getText().subSequence(0, endIndex - 3) + "...";
			parent.activity.introTextView.setText(temp);
		}
	}

}
