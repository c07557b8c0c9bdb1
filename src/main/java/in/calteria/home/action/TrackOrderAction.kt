/*
 * Home screen action holding a task id and a type string, read from JSON under task_id and sent
 * through Android parcels.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class TrackOrderAction constructor(
  @Json(name = "task_id") val taskId: String,
  val type: String
) : HomeScreenAction() {

  companion object {
    const val TYPE = "TRACK_ORDER"

    @JvmField
    val CREATOR: Parcelable.Creator<TrackOrderAction> = object : Parcelable.Creator<TrackOrderAction> {
      override fun createFromParcel(parcel: Parcel) = TrackOrderAction(
          taskId = parcel.readString(),
          type = parcel.readString())

      override fun newArray(size: Int) =
          arrayOfNulls<TrackOrderAction>(size)
    }
  }

  /**
   * Returns the fixed TYPE constant, not the stored type property.
   */
  override fun type() = TYPE

  override fun describeContents() = 0

  /**
   * Writes taskId then type; createFromParcel reads them back in this same order.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.run {
      writeString(taskId)
      writeString(type)
    }
  }
}
