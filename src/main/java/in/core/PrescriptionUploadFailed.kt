/*
 * Carries a non-null string id as a parcelable screen action, stored in a single string slot of
 * the Parcel.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class PrescriptionUploadFailed(val id: String) : ScreenAction(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<PrescriptionUploadFailed> {
        override fun createFromParcel(parcel: Parcel): PrescriptionUploadFailed {
            return PrescriptionUploadFailed(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PrescriptionUploadFailed?> {
            return arrayOfNulls(size)
        }
    }
}
