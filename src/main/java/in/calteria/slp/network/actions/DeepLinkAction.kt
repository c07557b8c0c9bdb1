/*
 * Carries a deep-link action with a funnel id, a URL and an optional title; kotlinx serialization
 * tags it by its TYPE name, while the hand-written Parcelable pair writes and reads the fields in
 * one fixed order.
 */
package `in`.calteria.slp.network.actions

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(DeepLinkAction.TYPE)
data class DeepLinkAction(
    val funnelId: String,
    val url: String,
    val displayTitle: String?,
    val actionType: String = TYPE
) :
    CalteriaAction() {
    override fun type(): String = TYPE

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the reads in createFromParcel; only displayTitle may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(funnelId)
        out.writeString(url)
        out.writeString(displayTitle)
        out.writeString(actionType)
    }

    companion object {
        const val TYPE = "DEEP_LINK"

        @JvmField
        val CREATOR = object : Parcelable.Creator<DeepLinkAction> {
            // A null funnelId, url or actionType in the parcel throws at its !! read.
            override fun createFromParcel(parcel: Parcel) =
                DeepLinkAction(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!
                )

            override fun newArray(size: Int): Array<DeepLinkAction?> = arrayOfNulls(size)
        }
    }
}
