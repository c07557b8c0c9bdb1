/*
 * Formats dates as ISO 8601 text with a numeric offset such as +0530, always in the Asia/Kolkata
 * zone rather than the device zone.
 */
package `in`.calteria.sherlock.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private const val DEFAULT_TIME_ZONE = "Asia/Kolkata"
private const val ISO_8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"

/**
 * A single formatter instance is shared by every call.
 */
private val iso8601DateFormat: SimpleDateFormat = SimpleDateFormat(ISO_8601_FORMAT, Locale.getDefault()).apply {
	timeZone = TimeZone.getTimeZone(DEFAULT_TIME_ZONE)
}

fun Date.toIso8601(): String = iso8601DateFormat.format(this)
