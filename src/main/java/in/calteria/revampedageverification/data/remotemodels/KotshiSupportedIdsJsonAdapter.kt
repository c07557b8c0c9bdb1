/*
 * Maps SupportedIds to and from JSON with the keys icon, id, title, eventMeta, styling,
 * viewTypeForBaseAdapter and disabled. Only icon, id and title are required. eventMeta and
 * disabled go to the constructor as read, or null if absent. styling and viewTypeForBaseAdapter
 * are tracked with presence flags and applied afterwards through copy, so the class's own defaults
 * stay in place when those keys are absent. The JSON key "id" feeds the idName property. The map
 * and CustomStyling values go through Moshi adapters built in the constructor.
 */
package `in`.calteria.revampedageverification.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.CustomStyling
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [SupportedIds].
 */
class KotshiSupportedIdsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SupportedIds>("KotshiJsonAdapter(SupportedIds)") {
  private val nullableMapOfStringAndStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "eventMeta")
  private val nullableCustomStylingAdapter: JsonAdapter<CustomStyling> = moshi.adapter(CustomStyling::class.java, emptySet(), "styling")
  /**
   * Branch numbers follow this order. Note that index 1 is the JSON key "id", which feeds idName
   * rather than a property named id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "id", "title", "eventMeta", "styling"
      , "viewTypeForBaseAdapter", "disabled")

  /**
  * @throws [JsonDataException] in case of missing required properties.
  */
  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SupportedIds? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<SupportedIds>()
    }
    reader.beginObject()
    var _missingProperties: StringBuilder? = null
    // These flags separate "key absent" from "key present but null". With
    // {"icon":"a","id":"b","title":"c","styling":null}, styling becomes null even if the class
    // default is not null; without the key, the default stays.
    var _isPresent_styling: Boolean = false
    var _isPresent_viewTypeForBaseAdapter: Boolean = false
    var _icon: String? = null
    var _idName: String? = null
    var _title: String? = null
    var _eventMeta: Map<String, String>? = null
    var _disabled: Boolean? = null
    var _styling: CustomStyling? = null
    var _viewTypeForBaseAdapter: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _icon = reader.nextString()
          }
        }

        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _idName = reader.nextString()
          }
        }

        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _title = reader.nextString()
          }
        }

        3 -> {
          // eventMeta is not required and has no presence flag, so a JSON null or an absent key
          // both end as null in the constructor call.
          _eventMeta = nullableMapOfStringAndStringAdapter.fromJson(reader)
        }

        4 -> {
          _styling = nullableCustomStylingAdapter.fromJson(reader)
          _isPresent_styling = true
        }

        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _viewTypeForBaseAdapter = reader.nextString()
          }
          // The flag is set even when a null was skipped, so an explicit null replaces the default
          // value.
          _isPresent_viewTypeForBaseAdapter = true
        }

        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean accepts only a JSON boolean. A quoted "true" or a number makes it throw
            // instead of being coerced.
            _disabled = reader.nextBoolean()
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collect every missing required property into one error message.
    if (_icon == null) {
      _missingProperties = _missingProperties.appendNullableError("icon")
    }
    if (_idName == null) {
      // The error names the property idName and its JSON key "id", because the two differ.
      _missingProperties = _missingProperties.appendNullableError("idName", "id")
    }
    if (_title == null) {
      _missingProperties = _missingProperties.appendNullableError("title")
    }
    if (_missingProperties != null) {
      throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
    }
    // styling and viewTypeForBaseAdapter are left out here, so _result holds their defaults, which
    // the copy below then keeps or replaces according to the presence flags.
    val _result = SupportedIds(
        icon = _icon!!,
        idName = _idName!!,
        title = _title!!,
        eventMeta = _eventMeta,
        disabled = _disabled
    )
    // Properties with defaults are only overridden when they were present in the JSON.
    return _result.copy(
        styling = if (_isPresent_styling) _styling else _result.styling,
        viewTypeForBaseAdapter = if (_isPresent_viewTypeForBaseAdapter) _viewTypeForBaseAdapter else _result.viewTypeForBaseAdapter
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SupportedIds?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("icon")
    writer.value(value.icon)
    writer.name("id")
    writer.value(value.idName)
    writer.name("title")
    writer.value(value.title)
    writer.name("eventMeta")
    // The nullable adapters pass null values to the writer's null handling. Whether the key then
    // appears depends on the writer's serializeNulls setting.
    nullableMapOfStringAndStringAdapter.toJson(writer, value.eventMeta)
    writer.name("styling")
    nullableCustomStylingAdapter.toJson(writer, value.styling)
    writer.name("viewTypeForBaseAdapter")
    // A null viewTypeForBaseAdapter or disabled goes through the same null handling, so the output
    // can omit the key. In that case a round trip keeps the class default instead of null.
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("disabled")
    writer.value(value.disabled)
    writer.endObject()
  }
}
