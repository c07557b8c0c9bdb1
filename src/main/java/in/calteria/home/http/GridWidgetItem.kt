/*
 * Holds one grid tile that Moshi fills from the JSON names in the annotations, and hands it to
 * tile rendering through CategoryTileInfo. It can also be sent through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order. Each
 * nullable highlight, disabled or eventMeta value is written after an int flag: 0 means null, 1
 * means a value follows. Styling always comes back with every field null.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.core.ui.CalteriaSpan
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import `in`.calteria.home.widgets.categorytiles.interfaces.OverlayTextInfo

data class GridWidgetItem(
  @Json(name = "imageUrl")
  val imageUrl: String,
  @Json(name = "title")
  val title: String,
  @Json(name = "subtitle")
  val subtitle: String?,
  @Json(name = "highlight")
  val highlight: GridItemHighlightText?,
  @Json(name = "disable")
  var disabled: Boolean?,
  @Json(name = "action")
  val action: HomeScreenAction,
  @Json(name = "eventMeta")
  override val eventMeta: Map<String, String>?,
  @Json(name = "type")
  override var viewTypeForBaseAdapter: String? = TYPE
) : Parcelable, CategoryTileInfo {

  companion object {
    const val TYPE = "GRID_WIDGET_ITEM"

    private const val DEFAULT_BACKGROUND_COLOR = "#5A27CF"
    @JvmField val CREATOR = object : Parcelable.Creator<GridWidgetItem> {
      override fun createFromParcel(source: Parcel): GridWidgetItem {
        // Reading a null here throws, because imageUrl and title are non-null.
        val imageUrl = source.readString()!!
        val title = source.readString()!!
        val subtitle = source.readString()
        // The highlight body is parsed only when the flag before it is nonzero.
        val highlight = if (source.readInt() == 0) null else GridItemHighlightText.CREATOR.createFromParcel(source)
        // Two ints are read here: the presence flag, then 1 or 0. A stored false therefore comes
        // back as false, not null.
        val disabled = if (source.readInt() == 0) null else source.readInt() != 0
        val action = source.readParcelable<HomeScreenAction>(GridWidgetItem::class.java.classLoader)!!
        // The map is read as a flag, then a count, then each key followed by its value.
        // LinkedHashMap keeps the order the entries were written in.
        val eventMeta = if (source.readInt() == 0) null else {
          val size = source.readInt()
          val eventMeta = LinkedHashMap<String?, String?>(size)
          repeat(size) {
            eventMeta[source.readString()] = source.readString()
          }
          eventMeta as Map<String, String>
        }
        // This is read last and passed on as it is. A null read here stays null and does not
        // become TYPE.
        val viewTypeForBaseAdapter = source.readString()
        return GridWidgetItem(imageUrl, title, subtitle, highlight, disabled, action,
          eventMeta, viewTypeForBaseAdapter)
      }

      override fun newArray(size: Int): Array<out GridWidgetItem?> = arrayOfNulls(size)
    }
  }

  override fun imageUrl(): String = imageUrl

  override fun title(): String = title

  override fun subtitle(): String? = subtitle

  /**
   * A null disabled counts as enabled. Only an explicit true disables the tile: null gives true,
   * false gives true, true gives false.
   */
  override fun enabled(): Boolean = disabled != true

  override fun styling(): CustomStyling = CustomStyling(null, null, null, null, null)

  override fun action(): HomeScreenAction = action

  override fun eventMeta(): Map<String, String>? = eventMeta

  /**
   * Returns null when there is no highlight. Otherwise the text and color come from the highlight,
   * the background is fixed and there are no spans.
   */
  override fun overlayTextInfo(): OverlayTextInfo? {
    return highlight?.let {
      object : OverlayTextInfo {
        override fun text(): String = it.text

        override fun textColor(): String = it.color

        override fun backgroundColor(): String = DEFAULT_BACKGROUND_COLOR

        override fun spanInfo(): List<CalteriaSpan>? = null
      }
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(imageUrl)
    writeString(title)
    writeString(subtitle)
    // The flag is written before the highlight body so the reader knows whether to parse one.
    highlight.let {
      if (it == null) {
        writeInt(0)
      } else {
        writeInt(1)
        it.writeToParcel(this, flags)
      }
    }
    disabled.let {
      if (it == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(if (it) 1 else 0)
      }
    }
    // The map is written as its size followed by key/value pairs, matching the count loop in
    // createFromParcel.
    writeParcelable(action, flags)
    eventMeta.let {
      if (it == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(it.size)
        it.forEach { (key, value) ->
          writeString(key)
          writeString(value)
        }
      }
    }
    writeString(viewTypeForBaseAdapter)
  }
}
