package gh

import android.content.res.Resources

/**
 * Converts a length in dp to whole pixels with the system display density, truncating.
 */
fun Float.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
