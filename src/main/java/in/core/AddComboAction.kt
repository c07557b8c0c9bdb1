/*
 * Carries a product item and three integer cart weight and count values as a screen action that
 * can be written to an Android Parcel and rebuilt from one. writeToParcel and the creator walk the
 * fields in the same fixed order, so the creator reads back exactly what was written. Only
 * currentCartItemsCount and currentCartItemsWeight can change after construction.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import com.calteria.pojo.sku.ProductItem

data class AddComboAction(
  val productItem: ProductItem,
  val toBeAddedCartItemWeight: Int = 0,
  var currentCartItemsCount: Int = 0,
  var currentCartItemsWeight: Int = 0
) : ScreenAction(), Parcelable {

  override fun describeContents() = 0

  /**
   * Writes the product item through its own parceling first, then the three integers in
   * declaration order; the creator reads them back in this same sequence.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    productItem.writeToParcel(out, flags)
    out.writeInt(toBeAddedCartItemWeight)
    out.writeInt(currentCartItemsCount)
    out.writeInt(currentCartItemsWeight)
  }

  class AddComboActionCreator: Parcelable.Creator<AddComboAction> {
    override fun createFromParcel(parcel: Parcel) =
      AddComboAction(
            productItem = ProductItem.CREATOR.createFromParcel(parcel),
            toBeAddedCartItemWeight = parcel.readInt(),
            currentCartItemsCount = parcel.readInt(),
            currentCartItemsWeight = parcel.readInt()
          )

    override fun newArray(size: Int): Array<AddComboAction?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<AddComboAction> = AddComboActionCreator()
  }
}
