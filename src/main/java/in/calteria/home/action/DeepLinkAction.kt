/*
 * Moves a deep link action, holding a funnel id, URL, optional display title and a type string,
 * through a Parcel with matching write and read order, and names its funnel id JSON key for both
 * Moshi and Gson.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class DeepLinkAction(
    @Json(name = "funnelId")
    @SerializedName("funnelId")
    val funnelId: String,
    val url: String,
    val displayTitle: String?,
    val type: String
) : HomeScreenAction() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(funnelId)
        dest.writeString(url)
        dest.writeString(displayTitle)
        dest.writeString(type)
    }

    companion object {
        const val TYPE: String = "DEEP_LINK"
        @JvmField
        val CREATOR: Parcelable.Creator<DeepLinkAction> = Creator()
    }

    class Creator : Parcelable.Creator<DeepLinkAction> {
        /**
         * Only displayTitle may come back null; a null read for any other field throws.
         */
        override fun createFromParcel(source: Parcel): DeepLinkAction {
            return DeepLinkAction(
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DeepLinkAction?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Yields DEEP_LINK regardless of the value of the type property.
     */
    override fun type(): String {
        return TYPE
    }
}
