/*
 * Groups the channels shown under one section title; Moshi parses it and it is parcelable.
 */
package `in`.calteria.freshbot.http

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ActiveChannelData(
        @Json(name = "section_title") val sectionTitle: String,
        val channels: List<ActiveChannel>
) : Parcelable
