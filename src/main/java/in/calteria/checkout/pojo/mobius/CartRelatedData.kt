/*
 * Carries checkout screen data, optional store screen data, a funnel id and the current store name
 * across a Parcel. writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel
 * reads them back in that same order, so both must change together.
 */
package `in`.calteria.checkout.pojo.mobius

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import `in`.calteria.store.data.StoreScreenData

data class CartRelatedData(
  val checkoutPageScreenData: CheckoutPageScreenData,
  val storeScreenData: StoreScreenData?,
  val funnelId: String?,
  val currentStoreName: String?
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    checkoutPageScreenData.writeToParcel(parcel, flags)
    // A 0 or 1 int marks whether store data follows, so the reader knows whether to parse it.
    storeScreenData.let {
      if (it == null) {
        parcel.writeInt(0)
      } else {
        parcel.writeInt(1)
        it.writeToParcel(parcel, flags)
      }
    }
    parcel.writeString(funnelId)
    parcel.writeString(currentStoreName)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CartRelatedData> {
    override fun createFromParcel(parcel: Parcel): CartRelatedData {
      // Arguments are evaluated top to bottom, matching the write order.
      return CartRelatedData(
        checkoutPageScreenData = CheckoutPageScreenData.CREATOR.createFromParcel(parcel),
        storeScreenData = if (parcel.readInt() == 0) null else parcelableCreator<StoreScreenData>().createFromParcel(parcel),
        funnelId = parcel.readString(),
        currentStoreName = parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<CartRelatedData?> {
      return arrayOfNulls(size)
    }
  }
}
