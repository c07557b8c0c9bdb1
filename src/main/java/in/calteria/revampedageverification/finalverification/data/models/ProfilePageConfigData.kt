/*
 * Holds the title and subtitle text and parcels them as two strings, title first. The private
 * constructor reads them back in that same order. The @SerializedName keys match the ones the
 * Kotshi adapter reads and writes.
 */
package `in`.calteria.revampedageverification.finalverification.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProfilePageConfigData(
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    /**
     * The !! throws if the parcel holds a null string at either position. writeToParcel does not
     * write one there, since both properties are non-null.
     */
    private constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        subtitle = parcel.readString()!!
    )

    class Creator : Parcelable.Creator<ProfilePageConfigData> {
        override fun createFromParcel(parcel: Parcel): ProfilePageConfigData {
            return ProfilePageConfigData(parcel)
        }

        override fun newArray(size: Int): Array<ProfilePageConfigData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfilePageConfigData> = Creator()
    }

}
