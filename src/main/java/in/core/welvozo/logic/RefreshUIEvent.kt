/*
 * A refresh event asking the UI of one page to refresh, whose key is its identifier. It parcels
 * the page type by enum name and then the identifier. CREATOR reads them back in the same order.
 */
package `in`.core.welvozo.logic

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.revampedorderdetails.room.PageType

data class RefreshUIEvent(override val pageType: PageType, val identifier: String) : RefreshEvent {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pageType.name)
        out.writeString(identifier)
    }

    /**
     * Only the identifier forms the key; the page type is not part of it.
     */
    override val key: String
        get() = identifier

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RefreshUIEvent> {
            override fun createFromParcel(parcel: Parcel): RefreshUIEvent {
                // Arguments are evaluated left to right, so the page type is read before the
                // identifier, which matches the write order.
                return RefreshUIEvent(PageType.valueOf(parcel.readString()!!), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RefreshUIEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
