/*
 * Wraps a combo ProductItem as a ScreenAction. It crosses a Parcel through ProductItem's own
 * parcel code.
 */
package `in`.core

import android.os.Parcel
import android.os.Parcelable
import app.feedback.action.ScreenAction
import com.calteria.pojo.sku.ProductItem

/**
 * A tap on a combo product that opens its combo details.
 */
data class ComboDetailAction(
  val productItem: ProductItem
) : ScreenAction(), Parcelable {

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The item's fields make up the whole parcel. ProductItem.CREATOR reads them back, so the
    // writer and the creator must stay in step.
    productItem.writeToParcel(out, flags)
  }

  class ComboDetailActionCreator: Parcelable.Creator<ComboDetailAction> {
    override fun createFromParcel(parcel: Parcel) =
      ComboDetailAction(
            productItem = ProductItem.CREATOR.createFromParcel(parcel)
          )

    override fun newArray(size: Int): Array<ComboDetailAction?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ComboDetailAction> = ComboDetailActionCreator()
  }
}
