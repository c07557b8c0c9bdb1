/*
 * Parcelable model for an ETA title and subtitle; the JSON key "subtitle" maps to the property
 * subTitle.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class ETAData(
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subTitle: String
) : Parcelable
