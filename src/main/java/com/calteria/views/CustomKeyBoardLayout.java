package com.calteria.views;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An on-screen number pad: four rows (1-3, 4-6, 7-9, then delete and 0). Keys type into the
 * registered EditText at its cursor; until one is registered they do nothing.
 */
public class CustomKeyBoardLayout extends LinearLayout {
    private static final String DELETE_KEY = "\u232B";
    private static final String[][] ROWS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {DELETE_KEY, "0"}
    };

    private EditText editText;

    public CustomKeyBoardLayout(Context context) {
        this(context, null);
    }

    public CustomKeyBoardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomKeyBoardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        for (String[] keys : ROWS) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            for (final String key : keys) {
                Button button = new Button(context);
                button.setText(key);
                button.setOnClickListener(v -> onKey(key));
                row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Makes the keys type into editText; a later call replaces the earlier field.
     */
    public void registerEditText(EditText editText) {
        this.editText = editText;
    }

    private void onKey(String key) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        int start = Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
        int end = Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
        if (DELETE_KEY.equals(key)) {
            if (start != end) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            // replace() honours the field's input filters, such as a maximum length.
            text.replace(start, end, key);
        }
    }
}
