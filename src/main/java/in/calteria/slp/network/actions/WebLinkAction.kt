/*
 * Carries a web-link action with a funnel id, title, url and options. It serializes with
 * kotlinx.serialization under the WEB_LINK name and can pass through an Android Parcel.
 * writeToParcel and CREATOR must handle the same fields in the same order, because the parcel
 * stores no field names.
 */
package `in`.calteria.slp.network.actions

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName(WebLinkAction.TYPE)
@Serializable
data class WebLinkAction(
    val funnelId: String,
    val title: String,
    val url: String,
    val displayTitle: String?,
    @SerialName("use_javascript_interface")
    val useJavaScriptInterface: Boolean = false,
    @SerialName("ad_view_id")
    val adViewId: String? = null,
    val actionType: String = TYPE,
) : CalteriaAction() {
    override fun describeContents(): Int {
        return 0
    }

    override fun type(): String {
        return TYPE
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(funnelId)
        out.writeString(title)
        out.writeString(url)
        out.writeString(displayTitle)
        // Writes the boolean as an int, 1 for true and 0 otherwise; the reader treats any nonzero
        // value as true.
        out.writeInt(if (useJavaScriptInterface) 1 else 0)
        out.writeString(adViewId)
        out.writeString(actionType)
    }

    companion object {
        const val TYPE = "WEB_LINK"
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebLinkAction> {
            override fun createFromParcel(parcel: Parcel): WebLinkAction {
                // Reads fields in write order; funnelId, title, url and actionType are asserted
                // non-null, so a null in any of them throws.
                return WebLinkAction(parcel.readString()!!,parcel.readString()!! ,parcel.readString()!!,parcel.readString(),parcel.readInt() != 0,parcel.readString(),parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<WebLinkAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
