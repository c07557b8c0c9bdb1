/*
 * Pairs span-formatted button text with an optional arrow color and parcels both. The SpanText
 * goes first with no presence flag, as it is non-null, then the color string, and createFromParcel
 * reads them back in that order.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText

data class ButtonTitleInfo(
    val text: SpanText,
    val arrowColor: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ButtonTitleInfo> {
        override fun createFromParcel(parcel: Parcel): ButtonTitleInfo {
            return ButtonTitleInfo(SpanText.CREATOR.createFromParcel(parcel), parcel.readString())
        }

        override fun newArray(size: Int): Array<ButtonTitleInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        text.writeToParcel(parcel, flags)
        // A null color round-trips as null through writeString and readString.
        parcel.writeString(arrowColor)
    }

    override fun describeContents(): Int {
        return 0
    }
}
