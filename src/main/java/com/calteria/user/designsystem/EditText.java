package com.calteria.user.designsystem;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.calteria.user.R;

/**
 * The design system's text field; layouts and bindings use it where a plain edit text would do.
 */
public class EditText extends AppCompatEditText {

    private static final int[] STATE_ERROR = {R.attr.state_error};

    /**
     * When set, the field's drawable state carries state_error, so its background shows the error look.
     */
    private boolean errorBackground;

    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setErrorBackground(boolean isError) {
        if (errorBackground != isError) {
            errorBackground = isError;
            refreshDrawableState();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (errorBackground) {
            mergeDrawableStates(drawableState, STATE_ERROR);
        }
        return drawableState;
    }
}
