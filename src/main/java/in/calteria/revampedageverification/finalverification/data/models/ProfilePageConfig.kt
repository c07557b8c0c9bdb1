/*
 * Holds a profile page flag and its text content, and lets Android pass both inside a Parcel.
 * writeToParcel writes show as the int 1 or 0, followed by the nested data's own fields. The
 * private constructor reads them back in exactly that order, so the two must change together.
 */
package `in`.calteria.revampedageverification.finalverification.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProfilePageConfig(
    @SerializedName("show") val show: Boolean,
    @SerializedName("data") val data: ProfilePageConfigData
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (this.show == true) 1 else 0)
        data.writeToParcel(dest, flags)
    }

    /**
     * Any nonzero int reads back as true.
     */
    private constructor(reader: Parcel) : this(
        reader.readInt() != 0,
        ProfilePageConfigData.CREATOR.createFromParcel(reader)
    )

    class Creator : Parcelable.Creator<ProfilePageConfig> {
        override fun createFromParcel(source: Parcel): ProfilePageConfig {
            return ProfilePageConfig(source)
        }
        override fun newArray(size: Int): Array<ProfilePageConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfilePageConfig> = Creator()
    }

}
