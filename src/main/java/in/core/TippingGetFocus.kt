/*
 * Screen action with an integer id and a highlight flag, parceled as the id and then the flag as 1
 * or 0, the same layout TipHighlight uses field for field.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class TippingGetFocus(
    val id: Int,
    val highlight: Boolean
) : ScreenAction(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(if (highlight) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TippingGetFocus> = TippingGetFocusCreator()
    }

    class TippingGetFocusCreator : Parcelable.Creator<TippingGetFocus> {

        /**
         * Reads the id first, then the flag, mirroring writeToParcel; swapping the reads would mix
         * the two values.
         */
        override fun createFromParcel(parcel: Parcel): TippingGetFocus? =
            TippingGetFocus(
                parcel.readInt(),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<TippingGetFocus?> = arrayOfNulls(size)
    }
}
