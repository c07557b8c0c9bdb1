/*
 * Converts OrderDetailResponse to and from a JSON object with snake_case keys. Nested values (the
 * string map, the widget lists, the header and the bottom sheet) go to adapters that the
 * constructor gets once from the given Moshi instance. toJson writes all seven keys in a fixed
 * order. fromJson accepts keys in any order and ignores unknown ones. After the object closes, it
 * checks that widgets, header, version and is_valid were all supplied, and throws one
 * JsonDataException naming every one that is missing.
 */
package `in`.calteria.revampedorderdetails.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.HomeScreenWidget
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiOrderDetailResponseJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<OrderDetailResponse>("KotshiJsonAdapter(OrderDetailResponse)") {
  /**
   * The third argument gives Moshi the property name for its diagnostics. The empty set means no
   * qualifier annotations are used in the lookup.
   */
  private val eventMetaAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "eventMeta")

  private val widgetsAdapter: JsonAdapter<List<HomeScreenWidget>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java),
      emptySet(), "widgets")

  private val stickyWidgetsAdapter: JsonAdapter<List<HomeScreenWidget>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeScreenWidget::class.java),
      emptySet(), "stickyWidgets")

  private val headerAdapter: JsonAdapter<OrderDetailHeader> =
      moshi.adapter(OrderDetailHeader::class.java, emptySet(), "header")

  private val bottomSheetAdapter: JsonAdapter<OrderDetailBottomSheetData?> =
      moshi.adapter(OrderDetailBottomSheetData::class.java, emptySet(), "bottomSheet")

  /**
   * The option indexes 0–6 match the when branches in fromJson, so reordering this list means
   * reordering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event_meta", "widgets",
      "sticky_widgets", "header", "version", "is_valid", "bottom_sheet")

  override fun toJson(writer: JsonWriter, value_: OrderDetailResponse?) {
    if (value_ == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, value_.eventMeta)
    writer.name("widgets")
    widgetsAdapter.toJson(writer, value_.widgets)
    writer.name("sticky_widgets")
    stickyWidgetsAdapter.toJson(writer, value_.stickyWidgets)
    writer.name("header")
    headerAdapter.toJson(writer, value_.header)
    writer.name("version")
    writer.value(value_.layoutVersion)
    writer.name("is_valid")
    writer.value(value_.isUIValid)
    writer.name("bottom_sheet")
    bottomSheetAdapter.toJson(writer, value_.bottomSheet)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OrderDetailResponse? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    var eventMeta_: Map<String, String>? = null
    var widgets_: List<HomeScreenWidget>? = null
    var stickyWidgets_: List<HomeScreenWidget>? = null
    var header_: OrderDetailHeader? = null
    // Primitives need a separate _set flag because 0 and false are real values and cannot mark
    // absence.
    var layoutVersion_: Int = 0
    var layoutVersion_set: Boolean = false
    var isUIValid_: Boolean = false
    var isUIValid_set: Boolean = false
    var bottomSheet_: OrderDetailBottomSheetData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Nested adapters handle JSON nulls themselves. A null widgets or header result is
          // caught by the checks after the loop.
          eventMeta_ = eventMetaAdapter.fromJson(reader)
        }
        1 -> {
          widgets_ = widgetsAdapter.fromJson(reader)
        }
        2 -> {
          stickyWidgets_ = stickyWidgetsAdapter.fromJson(reader)
        }
        3 -> {
          header_ = headerAdapter.fromJson(reader)
        }
        4 -> {
          // A JSON null for version is skipped and leaves layoutVersion_set false, so it counts as
          // missing rather than as 0.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            layoutVersion_ = reader.nextInt()
            layoutVersion_set = true
          }
        }
        5 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isUIValid_ = reader.nextBoolean()
            isUIValid_set = true
          }
        }
        6 -> {
          bottomSheet_ = bottomSheetAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields accumulate in one builder. A payload lacking both header and is_valid throws
    // once, naming both, followed by the reader path.
    var error_: StringBuilder? = null
    if (widgets_ == null) {
      error_ = error_.appendNullableError("widgets")
    }
    if (header_ == null) {
      error_ = error_.appendNullableError("header")
    }
    if (!layoutVersion_set) {
      // This form names both the Kotlin property and its JSON key, since the two differ.
      error_ = error_.appendNullableError("layoutVersion", "version")
    }
    if (!isUIValid_set) {
      error_ = error_.appendNullableError("isUIValid", "is_valid")
    }
    if (error_ != null) throw JsonDataException(error_.append(" (at path ").append(reader.path).append(')').toString())
    // The !! assertions cannot fail here, because a null widgets_ or header_ would already have
    // thrown above.
    return OrderDetailResponse(
        eventMeta = eventMeta_,
        widgets = widgets_!!,
        stickyWidgets = stickyWidgets_,
        header = header_!!,
        layoutVersion = layoutVersion_,
        isUIValid = isUIValid_,
        bottomSheet = bottomSheet_)
  }
}
