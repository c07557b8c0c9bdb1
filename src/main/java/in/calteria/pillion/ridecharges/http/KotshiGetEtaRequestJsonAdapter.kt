/*
 * Converts GetEtaRequest to and from JSON with Moshi, handing both location objects to adapters
 * obtained from the given Moshi instance. fromJson reads the object once, collecting each known
 * field into a local and skipping unknown keys. It then checks the required fields and throws one
 * JsonDataException naming every missing one along with the reader path. toJson writes the keys in
 * a fixed order.
 */
package `in`.calteria.pillion.ridecharges.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.pillion.network.PillionLocationDetails
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGetEtaRequestJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GetEtaRequest>("KotshiJsonAdapter(GetEtaRequest)") {
  private val fromAdapter: JsonAdapter<PillionLocationDetails> = moshi.adapter(PillionLocationDetails::class.java, setOf(), "from")
  private val whereToAdapter: JsonAdapter<PillionLocationDetails> = moshi.adapter(PillionLocationDetails::class.java, setOf(), "whereTo")
  /**
   * selectName returns an index into this list, so the when branches 0 to 4 must stay in the same
   * order as these names; any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("taskId", "from", "whereTo", "previousEtaRefreshTtl", "retrying")


  override fun fromJson(reader: JsonReader): GetEtaRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<GetEtaRequest>()
    }

    var _errorBuilder: StringBuilder? = null

    reader.beginObject()

    var taskId: String? = null
    var from: PillionLocationDetails? = null
    var whereTo: PillionLocationDetails? = null
    var previousEtaRefreshTtl: Long? = null
    var retrying: Boolean = false
    // Records whether retrying appeared, so an absent or null value keeps the constructor default
    // instead of this local false.
    var retrying_set: Boolean = false

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for taskId is skipped just like an absent key, so it ends up as a
        // missing-field error below.
        0 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
          taskId = reader.nextString()
        }
        // Location values pass through the delegate adapter, which may return null for a JSON null
        // and so trigger the required check.
        1 -> from = fromAdapter.fromJson(reader)
        2 -> whereTo = whereToAdapter.fromJson(reader)
        3 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
          previousEtaRefreshTtl = reader.nextLong()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else {
          retrying = reader.nextBoolean()
          retrying_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing required field appends to the same builder; for example, missing from and
    // whereTo produce a single exception that names both.
    if (taskId == null) {
      _errorBuilder = _errorBuilder.appendNullableError("taskId")
    }
    if (from == null) {
      _errorBuilder = _errorBuilder.appendNullableError("from")
    }
    if (whereTo == null) {
      _errorBuilder = _errorBuilder.appendNullableError("whereTo")
    }
    if (_errorBuilder != null) {
      _errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder.toString())
    }

    // The non-null assertions are reached only after the error check has thrown for any null
    // required field.
    var _result = GetEtaRequest(taskId = taskId!!, from = from!!, whereTo = whereTo!!, previousEtaRefreshTtl = previousEtaRefreshTtl)
    // copy applies retrying only when the JSON supplied it, otherwise the constructor default
    // stands.
    if (retrying_set) _result = _result.copy(retrying = retrying)
    return _result
  }

  override fun toJson(writer: JsonWriter, message: GetEtaRequest?) {
    if (message == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("taskId")
    writer.value(message.taskId)
    writer.name("from")
    fromAdapter.toJson(writer, message.from)
    writer.name("whereTo")
    whereToAdapter.toJson(writer, message.whereTo)
    writer.name("previousEtaRefreshTtl")
    writer.value(message.previousEtaRefreshTtl)
    writer.name("retrying")
    writer.value(message.retrying)

    writer.endObject()
  }
}
