/*
 * Reports a finished prescription upload as a ScreenAction holding two strings. The strings travel
 * through a Parcel in a fixed order.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

/**
 * A prescription image finished uploading: the image's message id and the url it can be read at.
 */
data class PrescriptionUploadSuccess(
  val mid: String,
  val uploadedAccessUrl: String
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // mid is written before uploadedAccessUrl, and the creator reads them in that order.
        // Changing the order on one side only would swap the two values.
        out.writeString(mid)
        out.writeString(uploadedAccessUrl)
    }

  class PrescriptionUploadSuccessCreator: Parcelable.Creator<PrescriptionUploadSuccess> {
    override fun createFromParcel(parcel: Parcel) =
      PrescriptionUploadSuccess(
        mid = parcel.readString()!!,
        uploadedAccessUrl = parcel.readString()!!
      )
    override fun newArray(size: Int): Array<PrescriptionUploadSuccess?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<PrescriptionUploadSuccess> = PrescriptionUploadSuccessCreator()
  }
}
