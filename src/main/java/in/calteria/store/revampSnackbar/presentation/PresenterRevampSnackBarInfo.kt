/*
 * Bundles snackbar and bottom sheet styling, a list of offer states and an optional dzId into a
 * single Parcelable. The list is written as a count followed by each element, and createFromParcel
 * reads everything in the same order, so a change to one side must be mirrored in the other.
 */
package `in`.calteria.store.revampSnackbar.presentation

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class PresenterRevampSnackBarInfo(
    val snackbarBackgroundStyling: PresenterSnackbarStyling,
    val bottomSheetStyling: PresenterBottomSheetStyling,
    val offerStates:List<PresenterOfferState>,
    val dzId:String?,
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        snackbarBackgroundStyling.writeToParcel(parcel,flags)
        bottomSheetStyling.writeToParcel(parcel,flags)
        // Writing the size first tells the reader how many offer states follow; an empty list
        // writes just 0 and reads back as an empty list.
        parcel.writeInt(offerStates.size)
        offerStates.forEach {
            it.writeToParcel(parcel,flags)
        }
        // dzId is nullable, so it is written with writeString, which accepts null, and read back
        // without !!.
        parcel.writeString(dzId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<PresenterRevampSnackBarInfo> {
        override fun createFromParcel(parcel: Parcel): PresenterRevampSnackBarInfo {
            return with(parcel){
                PresenterRevampSnackBarInfo(
                    snackbarBackgroundStyling = parcelableCreator<PresenterSnackbarStyling>().createFromParcel(parcel),
                    bottomSheetStyling = parcelableCreator<PresenterBottomSheetStyling>().createFromParcel(parcel),
                    offerStates = parcel.readInt().let { count ->
                        ArrayList<PresenterOfferState>(count).also {
                            // The ArrayList is presized to count and then filled by calling the
                            // offer-state creator count times.
                            repeat(count){_ ->
                                it.add(PresenterOfferState.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    dzId = parcel.readString()
                )
            }
        }

        override fun newArray(size: Int): Array<PresenterRevampSnackBarInfo?> {
            return arrayOfNulls(size)
        }
    }
}
