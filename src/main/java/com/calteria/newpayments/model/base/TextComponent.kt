/*
 * Parcelable holder that pairs a text string with an optional list of CalteriaSpan entries.
 */
package com.calteria.newpayments.model.base

import android.os.Parcelable
import `in`.core.ui.CalteriaSpan
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextComponent(
    val text : String,
    val span : List<CalteriaSpan>?
): Parcelable
