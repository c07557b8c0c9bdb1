/*
 * Wraps a SamplingCartItem as one checkout list row, adding a last-row flag, optional item styling
 * and the HomeScreenWidget fields (disabled, view type, event metadata, custom styling). Moshi
 * maps the JSON keys "disable" and "type" onto the disabled and viewTypeForBaseAdapter properties.
 * writeToParcel writes every field in a fixed order, putting a 1/0 presence int before each
 * nullable one, and CREATOR.createFromParcel reads them back in exactly that order, so any change
 * to one side must be mirrored on the other.
 */
package `in`.core.checkout.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.checkout.pojo.ItemStyling
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class CheckoutSamplingCartItem(
  val data: SamplingCartItem,
  val isLastItem: Boolean = false,
  val itemStyling: ItemStyling? = null,
  @Json(name = "disable") override val disabled: Boolean? = false,
  @Json(name = "type") override var viewTypeForBaseAdapter: String? = "SAMPLING_CART_ITEM",
  override val eventMeta: Map<String, String>? = null,
  override val styling: CustomStyling? = null
) : Parcelable, HomeScreenWidget {

  /**
   * Never returns null: when styling is absent it builds a new CustomStyling with all five
   * arguments null on each call.
   */
  override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    data.writeToParcel(parcel, flags)
    parcel.writeInt(if (isLastItem) 1 else 0)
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
      // A nullable Boolean takes two ints so that null, false and true stay distinct: null is
      // written as (0), false as (1, 0) and true as (1, 1).
      parcel.writeInt(if (disabled) 1 else 0)
    }
    parcel.writeString(viewTypeForBaseAdapter)
    if (eventMeta == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The map is written as a count followed by key/value string pairs in iteration order. For
      // example, {"a": "x"} becomes 1, 1, "a", "x". The reader refills a LinkedHashMap, so the
      // entry order is kept.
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

  companion object CREATOR : Parcelable.Creator<CheckoutSamplingCartItem> {
    // Reads the fields in the order written by writeToParcel; nullable fields are preceded by a presence flag
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): CheckoutSamplingCartItem {
      val data = SamplingCartItem.CREATOR.createFromParcel(parcel)
      val isLastItem = parcel.readInt() != 0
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
      // Styling is the last field in the stream, so a new field has to be added at the same
      // position in both writeToParcel and here.
      val styling = if (parcel.readInt() != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null
      // The map was built with nullable types because readString returns String?. The cast to
      // non-null types is not checked at runtime.
      return CheckoutSamplingCartItem(
        data,
        isLastItem,
        itemStyling,
        disabled,
        viewTypeForBaseAdapter,
        eventMeta as Map<String, String>?,
        styling
      )
    }

    /**
     * Used by the Parcelable framework to allocate typed arrays. Every slot starts out null.
     */
    override fun newArray(size: Int): Array<CheckoutSamplingCartItem?> {
      return arrayOfNulls(size)
    }
  }
}
