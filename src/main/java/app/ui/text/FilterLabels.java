/*
 * Maps a span value to a string resource and loads it; every input reaches the default case, so
 * any value yields filter_none.
 */
package app.ui.text;

import android.content.Context;

import co.belrabex.hvcamera.R;

public abstract class FilterLabels {
    public static int getLabelResId(int dateSpan) {
        switch (dateSpan) {
            default:
                return R.string.filter_none;
        }
    }

    public static String getLabel(Context context, int dataSpan) {
        return context.getResources().getString(getLabelResId(dataSpan));
    }
}
