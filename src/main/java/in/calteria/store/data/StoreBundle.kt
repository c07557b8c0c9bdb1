/*
 * Carries a store screen's inputs (title, address text, coordinates, meta, discount options,
 * flags, location, search query, category) as one Parcelable value. writeToParcel and
 * CREATOR.createFromParcel must agree field by field: values are written in constructor order and
 * read back positionally in that same order. Each nullable non-string field is preceded by an int
 * presence flag (0 absent, 1 present), and collections add a size after the flag. The address
 * property is derived on each access from the "location" entry of meta.
 */
package `in`.calteria.store.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.Addresses
import com.calteria.pojo.Meta
import com.google.gson.Gson
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.store.udf.UDFDiscount
import logging.CrashlyticsLogger

data class StoreBundle(
    val title: String? = null,
    val displayAddress: String? = null,
    val address_line: String? = null,
    val lat: String? = null,
    val lng: String? = null,
    val meta: Meta? = null,
    val metaString: String? = null,
    val offerId: String? = null,
    val checkoutVersion: String? = null,
    val discountOptions: List<DiscountOptions>? = null,
    val metaStringHash: Map<String, String>? = null,
    val flowSubtag: String? = null,
    val vegFilterEnabled: Boolean? = null,
    val fromAddMoreFlow: Boolean? = null,
    val enableChangeStore: Boolean? = null,
    val subTag: String? = null,
    val location: Location,
    val displayTitle: String? = null,
    val storeScreenContext: StoreScreenContext? = null,

    val query: String? = null,

    val queryType: String? = null,

    val skuMetaString: String? = null,
    val udfDiscount: UDFDiscount? = null,

    //For category
    val category: String?,
    val categoryType: String?


) : Parcelable {

    /**
     * Recomputed on every read: the "location" entry of meta is serialized to JSON and parsed
     * again as Addresses. The result is null when meta is null or when conversion throws.
     */
    val address: Addresses?
        get() {
            var address: Addresses? = null
            if (meta != null) {
                try {
                    address = Gson().fromJson(
                        Gson().toJson(meta["location"]),
                        Addresses::class.java
                    )
                } catch (e: Exception) {
                    // The exception is logged, not rethrown, so a failed conversion reaches
                    // callers only as a null address. A fixed text stands in when the exception
                    // has no message.
                    CrashlyticsLogger.warnWithThrowable(e.message ?: "e.message", e)
                }

            }
            return address
        }

    /**
     * The write order is the wire format. Adding, removing or moving a field here without the
     * identical change in createFromParcel misaligns every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(displayAddress)
            writeString(address_line)
            writeString(lat)
            writeString(lng)
            writeSerializable(meta)
            writeString(metaString)
            writeString(offerId)
            writeString(checkoutVersion)
            // Writes the flag, then the count, then each item. For example, two options write 1,
            // 2, and then the two items' own data.
            if (discountOptions == null) writeInt(0) else {
                writeInt(1)
                writeInt(discountOptions.size)
                for (discountOption in discountOptions)
                    discountOption.writeToParcel(this, flags)
            }
            // Entries are written as key/value string pairs. For example, {"k":"v"} writes 1, 1,
            // "k", "v".
            if (metaStringHash == null) writeInt(0) else {
                writeInt(1)
                writeInt(metaStringHash.size)
                for (entry in metaStringHash.entries) {
                    writeString(entry.key)
                    writeString(entry.value)
                }
            }
            writeString(flowSubtag)
            // A Boolean? takes one or two ints: null writes 0, true writes 1, 1 and false writes
            // 1, 0.
            if (vegFilterEnabled == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (vegFilterEnabled) 1 else 0)
            }
            if (fromAddMoreFlow == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (fromAddMoreFlow) 1 else 0)
            }
            if (enableChangeStore == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (enableChangeStore) 1 else 0)
            }
            writeString(subTag)
            // location is non-null, so it has no presence flag, and the reader calls
            // Location.CREATOR directly.
            location.writeToParcel(this, flags)
            writeString(displayTitle)
            if (storeScreenContext == null) writeInt(0) else {
                writeInt(1)
                storeScreenContext.writeToParcel(this, flags)
            }
            writeString(query)
            writeString(queryType)
            writeString(skuMetaString)
            if (udfDiscount == null) writeInt(0) else {
                writeInt(1)
                udfDiscount.writeToParcel(this, flags)
            }
            writeString(category)
            writeString(categoryType)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StoreBundle> {
        /**
         * Covers the cast of the rebuilt map to Map<String, String> below.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): StoreBundle {
            // Arguments are positional and must follow both the constructor's parameter order and
            // writeToParcel's order.
            return StoreBundle(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Meta?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<DiscountOptions>(size).apply {
                        // Each item is read with the creator returned by parcelableCreator,
                        // consuming exactly what DiscountOptions.writeToParcel wrote.
                        repeat(size) { this.add(parcelableCreator<DiscountOptions>().createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    LinkedHashMap<String?, String?>(size).apply {
                        // Kotlin evaluates the index before the assigned value, so the key string
                        // is read before the value string, matching the write order.
                        repeat(size) { this[parcel.readString()] = parcel.readString() }
                    } as Map<String, String>
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                parcel.readString(),
                Location.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<StoreScreenContext>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else UDFDiscount.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls sized for the framework's typed-array reads.
         */
        override fun newArray(size: Int): Array<StoreBundle?> {
            return arrayOfNulls(size)
        }
    }
}
