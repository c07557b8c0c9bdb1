/*
 * Carries a grid widget's settings mapped by Moshi from JSON and exposes them through the
 * GridWidgetInfo accessors, with defaults for missing values. writeToParcel and CREATOR form a
 * pair: the creator reads each field in exactly the order it was written, so changing one side
 * means changing the other.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import `in`.calteria.home.widgets.grid.interfaces.GridWidgetInfo

data class GridWidget(
  @Json(name = "columns") val columns: Int,
  @Json(name = "items") val items: List<GridWidgetItem>,
  @Json(name = "disable") override val disabled: Boolean?,
  @Json(name = "eventMeta") override val eventMeta: Map<String, String>? = null,
  @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
  override val styling: CustomStyling? = null
) : Parcelable, HomeScreenWidget, GridWidgetInfo {

  override fun columns(): Int = columns

  /**
   * A missing flag counts as enabled: null gives true, true gives false.
   */
  override fun enabled(): Boolean = disabled?.not() ?: true

  override fun describeContents() = 0

  override fun items(): List<CategoryTileInfo> = items

  /**
   * When no styling is set, this returns a CustomStyling with five null arguments rather than
   * null.
   */
  override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

  override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
    writeInt(columns)
    // The count comes before the items so the reader knows how many to rebuild.
    writeInt(items.size)
    items.forEach { it.writeToParcel(parcel, flags) }
    // Each nullable field is preceded by 0 for absent or 1 for present, and the reader checks that
    // marker before reading any value.
    if (disabled == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(if (disabled) 1 else 0)
    }
    if (eventMeta == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(eventMeta.size)
      eventMeta.forEach { entry ->
        writeString(entry.key)
        writeString(entry.value)
      }
    }
    writeString(viewTypeForBaseAdapter)
    if (styling == null) {
      writeInt(0)
    } else {
      writeInt(1)
      styling.writeToParcel(this, flags)
    }
  }

  companion object {
    const val TYPE = "GRID"

    @JvmField
    val CREATOR = object : Parcelable.Creator<GridWidget> {
      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(parcel: Parcel) = with(parcel) {
        // Kotlin evaluates these arguments left to right, which matches the write order.
        GridWidget(
            readInt(),
            List(readInt()) { GridWidgetItem.CREATOR.createFromParcel(parcel) },
            if (readInt() == 0) null else readInt() != 0,
            if (readInt() == 0) null else List(readInt()) { readString() to readString() }.toMap() as Map<String, String>,
            readString(),
            if (readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(this)
        )
      }

      override fun newArray(size: Int): Array<GridWidget?> = arrayOfNulls(size)
    }
  }
}
