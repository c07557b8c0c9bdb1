package in.calteria.extensions;

import android.graphics.Typeface;
import android.text.style.TypefaceSpan;

/**
 * Utility class for creating TypefaceSpans from a Typeface.
 */
public abstract class TypefaceSpanUtils {
    /**
     * The TypefaceSpan(Typeface) constructor needs Android API 28 or newer.
     */
    public static TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }
}
