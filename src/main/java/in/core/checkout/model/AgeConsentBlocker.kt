/*
 * Age-alert blocker widget for the home screen, decoded from JSON with defaults for event meta,
 * the disable flag and the view type. writeToParcel writes, in order, the action, event meta,
 * data, disabled flag, view type and styling. Each nullable field except the action and view type
 * is preceded by an int flag: 0 means absent, 1 means a value follows. The creator checks each
 * flag before reading, so both sides must keep the same sequence and flags.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class AgeConsentBlocker(
    @Json(name = "action") val action: HomeScreenAction?,
    @Json(name = "event_meta") override val eventMeta: Map<String, String>? = null,
    @Json(name = "data") val data: AgeConsentBlockerData,
    @Json(name = "disable") override val disabled: Boolean? = false,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = "AGE_ALERT_BLOCKER",
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {

    override fun styling(): CustomStyling {
        // Falls back to a CustomStyling built from five nulls, so callers of this method never get
        // null.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(action, flags)
        if (eventMeta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The map is written as a count, then alternating key and value; for example {"a":"1"}
            // gives 1, 1, "a", "1" after the presence flag.
            out.writeInt(eventMeta.size)
            for ((k, v) in eventMeta) {
                out.writeString(k)
                out.writeString(v)
            }
        }
        data.writeToParcel(out, flags)
        val disabledVal = disabled
        // Three states map to ints: null gives 0, false gives 1 then 0, and true gives 1 then 1.
        if (disabledVal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (disabledVal) 1 else 0)
        }
        // No presence flag is needed because writeString and readString carry a null string as is.
        out.writeString(viewTypeForBaseAdapter)
        val s = styling
        if (s == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            s.writeToParcel(out, flags)
        }
    }

    class AgeConsentBlockerCreator : Parcelable.Creator<AgeConsentBlocker> {
        override fun createFromParcel(parcel: Parcel): AgeConsentBlocker {
            // The class loader of AgeConsentBlocker is used to resolve the concrete action class
            // stored in the parcel.
            val action = parcel.readParcelable<HomeScreenAction>(AgeConsentBlocker::class.java.classLoader)
            val eventMetaSize = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                val map = LinkedHashMap<String?, String?>(count)
                for (i in 0 until count) {
                    map[parcel.readString()] = parcel.readString()
                }
                @Suppress("UNCHECKED_CAST")
                map as Map<String, String>
            }
            val data = AgeConsentBlockerData.CREATOR.createFromParcel(parcel)
            // Mirrors the three-state flag written for disabled.
            val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val viewType = parcel.readString()
            val styleData = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
            // Positional arguments follow the constructor order: action, event meta, data,
            // disabled, view type, styling.
            return AgeConsentBlocker(action, eventMetaSize, data, disabled, viewType, styleData)
        }

        override fun newArray(size: Int): Array<out AgeConsentBlocker?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgeConsentBlocker> = AgeConsentBlockerCreator()
    }
}
