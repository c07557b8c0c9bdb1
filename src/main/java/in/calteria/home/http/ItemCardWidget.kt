/*
 * Describes one item-card widget on the home screen, holding a row of products with an item count,
 * aspect ratio, theme and optional metadata, disabled flag and styling. writeToParcel writes the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in that same order, so the
 * two must change together. Each list or map is written with its size first. Each nullable field
 * gets a 0/1 presence marker before its value.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.AppHelpers
import com.squareup.moshi.Json

data class ItemCardWidget(
  val noOfItems: Float,
  val aspectRatio: Float,
  val productItems: List<ProductItem>,
  val theme: ThemeStyle,
  @Json(name = "type") override val viewTypeForBaseAdapter: String? = TYPE,
  override val eventMeta: Map<String, String>?,
  override val disabled: Boolean?,
  override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {

  /**
   * Merges the declared styling with a default built from the spacing constants 16, 16, 20, 20
   * through AppHelpers.mergeStyling, so callers get a non-null CustomStyling even when styling is
   * null.
   */
  override fun styling(): CustomStyling {
    return AppHelpers.mergeStyling(styling, CustomStyling(SpacingStruct(CONST_16, CONST_16, CONST_20, CONST_20), null, null, null, null))
  }

  enum class ThemeStyle : Parcelable {
    DARK,
    LIGHT;

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeString(name)
    }

    companion object {
      @JvmField val CREATOR: Parcelable.Creator<ThemeStyle> = object : Parcelable.Creator<ThemeStyle> {
        // The enum is stored by name, so renaming a constant breaks parcels written before the
        // rename. A null string fails on !!, and an unknown name fails in valueOf.
        override fun createFromParcel(parcel: Parcel): ThemeStyle = ThemeStyle.valueOf(parcel.readString()!!)
        override fun newArray(size: Int): Array<ThemeStyle?> = arrayOfNulls(size)
      }
    }
  }
  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeFloat(noOfItems)
    out.writeFloat(aspectRatio)
    // The count goes first so the reader knows how many ProductItem records follow; an empty list
    // writes 0 and no items.
    out.writeInt(productItems.size)
    for(productItem in productItems)
      productItem.writeToParcel(out, flags)
    theme.writeToParcel(out, flags)
    out.writeString(viewTypeForBaseAdapter)
    // A 0 marks null and a 1 marks a present map. When present, the map size and then each key and
    // value string follow.
    if(eventMeta == null)
      out.writeInt(0)
    else{
      out.writeInt(1)
      out.writeInt(eventMeta.size)
      for((key, value) in eventMeta) {
        out.writeString(key)
        out.writeString(value)
      }
    }
    if(disabled == null)
      out.writeInt(0)
    else{
      out.writeInt(1)
      // The Boolean is stored as an int, 1 for true and 0 for false, after its presence marker.
      out.writeInt(if(disabled) 1 else 0)
    }
    if(styling == null)
      out.writeInt(0)
    else{
      out.writeInt(1)
      styling.writeToParcel(out, flags)
    }
  }

  companion object {
    const val TYPE = "ITEM_CARD"

    const val CONST_16 = 16
    const val CONST_20 = 20

    @JvmField val CREATOR: Parcelable.Creator<ItemCardWidget> = object : Parcelable.Creator<ItemCardWidget> {
      override fun createFromParcel(parcel: Parcel): ItemCardWidget {
        val noOfItems = parcel.readFloat()
        val aspectRatio = parcel.readFloat()
        val productsSize = parcel.readInt()
        var products: ArrayList<ProductItem> = ArrayList(productsSize)
        // With productsSize 0 the range 0..-1 is empty, so no items are read.
        for (i in 0..productsSize-1)
          products.add(ProductItem.CREATOR.createFromParcel(parcel))
        val theme : ThemeStyle = ThemeStyle.CREATOR.createFromParcel(parcel)
        // The type is passed to the constructor as read, so a null written here comes back null
        // rather than falling back to TYPE.
        val viewType = parcel.readString()
        // Any non-zero marker counts as present, matching the 1 written by writeToParcel.
        val eventMeta :  Map<String, String>? = when(parcel.readInt()) {
          0 -> null
          else -> {
            val eventMetaSize = parcel.readInt()
            // A LinkedHashMap keeps the entries in the order they were written.
            var eventMetaMap = LinkedHashMap<String?, String?>(eventMetaSize)
            for (j in 0..eventMetaSize-1) {
              val key = parcel.readString()
              val value =parcel.readString()
              eventMetaMap[key] = value
            }
            eventMetaMap as Map<String, String>
          }
        }
        val disabled = when(parcel.readInt()){
          0->null
          else->{
            // Any non-zero value reads as true; for example, 1 gives true and 0 gives false.
            parcel.readInt()!=0
          }
        }
        val styling = when(parcel.readInt()){
          0->null
          else -> {
            CustomStyling.CREATOR.createFromParcel(parcel)
          }
        }
        return ItemCardWidget(noOfItems, aspectRatio, products, theme, viewType, eventMeta, disabled, styling)
      }
      override fun newArray(size: Int): Array<ItemCardWidget?> = arrayOfNulls(size)
    }
  }
}
