/*
 * Converts BottomSheetAction to and from JSON, using nested adapters obtained once from the Moshi
 * instance passed to the constructor. The strings type and button_orientation are read directly.
 * Title and subtitle go through SpanText adapters, and item_ids and buttons go through list
 * adapters. After the object is read, title and item_ids must be present. The action is built
 * without type and then copied with the parsed type, so a missing type keeps the constructor's
 * default. toJson writes all six keys and hands the nested fields to the same adapters.
 */
package `in`.calteria.home.action

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.revampedorderdetails.api.BottomSheetActionButton
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiBottomSheetActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<BottomSheetAction>("KotshiJsonAdapter(BottomSheetAction)") {
  /**
   * The last argument to moshi.adapter names the field, which Moshi uses in error messages. The
   * empty set means no qualifier annotations are applied.
   */
  private val titleAdapter: JsonAdapter<SpanText> =
      moshi.adapter<SpanText>(SpanText::class.java, setOf(), "title")

  private val subtitleAdapter: JsonAdapter<SpanText?> =
      moshi.adapter<SpanText?>(SpanText::class.java, setOf(), "subtitle")

  private val item_idsAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      setOf(), "item_ids")

  private val buttonsAdapter: JsonAdapter<List<BottomSheetActionButton>?> =
      moshi.adapter<List<BottomSheetActionButton>?>(Types.newParameterizedType(List::class.java,
      BottomSheetActionButton::class.java), setOf(), "buttons")

  /**
   * Positions 0 to 5 map to the when branches below, so type is 0 and buttons is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "subtitle", "item_ids",
      "button_orientation", "buttons")

  override fun fromJson(reader: JsonReader): BottomSheetAction? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<BottomSheetAction>()

    var type: String? = null
    var title: SpanText? = null
    var subtitle: SpanText? = null
    var item_ids: List<String>? = null
    var button_orientation: String? = null
    var buttons: List<BottomSheetActionButton>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            type = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        1 -> {
          // Unlike the plain string fields, a null here is handed to the nested adapter. If that
          // adapter yields null, title is reported as missing below.
          title = titleAdapter.fromJson(reader)
        }
        2 -> {
          subtitle = subtitleAdapter.fromJson(reader)
        }
        3 -> {
          // If item_ids ends up null, whether from an absent key or a null value, it fails the
          // required check below.
          item_ids = item_idsAdapter.fromJson(reader)
        }
        4 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            button_orientation = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        5 -> {
          buttons = buttonsAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var result_type = type
    var result_title = title
    var result_subtitle = subtitle
    var result_item_ids = item_ids
    var result_button_orientation = button_orientation
    var result_buttons = buttons

    var _missingFieldsBuilder: StringBuilder? = null
    if (title == null) {
      _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("title")
    }
    if (item_ids == null) {
      _missingFieldsBuilder = _missingFieldsBuilder.appendNullableError("item_ids")
    }
    if (_missingFieldsBuilder != null) {
      throw JsonDataException(_missingFieldsBuilder.append(" (at path ").append(reader.getPath()).
          append(')').toString())
    }

    // type is not a constructor argument here, so it is applied afterwards through copy.
    var result = BottomSheetAction(
        title = result_title!!,
        subtitle = result_subtitle,
        item_ids = result_item_ids!!,
        button_orientation = result_button_orientation,
        buttons = result_buttons
        )
    // With "type":"x" the copy carries x. With no type key, result.type is reused, so the value
    // set by the constructor stays.
    result = result.copy(type = result_type ?: result.type)
    return result
  }

  override fun toJson(writer: JsonWriter, action: BottomSheetAction?) {
    if (action == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("type")
    writer.value(action.type)
    writer.name("title")
    // Nested values are written by the same adapters used for reading, so both directions agree on
    // the SpanText and list formats.
    titleAdapter.toJson(writer, action.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, action.subtitle)
    writer.name("item_ids")
    item_idsAdapter.toJson(writer, action.item_ids)
    writer.name("button_orientation")
    writer.value(action.button_orientation)
    writer.name("buttons")
    buttonsAdapter.toJson(writer, action.buttons)
    writer.endObject()
  }
}
