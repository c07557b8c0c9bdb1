/*
 * Converts PrescriptionData to and from JSON through Moshi. Its single required property is a list
 * of strings under the key "urls", and the list itself is handled by a List<String> adapter taken
 * from the Moshi instance.
 */
package `in`.calteria.checkout.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPrescriptionDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PrescriptionData>("KotshiJsonAdapter(PrescriptionData)") {

  private val urlsAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "urls")

  /**
   * Only "urls" is recognised. selectName returns 0 for it and -1 for any other key, whose name
   * and value are then skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("urls")

  override fun fromJson(reader: JsonReader)
      = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull<PrescriptionData>() else reader.readJson()

  private fun JsonReader.readJson(): PrescriptionData {
    var _data_urls: List<String>? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        -1 -> { // unknown name
          skipName()
          skipValue()
        }
        0 -> _data_urls = urlsAdapter.fromJson(this@readJson)
      }
    }
    endObject()
    var missingProperty: StringBuilder? = null
    // An absent "urls" key, or one the list adapter reads as null, makes the read fail with a
    // JsonDataException that names the property and gives the reader path.
    if(_data_urls == null) {
      missingProperty = missingProperty.appendNullableError("urls")
    }
    if (missingProperty != null) {
      throw JsonDataException("${missingProperty.append(" (at path ").append(path).append(')')}")
    }

    // The check above guarantees the list is non-null at this point.
    return PrescriptionData(
        urls = _data_urls!!
    )
  }

  override fun toJson(writer: JsonWriter, _data: PrescriptionData?) {
    if (_data == null) {
      writer.nullValue()
      return
    }
    writer.writeJson(_data)
  }

  /**
   * The output is an object with just the "urls" key, which is exactly what readJson accepts.
   */
  private fun JsonWriter.writeJson(_data: PrescriptionData) {
    beginObject()
    name("urls")
    urlsAdapter.toJson(this@writeJson, _data.urls)
    endObject()
  }
}
