/*
 * Holds a snackbar's background colour and progress bar colour as strings. writeToParcel writes
 * them in declaration order, and CREATOR reads them back in that order.
 */
package `in`.calteria.store.revampSnackbar.presentation

import android.os.Parcel
import android.os.Parcelable

data class PresenterSnackbarStyling(
    val snackBarBgColor: String,
    val snackBarProgressBarColor: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both properties are non-null in Kotlin, so each writeString here receives a real value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(snackBarBgColor)
            writeString(snackBarProgressBarColor)
        }
    }

    companion object CREATOR : Parcelable.Creator<PresenterSnackbarStyling> {
        /**
         * The !! operators turn a null string read from the parcel into a NullPointerException
         * rather than a nullable property.
         */
        override fun createFromParcel(parcel: Parcel): PresenterSnackbarStyling {
            return PresenterSnackbarStyling(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PresenterSnackbarStyling?> {
            return arrayOfNulls(size)
        }
    }
}
