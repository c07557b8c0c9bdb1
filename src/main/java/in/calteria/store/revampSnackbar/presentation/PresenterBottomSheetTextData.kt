/*
 * Flattens a bottom sheet's icon, title and subtitle into a Parcel and rebuilds them from it, so
 * the three fields travel together as one Parcelable.
 */
package `in`.calteria.store.revampSnackbar.presentation

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText

data class PresenterBottomSheetTextData(
    val icon:String,
    val title: SpanText,
    val subtitle: SpanText,
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        title.writeToParcel(parcel,flags)
        subtitle.writeToParcel(parcel,flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR: Parcelable.Creator<PresenterBottomSheetTextData> {
        override fun createFromParcel(parcel: Parcel): PresenterBottomSheetTextData {
            // Reads in the same order writeToParcel wrote: icon string first, then title, then
            // subtitle. The !! throws if the icon string reads back as null.
            return PresenterBottomSheetTextData(parcel.readString()!!,SpanText.CREATOR.createFromParcel(parcel), SpanText.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<PresenterBottomSheetTextData?> {
            return arrayOfNulls(size)
        }
    }

}
