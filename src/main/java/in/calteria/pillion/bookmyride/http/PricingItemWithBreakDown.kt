/*
 * Carries a list of price breakdown entries with a title and terms text as a Parcelable. The list
 * is written as a count followed by each entry, then the terms and title strings. The parcel
 * constructor reads these back in exactly that order.
 */
package `in`.calteria.pillion.bookmyride.http

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PricingItemWithBreakDown(
        @SerializedName("breakdown") val breakDown: List<BreakDown>,
        val termsAndCondition: String,
        val breakdownTitle: String
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.run {
            val size = readInt()
            ArrayList<BreakDown>(size).also { array ->
                for (i in 0 until size) {
                    // parcelableCreator fetches BreakDown's CREATOR through kotlinx.parcelize, so
                    // each entry is rebuilt by its own Parcelable code.
                    array.add(parcelableCreator<BreakDown>().createFromParcel(this))
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An empty list writes only a 0 count, and the reader then goes straight on to the two
        // strings.
        dest.writeInt(breakDown.size).also {
            for (bd in breakDown) {
                bd.writeToParcel(dest, flags)
            }
        }
        dest.writeString(termsAndCondition)
        dest.writeString(breakdownTitle)
    }

    class Creator : Parcelable.Creator<PricingItemWithBreakDown> {
        override fun createFromParcel(parcel: Parcel): PricingItemWithBreakDown {
            return PricingItemWithBreakDown(parcel)
        }

        override fun newArray(size: Int): Array<PricingItemWithBreakDown?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PricingItemWithBreakDown> = Creator()
    }
}
