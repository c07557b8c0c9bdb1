/*
 * Converts a carousel widget with its list of items between JSON and AutoScrollCarouselWidget.
 * fromJson walks the object's keys by index from the options table and collects values into
 * nullable locals. It then requires "items" and builds the widget. Scalar settings go straight
 * into the constructor. The eventMeta, "type" and styling values are applied afterwards through
 * copy, and only when their keys appeared. Each element of the items array is read and written by
 * whatever adapter Moshi provides for AutoScrollCarouselWidgetItem.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter
import java.io.IOException

class KotshiAutoScrollCarouselWidgetJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AutoScrollCarouselWidget>("KotshiJsonAdapter(AutoScrollCarouselWidget)") {
  /**
   * The list type is built with Types so that Moshi can resolve a list adapter whose elements go
   * through the item type's registered adapter.
   */
  private val listOfAutoScrollCarouselWidgetItemAdapter: JsonAdapter<List<AutoScrollCarouselWidgetItem>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, AutoScrollCarouselWidgetItem::class.java), setOf(), "items")

  private val stringMapStringAdapter: JsonAdapter<MutableMap<String, String>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val nullableCustomStylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

  /**
   * Indices into this list drive the when in fromJson, so the order here and the branch numbers
   * must change together. "disable" maps to disabled, and "type" maps to viewTypeForBaseAdapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "autoScroll", "aspectRatio", "scrollFrequency", "eventMeta", "disable", "type", "styling")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): AutoScrollCarouselWidget? {
    // A JSON null widget is consumed and returned as null.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<AutoScrollCarouselWidget>()
    var _v_items: List<AutoScrollCarouselWidgetItem>? = null
    var _v_autoScroll: Boolean? = null
    var _v_aspectRatio: Float? = null
    var _v_scrollFrequency: Int? = null
    var _f_eventMeta = false
    var _v_eventMeta: MutableMap<String, String>? = null
    var _v_disabled: Boolean? = null
    var _f_viewTypeForBaseAdapter = false
    var _v_viewTypeForBaseAdapter: String? = null
    var _f_styling = false
    var _v_styling: CustomStyling? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          // An explicit JSON null yields a null list here, which the required-field check below
          // then rejects just as it rejects a missing key.
          _v_items = listOfAutoScrollCarouselWidgetItemAdapter.fromJson(reader)
          continue
        }
        1 -> {
          // These four scalars have no presence flag. Absent and null both leave them null, and
          // they are passed directly to the constructor.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _v_autoScroll = reader.nextBoolean()
          continue
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _v_aspectRatio = reader.nextFloat()
          continue
        }
        3 -> {
          // Moshi's nextInt rejects a number with a fractional part such as 2.5 with a
          // JsonDataException, so scrollFrequency must be integral in the JSON.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _v_scrollFrequency = reader.nextInt()
          continue
        }
        4 -> {
          _v_eventMeta = stringMapStringAdapter.fromJson(reader)
          _f_eventMeta = true
          continue
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _v_disabled = reader.nextBoolean()
          continue
        }
        6 -> {
          // The presence flag is set even for a JSON null, so "type": null overrides the
          // constructor default with null, while a missing "type" keeps it.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else _v_viewTypeForBaseAdapter = reader.nextString()
          _f_viewTypeForBaseAdapter = true
          continue
        }
        7 -> {
          _v_styling = nullableCustomStylingAdapter.fromJson(reader)
          _f_styling = true
          continue
        }
      }
    }
    reader.endObject()
    var _missingProperty: StringBuilder? = null
    // For example, {"autoScroll": true} without "items" throws a JsonDataException whose message
    // names "items" and adds the reader's path in parentheses.
    if (_v_items == null) _missingProperty = _missingProperty.appendNullableError("items")
    if (_missingProperty != null) throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').toString())
    // Items is guaranteed non-null here because the check above throws otherwise. Each copy that
    // follows creates a new instance, and the later copies start from the earlier result.
    var _result = AutoScrollCarouselWidget(items = _v_items!!, autoScroll = _v_autoScroll, aspectRatio = _v_aspectRatio, scrollFrequency = _v_scrollFrequency, disabled = _v_disabled)
    if (_f_eventMeta) _result = _result.copy(eventMeta = _v_eventMeta)
    if (_f_viewTypeForBaseAdapter) _result = _result.copy(viewTypeForBaseAdapter = _v_viewTypeForBaseAdapter)
    if (_f_styling) _result = _result.copy(styling = _v_styling)
    return _result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: AutoScrollCarouselWidget?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Every key is written in a fixed order with the same names that fromJson accepts, so the
    // output can be read back by this adapter.
    writer.name("items")
    listOfAutoScrollCarouselWidgetItemAdapter.toJson(writer, value_.items)
    writer.name("autoScroll")
    writer.value(value_.autoScroll)
    writer.name("aspectRatio")
    writer.value(value_.aspectRatio)
    writer.name("scrollFrequency")
    writer.value(value_.scrollFrequency)
    writer.name("eventMeta")
    stringMapStringAdapter.toJson(writer, value_.eventMeta)
    writer.name("disable")
    writer.value(value_.disabled)
    writer.name("type")
    writer.value(value_.viewTypeForBaseAdapter)
    writer.name("styling")
    nullableCustomStylingAdapter.toJson(writer, value_.styling)
    writer.endObject()
  }
}
