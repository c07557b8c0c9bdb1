/*
 * Parcelable result carrying chat text and its type, both required.
 */
package com.calteria.faq

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResultForChat(val chatText: String, val type: String) : Parcelable
