/*
 * Lists the media kinds, which are spelled in lowercase in JSON, and passes a kind through a
 * Parcel as its constant name.
 */
package `in`.calteria.slp.network.widgets

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MediaType: Parcelable  {
    @SerialName(value = "video")
    VIDEO,
    @SerialName(value = "lottie")
    LOTTIE,
    @SerialName(value = "image")
    IMAGE;

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaType> = Creator()
    }

    class Creator : Parcelable.Creator<MediaType> {
        override fun createFromParcel(parcel: Parcel): MediaType {
            // Expects the Kotlin constant name, such as "IMAGE", not the lowercase serial name.
            // Any other string makes valueOf throw IllegalArgumentException.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MediaType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return  0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

}
