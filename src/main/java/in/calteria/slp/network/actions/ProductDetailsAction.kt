/*
 * Defines the product detail page action, tagged with the PRODUCT_DISPLAY_PAGE type for
 * serialization and able to cross Android Parcels. Besides string ids it carries a
 * StoreScreenContext, which is written as a nested Parcelable. writeToParcel and Creator must
 * handle the eight fields in the same sequence, or every later field reads the wrong bytes.
 */
package `in`.calteria.slp.network.actions

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.slp.network.StoreScreenContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(ProductDetailsAction.TYPE)
data class ProductDetailsAction(
  val tag: String,
  val subTag: String,
  val funnelId: String,
  val dzid: String,
  val context: StoreScreenContext,
  val actionType: String = TYPE,
  val skuId: String,
  val variantId: String
) : CalteriaAction() {
  override fun type(): String = TYPE

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(tag)
    out.writeString(subTag)
    out.writeString(funnelId)
    out.writeString(dzid)
    // The context is written as a nested Parcelable with its class name. Reading it back in
    // Creator needs a class loader that can find StoreScreenContext.
    out.writeParcelable(context, flags)
    out.writeString(actionType)
    out.writeString(skuId)
    out.writeString(variantId)
  }

  class Creator : Parcelable.Creator<ProductDetailsAction> {
    override fun createFromParcel(parcel: Parcel) =
      ProductDetailsAction(
        tag = parcel.readString()!!,
        subTag = parcel.readString()!!,
        funnelId = parcel.readString()!!,
        dzid = parcel.readString()!!,
        context = parcel.readParcelable<StoreScreenContext>(ProductDetailsAction::class.java.classLoader)!!,
        actionType = parcel.readString()!!,
        skuId = parcel.readString()!!,
        variantId = parcel.readString()!!
      )


    override fun newArray(size: Int): Array<ProductDetailsAction?> = arrayOfNulls(size)

  }

  companion object {

    /**
     * Serves as the serialized type discriminator, the type() result and the default actionType.
     */
    const val TYPE = "PRODUCT_DISPLAY_PAGE"

    @JvmField
    val CREATOR: Parcelable.Creator<ProductDetailsAction> = Creator()
  }
}
