/*
 * Moshi adapter that reads and writes a SosClickedRequest as a JSON object with the single string
 * field taskId. fromJson walks the object, keeps taskId when it is present and non-null, and skips
 * every other name. If taskId never arrived, it throws a JsonDataException that names the reader
 * path. toJson writes the same shape back, and both directions map a JSON null to a Kotlin null.
 */
package `in`.calteria.pillion.base.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSosClickedRequestJsonAdapter : NamedJsonAdapter<`in`.calteria.pillion.base.http.SosClickedRequest>("KotshiJsonAdapter(SosClickedRequest)") {
  /**
   * Only taskId is matched, so selectName returns 0 for it and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("taskId")

  override fun fromJson(reader: JsonReader): `in`.calteria.pillion.base.http.SosClickedRequest? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var local_taskId: String? = null

    var fieldErrors: StringBuilder? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null leaves local_taskId unset, so {"taskId":null} is reported as missing
            // below, just as if the key were absent.
            if (reader.peek() == JsonReader.Token.NULL) {
              // null value for a field in the json
              reader.skipValue()
            } else {
              local_taskId = reader.nextString()
            }

        }
        -1 -> {
          // Wasn't a field we were looking for.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    if (local_taskId == null) {
      // Records the missing required property in the error message
      fieldErrors = fieldErrors.appendNullableError("taskId")
    }

    if (fieldErrors != null) throw JsonDataException("$fieldErrors (at path ${reader.path})")
    return `in`.calteria.pillion.base.http.SosClickedRequest(
      taskId = local_taskId as String
    )
  }

  override fun toJson(writer: JsonWriter, instance: `in`.calteria.pillion.base.http.SosClickedRequest?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("taskId")
    writer.value(instance.taskId)
    writer.endObject()
  }
}
