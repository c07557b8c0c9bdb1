/*
 * Describes a media item decoded from JSON and carries it through an Android Parcel. writeToParcel
 * and Creator.createFromParcel must handle the fields in the same order: url, autoplay flag,
 * fallback image, audio flag, then the MediaType.
 */
package `in`.calteria.slp.network.widgets

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Media(
    val url: String,
    val autoplayRotations: Boolean?,
    val fallbackImageUrl: String?,
    val isDefaultAudioEnabled: Boolean?,
    val type: MediaType
):Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Media> = Creator()
    }

    class Creator : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            // Kotlin evaluates arguments left to right, so each flag read comes before its value
            // read. For example, autoplayRotations = false is written as 1, 0 and reads back as
            // false.
            return Media(parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                }
                , MediaType.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return  0
    }

    // Each nullable Boolean is preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        if(autoplayRotations == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if (autoplayRotations) 1 else 0)
        }
        dest.writeString(fallbackImageUrl)
        if(isDefaultAudioEnabled == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if (isDefaultAudioEnabled) 1 else 0)
        }
        // Lets the enum append its name last, where createFromParcel passes the parcel to
        // MediaType.CREATOR.
        type.writeToParcel(dest, flags)
    }

}
