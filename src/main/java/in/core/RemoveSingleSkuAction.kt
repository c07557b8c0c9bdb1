/*
 * Describes removal of one SKU as a parcelable screen action holding the product, counts, a store
 * name and several flags, and can convert itself into a RemoveSkuAction. The product is written
 * first by its own writeToParcel. Ints, booleans encoded as 0/1 ints and the store name follow in
 * a fixed order that createFromParcel mirrors.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import com.calteria.pojo.sku.ProductItem

data class RemoveSingleSkuAction(
    val sku: ProductItem,
    val count: Int,
    val isAdded: Boolean,
    val variantSize: Int,
    val firstTimeDirectIncrement: Boolean,
    val currentStoreName: String,
    val isVariantClick: Boolean,
    val isInRepeatMode: Boolean,
    val callCheckoutApi: Boolean
) : ScreenAction(), Parcelable {

    /**
     * Copies every field into a RemoveSkuAction except isAdded, which is fixed to false, and
     * callCheckoutApi, which is fixed to true. For example, isAdded = true and callCheckoutApi =
     * false become isAdded = false and callCheckoutApi = true.
     */
    fun toRemoveSkuAction() = RemoveSkuAction(sku, count, false, variantSize, firstTimeDirectIncrement,
    currentStoreName, isVariantClick, isInRepeatMode, true,)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // ProductItem writes its fields inline with no marker, so ProductItem.CREATOR must read
        // back exactly these fields before count is read.
        sku.writeToParcel(parcel, flags)
        parcel.writeInt(count)
        parcel.writeInt(if (isAdded) 1 else 0)
        parcel.writeInt(variantSize)
        parcel.writeInt(if (firstTimeDirectIncrement) 1 else 0)
        parcel.writeString(currentStoreName)
        parcel.writeInt(if (isVariantClick) 1 else 0)
        parcel.writeInt(if (isInRepeatMode) 1 else 0)
        parcel.writeInt(if (callCheckoutApi) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RemoveSingleSkuAction> {
        override fun createFromParcel(parcel: Parcel): RemoveSingleSkuAction {
            // Arguments are read in write order, and each nonzero int becomes true. The !! on the
            // store name throws if a null string was read.
            return RemoveSingleSkuAction(
                ProductItem.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RemoveSingleSkuAction?> {
            return arrayOfNulls(size)
        }
    }
}
