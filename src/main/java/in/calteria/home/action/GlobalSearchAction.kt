/*
 * Carries a funnel id, an optional sku meta string and a type string for a global search action.
 * It writes them to and reads them back from a Parcel in the same order.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class GlobalSearchAction(
    @SerializedName("funnelId") @Json(name = "funnelId") val funnelId: String,
    val skuMetaString: String?,
    val type: String,
) : HomeScreenAction() {

    companion object {
        const val TYPE = "GLOBAL_SEARCH"

        @JvmField
        val CREATOR = object : Parcelable.Creator<GlobalSearchAction> {

            // Reads funnelId, skuMetaString, then type, in write order. Only skuMetaString may be
            // null; the other two throw on null.
            override fun createFromParcel(parcel: Parcel): GlobalSearchAction {
                return GlobalSearchAction(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<GlobalSearchAction?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Returns the TYPE constant whatever the type property holds.
     */
    override fun type(): String = TYPE

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(funnelId)
        parcel.writeString(skuMetaString)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

}
