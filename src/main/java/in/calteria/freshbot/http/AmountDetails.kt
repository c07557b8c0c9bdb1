/*
 * Parcelable pair of HTML strings for one amount's key and value.
 */
package `in`.calteria.freshbot.http

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AmountDetails(
        val keyHtml: String,
        val valueHtml: String
) : Parcelable
