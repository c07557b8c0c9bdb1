/*
 * Describes a home-screen widget of type app_rating__feedback_form whose payload is a list of
 * feedback options, plus optional event metadata, a disabled flag and styling. It is read from
 * JSON through Moshi names and passed between components as a Parcel. writeToParcel and
 * createFromParcel handle the fields in the same order: data, eventMeta, disabled,
 * viewTypeForBaseAdapter and styling. Each nullable field gets a 0/1 int flag first, except
 * viewTypeForBaseAdapter, which depends on writeString and readString carrying null themselves.
 */
package `in`.calteria.feedback.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import java.io.Serializable

data class AppRatingFeedbackForm(
    @Json(name = "data")
    val data: AppRatingFeedbackFormData,

    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>? = null,

    @Json(name = "disable")
    override val disabled: Boolean? = false,

    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = TYPE,

    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable, Serializable {

    /**
     * Never returns null: when no styling was given, it builds a CustomStyling with all five
     * arguments null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        val eventMeta = this.eventMeta
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The entry count goes first so the reader knows how many key/value string pairs
            // follow; an empty map writes 1 then 0 and reads back as an empty map, not as null.
            parcel.writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        val disabled = this.disabled
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int after its presence flag, so true is written as 1,1,
            // false as 1,0 and null as a single 0.
            parcel.writeInt(if (disabled) 1 else 0)
        }
        parcel.writeString(viewTypeForBaseAdapter)
        val styling = this.styling
        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppRatingFeedbackForm) return false

        if (data != other.data) return false
        if (eventMeta != other.eventMeta) return false
        if (disabled != other.disabled) return false
        if (viewTypeForBaseAdapter != other.viewTypeForBaseAdapter) return false
        if (styling != other.styling) return false

        return true
    }

    /**
     * Combines the same five fields that equals compares, multiplying by 31 at each step and using
     * 0 for null, so forms that are equal under equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + (eventMeta?.hashCode() ?: 0)
        result = 31 * result + (disabled?.hashCode() ?: 0)
        result = 31 * result + (viewTypeForBaseAdapter?.hashCode() ?: 0)
        result = 31 * result + (styling?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppRatingFeedbackForm(data=$data, eventMeta=$eventMeta, disabled=$disabled, viewTypeForBaseAdapter=$viewTypeForBaseAdapter, styling=$styling)"
    }

    companion object CREATOR : Parcelable.Creator<AppRatingFeedbackForm> {
        const val TYPE = "app_rating__feedback_form"

        override fun createFromParcel(parcel: Parcel): AppRatingFeedbackForm {
            val data = AppRatingFeedbackFormData.CREATOR.createFromParcel(parcel)
            val eventMeta = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Sized from the stored count; LinkedHashMap keeps the entries in the order they
                // were written.
                val map = LinkedHashMap<String?, String?>(size)
                for (i in 0 until size) {
                    // The key is read before its value, matching the order writeToParcel wrote
                    // each pair.
                    map.put(parcel.readString(), parcel.readString())
                }
                @Suppress("UNCHECKED_CAST")
                map as Map<String, String>
            }
            val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val viewTypeForBaseAdapter = parcel.readString()
            val styling = if (parcel.readInt() != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null
            return AppRatingFeedbackForm(data, eventMeta, disabled, viewTypeForBaseAdapter, styling)
        }

        override fun newArray(size: Int): Array<AppRatingFeedbackForm?> {
            return arrayOfNulls(size)
        }
    }
}
