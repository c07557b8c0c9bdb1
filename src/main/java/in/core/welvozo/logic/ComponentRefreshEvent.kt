/*
 * A refresh event for one component on a page, whose key is its identifier. It parcels its two
 * enums by name and the identifier as a string. CREATOR reads the three strings back in the same
 * order.
 */
package `in`.core.welvozo.logic

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.home.http.ComponentType
import `in`.calteria.revampedorderdetails.room.PageType

data class ComponentRefreshEvent(
    override val pageType: PageType,
    val identifier: String,
    val componentType: ComponentType
) : RefreshEvent {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order here (page type, identifier, component type) must match the read order
        // in createFromParcel.
        out.writeString(pageType.name)
        out.writeString(identifier)
        out.writeString(componentType.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComponentRefreshEvent> {
            override fun createFromParcel(parcel: Parcel): ComponentRefreshEvent {
                // valueOf throws if a parcelled name no longer matches an enum constant, and the
                // !! checks throw on a null string.
                return ComponentRefreshEvent(
                    PageType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    ComponentType.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<ComponentRefreshEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * The key is the identifier alone, so events with the same identifier share a key whatever
     * their page or component type.
     */
    override val key: String
        get() = identifier
}
