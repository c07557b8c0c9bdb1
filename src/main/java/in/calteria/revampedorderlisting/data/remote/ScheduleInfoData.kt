/*
 * Schedule info holding only a title read by Moshi from the title key, Parcelable for passing
 * between components.
 */
package `in`.calteria.revampedorderlisting.data.remote

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleInfoData(
  @Json(name = "title")
  val title: String
) : Parcelable
