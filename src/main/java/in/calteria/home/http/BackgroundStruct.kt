/*
 * Describes a background style read from JSON, where Moshi maps image_url to imageUrl, and carries
 * it through Android Parcels. The raw type string is turned into an enum whenever bgStylingType is
 * read. writeToParcel and CREATOR must keep the same field order.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class BackgroundStruct(
    @Json(name = "image_url") val imageUrl: String?,
    val color: String?,
    val type: String,
    val gradient: CustomGradient?
) : Parcelable {
    enum class BgStyleType {
        SOLID, GRADIENT, IMAGE, HYBRID_COLOR, NONE, TRANSPARENT
    }

    /**
     * The match is exact and case-sensitive, so "image" or any unknown value falls to NONE. It is
     * computed on each access and never written to the parcel.
     */
    val bgStylingType: BgStyleType get() {
        return when (type) {
            "HYBRID_COLOR" -> BgStyleType.HYBRID_COLOR
            "IMAGE" -> BgStyleType.IMAGE
            "SOLID" -> BgStyleType.SOLID
            "TRANSPARENT" -> BgStyleType.TRANSPARENT
            "GRADIENT" -> BgStyleType.GRADIENT
            else -> BgStyleType.NONE
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(imageUrl)
            writeString(color)
            writeString(type)
            when (gradient) {
                // This is a presence flag: 0 means null and nothing follows, while 1 means the
                // gradient's own fields follow.
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    gradient.writeToParcel(this, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BackgroundStruct> {
            override fun createFromParcel(parcel: Parcel): BackgroundStruct {
                return BackgroundStruct(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    when {
                        parcel.readInt() == 0 -> null
                        else -> CustomGradient.CREATOR.createFromParcel(parcel)
                    }
                )
            }

            override fun newArray(size: Int): Array<BackgroundStruct?> {
                return arrayOfNulls(size)
            }
        }
    }

}
