/*
 * Models the server's reply to the final confirmation: a code string, an AgeVerificationData
 * payload and an error string. Moshi reads it from JSON, and it is parcelled with the payload
 * nested between the two strings.
 */
package `in`.calteria.revampedageverification.finalverification.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class AgeVerifyFinalConfirmationResponse(
  @Json(name = "code") val code: String,
  @Json(name = "data") val data: AgeVerificationData,
  @Json(name = "error") val error: String
) : Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    AgeVerificationData.createFromParcel(parcel),
    parcel.readString()!!
  ) {
  }

  /**
   * Returns true only when a response is given and its code is exactly the text "200". A null
   * argument, or a code such as "201", gives false.
   */
  fun isResponseSuccessful(response: AgeVerifyFinalConfirmationResponse?): Boolean {
    return response != null && response.code == "200"
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(code)
    data.writeToParcel(parcel, flags)
    parcel.writeString(error)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<AgeVerifyFinalConfirmationResponse> {
    override fun createFromParcel(parcel: Parcel): AgeVerifyFinalConfirmationResponse {
      return AgeVerifyFinalConfirmationResponse(parcel)
    }

    override fun newArray(size: Int): Array<AgeVerifyFinalConfirmationResponse?> {
      return arrayOfNulls(size)
    }
  }
}
