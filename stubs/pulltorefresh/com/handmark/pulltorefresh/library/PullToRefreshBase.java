/* Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library), written for this project from its callers; not the real library. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout holding a header label, the refreshable view and a footer label.
 * Dragging down while the view is at its start (or up while at its end) past a threshold and
 * releasing starts a refresh and calls the listener. XML attributes are ignored except ptrMode.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pull directions are allowed (setMode) or which one is active (current mode). */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    private final T refreshableView;
    private final LoadingLabel headerLabel;
    private final LoadingLabel footerLabel;
    private final int labelHeight;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> refreshListener;
    private OnRefreshListener2<T> refreshListener2;
    private OnPullEventListener<T> pullEventListener;

    private float downY;
    private boolean pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        labelHeight = (int) (56 * density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerLabel = new LoadingLabel(context);
        footerLabel = new LoadingLabel(context);
        refreshableView = createRefreshableView(context);
        addView(headerLabel, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLabel, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        headerLabel.setVisibility(GONE);
        footerLabel.setVisibility(GONE);

        Mode fromXml = readModeAttribute(attrs);
        if (fromXml != null) {
            setMode(fromXml);
        }
    }

    protected abstract T createRefreshableView(Context context);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
        if (!isRefreshing()) {
            currentMode = mode.allowsEnd() && !mode.allowsStart() ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        }
    }

    /** Sets the direction the next setRefreshing() reports. */
    public final void setCurrentMode(Mode mode) {
        currentMode = mode;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
        refreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener2 = listener;
        refreshListener = null;
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        pullEventListener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new LoadingLayoutProxy(includeStart ? headerLabel : null, includeEnd ? footerLabel : null);
    }

    /** Shows the loading view of the current mode and calls the refresh listener. */
    public final void setRefreshing(boolean doScroll) {
        // doScroll is ignored in this stub: the active label jumps straight to full height and the
        // listener is called at once, whereas the library uses doScroll to choose whether to
        // scroll the loading view into sight first.
        if (!isRefreshing()) {
            setState(State.MANUAL_REFRESHING);
        }
    }

    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    private void setState(State newState) {
        state = newState;
        LoadingLabel active = currentMode == Mode.PULL_FROM_END ? footerLabel : headerLabel;
        if (newState == State.RESET) {
            pulling = false;
            showLabel(headerLabel, -1);
            showLabel(footerLabel, -1);
        } else if (newState == State.REFRESHING || newState == State.MANUAL_REFRESHING) {
            showLabel(active, labelHeight);
        }
        active.show(newState);
        if (pullEventListener != null) {
            pullEventListener.onPullEvent(this, newState, currentMode);
        }
        if (newState == State.REFRESHING || newState == State.MANUAL_REFRESHING) {
            callRefreshListener();
        }
    }

    private void callRefreshListener() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else if (refreshListener2 != null) {
            if (currentMode == Mode.PULL_FROM_END) {
                refreshListener2.onPullUpToRefresh(this);
            } else {
                refreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    /** height &lt; 0 hides the label. */
    private void showLabel(LoadingLabel label, int height) {
        if (height < 0) {
            label.setVisibility(GONE);
            return;
        }
        LayoutParams lp = (LayoutParams) label.getLayoutParams();
        lp.height = height;
        label.setLayoutParams(lp);
        label.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (isRefreshing() || mode == Mode.DISABLED) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (action == MotionEvent.ACTION_MOVE && !pulling) {
            pulling = startsPull(event.getY());
        }
        return pulling;
    }

    /**
     * The inner list asks its parents not to intercept once it scrolls (or overscrolls at an
     * edge). Pass that on to our parent, but keep watching, so a drag past the edge still pulls.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }

    /** Checks whether the drag to y starts a pull; if so sets the current mode and the pull origin. */
    private boolean startsPull(float y) {
        float dy = y - downY;
        if (dy > touchSlop && mode.allowsStart() && isReadyForPullStart()) {
            currentMode = Mode.PULL_FROM_START;
        } else if (dy < -touchSlop && mode.allowsEnd() && isReadyForPullEnd()) {
            currentMode = Mode.PULL_FROM_END;
        } else {
            return false;
        }
        downY = y;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing() || mode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Only reached when no child took the touch (e.g. an empty area).
            downY = event.getY();
            pulling = false;
            return true;
        case MotionEvent.ACTION_MOVE:
            if (!pulling) {
                pulling = startsPull(event.getY());
                return true;
            }
            float dy = event.getY() - downY;
            int distance = (int) ((currentMode == Mode.PULL_FROM_START ? dy : -dy) / 2);
            LoadingLabel label = currentMode == Mode.PULL_FROM_START ? headerLabel : footerLabel;
            // In this stub the pull grows the label's height, whereas the library keeps its
            // loading views at a fixed size and scrolls the whole layout to reveal them.
            showLabel(label, Math.max(distance, 0));
            State next = distance >= labelHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
            if (next != state) {
                setState(next);
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            boolean wasPulling = pulling;
            pulling = false;
            if (state == State.RELEASE_TO_REFRESH) {
                setState(State.REFRESHING);
            } else if (state != State.RESET) {
                setState(State.RESET);
            }
            return wasPulling;
        default:
            return true;
        }
    }

    /** Reads ptrMode by name (e.g. pullFromStart, pullFromEnd, both, disabled, or 1/2/3/0). */
    private static Mode readModeAttribute(AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!"ptrMode".equals(attrs.getAttributeName(i))) {
                continue;
            }
            String value = attrs.getAttributeValue(i);
            if ("both".equals(value)) {
                return Mode.BOTH;
            } else if ("pullFromStart".equals(value) || "pullDownFromTop".equals(value)) {
                return Mode.PULL_FROM_START;
            } else if ("pullFromEnd".equals(value) || "pullUpFromBottom".equals(value)) {
                return Mode.PULL_FROM_END;
            } else if ("disabled".equals(value) || "manualOnly".equals(value)) {
                return Mode.DISABLED;
            }
            try {
                int flags = Integer.decode(value);
                boolean start = (flags & 1) != 0;
                boolean end = (flags & 2) != 0;
                return start && end ? Mode.BOTH : start ? Mode.PULL_FROM_START
                        : end ? Mode.PULL_FROM_END : Mode.DISABLED;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /** Header or footer: one TextView showing the label of the state, plus the last-updated text. */
    static class LoadingLabel extends TextView implements ILoadingLayout {
        private CharSequence pullLabel = "Pull to refresh";
        private CharSequence releaseLabel = "Release to refresh";
        private CharSequence refreshingLabel = "Loading...";
        private CharSequence lastUpdatedLabel;
        private State shown = State.PULL_TO_REFRESH;

        LoadingLabel(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            show(State.PULL_TO_REFRESH);
        }

        void show(State state) {
            shown = state == State.RESET ? State.PULL_TO_REFRESH : state;
            CharSequence main;
            if (shown == State.RELEASE_TO_REFRESH) {
                main = releaseLabel;
            } else if (shown == State.REFRESHING || shown == State.MANUAL_REFRESHING) {
                main = refreshingLabel;
            } else {
                main = pullLabel;
            }
            if (lastUpdatedLabel != null && lastUpdatedLabel.length() > 0) {
                setText(main + "\n" + lastUpdatedLabel);
            } else {
                setText(main);
            }
        }

        public void setLastUpdatedLabel(CharSequence label) {
            lastUpdatedLabel = label;
            show(shown);
        }

        public void setLoadingDrawable(Drawable drawable) {
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        public void setPullLabel(CharSequence label) {
            pullLabel = label;
            show(shown);
        }

        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
            show(shown);
        }

        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
            show(shown);
        }
    }

    /** Forwards each setter to the header and/or footer. */
    private static class LoadingLayoutProxy implements ILoadingLayout {
        private final LoadingLabel start;
        private final LoadingLabel end;

        LoadingLayoutProxy(LoadingLabel start, LoadingLabel end) {
            this.start = start;
            this.end = end;
        }

        public void setLastUpdatedLabel(CharSequence label) {
            if (start != null) start.setLastUpdatedLabel(label);
            if (end != null) end.setLastUpdatedLabel(label);
        }

        public void setLoadingDrawable(Drawable drawable) {
            if (start != null) start.setLoadingDrawable(drawable);
            if (end != null) end.setLoadingDrawable(drawable);
        }

        public void setPullLabel(CharSequence label) {
            if (start != null) start.setPullLabel(label);
            if (end != null) end.setPullLabel(label);
        }

        public void setRefreshingLabel(CharSequence label) {
            if (start != null) start.setRefreshingLabel(label);
            if (end != null) end.setRefreshingLabel(label);
        }

        public void setReleaseLabel(CharSequence label) {
            if (start != null) start.setReleaseLabel(label);
            if (end != null) end.setReleaseLabel(label);
        }
    }
}
