package start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Looking up what a screen shows, as a user reads it. */
public final class Screens {
    private Screens() {
    }

    /** The first view, depth first, that is a text view showing exactly the wanted text, or null. */
    public static View withText(View view, String wanted) {
        if (view instanceof TextView && wanted.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
