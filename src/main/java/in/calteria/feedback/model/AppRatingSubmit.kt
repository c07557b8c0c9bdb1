/*
 * Describes the app_rating__submit home-screen widget: submit data, an action, an isEnabled flag
 * with no JSON name, and the widget fields eventMeta, disabled, view type and styling. The parcel
 * layout is data, eventMeta, disabled, view type, action, isEnabled, then styling. Each nullable
 * boolean, map or styling is guarded by a 0/1 presence int, and Creator.createFromParcel must read
 * in exactly the order writeToParcel writes.
 */
package `in`.calteria.feedback.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import java.io.Serializable

data class AppRatingSubmit(
    @Json(name = "data")
    val data: AppRatingSubmitData,
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable")
    override val disabled: Boolean? = false,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = TYPE,
    @Json(name = "action")
    val action: String?,

    var isEnabled: Boolean? = false,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppRatingSubmit> = Creator()
        const val TYPE = "app_rating__submit"
    }

    /**
     * Returns the given styling or, when it is null, a fresh CustomStyling with all five arguments
     * null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    class Creator : Parcelable.Creator<AppRatingSubmit> {
        override fun createFromParcel(parcel: Parcel): AppRatingSubmit {
            // Constructor arguments are positional, so the two back-to-back readString calls fill
            // viewTypeForBaseAdapter and then action, matching the order in which they are
            // written.
            return AppRatingSubmit(
                AppRatingSubmitData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else
                    run {
                        val size = parcel.readInt()
                        val mutableMap: MutableMap<String?, String?> = LinkedHashMap(size)
                        for (i in 0 until size) {
                            mutableMap[parcel.readString()] = parcel.readString()
                        }
                        // Entries are taken as written; a null key or value is not rejected
                        @Suppress("UNCHECKED_CAST")
                        mutableMap as Map<String, String>
                    },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AppRatingSubmit?> {
            return Array(size) { null }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
        if (eventMeta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val map = eventMeta
            out.writeInt(map.entries.size)
            for (entry in map.entries) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
        if (disabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (disabled) 1 else 0)
        }
        out.writeString(viewTypeForBaseAdapter)
        // The action string sits between the view type and the isEnabled flag, so moving it would
        // misalign the reader's two consecutive string reads.
        out.writeString(action)
        if (isEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Because isEnabled is a var, it cannot be smart-cast after the null check, hence the
            // !!. A value of false writes 1 then 0 and reads back as false, not null.
            out.writeInt(if (isEnabled!!) 1 else 0)
        }

        if (styling == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            styling.writeToParcel(out, flags)
        }
    }
}
