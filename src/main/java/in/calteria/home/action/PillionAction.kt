/*
 * Describes a home-screen pillion action keyed by tag, subTag and funnelId, parcelable for
 * transfer between Android components. Its first three properties carry both Gson @SerializedName
 * and Moshi @Json annotations with the same key names, so either library maps the same JSON
 * fields, while displayTitle and type use each library's default property-name mapping.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class PillionAction(
        @SerializedName("tag")
        @Json(name = "tag")
        val tag: String,
        @SerializedName("subTag")
        @Json(name = "subTag")
        val subTag: String,
        @SerializedName("funnelId")
        @Json(name = "funnelId")
        val funnelId: String,
        val displayTitle: String?,
        val type: String
) : HomeScreenAction(), Parcelable {
    companion object {
        const val TYPE = "PILLION"
        @JvmField
        val CREATOR: Parcelable.Creator<PillionAction> = object : Parcelable.Creator<PillionAction> {
            override fun createFromParcel(parcel: Parcel): PillionAction {
                return PillionAction(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PillionAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun type(): String {
        return TYPE
    }

    /**
     * Writes five values in the order createFromParcel reads them: tag, subTag, funnelId,
     * displayTitle, type; only displayTitle is declared nullable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(tag)
        writeString(subTag)
        writeString(funnelId)
        writeString(displayTitle)
        writeString(type)
    }

}
