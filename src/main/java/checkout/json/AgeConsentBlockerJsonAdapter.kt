/*
 * Converts AgeConsentBlocker to and from JSON objects through Moshi, as a Kotshi named adapter.
 * fromJson reads known keys into locals and hands nested values to the per-field adapters built
 * once in the constructor. It rejects an object without data, builds the model, and then overlays
 * only the keys that appeared. writeAgeConsentBlocker emits all six keys in a fixed order, and
 * toJson only delegates to it, so both directions use the same key names.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.AgeConsentBlocker
import `in`.core.checkout.model.AgeConsentBlockerData
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class AgeConsentBlockerJsonAdapter(moshi: Moshi) : NamedJsonAdapter<AgeConsentBlocker>("KotshiJsonAdapter(AgeConsentBlocker)") {

  private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java, emptySet(), "action")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> = moshi.adapter<Map<String, String>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")

  private val dataAdapter: JsonAdapter<AgeConsentBlockerData> = moshi.adapter(AgeConsentBlockerData::class.java, emptySet(), "data")

  private val stylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, emptySet(), "styling")

  /**
   * Each key's position here is the index selectName returns, and the when branches in fromJson
   * depend on it. Inserting or reordering a key means renumbering those branches.
   */
  private val options = JsonReader.Options.of("action", "event_meta", "data", "disable", "type", "styling")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): AgeConsentBlocker? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var action: HomeScreenAction? = null
    var eventMeta: Map<String, String>? = null
    // The Set flags separate an absent key from a key present with null. An absent key keeps the
    // model's default, while a null still overrides it: for example, "disable": null ends with
    // disabled = null rather than the default.
    var eventMetaSet = false
    var data: AgeConsentBlockerData? = null
    var disabled: Boolean? = null
    var disabledSet = false
    var viewTypeForBaseAdapter: String? = null
    var viewTypeForBaseAdapterSet = false
    var styling: CustomStyling? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          action = actionAdapter.fromJson(reader)
        }
        1 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMetaSet = true
        }
        2 -> {
          data = dataAdapter.fromJson(reader)
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disabled = reader.nextBoolean()
          }
          disabledSet = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            viewTypeForBaseAdapter = reader.nextString()
          }
          viewTypeForBaseAdapterSet = true
        }
        5 -> {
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
    var error: StringBuilder? = null
    // data is the only required field. A missing key and a JSON null both leave it null, and the
    // read then fails with a JsonDataException that carries the reader path.
    if (data == null) {
      error = error.appendNullableError("data")
    }   // data is not nullable.
    if (error != null) throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
    // action and styling go straight into the constructor, so an absent key and a null both give
    // null for them. The other three fields keep the constructor's defaults until the copy below.
    val _result = AgeConsentBlocker(
            action = action,
            data = data!!,
            styling = styling
    )
    // Fields present in the JSON replace the constructor defaults.
    return _result.copy(
            eventMeta = if (eventMetaSet) eventMeta else _result.eventMeta,
            disabled = if (disabledSet) disabled else _result.disabled,
            viewTypeForBaseAdapter = if (viewTypeForBaseAdapterSet) viewTypeForBaseAdapter else _result.viewTypeForBaseAdapter
    )
  }

  @Throws(IOException::class)
  fun writeAgeConsentBlocker(writer: JsonWriter, ageConsentBlocker: AgeConsentBlocker?) {
    // A null model is written as JSON null rather than an empty object, mirroring how fromJson
    // handles a null token.
    if (ageConsentBlocker == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("action")
    actionAdapter.toJson(writer, ageConsentBlocker.action)
    writer.name("event_meta")
    eventMetaAdapter.toJson(writer, ageConsentBlocker.eventMeta)
    writer.name("data")
    dataAdapter.toJson(writer, ageConsentBlocker.data)
    writer.name("disable")
    writer.value(ageConsentBlocker.disabled)
    writer.name("type")
    writer.value(ageConsentBlocker.viewTypeForBaseAdapter)
    writer.name("styling")
    stylingAdapter.toJson(writer, ageConsentBlocker.styling)
    writer.endObject()
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: AgeConsentBlocker?) {
    writeAgeConsentBlocker(writer, value)
  }
}
