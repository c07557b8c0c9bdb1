/*
 * Maps a JSON object to AppRatingSubmit and back with Moshi. The nested "data", "event_meta" and
 * "styling" values go to adapters obtained from the Moshi instance passed in, and the booleans and
 * strings are read directly. Reading takes three steps. The loop fills local variables by key, the
 * check after the loop rejects a missing data, and the result is built by the constructor and then
 * copied so that only keys present in the JSON replace constructor defaults. Writing emits the
 * seven keys in a fixed order.
 */
package `in`.calteria.feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAppRatingSubmitJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AppRatingSubmit>("KotshiJsonAdapter(AppRatingSubmit)") {
  /**
   * data is the only key whose absence or null value makes fromJson throw.
   */
  private val dataAdapter: JsonAdapter<AppRatingSubmitData> =
      moshi.adapter(AppRatingSubmitData::class.java, setOf(), "data")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling> =
      moshi.adapter(CustomStyling::class.java, setOf(), "styling")

  /**
   * The position of each name is the index that selectName returns and the branch number in the
   * when below: 0 data, 1 event_meta, 2 disable, 3 type, 4 action, 5 isEnabled, 6 styling.
   * Reordering this list requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "event_meta", "disable", "type", "action", "isEnabled", "styling")
  override fun fromJson(reader: JsonReader): AppRatingSubmit? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var err: StringBuilder? = null
    reader.beginObject()
    var data: AppRatingSubmitData? = null
    // Each _parsed flag records only that the key appeared, even with a JSON null. An explicit
    // null can then override a constructor default, while an absent key keeps it.
    var eventMeta_parsed: Boolean = false
    var eventMeta: Map<String, String>? = null
    var disabled_parsed: Boolean = false
    var disabled: Boolean? = null
    var viewTypeForBaseAdapter_parsed: Boolean = false
    var viewTypeForBaseAdapter: String? = null
    var action: String? = null
    var isEnabled_parsed: Boolean = false
    var isEnabled: Boolean? = null
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null result from the nested adapter leaves data null, which triggers the error after
          // the loop.
          data = dataAdapter.fromJson(reader)
        }
        1 -> {
          // The flag is set whatever the adapter returns, so "event_meta": null replaces the
          // default with null.
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMeta_parsed = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disabled = reader.nextBoolean()
          }
          // The flag is set for a boolean and for a null alike. For example, "disable": null gives
          // disabled = null with the flag true, and the copy below then stores null instead of the
          // default.
          disabled_parsed = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            viewTypeForBaseAdapter = reader.nextString()
          }
          viewTypeForBaseAdapter_parsed = true
        }
        // action has no flag because it is passed straight to the constructor, so an absent key
        // and a null value both give null.
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            action = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isEnabled = reader.nextBoolean()
          }
          isEnabled_parsed = true
        }
        6 -> {
          styling = stylingAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and the value must both be skipped so that the reader stays positioned at the
          // next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (data == null) {
      err = err.appendNullableError("data")
    }
    if (err != null) {
      throw JsonDataException(err.append(" (at path ").append(reader.path).append(')').toString())
    }
    // Only data, action and styling are passed to the constructor. The other four properties take
    // their defaults here and are overridden by the copy only when their flags are set.
    val submit = AppRatingSubmit(
        data = data!!,
        action = action,
        styling = styling)
    // Fields absent from the JSON keep the constructor defaults.
    return submit.copy(
        eventMeta = if (eventMeta_parsed) eventMeta else submit.eventMeta,
        disabled = if (disabled_parsed) disabled else submit.disabled,
        viewTypeForBaseAdapter = if (viewTypeForBaseAdapter_parsed) viewTypeForBaseAdapter else submit.viewTypeForBaseAdapter,
        isEnabled = if (isEnabled_parsed) isEnabled else submit.isEnabled)
  }

  override fun toJson(writer: JsonWriter, `value`: AppRatingSubmit?) {
    if (`value` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("data")
    // The nested values use the same adapters as reading, so the written shape matches what
    // fromJson accepts.
    dataAdapter.toJson(writer, `value`.data)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, `value`.eventMeta)
    // The JSON keys "disable" and "type" differ from the property names disabled and
    // viewTypeForBaseAdapter. They must stay equal to the names in options for written output to
    // read back.
    writer.name("disable")
    writer.value(`value`.disabled)
    writer.name("type")
    writer.value(`value`.viewTypeForBaseAdapter)
    writer.name("action")
    writer.value(`value`.action)
    writer.name("isEnabled")
    writer.value(`value`.isEnabled)
    writer.name("styling")
    stylingAdapter.toJson(writer, `value`.styling)
    writer.endObject()
  }
}
