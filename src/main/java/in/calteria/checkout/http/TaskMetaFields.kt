/*
 * Wraps optional task schedule details so Moshi or Gson can read them from JSON and they can be
 * passed as a Parcelable.
 */
package `in`.calteria.checkout.http

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class TaskMetaFields(
        @Json(name = "task_schedule_details")
        @SerializedName("task_schedule_details")
        val taskScheduleDetails: TaskScheduleDetails?
): Parcelable
