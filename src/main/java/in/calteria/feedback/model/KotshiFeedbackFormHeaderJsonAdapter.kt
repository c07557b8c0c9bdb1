/*
 * Maps FeedbackFormHeader to and from JSON with the same layout as AppRatingSubmit, minus "action"
 * and "isEnabled". The nested "data", "event_meta" and "styling" values go through adapters
 * obtained from the given Moshi, while "disable" and "type" are read inline. The header is built
 * in two steps: the constructor takes data and styling, then a copy overrides eventMeta, disabled
 * and viewTypeForBaseAdapter only for keys that appeared in the JSON. Only a missing or null data
 * makes fromJson throw.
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

class KotshiFeedbackFormHeaderJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FeedbackFormHeader>("KotshiJsonAdapter(FeedbackFormHeader)") {
  /**
   * The three nested adapters are resolved once, when this adapter is created, and reused on every
   * call.
   */
  private val dataAdapter: JsonAdapter<FeedbackFormHeaderData> =
      moshi.adapter(FeedbackFormHeaderData::class.java, setOf(), "data")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

  private val stylingAdapter: JsonAdapter<CustomStyling> =
      moshi.adapter(CustomStyling::class.java, setOf(), "styling")

  /**
   * The position in this list is the index selectName returns and the branch number below; for
   * example, "type" is 3 and "styling" is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "event_meta", "disable", "type", "styling")
  override fun fromJson(reader: JsonReader): FeedbackFormHeader? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    var err: StringBuilder? = null
    reader.beginObject()
    var data: FeedbackFormHeaderData? = null
    // The _parsed flags separate a key that was present, even as null, from a key that was absent.
    // Only present keys override the constructor defaults in the copy.
    var eventMeta_parsed: Boolean = false
    var eventMeta: Map<String, String>? = null
    var disabled_parsed: Boolean = false
    var disabled: Boolean? = null
    var viewTypeForBaseAdapter_parsed: Boolean = false
    var viewTypeForBaseAdapter: String? = null
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null result leaves data null and fails the check after the loop.
          data = dataAdapter.fromJson(reader)
        }
        1 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMeta_parsed = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disabled = reader.nextBoolean()
          }
          // The flag is set even for a JSON null, so "disable": null replaces the default with
          // null, while omitting the key keeps the default.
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
        4 -> {
          // styling has no flag because it goes directly to the constructor, where an absent key
          // and a null value both give null.
          styling = stylingAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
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
    // Reached only when data is non-null, since the check above throws otherwise.
    val header = FeedbackFormHeader(
        data = data!!,
        styling = styling)
    // Fields absent from the JSON keep the constructor defaults.
    return header.copy(
        eventMeta = if (eventMeta_parsed) eventMeta else header.eventMeta,
        disabled = if (disabled_parsed) disabled else header.disabled,
        viewTypeForBaseAdapter = if (viewTypeForBaseAdapter_parsed) viewTypeForBaseAdapter else header.viewTypeForBaseAdapter)
  }

  override fun toJson(writer: JsonWriter, `value`: FeedbackFormHeader?) {
    if (`value` == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, `value`.data)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, `value`.eventMeta)
    writer.name("disable")
    // The keys "disable" and "type" must match the names in options for the written JSON to be
    // read back into disabled and viewTypeForBaseAdapter.
    writer.value(`value`.disabled)
    writer.name("type")
    writer.value(`value`.viewTypeForBaseAdapter)
    writer.name("styling")
    stylingAdapter.toJson(writer, `value`.styling)
    writer.endObject()
  }
}
