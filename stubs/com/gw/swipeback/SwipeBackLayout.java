// Stand-in for com.gw.swipeback.SwipeBackLayout of the SwipeBackLayout library
// (com.gongwen:swipeback), which no registry serves. A layout whose first child can be dragged
// sideways: let go past half the width it slides out and the swipe counts as finished, otherwise
// it slides back.
package com.gw.swipeback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeBackLayout extends FrameLayout {

    public interface OnSwipeBackListener {
        /**
         * swipeBackFraction is how far the view has moved, as a share of the width (0 to 1);
         * swipeBackFactor is the share at which a release finishes the swipe.
         */
        void onViewPositionChanged(View mView, float swipeBackFraction, float swipeBackFactor);

        void onViewSwipeFinished(View mView, boolean isEnd);
    }

    private static final float SWIPE_BACK_FACTOR = 0.5f;

    private final ViewDragHelper dragHelper;
    private OnSwipeBackListener listener;
    private View dragView;
    private boolean finishing;
    private boolean pendingResult;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setSwipeBackListener(OnSwipeBackListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            dragView = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (pendingResult) {
            // The released view has come to rest: report whether it left the screen.
            pendingResult = false;
            if (listener != null) {
                listener.onViewSwipeFinished(dragView, finishing);
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == dragView && !finishing;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getWidth();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (listener != null && getWidth() > 0) {
                listener.onViewPositionChanged(changedView, (float) left / getWidth(), SWIPE_BACK_FACTOR);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            finishing = releasedChild.getLeft() > getWidth() * SWIPE_BACK_FACTOR;
            pendingResult = true;
            dragHelper.settleCapturedViewAt(finishing ? getWidth() : 0, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
        }
    }
}
