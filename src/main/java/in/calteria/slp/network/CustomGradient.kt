/*
 * Describes a two-color gradient that kotlinx.serialization can encode and Android can pass
 * through a Parcel; writeToParcel and Creator must keep the same field order, since Parcel values
 * are read back by position.
 */
package `in`.calteria.slp.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CustomGradient(
    val startColor: String,
    val endColor: String,
    val type: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startColor)
        parcel.writeString(endColor)
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomGradient> = Creator()
    }

    class Creator : Parcelable.Creator<CustomGradient> {
        override fun createFromParcel(parcel: Parcel): CustomGradient {
            // The !! on each read throws if a string slot holds null, rather than building a
            // gradient with a missing color.
            return CustomGradient(
                startColor = parcel.readString()!!,
                endColor = parcel.readString()!!,
                type = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CustomGradient?> {
            return arrayOfNulls(size)
        }
    }
}
