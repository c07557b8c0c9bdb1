/*
 * Parcelable pairing of a TextComponent warning with an integer time.
 */
package com.calteria.newpayments.model.base

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PollingWarning(
    var warning: TextComponent,
    var time: Int
) : Parcelable
