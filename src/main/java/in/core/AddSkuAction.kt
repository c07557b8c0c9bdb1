/*
 * Describes adding a product item to the cart as a store-scoped screen action, carrying count,
 * variant and cart totals. storeName reports the store, withStoreName returns a copy bound to
 * another store, and writeToParcel and the creator move every field through a Parcel in one fixed
 * order. Booleans travel as 1 or 0 integers, and the nullable repeat-mode flag travels as a
 * presence marker followed by its value.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import app.feedback.action.StoreSkuAction
import com.calteria.pojo.sku.ProductItem

data class AddSkuAction(
  val sku: ProductItem,
  val count: Int,
  val isAdded: Boolean,
  val variantSize: Int,
  val firstTimeDirectIncrement: Boolean,
  val currentStoreName: String,
  val isVariantClick: Boolean,
  val isInRepeatMode: Boolean?,
  val toBeAddedCartItemWeight: Int = 0,
  var currentCartItemsCount: Int = 0,
  var currentCartItemsWeight: Int = 0,
  val callCheckoutApi: Boolean = true,
  val isSkuMaxedOut: Boolean
) : ScreenAction(), StoreSkuAction, Parcelable {

  /**
   * Satisfies the store-scoped action contract by returning the store name given at construction.
   */
  override fun storeName(): String = currentStoreName

  override fun describeContents() = 0

  /**
   * Field order here must match the creator entry by entry; a new field has to go in the same
   * position in both places.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    sku.writeToParcel(out, flags)
    out.writeInt(count)
    out.writeInt(if (isAdded) 1 else 0)
    out.writeInt(variantSize)
    out.writeInt(if (firstTimeDirectIncrement) 1 else 0)
    out.writeString(currentStoreName)
    out.writeInt(if (isVariantClick) 1 else 0)
    // The inner writeInt(1) runs before the outer write. A non-null value therefore yields two
    // ints, 1 and then 1 or 0, while null yields a single 0. For example, false writes 1,0.
    out.writeInt(if (isInRepeatMode != null) {
      out.writeInt(1)
      if (isInRepeatMode!!) 1 else 0
    } else 0)
    out.writeInt(toBeAddedCartItemWeight)
    out.writeInt(currentCartItemsCount)
    out.writeInt(currentCartItemsWeight)
    out.writeInt(if (callCheckoutApi) 1 else 0)
    out.writeInt(if (isSkuMaxedOut) 1 else 0)
  }

  /**
   * copy keeps every other field, including the current values of the mutable cart count and
   * weight.
   */
  fun withStoreName(storeName: String): AddSkuAction {
    return copy(currentStoreName = storeName)
  }

  class AddSkuActionCreator: Parcelable.Creator<AddSkuAction> {
    /**
     * The repeat-mode read mirrors the writer: a nonzero first int means a second int holds the
     * value, and zero means null. Other booleans treat any nonzero int as true, and a null
     * store-name string throws at !!.
     */
    override fun createFromParcel(parcel: Parcel) = AddSkuAction(
          sku = ProductItem.CREATOR.createFromParcel(parcel),
          count = parcel.readInt(),
          isAdded = parcel.readInt() != 0,
          variantSize = parcel.readInt(),
          firstTimeDirectIncrement = parcel.readInt() != 0,
          currentStoreName = parcel.readString()!!,
          isVariantClick = parcel.readInt() != 0,
          isInRepeatMode = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
          toBeAddedCartItemWeight = parcel.readInt(),
          currentCartItemsCount = parcel.readInt(),
          currentCartItemsWeight = parcel.readInt(),
          callCheckoutApi = parcel.readInt() != 0,
          isSkuMaxedOut = parcel.readInt() != 0
        )

    override fun newArray(size: Int): Array<AddSkuAction?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<AddSkuAction> = AddSkuActionCreator()
  }
}
