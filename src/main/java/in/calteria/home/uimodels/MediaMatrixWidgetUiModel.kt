/*
 * Turns a MediaMatrixWidget into a parcelable UI model for a grid of media items and moves that
 * model through an Android Parcel. The companion's extension function is the entry point. It fills
 * in default scroller colours, merges default item margins, maps each item, and works out view
 * offsets, padding and whether a scroller is shown. writeToParcel and createFromParcel must handle
 * the fields in the same order. Each nullable field is preceded by an int that is 0 when the value
 * is absent and 1 when it is present.
 */
package `in`.calteria.home.uimodels

import android.os.Parcel
import android.os.Parcelable

import com.calteria.utils.AppHelpers

import `in`.core.model.MediaMatrixWidget
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.home.uimodels.MediaMatrixItemUiModel.Companion.toMediaMatrixItemUiModel
import `in`.calteria.store.data.ActionButton
import `in`.calteria.store.data.AutoScrollData
import `in`.calteria.store.data.ScrollerData

data class MediaMatrixWidgetUiModel(
  val aspectRatio: Float,
  val autoScrollData: AutoScrollData,
  val scrollerData: ScrollerData,
  val actionButton: ActionButton?,
  val numberOfRows: Int,
  val gridType: Float,
  val itemStyling: CustomStyling,
  val items: List<MediaMatrixItemUiModel>,
  val widgetViewOffsets: SpacingStruct,
  val widgetPadding: Int,
  val shouldShowScroller: Boolean,
  override val eventMeta: Map<String, String>? = null,
  override val viewTypeForBaseAdapter: String? = TYPE,
  override val styling: CustomStyling,
  override val disabled: Boolean?,
) : Parcelable, HomeScreenWidget {
  override fun enabled(): Boolean = true
  override fun styling(): CustomStyling = styling

  /**
   * Any field added, removed or reordered here must change the same way in createFromParcel, or
   * every field read after it will get the wrong bytes.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeFloat(aspectRatio)
    autoScrollData.writeToParcel(out, flags)
    scrollerData.writeToParcel(out, flags)
    if (actionButton == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      actionButton.writeToParcel(out, flags)
    }
    out.writeInt(numberOfRows)
    out.writeFloat(gridType)
    itemStyling.writeToParcel(out, flags)
    // The count goes first so the reader knows how many items to create before it reads them.
    out.writeInt(items.size)
    for (item in items) {
      item.writeToParcel(out, flags)
    }
    widgetViewOffsets.writeToParcel(out, flags)
    out.writeInt(widgetPadding)
    out.writeInt(if (shouldShowScroller) 1 else 0)
    if (eventMeta == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // The map is written as its size followed by alternating key and value strings, in the map's
      // own iteration order.
      out.writeInt(eventMeta.size)
      for ((key, value) in eventMeta) {
        out.writeString(key)
        out.writeString(value)
      }
    }
    out.writeString(viewTypeForBaseAdapter)
    styling.writeToParcel(out, flags)
    if (disabled == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // A present value takes two ints: the 1 marker, then 1 for true or 0 for false.
      out.writeInt(if (disabled) 1 else 0)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    private const val TYPE = "MEDIA_MATRIX"
    const val DEFAULT_SCROLL_ACTIVE_COLOR = "#02A367"
    const val DEFAULT_SCROLL_INACTIVE_COLOR = "#E1E3EA"
    private const val NO_SPACING = 0
    private const val DEFAULT_ROW_SPACING = 20
    private const val DEFAULT_COLUMN_SPACING = 16
    private const val DEFAULT_VIEW_MARGIN = 16

    /**
     * Multiplies the whole number of columns by the column spacing, then adds the left padding.
     * With gridType 2.5, a right margin of 16 and a left padding of 16, the result is 2*16+16 =
     * 48. A missing margin or padding falls back to 16.
     */
    private fun getPaddingMetric(gridType: Float, itemStyling: CustomStyling?, styling: CustomStyling): Int {
      val columns = Math.floor(gridType.toDouble())
      val spacingX = (itemStyling?.margin?.right ?: DEFAULT_COLUMN_SPACING)
      val offsetPadding = (styling.padding?.left ?: DEFAULT_VIEW_MARGIN)
      return ((columns * spacingX) + offsetPadding).toInt()
    }

    /**
     * Top and bottom are always zero. For gridType 2.5 with a left padding of 12, left becomes
     * -12, and a missing padding gives -16. A whole grid type such as 3.0 gives 0 on both sides.
     */
    private fun getWidgetViewOffsets(styling: CustomStyling?, gridType: Float): SpacingStruct {
      val left: Int
      val right: Int
      // Fractional grid types get a negative offset on the left and right of the view
      if (gridType % 1 != 0f) {
        left = -1 * (styling?.padding?.left ?: DEFAULT_VIEW_MARGIN)
        right = -1 * (styling?.padding?.right ?: DEFAULT_VIEW_MARGIN)
      } else {
        left = NO_SPACING
        right = NO_SPACING
      }
      return SpacingStruct(left = left, top = NO_SPACING, right = right, bottom = NO_SPACING)
    }

    /**
     * Only PAGINATE and SMOOTH get default colours, and only for a colour that is null. Any other
     * behaviour returns the input unchanged.
     */
    private fun getUpdatedScrollerData(scrollerData: ScrollerData): ScrollerData {
      return when (scrollerData.behaviour) {
        "PAGINATE", "SMOOTH" -> {
          scrollerData.copy(
            unselectedColor = scrollerData.unselectedColor ?: DEFAULT_SCROLL_INACTIVE_COLOR,
            selectedColor = scrollerData.selectedColor ?: DEFAULT_SCROLL_ACTIVE_COLOR,
          )
        }
        else -> scrollerData
      }
    }

    private fun shouldShowScrollerData(
      itemSize: Int,
      gridType: Float,
      noOfRows: Int
    ): Boolean {
      // This is float division. With 7 items, gridType 3 and 2 rows, 7/6 is about 1.17, so the
      // result is true; 6 items give exactly 1, so it is false. A zero denominator gives infinity,
      // not an exception, so any positive item count returns true.
      return itemSize / (gridType * noOfRows) > 1.0f
    }

    /**
     * A missing numberOfRows becomes 1 both for the stored field and for the scroller check. The
     * padding metric uses the unmerged item styling, not the merged one.
     */
    fun MediaMatrixWidget.toMediaMatrixWidgetUiModel(): MediaMatrixWidgetUiModel {
      val widgetData = this.widgetData
      val finalScrollerData = getUpdatedScrollerData(widgetData.scrollerData)
      return MediaMatrixWidgetUiModel(
        aspectRatio = widgetData.aspectRatio,
        autoScrollData = widgetData.autoScroll,
        scrollerData = finalScrollerData,
        actionButton = widgetData.actionButton,
        numberOfRows = widgetData.numberOfRows ?: 1,
        gridType = widgetData.gridType,
        itemStyling = AppHelpers.mergeStyling(
          widgetData.itemStyling,
          CustomStyling(
            margin = SpacingStruct(
              left = NO_SPACING,
              top = DEFAULT_ROW_SPACING,
              right = DEFAULT_COLUMN_SPACING,
              bottom = NO_SPACING
            ),
          )
        ),
        items = this.items.map {
          // Each item receives the raw widgetData.itemStyling and the title, type and id read from
          // eventMeta. Each of these is null when eventMeta or its key is missing.
          it.toMediaMatrixItemUiModel(
            styling = widgetData.itemStyling,
            widgetName = this.eventMeta?.get("widget_title"),
            widgetType = this.eventMeta?.get("widget_type"),
            widgetId = this.eventMeta?.get("widget_id")
          )
        },
        widgetViewOffsets = getWidgetViewOffsets(this.styling(), widgetData.gridType),
        eventMeta = this.eventMeta,
        viewTypeForBaseAdapter = TYPE,
        styling = this.styling(),
        widgetPadding = getPaddingMetric(widgetData.gridType, widgetData.itemStyling, this.styling()),
        disabled = this.disabled,
        shouldShowScroller = shouldShowScrollerData(
          itemSize = this.items.size,
          gridType = widgetData.gridType,
          noOfRows = widgetData.numberOfRows ?: 1
        )
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MediaMatrixWidgetUiModel> =
      object : Parcelable.Creator<MediaMatrixWidgetUiModel> {
        // The suppression covers the unchecked cast of the rebuilt eventMeta map to non-null key
        // and value types.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): MediaMatrixWidgetUiModel {
          return MediaMatrixWidgetUiModel(
            aspectRatio = parcel.readFloat(),
            autoScrollData = AutoScrollData.CREATOR.createFromParcel(parcel),
            scrollerData = ScrollerData.CREATOR.createFromParcel(parcel),
            actionButton = if (parcel.readInt() == 0) null else ActionButton.CREATOR.createFromParcel(parcel),
            numberOfRows = parcel.readInt(),
            gridType = parcel.readFloat(),
            itemStyling = CustomStyling.CREATOR.createFromParcel(parcel),
            items = MutableList(parcel.readInt()) {
              MediaMatrixItemUiModel.CREATOR.createFromParcel(
                parcel
              )
            },
            widgetViewOffsets = SpacingStruct.CREATOR.createFromParcel(parcel),
            widgetPadding = parcel.readInt(),
            shouldShowScroller = parcel.readInt() != 0,
            eventMeta = if (parcel.readInt() == 0) null else {
              val size = parcel.readInt()
              // A LinkedHashMap keeps the entries in their written order. Keys and values are read
              // as nullable strings before the cast.
              val map = LinkedHashMap<String?, String?>(size)
              for (i in 0 until size) {
                map.put(parcel.readString(), parcel.readString())
              }
              map as Map<String, String>
            },
            viewTypeForBaseAdapter = parcel.readString(),
            styling = CustomStyling.CREATOR.createFromParcel(parcel),
            disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          )
        }

        // The Parcelable framework calls this to allocate typed arrays; every slot starts as null.
        override fun newArray(size: Int): Array<MediaMatrixWidgetUiModel?> {
          return arrayOfNulls(size)
        }
      }
  }
}
