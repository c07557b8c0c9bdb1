/*
 * Holds optional padding, margin, corner radius, background and border for a widget and flattens
 * them into a Parcel. Each field is written as an int marker, with its data following only when
 * present. createFromParcel reads the five fields back in the same order, so reordering either
 * side shifts every later read.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import kotlinx.parcelize.parcelableCreator

data class CustomStyling(
  val padding: SpacingStruct? = null,
  val margin: SpacingStruct? = null,
  @Json(name = "rounded_corner_radius")
  val roundedCorners: Float? = null,
  val background: BackgroundStruct? = null,
  val border: BorderStruct? = null
): Parcelable {
  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CustomStyling> {
      override fun createFromParcel(parcel: Parcel): CustomStyling = CustomStyling(
        if (parcel.readInt() != 0) SpacingStruct.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) SpacingStruct.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readFloat() else null,
        if (parcel.readInt() != 0) BackgroundStruct.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcelableCreator<BorderStruct>().createFromParcel(parcel) else null
      )

      override fun newArray(size: Int): Array<CustomStyling?> = Array(size) { null }
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      // Inside run, this is the parcel itself, so nested structs write straight into the same
      // stream after their marker.
      padding?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
      margin?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
      roundedCorners?.let { writeInt(1); writeFloat(it) } ?: writeInt(0)
      background?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
      border?.let { writeInt(1); it.writeToParcel(this, flags) } ?: writeInt(0)
    }
  }
}
