package com.calteria.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import `in`.calteria.extensions.parseColorSafe

fun String.applyColorSpan(startIndex: Int, endIndex: Int, fontColor: String): SpannableString {
    var end = endIndex
    var start = startIndex

    // check corner cases to prevent unnecessary crashes
    if (endIndex >= this.length) {
        // An end past the text is clamped, e.g. end 10 on "Hello" becomes 5.
        end = this.length
    }
    if (startIndex < 0) {
        start = 0
    }

    val spannableString = SpannableString(this) // Text to be represented in Span Form
    val colorSpan =
        ForegroundColorSpan(fontColor.parseColorSafe())
    // With INCLUSIVE_EXCLUSIVE, text inserted at the span start takes the colour, but text
    // inserted at its end does not.
    spannableString.setSpan(
        colorSpan,
        start,
        end,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannableString
}

fun CharSequence.applyTextSize(startIndex: Int, endIndex: Int, textSize: Double): SpannableString {
    var end = endIndex
    var start = startIndex

    // check corner cases to prevent unnecessary crashes
    if (endIndex >= this.length) {
        // Clamped the same way as applyColorSpan, so an end past the text becomes its length.
        end = this.length
    }

    if (startIndex < 0) {
        start = 0
    }

    val spannableString = SpannableString(this) // Text to be represented in Span Form
    // Any fraction is truncated, e.g. 14.9 becomes 14; the true flag below makes the size dip, not
    // px.
    val textsize = textSize.toInt() // Setting the size of text
    spannableString.setSpan(
        AbsoluteSizeSpan(textsize, true),
        start,
        end,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    return spannableString
}
