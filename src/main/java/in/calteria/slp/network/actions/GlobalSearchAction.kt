/*
 * Carries a global-search action with a funnel id and an optional SKU meta string; its serial name
 * is TYPE, and its Parcelable code writes and reads the three fields in one matching order.
 */
package `in`.calteria.slp.network.actions

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(GlobalSearchAction.TYPE)
data class GlobalSearchAction(
    val funnelId: String,
    val skuMetaString: String?,
    val actionType: String = TYPE
) :
    CalteriaAction() {
    override fun type(): String = TYPE

    override fun describeContents(): Int = 0

    /**
     * Order must mirror createFromParcel: funnelId, skuMetaString, then actionType.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(funnelId)
        out.writeString(skuMetaString)
        out.writeString(actionType)
    }

    companion object {
        const val TYPE = "GLOBAL_SEARCH"

        @JvmField
        val CREATOR = object : Parcelable.Creator<GlobalSearchAction> {
            // Only skuMetaString is read as nullable; a null in either other slot throws.
            override fun createFromParcel(parcel: Parcel) =
                GlobalSearchAction(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<GlobalSearchAction?> = arrayOfNulls(size)
        }
    }
}
