/*
 * Parcelable result carrying a cancel reason, a type and an optional subtag.
 */
package com.calteria.faq

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResultForCancelTask(val reason: String, val type: String, val subTag: String?) :
    Parcelable
