/*
 * Carries the consent sentence and its colour string for the age alert, and parcels them as two
 * strings in a fixed order that the creator reads back.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class AgeConsensualTextDataObj(
    @Json(name = "consensual_text")
    val consensualText: String,
    @Json(name = "text_color")
    val consensualTextColor: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(consensualText)
        out.writeString(consensualTextColor)
    }

    class AgeConsensualTextCreator : Parcelable.Creator<AgeConsensualTextDataObj> {
        /**
         * The order must match writeToParcel, and a null string in the parcel throws at !!.
         */
        override fun createFromParcel(parcel: Parcel) = AgeConsensualTextDataObj(
            consensualText = parcel.readString()!!,
            consensualTextColor = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<out AgeConsensualTextDataObj?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgeConsensualTextDataObj> = AgeConsensualTextCreator()
    }
}
