/*
 * Bundles the details of one order (categories, products, invoice, delivery and pickup locations,
 * ids, flags and optional extras) into one immutable value that can be sent between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order. Before each
 * nullable non-string field it writes an int presence marker. CREATOR.createFromParcel reads them
 * back in exactly the same order, so the two methods must always change together.
 */
package `in`.calteria.others.confirmorder

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.checkout.NearByAddress
import com.calteria.pojo.checkout.SavingsBanner
import com.calteria.pojo.sku.requests.Product
import `in`.calteria.others.Invoice
import `in`.calteria.others.RedefinedLocation

data class ConfirmOrderScreenData(
    val categories: List<String>,
    val todos: List<Product>,
    val invoice: Invoice,
    val deliverLocation: RedefinedLocation,
    val pickupLocation: RedefinedLocation?,
    val estimatedValue: Double?,
    val userId: String,
    val taskId: String,
    val tag: String,
    val funnelId: String,
    val metaString: String?,
    val enable_upfront_pricing: Boolean = false,
    val needMoreAddressDetails: Boolean = false,
    val doesUserNeedToCompleteProfile: Boolean,
    val totalAmountStrikedText: String? = null,
    val nearByAddress: List<NearByAddress>? = null,
    val savingsBanner: SavingsBanner? = null
) : Parcelable {

    /**
     * Joins with a comma and a space, so ["Food", "Grocery"] becomes "Food, Grocery".
     */
    fun getCategoriesString(): String {
        return categories.joinToString(", ")
    }

    /**
     * Returns a new instance with only deliverLocation replaced. The receiver is left unchanged
     * because every field is a val.
     */
    fun updateDeliverLocation(deliverLocation: RedefinedLocation): ConfirmOrderScreenData {
        return copy(deliverLocation = deliverLocation)
    }

    /**
     * The sequence of writes here is the wire format. Reordering, adding or dropping a write
     * without mirroring it in createFromParcel shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(categories)
        // The count goes ahead of the items so the reader knows how many Product records to
        // consume.
        parcel.writeInt(todos.size)
        todos.forEach { it.writeToParcel(parcel, 0) }
        invoice.writeToParcel(parcel, 0)
        deliverLocation.writeToParcel(parcel, 0)
        // The marker 1 or 0 lets the reader tell a null location from a present one without
        // consuming bytes that belong to the next field.
        if (pickupLocation != null) {
            parcel.writeInt(1)
            pickupLocation.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (estimatedValue != null) {
            parcel.writeInt(1)
            parcel.writeDouble(estimatedValue)
        } else {
            parcel.writeInt(0)
        }
        // userId, taskId, tag and funnelId are non-null, and the reader asserts them with !!.
        // metaString and totalAmountStrikedText may be null.
        parcel.writeString(userId)
        parcel.writeString(taskId)
        parcel.writeString(tag)
        parcel.writeString(funnelId)
        parcel.writeString(metaString)
        // Booleans are stored as 1 or 0 and read back as != 0.
        parcel.writeInt(if (enable_upfront_pricing) 1 else 0)
        parcel.writeInt(if (needMoreAddressDetails) 1 else 0)
        parcel.writeInt(if (doesUserNeedToCompleteProfile) 1 else 0)
        parcel.writeString(totalAmountStrikedText)
        // A present list writes marker, count, then items, so two addresses give 1, 2 and two
        // address records. An empty non-null list writes 1 and 0 and is restored as an empty list
        // rather than null.
        if (nearByAddress != null) {
            parcel.writeInt(1)
            parcel.writeInt(nearByAddress.size)
            nearByAddress.forEach { addressItem ->
                addressItem.writeToParcel(parcel, 0)
            }

        } else {
            parcel.writeInt(0)
        }
        if (savingsBanner != null) {
            parcel.writeInt(1)
            savingsBanner.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up that static field to rebuild the
     * object.
     */
    companion object CREATOR : Parcelable.Creator<ConfirmOrderScreenData> {
        override fun createFromParcel(parcel: Parcel): ConfirmOrderScreenData {
            return ConfirmOrderScreenData(
                parcel.createStringArrayList()!!,
                mutableListOf<Product>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        // Each pass consumes one record written by Product.writeToParcel, found
                        // through the parcelize creator lookup.
                        add(parcelableCreator<Product>().createFromParcel(parcel))
                    }
                },
                Invoice.CREATOR.createFromParcel(parcel),
                RedefinedLocation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) {
                    RedefinedLocation.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    // The double is read only when the preceding marker was non-zero, matching the
                    // writer's branch.
                    parcel.readDouble()
                } else {
                    null
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    arrayListOf<NearByAddress>().apply {
                        val size = parcel.readInt()
                        repeat(size) {
                            add(NearByAddress.CREATOR.createFromParcel(parcel))
                        }
                    }
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    SavingsBanner.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        /**
         * Parcelable.Creator requires this to return an array of the given size, here filled with
         * nulls.
         */
        override fun newArray(size: Int): Array<ConfirmOrderScreenData?> {
            return arrayOfNulls(size)
        }
    }

}
