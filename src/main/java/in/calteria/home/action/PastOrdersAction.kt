/*
 * Carries a reorder home-screen action, reported by type() as REORDER, with tag, subTag, an
 * optional funnelId and a parent task id. It is written to a Parcel as five strings and rebuilt by
 * CREATOR, which reads them inline rather than through a private constructor.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class PastOrdersAction(
    @SerializedName("tag") @Json(name = "tag") val tag: String,
    @SerializedName("subTag") @Json(name = "subTag") val subTag: String,
    @SerializedName("funnelId") @Json(name = "funnelId") val funnelId: String?,
    val parentTaskId: String,
    val type: String
) : HomeScreenAction() {
    override fun type() = TYPE

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
        out.writeString(subTag)
        // funnelId may be null; writeString stores the null, and the matching read is the only one
        // without !!.
        out.writeString(funnelId)
        out.writeString(parentTaskId)
        out.writeString(type)
    }

    companion object {
        const val TYPE = "REORDER"
        @JvmField
        val CREATOR = object : Parcelable.Creator<PastOrdersAction> {
            // Reads the five strings in writeToParcel's order; any of the four non-null fields
            // coming back null throws.
            override fun createFromParcel(parcel: Parcel): PastOrdersAction {
                return PastOrdersAction(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<PastOrdersAction>(size)
        }
    }
}
