/*
 * Carries a product item, a store name, an optional cart item, an optional repeat-mode flag and an
 * item position that defaults to -1. It answers storeName for StoreSkuAction, and withStoreName
 * returns a copy that changes only that name. Parcel writing and reading must keep the same field
 * order, and each nullable field is preceded by a presence int.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import app.feedback.action.StoreSkuAction
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem

data class SkuCustomizationAction(
    val sku: ProductItem,
    val currentStoreName: String,
    val cartItem: CartItem?,
    val isInRepeatMode: Boolean?,
    val itemPosition: Int = -1
) : ScreenAction(), Parcelable, StoreSkuAction {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sku.writeToParcel(parcel, flags)
        parcel.writeString(currentStoreName)

        if (cartItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cartItem.writeToParcel(parcel, flags)
        }

        // The nullable Boolean takes a presence int and then a value int, so null, false and true
        // encode as [0], [1,0] and [1,1].
        if (isInRepeatMode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isInRepeatMode.let { if (it) 1 else 0 })
        }

        // The position is written last and always, so the default -1 round-trips like any other
        // position.
        parcel.writeInt(itemPosition)
    }

    override fun storeName() = currentStoreName

    fun withStoreName(storeName: String) = copy(currentStoreName = storeName)

    companion object CREATOR : Parcelable.Creator<SkuCustomizationAction> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            SkuCustomizationAction(
                ProductItem.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else CartItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                readInt()
            )
        }

        override fun newArray(size: Int): Array<SkuCustomizationAction?> = arrayOfNulls(size)
    }
}
