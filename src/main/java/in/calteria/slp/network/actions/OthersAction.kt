/*
 * Holds a serializable and parcelable OTHERS action with tag, subTag and funnelId, an optional
 * title, optional page fields and a nullable cart flag. writeToParcel and CREATOR.createFromParcel
 * must handle the fields in the same order. The nullable Boolean is stored as a presence int,
 * followed by a value int only when it is present.
 */
package `in`.calteria.slp.network.actions

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("OTHERS")
data class OthersAction(
    val tag: String,
    val subTag: String,
    val funnelId: String,
    val displayTitle: String?,
    val pageType: String? = null,
    val pageData: String? = null,
    val shouldNotCreateCart: Boolean? = false,
    val actionType: String = TYPE
) : CalteriaAction() {

    companion object {
        const val TYPE = "OTHERS"

        @JvmField
        val CREATOR = object : Parcelable.Creator<OthersAction> {
            override fun createFromParcel(parcel: Parcel): OthersAction {
                // The first three strings and actionType are asserted non-null. The value int is
                // read only after a nonzero presence int, so both null and false survive a round
                // trip.
                return OthersAction(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<OthersAction?> {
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
        writeString(pageType)
        writeString(pageData)
        // Example: null writes a single 0, true writes 1 then 1, and false writes 1 then 0.
        writeInt(if (shouldNotCreateCart == null) 0 else 1)
        if (shouldNotCreateCart != null) {
            writeInt(if (shouldNotCreateCart) 1 else 0)
        }
        writeString(actionType)
    }

    override fun type(): String = TYPE
}
