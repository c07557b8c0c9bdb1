/*
 * Holds disclaimer text with an optional image URL, mapped from the JSON key "image_url" for Gson
 * and Moshi. It is written to a Parcel as two strings, and CREATOR reads them back in the same
 * order.
 */
package `in`.calteria.couponCode.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class DisclaimerStruct(
    val text: String,
    @SerializedName("image_url") @Json(name = "image_url") val imageUrl: String?
) : Parcelable {

  /**
   * text comes first and must stay first, since the reader takes the first string as the non-null
   * text.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(text)
    parcel.writeString(imageUrl)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<DisclaimerStruct> {
      override fun createFromParcel(parcel: Parcel): DisclaimerStruct {
        // Only the text is asserted non-null; a null imageUrl round-trips as null.
        return DisclaimerStruct(
            parcel.readString()!!,
            parcel.readString())
      }

      override fun newArray(size: Int): Array<DisclaimerStruct?> {
        return arrayOfNulls(size)
      }
    }
  }
}
