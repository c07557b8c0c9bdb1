/*
 * Carries the arguments for opening a product list and moves them across a Parcel by hand, in the
 * same layout as the product details action except that the optional context is preceded by its
 * own presence flag. writeToParcel and CREATOR must read and write items in the same order, since
 * any mismatch misaligns every later field.
 */
package `in`.calteria.home.action

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.store.data.StoreScreenContext
import kotlinx.parcelize.parcelableCreator

data class ProductListAction(
  val tag: String,
  val subTag: String,
  val funnelId: String,
  val dzid: String,
  val context: StoreScreenContext?,
  val type: String,
  val analyticsEventMeta : Map<String, String>? = emptyMap(),
) : HomeScreenAction() {

  override fun type(): String = TYPE

  companion object {
    const val TYPE = "PRODUCT_LIST"

    @JvmField
    val CREATOR: Parcelable.Creator<ProductListAction> = object : Parcelable.Creator<ProductListAction> {
      override fun createFromParcel(parcel: Parcel): ProductListAction {
        val tag = parcel.readString()!!
        val subTag = parcel.readString()!!
        val funnelId = parcel.readString()!!
        val dzid = parcel.readString()!!
        // The writer puts 0 here for a null context and 1 before a written context.
        val isContextPresent = parcel.readInt()
        val context = if (isContextPresent == 0) {
          null
        } else {
          // This must consume exactly what StoreScreenContext.writeToParcel wrote.
          parcelableCreator<StoreScreenContext>().createFromParcel(parcel)
        }
        val type = parcel.readString()!!
        // This is the presence flag, not the size; for example, 1 then 2 means two key-value pairs
        // follow.
        val analyticsEventMetaSize = parcel.readInt()
        // Entries are read as written, null keys or values included
        @Suppress("UNCHECKED_CAST")
        val analyticsEventMeta: Map<String, String>? =
          if (analyticsEventMetaSize == 0) {
            null
          } else {
            mutableMapOf<String?, String?>().apply {
              repeat(parcel.readInt()) {
                put(parcel.readString(), parcel.readString())
              }
            } as Map<String, String>
          }
        return ProductListAction(tag, subTag, funnelId, dzid, context, type, analyticsEventMeta)
      }

      override fun newArray(size: Int): Array<ProductListAction?> {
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
    // The flag is what lets the reader tell a missing context from a present one, because the
    // context writes no marker of its own.
    if (context == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      context.writeToParcel(out, flags)
    }
    out.writeString(type)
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
