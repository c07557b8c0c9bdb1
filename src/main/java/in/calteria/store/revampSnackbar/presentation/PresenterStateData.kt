/*
 * Pairs a snackbar state with bottom sheet text. It parcels them by passing the work to each
 * part's own writer and CREATOR.
 */
package `in`.calteria.store.revampSnackbar.presentation

import android.os.Parcel
import android.os.Parcelable

data class PresenterStateData(
    val snackBarStateData: PresenterSnackBarData,
    val bottomSheetTextData: PresenterBottomSheetTextData
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both parts are written back to back with no markers, so neither may be null and the snackbar
     * data comes first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        snackBarStateData.writeToParcel(parcel, flags)
        bottomSheetTextData.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<PresenterStateData> {
        override fun createFromParcel(parcel: Parcel): PresenterStateData {
            // Reads must follow the write order. Swapping these two calls would decode the
            // snackbar bytes as bottom sheet text.
            return PresenterStateData(
                PresenterSnackBarData.CREATOR.createFromParcel(parcel),
                PresenterBottomSheetTextData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PresenterStateData?> {
            return arrayOfNulls(size)
        }
    }
}
