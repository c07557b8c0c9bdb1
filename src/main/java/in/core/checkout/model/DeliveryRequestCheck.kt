/*
 * Holds a delivery-request-check home-screen widget that Moshi reads from JSON and that carries an
 * optional HomeScreenAction. Like DeliveryOptions, it writes itself to a Parcel field by field
 * with 0/1 presence flags on the nullable values. Its order differs, though: data, action, event
 * meta, disabled, view type, then styling. DeliveryRequestCheckCreator has to read in exactly that
 * sequence.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

@JsonClass(generateAdapter = true)
data class DeliveryRequestCheck(
    @Json(name = "data") val data: DeliveryRequestCheckData,
    @Json(name = "action") val action: HomeScreenAction?,
    @Json(name = "event_meta") override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable") override val disabled: Boolean? = false,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = "DELIVERY_REQUEST_CHECK",
    override val styling: CustomStyling?
) : Parcelable, HomeScreenWidget {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        // writeParcelable handles a null action on its own, so no separate presence flag is
        // written before it.
        parcel.writeParcelable(action, flags)
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Entry count, then key and value pairs; an empty map is written as 1, 0, with no
            // strings.
            parcel.writeInt(eventMeta.size)
            for (entry in eventMeta.entries) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // true becomes 1 and false becomes 0, and the reader treats any non-zero value as
            // true.
            parcel.writeInt(if (disabled) 1 else 0)
        }
        // Here the view type comes before styling, unlike DeliveryOptions, where it is written
        // last; the reader mirrors this order.
        parcel.writeString(viewTypeForBaseAdapter)
        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    /**
     * Falls back to a CustomStyling with all five arguments null, so callers always get an object.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryRequestCheck> = DeliveryRequestCheckCreator()
    }

    class DeliveryRequestCheckCreator : Parcelable.Creator<DeliveryRequestCheck> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DeliveryRequestCheck {
            val data = DeliveryRequestCheckData.CREATOR.createFromParcel(parcel)
            // The class loader of DeliveryRequestCheck is used to resolve the action's concrete
            // class while reading it.
            val action = parcel.readParcelable<HomeScreenAction>(DeliveryRequestCheck::class.java.classLoader)
            // This is the presence flag; the map size is a second int, read only when the flag is
            // non-zero.
            val customMapSize = parcel.readInt()
            val metaMap = if (customMapSize == 0) {
                null
            } else {
                val metaMapSize = parcel.readInt()
                LinkedHashMap<String?, String?>(metaMapSize).apply {
                    for (item in 0 until metaMapSize) {
                        put(parcel.readString(), parcel.readString())
                    }
                }
            }

            // Reads the flag and then the value; a zero flag gives null and consumes only one int.
            val disable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val viewTypeForBaseAdapter = parcel.readString()
            val styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
            // The arguments are positional, so they follow the constructor order, in which
            // viewTypeForBaseAdapter comes before styling.
            return DeliveryRequestCheck(
                data,
                action,
                metaMap as Map<String, String>?,
                disable,
                viewTypeForBaseAdapter,
                styling
            )
        }

        override fun newArray(size: Int): Array<DeliveryRequestCheck?> {
            return arrayOfNulls(size)
        }
    }
}
