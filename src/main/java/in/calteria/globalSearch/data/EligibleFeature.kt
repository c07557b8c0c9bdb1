/*
 * Holds cross-sell and up-sell eligibility flags, mapped from snake_case JSON keys for both Gson
 * and Moshi and passed between Android components as a Parcelable.
 */
package `in`.calteria.globalSearch.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class EligibleFeature(
    @SerializedName("cross_sell")
    @Json(name = "cross_sell")
    val crossSell: Boolean,
    @SerializedName("up_sell")
    @Json(name = "up_sell")
    val upSell: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Boolean is stored as an int, 1 for true and 0 for false, crossSell first and then
     * upSell, matching the read order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (this.crossSell == true) 1 else 0)
        out.writeInt(if (this.upSell == true) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<EligibleFeature> {
        override fun createFromParcel(parcel: Parcel): EligibleFeature {
            // Any nonzero int reads back as true, so a written 1 restores true and a written 0
            // restores false.
            return EligibleFeature(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<EligibleFeature?> {
            return arrayOfNulls(size)
        }
    }
}
