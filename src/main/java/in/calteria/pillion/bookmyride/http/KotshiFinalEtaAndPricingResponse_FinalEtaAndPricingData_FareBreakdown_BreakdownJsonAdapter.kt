/*
 * Converts a fare breakdown to and from a JSON object whose one key, "data", holds a required list
 * of breakdown entries. Reading skips unknown keys and passes the list value to a list adapter
 * that the Moshi instance supplies at construction. If the list ends up null, reading throws a
 * JsonDataException that carries the reader path. Writing emits the same one-key object through
 * that list adapter.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFinalEtaAndPricingResponse_FinalEtaAndPricingData_FareBreakdown_BreakdownJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown>("KotshiJsonAdapter(FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown)") {

  /**
   * Resolved once per adapter instance for List<BreakdownData> with no qualifier annotations, so
   * each element is read and written by whatever adapter Moshi supplies for BreakdownData; "data"
   * is passed as the property name for Moshi's messages.
   */
  private val dataAdapter: JsonAdapter<List<FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown.BreakdownData>> = moshi.adapter<List<FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown.BreakdownData>>(Types.newParameterizedType(List::class.java, FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown.BreakdownData::class.java), setOf(), "data")
  private val options: JsonReader.Options = JsonReader.Options.of(
    "data")

  override fun fromJson(reader: JsonReader): FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown? {
    // A JSON null in place of the whole object gives a null result rather than an error; only a
    // missing or null "data" inside an object is rejected.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown>()

    reader.beginObject()
    var error_message: StringBuilder? = null
    var breakdownData: List<FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown.BreakdownData>? = null
    
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated "data" key overwrites the earlier list, so the last one wins.
          breakdownData = dataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached after endObject, so the reader path in the message points past the whole object, for
    // example {"data":null} or {} both fail here.
    if (breakdownData == null) {
      error_message = error_message.appendNullableError("data")
    }
    if (error_message != null) {
      throw JsonDataException(error_message.append(" (at path ").append(reader.path).append(')').toString())
    }

    // The assertion cannot fail, because a null list has already caused the throw above.
    return FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown(
        data = breakdownData!!
    )
  }

  override fun toJson(writer: JsonWriter, value: FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
