/*
 * Reads and writes GeoPoints through Moshi as a JSON object whose keys p1 to p4 each hold a list
 * of doubles. Four list adapters are fetched once at construction. Reading first gathers every
 * field, then checks all four before building the object, so a single exception names every
 * missing field.
 */
package `in`.calteria.auxServerConfiguration.data.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiGeoPointsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GeoPoints>("KotshiJsonAdapter(GeoPoints)") {
  /**
   * All four adapters share one type, a List of boxed Double; the trailing string is the field
   * name passed to Moshi.
   */
  private val p1Adapter = moshi.adapter<List<Double>>(
      Types.newParameterizedType(List::class.java, Double::class.javaObjectType), setOf(), "p1")

  private val p2Adapter = moshi.adapter<List<Double>>(
      Types.newParameterizedType(List::class.java, Double::class.javaObjectType), setOf(), "p2")

  private val p3Adapter = moshi.adapter<List<Double>>(
      Types.newParameterizedType(List::class.java, Double::class.javaObjectType), setOf(), "p3")

  private val p4Adapter = moshi.adapter<List<Double>>(
      Types.newParameterizedType(List::class.java, Double::class.javaObjectType), setOf(), "p4")

  /**
   * selectName returns indices 0 to 3 in this order, and the when branches below rely on that
   * mapping.
   */
  private val options = JsonReader.Options.of("p1", "p2", "p3", "p4")

  /**
   * Writes the keys in the fixed order p1, p2, p3, p4; a null value becomes JSON null.
   */
  override fun toJson(writer: JsonWriter, value: GeoPoints?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("p1")
    p1Adapter.toJson(writer, value.p1)
    writer.name("p2")
    p2Adapter.toJson(writer, value.p2)
    writer.name("p3")
    p3Adapter.toJson(writer, value.p3)
    writer.name("p4")
    p4Adapter.toJson(writer, value.p4)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): GeoPoints? {
    // A top-level JSON null gives a null result instead of an exception.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GeoPoints>()
    var _result: GeoPoints? = null
    var p1_: List<Double>? = null
    var p2_: List<Double>? = null
    var p3_: List<Double>? = null
    var p4_: List<Double>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> p1_ = p1Adapter.fromJson(reader)
        1 -> p2_ = p2Adapter.fromJson(reader)
        2 -> p3_ = p3Adapter.fromJson(reader)
        3 -> p4_ = p4Adapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // error stays null until the first missing field, and each later one is appended. For example,
    // input with only p1 and p3 produces one message that names p2 and p4, followed by the reader
    // path.
    var error: StringBuilder? = null
    if (p1_ == null) {
      error = error.appendNullableError("p1")
    }
    if (p2_ == null) {
      error = error.appendNullableError("p2")
    }
    if (p3_ == null) {
      error = error.appendNullableError("p3")
    }
    if (p4_ == null) {
      error = error.appendNullableError("p4")
    }
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.path).append(')').toString())
    }
    // None of these assertions can throw, because any null field has already caused the exception
    // above.
    _result = GeoPoints(p1 = p1_!!, p2 = p2_!!, p3 = p3_!!, p4 = p4_!!)
    return _result
  }
}
