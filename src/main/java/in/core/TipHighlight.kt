/*
 * Screen action pairing an integer id with a highlight flag, parceled as two ints in the order id,
 * then flag.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction

data class TipHighlight(
    val id: Int,
    val highlight: Boolean
) : ScreenAction(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: android.os.Parcel, flags: Int) {
        out.writeInt(id)
        // The flag is stored as 1 or 0, and the creator turns any nonzero int back into true.
        out.writeInt(if (highlight) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TipHighlight> = TipHighlightCreator()
    }

    class TipHighlightCreator : Parcelable.Creator<TipHighlight> {

        override fun createFromParcel(parcel: Parcel): TipHighlight? =
            TipHighlight(
                parcel.readInt(),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<TipHighlight?> = arrayOfNulls(size)
    }
}
