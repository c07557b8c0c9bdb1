/*
 * Detects the soft keyboard from height changes. Each measure pass compares the given height with
 * the largest height seen so far. When it falls to 80% or less of that, every listener gets show;
 * when it rises above 80% again, every listener gets hide. The flag makes each change fire only
 * once. For example, with a largest height of 2000 px, a height of 1500 gives 0.75 and fires show,
 * and a height of 1700 gives 0.85 and fires hide.
 */
package com.calteria.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class SoftKeyboardLsnedRelativeLayout extends RelativeLayout {

    /**
     * 当Layout的高度，小于onMeasure前的高度的80%，则判定软键盘已经显现
     */
    private static final float DETECT_ON_SIZE_PERCENT = 0.8f;

    private boolean isKeyboardShown = false;

    private List<SoftKeyboardLsner> lsners = new ArrayList<SoftKeyboardLsner>();

    public interface SoftKeyboardLsner {
        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }

    /**
     * Only ever grows, so the largest height stays the full height with no keyboard showing.
     */
    private float layoutMaxH = 0.0f;

    @SuppressLint("NewApi")
    public SoftKeyboardLsnedRelativeLayout(Context context, AttributeSet attrs,
                                           int defStyle) {
        super(context, attrs, defStyle);
    }

    public SoftKeyboardLsnedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SoftKeyboardLsnedRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpac, int heightMeasureSpac) {
        float effectH = MeasureSpec.getSize(heightMeasureSpac);
        if (effectH > layoutMaxH) {
            layoutMaxH = effectH;
        }
        // Skips the check until a nonzero height has been measured, so there is no division by
        // zero.
        if (layoutMaxH != 0) {
            float currFactor = effectH / layoutMaxH;
            if (!isKeyboardShown && currFactor <= DETECT_ON_SIZE_PERCENT) {
                isKeyboardShown = true;
                for (SoftKeyboardLsner lsner : lsners) {
                    lsner.onSoftKeyboardShow();
                }
            } else if (isKeyboardShown && currFactor > DETECT_ON_SIZE_PERCENT) {
                isKeyboardShown = false;
                for (SoftKeyboardLsner lsner : lsners) {
                    lsner.onSoftKeyboardHide();
                }
            }
        }
        // The listeners run before the layout is measured, so they see the change ahead of the new
        // layout.
        super.onMeasure(widthMeasureSpac, heightMeasureSpac);
    }

    /**
     * Listeners are never removed, and one added twice is called twice.
     */
    public void addSoftKeyboardLsner(SoftKeyboardLsner lsner) {
        lsners.add(lsner);
    }

}
