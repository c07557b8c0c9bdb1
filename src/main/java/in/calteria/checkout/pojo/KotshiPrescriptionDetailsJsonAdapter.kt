/*
 * Serializes PrescriptionDetails to and from JSON, where all four properties are required. The
 * list of URL strings and tnc go through Moshi adapters built once in the constructor, while
 * displayText and maxAllowed are read as primitives. fromJson tolerates unknown keys and any key
 * order, checks every required field after endObject and raises a single JsonDataException naming
 * all that are missing. toJson writes the same four keys in a fixed order.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPrescriptionDetailsJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<PrescriptionDetails>("KotshiJsonAdapter(PrescriptionDetails)") {
  /**
   * Types.newParameterizedType keeps the String element type, so Moshi picks a list-of-strings
   * adapter rather than one for a raw List.
   */
  private val urlsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "urls")

  private val tncAdapter: JsonAdapter<TermsAndCondition> =
      moshi.adapter(TermsAndCondition::class.java, emptySet(), "tnc")

  private val options: JsonReader.Options = JsonReader.Options.of("urls", "displayText", "tnc",
      "maxAllowed")

  override fun fromJson(reader: JsonReader): PrescriptionDetails? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    var urls: List<String>? = null
    var displayText: String? = null
    var tnc: TermsAndCondition? = null
    // maxAllowed needs a separate flag because its Int default of 0 cannot tell an absent key from
    // a real 0.
    var maxAllowed: Int = 0
    var maxAllowedSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> urls = urlsAdapter.fromJson(reader)
        // A null displayText is skipped, leaving the local null, so the check below reports it as
        // missing.
        1 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        }
        else {
          displayText = reader.nextString()
        }
        2 -> tnc = tncAdapter.fromJson(reader)
        // The same holds here: "maxAllowed": null leaves maxAllowedSet false and fails validation.
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        }
        else {
          maxAllowed = reader.nextInt()
          maxAllowedSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    if (urls == null) {
      errorBuilder = errorBuilder.appendNullableError("urls")
    }
    if (displayText == null) {
      errorBuilder = errorBuilder.appendNullableError("displayText")
    }
    if (tnc == null) {
      errorBuilder = errorBuilder.appendNullableError("tnc")
    }
    if (!maxAllowedSet) {
      errorBuilder = errorBuilder.appendNullableError("maxAllowed")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // Each !! is guarded by a null check above that would already have thrown.
    var result: PrescriptionDetails = PrescriptionDetails(
        urls = urls!!,
        displayText = displayText!!,
        tnc = tnc!!,
        maxAllowed = maxAllowed)
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PrescriptionDetails?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("urls")
    urlsAdapter.toJson(writer, value_.urls)
    writer.name("displayText")
    writer.value(value_.displayText)
    writer.name("tnc")
    tncAdapter.toJson(writer, value_.tnc)
    writer.name("maxAllowed")
    writer.value(value_.maxAllowed)
    writer.endObject()
  }
}
