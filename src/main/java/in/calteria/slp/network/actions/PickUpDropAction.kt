/*
 * Holds a serializable and parcelable PICK_UP_DROP action with tag, subTag, funnelId, an optional
 * display title and actionType. writeToParcel writes the fields in declaration order, and CREATOR
 * reads them back in that same order, so adding a field means changing both.
 */
package `in`.calteria.slp.network.actions

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("PICK_UP_DROP")
data class PickUpDropAction(
    val tag: String,
    val subTag: String,
    val funnelId: String,
    val displayTitle: String?,
    val actionType: String = TYPE
) : CalteriaAction() {

    companion object {
        const val TYPE = "PICK_UP_DROP"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PickUpDropAction> {
            // Only displayTitle may be null. The other four strings are asserted non-null with !!,
            // so a missing value in the parcel throws a NullPointerException here.
            override fun createFromParcel(parcel: Parcel): PickUpDropAction {
                return PickUpDropAction(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<PickUpDropAction?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(tag)
        writeString(subTag)
        writeString(funnelId)
        writeString(displayTitle)
        writeString(actionType)
    }

    override fun type(): String = TYPE
}
