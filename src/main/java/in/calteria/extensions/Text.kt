/*
 * String helpers: one reports whether a SimpleDateFormat parses the string, the other renders HTML
 * markup using the fromHtml overload suited to the device's API level.
 */
package `in`.calteria.extensions

import android.os.Build
import android.text.Html
import java.text.ParseException
import java.text.SimpleDateFormat

fun String.checkDateFormat(format: SimpleDateFormat): Boolean {
    return try {
        // Any ParseException becomes false.
        format.parse(this)
        true
    } catch (e: ParseException) {
        false
    }
}

fun String.toHtml(): CharSequence {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
}
