/*
 * Describes a home-screen pick-up/drop action identified by tag, subTag and funnelId, with an
 * optional title, and makes it parcelable so it can travel between Android components. Unlike
 * PayAction and PdfDownloadAction, its type property defaults to TYPE, so callers may omit it.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable

data class PickUpDropAction(
        val tag: String,
        val subTag: String,
        val funnelId: String,
        val displayTitle: String?,
        val type: String = TYPE
) : HomeScreenAction(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun type(): String {
        return TYPE
    }

    /**
     * type is written last, after displayTitle; createFromParcel passes the five reads by
     * position, so reordering either side shifts values into the wrong properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(tag)
        writeString(subTag)
        writeString(funnelId)
        writeString(displayTitle)
        writeString(type)
    }

    companion object {
        const val TYPE = "PICK_UP_DROP"

        @JvmField
        val CREATOR: Parcelable.Creator<PickUpDropAction> = object : Parcelable.Creator<PickUpDropAction> {
            override fun createFromParcel(parcel: Parcel): PickUpDropAction {
                return PickUpDropAction(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PickUpDropAction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
