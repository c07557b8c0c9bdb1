/*
 * Converts FareBreakdown, which pairs a nested breakdown object with a terms-and-conditions
 * string, to and from JSON. fromJson sends "breakdown" to a child adapter taken from Moshi, reads
 * the terms as a string, and ignores all other keys. Both fields are required, and either one
 * being absent or null causes a JsonDataException that carries the reader's path.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFinalEtaAndPricingResponse_FinalEtaAndPricingData_FareBreakdownJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown>("KotshiJsonAdapter(FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown)") {
  private val breakdownAdapter: JsonAdapter<FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown> = moshi.adapter(FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown::class.java, setOf(), "breakdown")

  /**
   * Index 0 maps to breakdown and index 1 to termsAndConditions, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("breakdown", "termsAndConditions")

  override fun fromJson(reader: JsonReader): FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var breakdown: FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown.Breakdown? = null
    var termsAndConditions: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null returned by the child adapter leaves breakdown null, and it is then reported as
          // missing.
          breakdown = breakdownAdapter.fromJson(reader)
        }
        1 -> {
          // An explicit null is skipped, so it is handled the same as an absent key and fails the
          // required check.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            termsAndConditions = reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both fields are missing, one exception names both, because the builder gathers every
    // error before throwing.
    var _errorBuilder: StringBuilder? = null
    if (breakdown == null) {
      _errorBuilder = _errorBuilder.appendNullableError("breakdown")
    }
    if (termsAndConditions == null) {
      _errorBuilder = _errorBuilder.appendNullableError("termsAndConditions")
    }
    if (_errorBuilder != null) {
      _errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder.toString())
    }
    val _result = FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown(
        breakdown = breakdown!!,
        termsAndConditions = termsAndConditions!!)
    return _result
  }

  /**
   * toJson writes only these two keys, both through the same paths that fromJson reads.
   */
  override fun toJson(writer: JsonWriter, value: FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("breakdown")
    breakdownAdapter.toJson(writer, value.breakdown)
    writer.name("termsAndConditions")
    writer.value(value.termsAndConditions)
    writer.endObject()
  }
}
