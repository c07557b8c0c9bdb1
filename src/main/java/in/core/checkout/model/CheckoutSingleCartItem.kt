/*
 * Wraps a regular CartItem as one checkout list row, together with its error list, per-variant
 * counts, store-closed flag, optional styling and the HomeScreenWidget fields. Moshi maps the JSON
 * "styling" key to itemStyling, "disable" to disabled and "type" to the view type. Parceling
 * follows a strict write/read symmetry: writeToParcel emits fields in declaration order, and
 * CREATOR.createFromParcel consumes them in the same order. Each nullable field is preceded by a
 * 1/0 presence int, while the non-null itemVariantCount map is written without one.
 */
package `in`.core.checkout.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.cart.CartItem
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.ErrorData
import `in`.calteria.checkout.pojo.ItemStyling
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class CheckoutSingleCartItem(
  val data: CartItem,
  val isLastItem: Boolean = false,
  val error: List<ErrorData>?,
  val itemVariantCount: Map<String, Int>,
  val isStoreClosed: Boolean,
  @Json(name = "styling") val itemStyling: ItemStyling? = null,
  @Json(name = "disable") override val disabled: Boolean? = false,
  @Json(name = "type") override var viewTypeForBaseAdapter: String? = "CART_ITEM",
  override val eventMeta: Map<String, String>? = null,
  override val styling: CustomStyling? = null
) : HomeScreenWidget, Parcelable {
  /**
   * Falls back to a fresh CustomStyling with all five arguments null, so callers never receive
   * null.
   */
  override fun styling(): CustomStyling {
    return styling ?: CustomStyling(null, null, null, null, null)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    data.writeToParcel(parcel, flags)
    parcel.writeInt(if (isLastItem) 1 else 0)
    if (error == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The error list is written as a presence flag, then its size, then each ErrorData through
      // its own writeToParcel. For example, two errors produce 1, 2, e1, e2, and the reader
      // rebuilds an ArrayList of the same length.
      parcel.writeInt(error.size)
      error.forEach { it.writeToParcel(parcel, flags) }
    }
    // itemVariantCount is non-null, so it has no presence flag: just the size, then one string key
    // and one int count per entry. For example, {"S": 2} becomes 1, "S", 2.
    parcel.writeInt(itemVariantCount.size)
    for ((key, value) in itemVariantCount) {
      parcel.writeString(key)
      parcel.writeInt(value)
    }
    parcel.writeInt(if (isStoreClosed) 1 else 0)
    if (itemStyling == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      itemStyling.writeToParcel(parcel, flags)
    }
    if (disabled == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // Two ints keep null, false and true distinct: (0), (1, 0) and (1, 1).
      parcel.writeInt(if (disabled) 1 else 0)
    }
    parcel.writeString(viewTypeForBaseAdapter)
    if (eventMeta == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // Written as a count followed by key/value strings. A LinkedHashMap on the read side keeps
      // the entry order.
      parcel.writeInt(eventMeta.size)
      for ((key, value) in eventMeta) {
        parcel.writeString(key)
        parcel.writeString(value)
      }
    }
    if (styling == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      styling.writeToParcel(parcel, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<CheckoutSingleCartItem> {
    // Reads the fields in the order written by writeToParcel; nullable fields are preceded by a presence flag
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): CheckoutSingleCartItem {
      // CartItem's creator must consume exactly the bytes that CartItem.writeToParcel wrote, or
      // every later read would be misaligned.
      val data = CartItem.CREATOR.createFromParcel(parcel)
      val isLastItem = parcel.readInt() != 0
      val error = if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        ArrayList<ErrorData>(size).apply {
          repeat(size) {
            add(parcelableCreator<ErrorData>().createFromParcel(parcel))
          }
        }
      }
      // No presence int is read here, which matches the writer's unconditional size.
      val variantCountSize = parcel.readInt()
      val itemVariantCount = LinkedHashMap<String?, Int>(variantCountSize).apply {
        repeat(variantCountSize) {
          put(parcel.readString(), parcel.readInt())
        }
      }
      val isStoreClosed = parcel.readInt() != 0
      val itemStyling = if (parcel.readInt() == 0) null else parcelableCreator<ItemStyling>().createFromParcel(parcel)
      val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
      val viewTypeForBaseAdapter = parcel.readString()
      val eventMeta = if (parcel.readInt() == 0) {
        null
      } else {
        val size = parcel.readInt()
        LinkedHashMap<String?, String?>(size).apply {
          repeat(size) {
            put(parcel.readString(), parcel.readString())
          }
        }
      }
      val styling = if (parcel.readInt() != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null
      // Both maps were built with nullable keys or values from readString, and these unchecked
      // casts only change their static types.
      return CheckoutSingleCartItem(
        data,
        isLastItem,
        error,
        itemVariantCount as Map<String, Int>,
        isStoreClosed,
        itemStyling,
        disabled,
        viewTypeForBaseAdapter,
        eventMeta as Map<String, String>?,
        styling
      )
    }

    /**
     * Allocates an array of the requested size filled with nulls, as the Parcelable framework
     * expects.
     */
    override fun newArray(size: Int): Array<CheckoutSingleCartItem?> {
      return arrayOfNulls(size)
    }
  }
}
