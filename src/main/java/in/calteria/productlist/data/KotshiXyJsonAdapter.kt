/*
 * Converts Xy values to and from JSON objects with the keys x_val, y_val and mdv, using Moshi's
 * streaming reader and writer. toJson writes all three keys in a fixed order. fromJson accepts the
 * keys in any order, skips nulls and unknown keys, and records whether each required int was read.
 * After the object closes, it throws one JsonDataException naming every missing required field and
 * the reader path.
 */
package `in`.calteria.productlist.data

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiXyJsonAdapter : NamedJsonAdapter<Xy>("KotshiJsonAdapter(Xy)") {
  /**
   * The option indices 0, 1 and 2 are what selectName returns, and they pick the when branches in
   * fromJson, so reordering these names would send values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "x_val",
      "y_val",
      "mdv"
  )

  override fun toJson(jsonWriter: JsonWriter, `object`: Xy?) {
    if (`object` == null) {
      jsonWriter.nullValue()
      return
    }
    jsonWriter.beginObject()
    jsonWriter.name("x_val")
        jsonWriter.value(`object`.xVal)
    jsonWriter.name("y_val")
        jsonWriter.value(`object`.yVal)
    jsonWriter.name("mdv")
        jsonWriter.value(`object`.mdv)
    jsonWriter.endObject()
  }

  override fun fromJson(jsonReader: JsonReader): Xy? {
    if (jsonReader.peek() === JsonReader.Token.NULL) {
      return jsonReader.nextNull()
    }
    var errors: StringBuilder? = null
    jsonReader.beginObject()
    var xVal: Int = 0
    // The isSet flags tell a real 0 apart from a field that was never read, since both leave the
    // variable holding 0.
    var xVal_isSet: Boolean = false
    var yVal: Int = 0
    var yVal_isSet: Boolean = false
    var mdv: Int? = null
    while (jsonReader.hasNext()) {
      when (jsonReader.selectName(options)) {
        // A JSON null for a required field is skipped without setting its flag, so it is reported
        // later as missing.
        0 -> if (jsonReader.peek() === JsonReader.Token.NULL) {
          jsonReader.skipValue()
        } else {
          xVal = jsonReader.nextInt()
          xVal_isSet = true
        }
        1 -> if (jsonReader.peek() === JsonReader.Token.NULL) {
          jsonReader.skipValue()
        } else {
          yVal = jsonReader.nextInt()
          yVal_isSet = true
        }
        // mdv is optional; if it is absent or null it stays null.
        2 -> if (jsonReader.peek() === JsonReader.Token.NULL) {
          jsonReader.skipValue()
        } else {
          mdv = jsonReader.nextInt()
        }
        -1 -> {
          // Unknown name, skip it.
          jsonReader.skipName()
          jsonReader.skipValue()
        }
      }
    }
    jsonReader.endObject()
    // For example, the input {"y_val":3} sets only yVal_isSet, so the error names xVal and x_val.
    if (!xVal_isSet) {
      errors = errors.appendNullableError("xVal", "x_val")
    }
    if (!yVal_isSet) {
      errors = errors.appendNullableError("yVal", "y_val")
    }
    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(jsonReader.getPath()).append(')').toString())
    }
    return Xy(
        xVal= xVal,
        yVal= yVal,
        mdv= mdv
    )
  }
}
