/*
 * A FrameLayout that adds nothing: each constructor hands its arguments to the matching
 * FrameLayout constructor, so inflating it from XML or creating it in code behaves as for a plain
 * FrameLayout.
 */
package com.calteria.user.designsystem;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * The design system's frame around a text field.
 */
public class EditTextParentView extends FrameLayout {

    public EditTextParentView(Context context) {
        super(context);
    }

    public EditTextParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
