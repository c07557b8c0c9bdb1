/*
 * Carries the arguments for opening one product's detail page and moves them across a Parcel by
 * hand. writeToParcel writes the fields in declaration order, then the metadata map. CREATOR reads
 * the same items in the same order, so the two methods must change together.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.store.data.StoreScreenContext
import kotlinx.parcelize.parcelableCreator

data class ProductDetailsAction(
  val tag: String,
  val subTag: String,
  val funnelId: String,
  val dzid: String,
  val context: StoreScreenContext,
  val type: String,
  val skuId: String,
  val variantId: String,
  val analyticsEventMeta: Map<String, String>? = null,
) : HomeScreenAction() {

  /**
   * Returns the fixed action kind, whatever the type property holds.
   */
  override fun type(): String = TYPE

  companion object {
    const val TYPE = "PRODUCT_DISPLAY_PAGE"

    /**
     * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<ProductDetailsAction> = object : Parcelable.Creator<ProductDetailsAction> {
      override fun createFromParcel(parcel: Parcel): ProductDetailsAction {
        // The !! holds because writeToParcel writes these properties, which are all non-null.
        val tag = parcel.readString()!!
        val subTag = parcel.readString()!!
        val funnelId = parcel.readString()!!
        val dzid = parcel.readString()!!
        // This must consume exactly what StoreScreenContext.writeToParcel wrote, or every later
        // read is misaligned.
        val context = parcelableCreator<StoreScreenContext>().createFromParcel(parcel)
        val type = parcel.readString()!!
        val skuId = parcel.readString()!!
        val variantId = parcel.readString()!!
        // This int is the 0/1 presence flag from writeToParcel, not the entry count, which comes
        // next.
        val size = parcel.readInt()
        // Entries are read as written, null keys or values included
        @Suppress("UNCHECKED_CAST")
        val analyticsEventMeta: Map<String, String>? = when (size) {
          // Example: {"a" to "b"} is written as 1, 1, "a", "b" and rebuilt with one put, while an
          // empty map is written as 1, 0 and comes back empty, not null.
          0 -> null
          else -> mutableMapOf<String?, String?>().apply {
            repeat(parcel.readInt()) {
              put(parcel.readString(), parcel.readString())
            }
          } as Map<String, String>
        }
        return ProductDetailsAction(tag, subTag, funnelId, dzid, context, type,
            skuId, variantId, analyticsEventMeta)
      }

      override fun newArray(size: Int): Array<ProductDetailsAction?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(tag)
    out.writeString(subTag)
    out.writeString(funnelId)
    out.writeString(dzid)
    context.writeToParcel(out, flags)
    out.writeString(type)
    out.writeString(skuId)
    out.writeString(variantId)
    if (analyticsEventMeta == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(analyticsEventMeta.size)
      analyticsEventMeta.forEach {
        out.writeString(it.key)
        out.writeString(it.value)
      }
    }
  }
}
