/*
 * Bundles the request for final age confirmation: a flow id, the liveness, face-match and OCR
 * results, an optional minimum age and an optional subtag. Moshi maps the JSON names, and the
 * Parcelable methods let the request cross Android components. Reading must mirror writing field
 * by field.
 */
package `in`.calteria.revampedageverification.finalverification.data.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class AgeVerifyFinalConfirmationRequest(
  @Json(name = "avflow_id") val avFlowId: String,
  @Json(name = "liveness") val liveness: BelraBexResponseData,
  @Json(name = "face_match") val faceMatch: BelraBexResponseData,
  @Json(name = "ocr") val ocr: BelraBexResponseData,
  @Json(name = "minimum_age_required") val minimumAgeRequired : Int?,
  @Json(name = "subtag") val ageVerificationSubtag: String?
) : Parcelable {
  /**
   * The three nested results are read in the order liveness, face match, OCR. They all share one
   * two-string layout, so swapping them would mix up values without any error.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!,
    BelraBexResponseData.createFromParcel(parcel),
    BelraBexResponseData.createFromParcel(parcel),
    BelraBexResponseData.createFromParcel(parcel),
    // A leading 0 marks an absent minimum age
    if (parcel.readInt() == 0) null else parcel.readInt(),
    parcel.readString()
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(avFlowId)
    liveness.writeToParcel(parcel, flags)
    faceMatch.writeToParcel(parcel, flags)
    ocr.writeToParcel(parcel, flags)
    // A minimum age of 18 is written as 1 and then 18, while null writes only 0.
    if (minimumAgeRequired == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(minimumAgeRequired)
    }
    // writeString accepts null and readString returns it, so the subtag needs no presence flag.
    parcel.writeString(ageVerificationSubtag)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<AgeVerifyFinalConfirmationRequest> {
    override fun createFromParcel(parcel: Parcel): AgeVerifyFinalConfirmationRequest {
      return AgeVerifyFinalConfirmationRequest(parcel)
    }

    override fun newArray(size: Int): Array<AgeVerifyFinalConfirmationRequest?> {
      return arrayOfNulls(size)
    }
  }
}
