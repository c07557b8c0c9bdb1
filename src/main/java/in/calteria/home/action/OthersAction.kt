/*
 * Holds a home-screen action of type OTHERS, read from JSON by Gson or Moshi under the names tag,
 * subTag and funnelId, and flattens it into an Android Parcel that CREATOR turns back into an
 * object. writeToParcel and the private Parcel constructor must stay in step: eight values in the
 * same order, with the nullable Boolean taking one or two ints.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class OthersAction(
        @SerializedName("tag") @Json(name = "tag") val tag: String,
        @SerializedName("subTag") @Json(name = "subTag") val subTag: String,
        @SerializedName("funnelId") @Json(name = "funnelId") val funnelId: String,
        val displayTitle: String?,
        val pageType: String? = null,
        val pageData: String? = null,
        val shouldNotCreateCart: Boolean? = false,
        val type: String = TYPE): HomeScreenAction() {
    /**
     * Returns the constant whatever the stored type field holds; that field only travels through
     * the parcel.
     */
    override fun type() = TYPE

    companion object {
        const val TYPE = "OTHERS"
        @JvmField
        val CREATOR = object : Parcelable.Creator<OthersAction> {
            override fun createFromParcel(parcel: Parcel) = OthersAction(parcel)
            override fun newArray(size: Int) = arrayOfNulls<OthersAction>(size)
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them, and non-null Strings are
     * asserted with !!, so a null there throws. For shouldNotCreateCart a leading 0 gives null;
     * otherwise the next int decides, e.g. ints 1,0 give false and 1,1 give true.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().run { if (this == 0) null else parcel.readInt() != 0 },
            parcel.readString()!!)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
        out.writeString(subTag)
        out.writeString(funnelId)
        out.writeString(displayTitle)
        out.writeString(pageType)
        out.writeString(pageData)
        // Presence flag first, then the value itself when present
        if (shouldNotCreateCart == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (shouldNotCreateCart) 1 else 0)
        }
        out.writeString(type)
    }

    override fun describeContents() = 0
}
