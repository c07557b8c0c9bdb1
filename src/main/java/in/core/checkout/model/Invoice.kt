/*
 * Invoice is a home-screen widget that Moshi reads from JSON and that is flattened into a Parcel
 * by hand, with InvoiceData nested inside it. writeToParcel and InvoiceCreator.createFromParcel
 * must handle the fields in exactly the same order. Each nullable field that is not a string or a
 * Parcelable is preceded by an int flag, 0 for absent and 1 for present. Adding, removing or
 * reordering a field means changing both methods together, or reads will shift onto the wrong
 * bytes.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.HomeScreenWidgetsTypeAdapter

/**
 * widgetId carries both a Gson and a Moshi name, so either library maps the JSON key "id" onto it,
 * and viewTypeForBaseAdapter is a var that defaults to "INVOICE".
 */
data class Invoice(@Json(name = "data") val data: InvoiceData,
                   @Json(name = "event_meta") override val eventMeta: Map<String, String>? = null,
                   @Json(name = "action") val action: HomeScreenAction?,
                   @Json(name = "disable") override val disabled: Boolean = false,
                   @Json(name = "type") override var viewTypeForBaseAdapter: String? = "INVOICE",
                   @SerializedName("id")
                   @Json(name = "id")
                   val widgetId: String?, override val version: Int?,
                   override val styling: CustomStyling?) : HomeScreenWidget, Parcelable, VersionedWidgetInterface {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Invoice> = InvoiceCreator()
    }

    /**
     * Each call builds a new HomeScreenWidgetsTypeAdapter and serialises the whole instance to a
     * JSON string.
     */
    override fun widget(): String = HomeScreenWidgetsTypeAdapter().toJson(this)

    override fun enabled(): Boolean = true

    /**
     * When styling is absent, this returns a CustomStyling whose five arguments are all null, so
     * callers never receive null.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    override fun describeContents(): Int = 0

    /**
     * A missing version reads as 0 and a missing widgetId as an empty string.
     */
    override fun version(): Int = version ?: 0

    override fun widgetId(): String = widgetId ?: ""

    /**
     * Write order is data, eventMeta, action, disabled as 0 or 1, view type, widget id, version,
     * then styling. For example, eventMeta {"k":"v"} is written as 1, 1, "k", "v", while a null
     * eventMeta is written as a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        // writeParcelable records the class name along with the object, which is why the reader
        // passes a class loader.
        parcel.writeParcelable(action, flags)
        parcel.writeInt(if (disabled) 1 else 0)
        parcel.writeString(viewTypeForBaseAdapter)
        parcel.writeString(widgetId)
        if (version == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(version)
        }
        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    class InvoiceCreator : Parcelable.Creator<Invoice> {

        /**
         * The constructor arguments are read in the same order writeToParcel wrote them, so the
         * order of the argument list is itself the format.
         */
        override fun createFromParcel(parcel: Parcel): Invoice {
            return Invoice(
                InvoiceData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Keys and values are taken as read, nulls included
                    val linkedHashMap = LinkedHashMap<String?, String?>()
                    // The first int read is the entry count, followed by that many key and value
                    // pairs, and LinkedHashMap keeps the order in which they were written.
                    repeat(parcel.readInt()) {
                        linkedHashMap[parcel.readString()] = parcel.readString()
                    }
                    linkedHashMap as Map<String, String>
                },
                parcel.readParcelable<HomeScreenAction>(Invoice::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    CustomStyling.CREATOR.createFromParcel(parcel)
                }
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<Invoice?> = arrayOfNulls(size)
    }

}
