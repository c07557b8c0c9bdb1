/*
 * Holds an age-verification widget for the checkout home-screen list and flattens it into an
 * Android Parcel and back. writeToParcel and CREATOR.createFromParcel must walk the same order:
 * nested data, event metadata, disabled flag, styling, then the type string. Each nullable field
 * is preceded by an int flag, 0 for null and 1 for present, which the reader checks before reading
 * the value.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class AgeVerificationBlocker(
    @Json(name = "data")
    val data: AgeVerificationBlockerData,
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?,
    override val styling: CustomStyling?,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String?
) : Parcelable, HomeScreenWidget {
    /**
     * Falls back to a CustomStyling built from five nulls, so styling() returns an object even
     * when the styling property is null.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // Example: a map of "a" to "b" writes 1, then size 1, then "a" and "b"; a null map writes
        // only 0.
        if (eventMeta == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            eventMeta.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if (disabled == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // A present value takes two ints: true gives 1,1 and false gives 1,0, while null gives
            // a single 0.
            parcel.writeInt(if (disabled) 1 else 0)
        }
        if (styling == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }

        parcel.writeString(viewTypeForBaseAdapter)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AgeVerificationBlocker> {
            // Type arguments are erased, so casting the map of nullable entries to Map<String,
            // String>? is not checked at runtime; this annotation silences that warning.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): AgeVerificationBlocker {
                val data = AgeVerificationBlockerData.CREATOR.createFromParcel(parcel)
                // keys and values are taken as read, even when null
                val eventMeta = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    LinkedHashMap<String?, String?>(size).also {
                        repeat(size) { _ ->
                            it[parcel.readString()] = parcel.readString()
                        }
                    }
                }
                val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
                return AgeVerificationBlocker(
                    data,
                    eventMeta as Map<String, String>?,
                    disabled,
                    styling,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AgeVerificationBlocker?> {
                return arrayOfNulls(size)
            }
        }
    }
}
