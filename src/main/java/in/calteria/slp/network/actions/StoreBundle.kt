/*
 * Carries the details for opening a store screen (address, coordinates, offer, discount options,
 * query, category and flags) and can be sent either as kotlinx serialization data or inside an
 * Android Parcel. writeToParcel writes the fields in a fixed order and the CREATOR reads them back
 * in that same order. Nullable nested values, lists, maps and Booleans are written behind an int
 * flag, where 0 means null and 1 means a value follows. Plain strings and the other Parcelable
 * fields are written directly.
 */
package `in`.calteria.slp.network.actions

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.slp.network.DiscountOptions
import `in`.calteria.slp.network.Location
import `in`.calteria.slp.network.StoreScreenContext
import `in`.calteria.slp.network.UDFDiscount
import kotlinx.serialization.Serializable

@Serializable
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
    val category: String?,
    val categoryType: String?

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreBundle> = object : Parcelable.Creator<StoreBundle> {
            override fun createFromParcel(parcel: Parcel): StoreBundle {
                // Arguments are positional, so each read has to line up with the write in
                // writeToParcel. Reordering either side shifts every later field.
                return StoreBundle(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<Meta>().createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else {
                        // The size was written just after the presence flag. Each element is then
                        // read with this class's class loader.
                        val size = parcel.readInt()
                        List(size) { parcel.readParcelable(StoreBundle::class.java.classLoader) as DiscountOptions }
                    },
                    if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        // Entries come back as key then value, matching the write loop. The !!
                        // holds because a Map<String, String> never writes null keys or values.
                        buildMap {
                            repeat(size) {
                                put(parcel.readString()!!, parcel.readString()!!)
                            }
                        }
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readParcelable(StoreBundle::class.java.classLoader)!!,
                    parcel.readString(),
                    parcel.readParcelable(StoreBundle::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable(StoreBundle::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            // Required by Parcelable.Creator for building typed arrays. It returns an array of
            // nulls.
            override fun newArray(size: Int): Array<StoreBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 means no special contents such as file descriptors are flattened into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(displayAddress)
        parcel.writeString(address_line)
        parcel.writeString(lat)
        parcel.writeString(lng)
        // Meta writes its fields straight into this parcel after the flag. The read side rebuilds
        // it with parcelableCreator<Meta>() rather than readParcelable, so the two sides stay
        // symmetric.
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        parcel.writeString(metaString)
        parcel.writeString(offerId)
        parcel.writeString(checkoutVersion)
        // The layout is flag 1, then the count, then each element. For two options that is 1, 2,
        // opt1, opt2.
        if (discountOptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountOptions.size)
            discountOptions.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        // The layout is flag 1, then the entry count, then key and value strings pairwise.
        if (metaStringHash == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(metaStringHash.size)
            metaStringHash.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }

        parcel.writeString(flowSubtag)
        // Uses two ints so that null and false stay distinct. A null value writes only 0, false
        // writes 1 then 0, and true writes 1 then 1.
        if (vegFilterEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (vegFilterEnabled) 1 else 0)
        }
        if (fromAddMoreFlow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (fromAddMoreFlow) 1 else 0)
        }
        if (enableChangeStore == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enableChangeStore) 1 else 0)
        }
        parcel.writeString(subTag)
        // location is non-null, and the reader asserts this with !!. A null coming back from the
        // parcel would throw during createFromParcel.
        parcel.writeParcelable(location, flags)
        parcel.writeString(displayTitle)
        parcel.writeParcelable(storeScreenContext, flags)
        parcel.writeString(query)
        parcel.writeString(queryType)

        parcel.writeString(skuMetaString)
        // Unlike meta, udfDiscount and storeScreenContext have no presence flag. They rely on
        // writeParcelable and readParcelable to carry null.
        parcel.writeParcelable(udfDiscount, flags)
        parcel.writeString(category)
        parcel.writeString(categoryType)
    }
}
