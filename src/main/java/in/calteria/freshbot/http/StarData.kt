/*
 * Parcelable pair of a title and its list of reason strings.
 */
package `in`.calteria.freshbot.http

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class StarData(
    val title: String,
    val reasons: List<String>
) : Parcelable
