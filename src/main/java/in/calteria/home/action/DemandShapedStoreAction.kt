/*
 * Defines a home-screen action that opens a store view shaped by tag, sub-tag, funnel, query and
 * query type, with an optional StoreScreenContext, and makes it Parcelable. writeToParcel writes
 * seven strings, then an int marker, then the context only when it is present, and finally type.
 * CREATOR reads the values in that same sequence, so any field added or reordered must be changed
 * in both places.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.calteria.store.data.StoreScreenContext
import kotlinx.parcelize.parcelableCreator

data class DemandShapedStoreAction(
    @SerializedName("tag") @Json(name = "tag") val tag: String,
    @SerializedName("subTag") @Json(name = "subTag") val subTag: String,
    @SerializedName("funnelId") @Json(name = "funnelId") val funnelId: String,
    val query: String,
    val queryType: String,
    val displayTitle: String?,
    val skuMetaString: String?,
    val context: StoreScreenContext? = null,
    val type: String
) : HomeScreenAction() {
    companion object {
        const val TYPE = "DEMAND_SHAPED_STORE"

        @JvmField
        val CREATOR = object : Parcelable.Creator<DemandShapedStoreAction> {
            override fun createFromParcel(parcel: Parcel): DemandShapedStoreAction {
                // The five required strings use !!, so a null in any of those slots throws
                // NullPointerException on read. displayTitle and skuMetaString may come back as
                // null.
                return DemandShapedStoreAction(
                    tag = parcel.readString()!!,
                    subTag = parcel.readString()!!,
                    funnelId = parcel.readString()!!,
                    query = parcel.readString()!!,
                    queryType = parcel.readString()!!,
                    displayTitle = parcel.readString(),
                    skuMetaString = parcel.readString(),
                    context = if (parcel.readInt() == 0) null else parcelableCreator<StoreScreenContext>().createFromParcel(
                        parcel
                    ),
                    type = parcel.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DemandShapedStoreAction>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.tag)
        parcel.writeString(this.subTag)
        parcel.writeString(this.funnelId)
        parcel.writeString(this.query)
        parcel.writeString(this.queryType)
        parcel.writeString(this.displayTitle)
        parcel.writeString(this.skuMetaString)
        // presence marker for the optional context
        if (context == null) {
            parcel.writeInt(0)
        } else {
            // Marker 1 makes createFromParcel call the parcelize creator for StoreScreenContext,
            // so the context's own fields sit between skuMetaString and type in the parcel.
            parcel.writeInt(1)
            context.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.type)
    }

    /**
     * Returns the constant DEMAND_SHAPED_STORE, whatever the type property holds after JSON
     * parsing or reading from a parcel.
     */
    override fun type(): String = TYPE
}
