/*
 * Colors a nullable string over its full length as a Spannable; null input gives null.
 */
package app.shared

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

fun String?.textWithColor(color: Int): Spannable? =
  this?.let {
    val spannable = SpannableStringBuilder().append(it)
    // With inclusive-exclusive bounds, text inserted at the start takes the color and text
    // appended at the end does not.
    spannable.setSpan(ForegroundColorSpan(color), 0, it.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    SpannableString.valueOf(spannable)
  }
