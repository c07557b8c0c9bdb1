/*
 * Models a checkout banner widget that Moshi fills from JSON and that is passed between Android
 * components as a Parcelable. writeToParcel and the CREATOR's createFromParcel must stay in
 * lockstep. Both handle nested data, action, event meta, disabled, view type and styling in that
 * order. Nullable fields get a leading 0/1 presence flag. The nested UDFCheckoutMetaData is
 * written and read inline in the same parcel, so its layout is part of this one.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class UDFCheckoutMeta(
    @Json(name = "data")
    val data: UDFCheckoutMetaData,
    @Json(name = "action")
    val action: HomeScreenAction?,
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable")
    override val disabled: Boolean? = false,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = "MOV_BASED_UDF_BANNER",
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {
    // Falls back to an empty styling when none is set
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nested data is non-null, so it is written inline with no presence flag, and
        // createFromParcel reads it first the same way.
        data.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
        dest.let {
            if (eventMeta == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1).run {
                    // The count comes before the pairs so the reader knows how many strings to
                    // consume. For example, a two-entry map writes 1, 2, key1, value1, key2,
                    // value2, in map iteration order.
                    it.writeInt(eventMeta.size).run {
                        eventMeta.forEach { (key, value) ->
                            it.writeString(key)
                            it.writeString(value)
                        }
                    }
                }
            }
        }
        dest.let { // disabled
            if (disabled == null) {
                it.writeInt(0)
            } else {
                // A set value takes two ints, so false becomes 1, 0, while null is a single 0.
                it.writeInt(1).run {
                    it.writeInt(if (disabled == true) 1 else 0)
                }
            }
        }
        dest.writeString(viewTypeForBaseAdapter)
        dest.let {
            if (styling == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                styling.writeToParcel(it, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UDFCheckoutMeta> {
        override fun createFromParcel(parcel: Parcel): UDFCheckoutMeta {
            val data = UDFCheckoutMetaData.CREATOR.createFromParcel(parcel)
            val action = parcel.readParcelable<HomeScreenAction>(UDFCheckoutMeta::class.java.classLoader)
            var eventMeta: Map<String, String>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // A LinkedHashMap sized to the count keeps the pairs in the order they were
                // written.
                eventMeta = LinkedHashMap<String?, String?>(size).apply {
                    repeat(size) {
                        put(parcel.readString(), parcel.readString())
                    }
                } as Map<String, String>
            }

            // The second int is read only when the presence flag is non-zero, mirroring the write
            // side.
            val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val viewTypeForAdapter = parcel.readString()
            val styling = if ((parcel.readInt() == 0)) {
                null
            } else {
                CustomStyling.CREATOR.createFromParcel(parcel)
            }
            // These values are passed explicitly, so a null disabled or view type read from the
            // parcel stays null instead of taking the constructor defaults.
            return UDFCheckoutMeta(data, action, eventMeta, disabled, viewTypeForAdapter, styling)
        }

        override fun newArray(size: Int): Array<UDFCheckoutMeta?> {
            return arrayOfNulls(size)
        }
    }

}
