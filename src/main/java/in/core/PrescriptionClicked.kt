/*
 * Wraps a tapped prescription's ImageUploadData as a ScreenAction. The data is written with its
 * own writeToParcel and read back with the creator of ImageUploadData.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import `in`.core.checkout.model.ImageUploadData
import kotlinx.parcelize.parcelableCreator

/**
 * A tap on an uploaded prescription image.
 */
data class PrescriptionClicked(
  val imageUploadData: ImageUploadData
) : ScreenAction(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the image data goes into the parcel, with no type tag. The reader must therefore
        // know to use the ImageUploadData creator.
        imageUploadData.writeToParcel(out, flags)
    }

  class PrescriptionClickedCreator: Parcelable.Creator<PrescriptionClicked> {
    override fun createFromParcel(parcel: Parcel) =
      PrescriptionClicked(
        imageUploadData = parcelableCreator<ImageUploadData>().createFromParcel(parcel)
      )
    override fun newArray(size: Int): Array<PrescriptionClicked?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<PrescriptionClicked> = PrescriptionClickedCreator()
  }
}
