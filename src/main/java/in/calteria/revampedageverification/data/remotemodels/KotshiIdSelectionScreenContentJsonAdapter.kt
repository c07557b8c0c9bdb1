/*
 * Reads and writes IdSelectionScreenContent as a JSON object with "supported_ids", "title" and
 * "subtitle". The list goes to a Moshi adapter for List<SupportedIds>, fetched once in the
 * constructor, so each element is parsed by whatever adapter that Moshi instance has for
 * SupportedIds. The two strings are read directly from the reader. All three keys are required
 * when reading, and any that are missing are gathered into a single JsonDataException that carries
 * the reader's path.
 */
package `in`.calteria.revampedageverification.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [IdSelectionScreenContent].
 */
class KotshiIdSelectionScreenContentJsonAdapter(moshi: Moshi) : NamedJsonAdapter<IdSelectionScreenContent>("KotshiJsonAdapter(IdSelectionScreenContent)") {
  /**
   * Built from the constructor's Moshi instance. The last argument is the property name that Moshi
   * uses in its error messages for this adapter.
   */
  private val nullableSupportedIdsListAdapter: JsonAdapter<List<SupportedIds>> = moshi.adapter(Types.newParameterizedType(List::class.java, SupportedIds::class.java), emptySet(), "supportedIds")
  /**
   * Order matters: it maps to branches 0 for supported_ids, 1 for title and 2 for subtitle in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("supported_ids", "title", "subtitle")

  /**
  * @throws [JsonDataException] in case of missing required properties.
  */
  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): IdSelectionScreenContent? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<IdSelectionScreenContent>()
    }
    reader.beginObject()
    var _missingProperties: StringBuilder? = null
    var _supportedIds: List<SupportedIds>? = null
    var _title: String? = null
    var _subtitle: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // No null check is made here. If the list adapter returns null for a JSON null, the
          // property stays null and is reported missing. An empty array gives an empty list and
          // passes.
          _supportedIds = nullableSupportedIdsListAdapter.fromJson(reader)
        }

        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _title = reader.nextString()
          }
        }

        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _subtitle = reader.nextString()
          }
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped as well as the name; otherwise the next hasNext/selectName would
          // land on the unknown value instead of a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collect every missing required property into one error message.
    if (_supportedIds == null) {
      // The first argument is the Kotlin property name and the second is the JSON key where they
      // differ. title and subtitle pass a single name because both names match.
      _missingProperties = _missingProperties.appendNullableError("supportedIds", "supported_ids")
    }
    if (_title == null) {
      _missingProperties = _missingProperties.appendNullableError("title")
    }
    if (_subtitle == null) {
      _missingProperties = _missingProperties.appendNullableError("subtitle")
    }
    if (_missingProperties != null) {
      throw JsonDataException(_missingProperties.append(" (at path ").append(reader.path).append(')').toString())
    }
    // The checks above guarantee that all three locals are non-null, so these `!!` cannot fail.
    val _result = IdSelectionScreenContent(
        supportedIds = _supportedIds!!,
        title = _title!!,
        subtitle = _subtitle!!
    )
    return _result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: IdSelectionScreenContent?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("supported_ids")
    // The list is written through the same adapter that reads it, so elements round-trip through
    // one SupportedIds conversion.
    nullableSupportedIdsListAdapter.toJson(writer, value.supportedIds)
    writer.name("title")
    writer.value(value.title)
    writer.name("subtitle")
    writer.value(value.subtitle)
    writer.endObject()
  }
}
