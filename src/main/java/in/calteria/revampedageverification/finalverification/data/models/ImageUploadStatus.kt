/*
 * Carries one upload flag through an Android Parcel, stored as an int with 1 for true and 0 for
 * false; the CREATOR companion lets Android rebuild instances through the parcel constructor.
 */
package `in`.calteria.revampedageverification.finalverification.data.models

import android.os.Parcel
import android.os.Parcelable

data class ImageUploadStatus(val imageUploaded: Boolean) : Parcelable{
    /**
     * Any nonzero int reads back as true, not just the 1 that writeToParcel produces.
     */
    constructor(parcel: Parcel) : this(parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (imageUploaded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageUploadStatus> {
        override fun createFromParcel(parcel: Parcel): ImageUploadStatus {
            return ImageUploadStatus(parcel)
        }

        override fun newArray(size: Int): Array<ImageUploadStatus?> {
            return arrayOfNulls(size)
        }
    }
}
