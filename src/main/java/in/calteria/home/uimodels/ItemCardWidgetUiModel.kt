/*
 * Describes an item-card widget for binding: item count, aspect ratio, the card's SKU items,
 * theme, corner radius, event metadata and optional styling. toItemCardWidgetUiModel builds it
 * from an ItemCardWidget, converting each product item with toCardSkuItemUiModel using the card's
 * own count, ratio, theme and view type, and fixing the corner radius at 8. writeToParcel and
 * CREATOR encode the fields in one fixed order, with nested models writing themselves inline, so
 * both must be edited together.
 */
package `in`.calteria.home.uimodels

import android.os.Parcel
import android.os.Parcelable
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.ItemCardWidget
import `in`.calteria.home.uimodels.CardSkuItemUiModel.Companion.toCardSkuItemUiModel

/**
 * Used for binding the item card widget data
 * @param noOfItems How many products should be shown
 * @param aspectRatio product aspect ratio
 * @param productItems SKU items present in the card
 * @param cardSkuItemRadius what should be the radius of card
 * @param styling Payload required for handling the styling of
 * entire card
 */
data class ItemCardWidgetUiModel(
  val noOfItems: Float,
  val aspectRatio: Float,
  val productItems: List<CardSkuItemUiModel>,
  val theme: ItemCardWidget.ThemeStyle,
  val cardSkuItemRadius: Int,
  override val viewTypeForBaseAdapter: String? = TYPE,
  override val eventMeta: Map<String, String>?,
  val styling: CustomStyling?
) : BaseCalteriaWidget, Parcelable {

  companion object {
    private const val ITEM_CORNER_RADIUS = 8
    private const val TYPE = "ITEM_CARD"

    /**
     * Inside the mapping lambda, the item count, ratio, theme and view type come from the source
     * ItemCardWidget; the result gets no viewTypeForBaseAdapter argument, so it keeps the default
     * TYPE, and styling is the source widget's styling().
     */
    fun ItemCardWidget.toItemCardWidgetUiModel(): ItemCardWidgetUiModel {
      return ItemCardWidgetUiModel(
        noOfItems = noOfItems,
        aspectRatio = aspectRatio,
        theme = theme,
        cardSkuItemRadius = ITEM_CORNER_RADIUS,
        eventMeta = eventMeta,
        styling = styling(),
        productItems = productItems.map {
          it.toCardSkuItemUiModel(
            noOfItems,
            aspectRatio,
            theme,
            viewTypeForBaseAdapter
          )
        }
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<ItemCardWidgetUiModel> = object : Parcelable.Creator<ItemCardWidgetUiModel> {
      override fun createFromParcel(parcel: Parcel): ItemCardWidgetUiModel {
        return ItemCardWidgetUiModel(
          noOfItems = parcel.readFloat(),
          aspectRatio = parcel.readFloat(),
          productItems = parcel.run { List(readInt()) { CardSkuItemUiModel.CREATOR.createFromParcel(parcel) } },
          theme = ItemCardWidget.ThemeStyle.CREATOR.createFromParcel(parcel),
          cardSkuItemRadius = parcel.readInt(),
          viewTypeForBaseAdapter = parcel.readString(),
          eventMeta = if (parcel.readInt() == 0) {
            null
          } else {
            val capacity = parcel.readInt()
            val m = mutableMapOf<String?, String?>()
            for (i in 0 until capacity) {
              val k = parcel.readString()
              val v = parcel.readString()
              m[k] = v
            }
            m as Map<String, String>
          },
          styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
        )
      }

      override fun newArray(size: Int): Array<ItemCardWidgetUiModel?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun enabled(): Boolean {
    return true
  }

  override fun styling(): CustomStyling {
    // Falls back to an all-null styling when none was given, so callers of styling() always get an
    // object.
    return styling ?: CustomStyling(null, null, null, null, null)
  }

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    writeFloat(noOfItems)
    writeFloat(aspectRatio)
    // The count comes first so createFromParcel knows how many item records follow.
    writeInt(productItems.size)
    productItems.forEach { it.writeToParcel(parcel, flags) }
    theme.writeToParcel(parcel, flags)
    writeInt(cardSkuItemRadius)
    writeString(viewTypeForBaseAdapter)
    if (eventMeta == null) {
      writeInt(0)
    } else {
      writeInt(1)
      val it = eventMeta!!.entries
      writeInt(eventMeta.size)
      for (e in it) {
        writeString(e.key)
        writeString(e.value)
      }
    }
    // The flag lets the nullable styling be told apart from a written record when reading.
    if (styling == null) writeInt(0) else {
      writeInt(1)
      styling.writeToParcel(this, flags)
    }
  }
}
