/*
 * Holds a snackbar state's left and right icons, its text and its unlock animation type, and turns
 * them into an Android Parcel and back again. writeToParcel writes the fields in a fixed order,
 * and CREATOR reads them back in that same order.
 */
package `in`.calteria.store.revampSnackbar.presentation

import android.os.Parcel
import android.os.Parcelable

data class PresenterSnackBarData(
    val leftIcon: String?,
    val rightIcon: String?,
    val snackBarTextData: PresenterSnackbarTextData,
    val unlockAnimationType: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order is the parcel format. createFromParcel must read the same four values in
     * the same sequence, or later fields will be decoded from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(leftIcon)
            writeString(rightIcon)
            // The text data is written in place with no presence marker, so the reader expects its
            // fields right after the two icon strings.
            snackBarTextData.writeToParcel(this, flags)
            writeString(unlockAnimationType)
        }
    }

    companion object CREATOR : Parcelable.Creator<PresenterSnackBarData> {
        override fun createFromParcel(parcel: Parcel): PresenterSnackBarData {
            return PresenterSnackBarData(
                parcel.readString(),
                parcel.readString(),
                PresenterSnackbarTextData.createFromParcel(parcel),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PresenterSnackBarData?> {
            return arrayOfNulls(size)
        }
    }
}
