/* Stand-in for BadgeView (com.jauker.widget), written for this project from its callers; not the real library. */
package com.jauker.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count shown on a corner of another view. setTargetView puts the target in a FrameLayout
 * in its place and lays the badge over it at the badge gravity. With hideOnNull the badge is
 * hidden while its text is empty.
 */
public class BadgeView extends TextView {

    private boolean hideOnNull = true;

    public BadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(10);
        setTextColor(0xFFFFFFFF);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setText(null);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    public void setHideOnNull(boolean hideOnNull) {
        this.hideOnNull = hideOnNull;
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        setVisibility(hideOnNull && (text == null || text.length() == 0) ? GONE : VISIBLE);
    }

    public void setTargetView(View target) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ViewParent parent = target.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        if (group instanceof FrameLayout) {
            group.addView(this);
            return;
        }
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        group.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        group.addView(frame, index, params);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(this);
    }
}
