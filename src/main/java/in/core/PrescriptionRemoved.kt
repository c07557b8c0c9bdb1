/*
 * Carries the ImageUploadData of a removed prescription as a ScreenAction. The data goes into the
 * Parcel through its own writeToParcel.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import `in`.core.checkout.model.ImageUploadData
import kotlinx.parcelize.parcelableCreator

/**
 * A tap that removes an uploaded prescription image.
 */
data class PrescriptionRemoved(
  val imageUploadData: ImageUploadData
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        imageUploadData.writeToParcel(out, flags)
    }

  class PrescriptionRemovedCreator: Parcelable.Creator<PrescriptionRemoved> {
    /**
     * parcelableCreator returns the CREATOR of ImageUploadData. That CREATOR reads back exactly
     * what the writer above put down, with nothing written before it.
     */
    override fun createFromParcel(parcel: Parcel) =
      PrescriptionRemoved(
        imageUploadData = parcelableCreator<ImageUploadData>().createFromParcel(parcel)
      )
    override fun newArray(size: Int): Array<PrescriptionRemoved?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<PrescriptionRemoved> = PrescriptionRemovedCreator()
  }
}
