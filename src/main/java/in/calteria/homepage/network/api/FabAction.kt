/*
 * Describes an action made of a context and five identifying strings, read from JSON through
 * Moshi's @Json names and also passed through a Parcel. Only context may be absent; the strings
 * are written plainly and read back in the same order.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class FabAction(
    @Json(name = "context")
    val context: FabActionContext?,
    @Json(name = "dzid")
    val dzid: String,
    @Json(name = "funnelId")
    val funnelId: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "subTag")
    val subTag: String,
    @Json(name = "tag")
    val tag: String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // context is the only field with a presence flag, and it is written first so the reader
        // knows whether to call FabActionContext.CREATOR before reading the strings.
        if (context == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            context.writeToParcel(parcel, flags)
        }
        parcel.writeString(dzid)
        parcel.writeString(funnelId)
        parcel.writeString(name)
        parcel.writeString(subTag)
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FabAction> {
        override fun createFromParcel(parcel: Parcel): FabAction {
            // Each string is asserted non-null with !!, so a parcel holding a null string throws a
            // NullPointerException instead of building a FabAction.
            return FabAction(
                if (parcel.readInt() == 0) null else FabActionContext.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FabAction?> {
            return arrayOfNulls(size)
        }
    }

}
