/*
 * Holds what a screen loads and shows (query, optional title, source, landing page, flags) and
 * flattens it into an Android Parcel. writeToParcel emits fields in a fixed order, and
 * createFromParcel reads them back in that same order, with TaskSession embedded inline.
 */
package `in`.calteria.slp.mvi.store.state

import android.os.Parcel
import android.os.Parcelable

data class ScreenData(
    val query: String,
    val displayTitle: String? = null,
    val taskSession: TaskSession,
    val source: String,
    val landingPage: String,
    val skuMetaString: String? = null,
    val showToolbar: Boolean = true,
    val loadingFromSearch: Boolean = false,
    val event: String? = "",
    val supportedWidgetTypes: List<String>? = null,
    val subtag: String? = null
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(query)
        parcel.writeString(displayTitle)
        // Written inline, with no class marker, so createFromParcel must call TaskSession.CREATOR
        // at exactly this position.
        taskSession.writeToParcel(parcel, flags)
        parcel.writeString(source)
        parcel.writeString(landingPage)
        parcel.writeString(skuMetaString)
        // Booleans go out as 1 or 0 and come back as true for any nonzero int.
        parcel.writeInt(if (showToolbar) 1 else 0)
        parcel.writeInt(if (loadingFromSearch) 1 else 0)
        parcel.writeString(event)
        // A null list is preserved: createStringArrayList returns null for it.
        parcel.writeStringList(supportedWidgetTypes)
        parcel.writeString(subtag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScreenData> {
        override fun createFromParcel(parcel: Parcel): ScreenData {
            // Reads must match the write order one to one; any shift misaligns every later field.
            return ScreenData(
                parcel.readString()!!,
                parcel.readString(),
                TaskSession.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ScreenData?> {
            return arrayOfNulls(size)
        }
    }

}
