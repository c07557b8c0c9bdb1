/*
 * Converts a DominosComboItemsApiResponse to and from a JSON object holding an integer "code" and
 * a "data" object, which is handled by Moshi's adapter for ComboData. fromJson accepts either key
 * order and skips unknown keys. If either field is missing, it throws a JsonDataException that
 * names the missing fields and the reader path.
 */
package `in`.calteria.dominos.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

internal class KotshiDominosComboItemsApiResponseJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<DominosComboItemsApiResponse>("KotshiJsonAdapter(DominosComboItemsApiResponse)") {
  /**
   * Index 0 selects the code branch and index 1 the data branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "data")

  private val dataAdapter: JsonAdapter<ComboData> = moshi.adapter<ComboData>(ComboData::class.java, emptySet(), "data")

  override fun toJson(writer: JsonWriter, value: DominosComboItemsApiResponse?) {
    // check for nullity of the annotated object itself
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("code")
    writer.value(value.code)
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DominosComboItemsApiResponse? {
    // check for nullity of the annotated object itself
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // code defaults to 0, so codeSet separates a real 0 from an absent key. A null code is skipped
    // and counts as missing.
    var codeSet = false
    var code = 0
    var data: ComboData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          code = reader.nextInt()
          codeSet = true
        }
        1 -> {
          // A null returned by the ComboData adapter is treated as missing by the check below.
          data = dataAdapter.fromJson(reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed together with their full value, so the loop stays aligned on
          // the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var errorBuilder: StringBuilder? = null
    if (!codeSet) {
      errorBuilder = errorBuilder.appendNullableError("code")
    }
    if (data == null) {
      errorBuilder = errorBuilder.appendNullableError("data")
    }
    // For example, input {"code": 200} fails here with only "data" named.
    if (errorBuilder != null) {
      throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }
    return DominosComboItemsApiResponse(
        code = code,
        data = data!!
    )
  }
}
