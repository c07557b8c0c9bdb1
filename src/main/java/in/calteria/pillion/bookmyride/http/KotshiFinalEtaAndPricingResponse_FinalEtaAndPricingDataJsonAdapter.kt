/*
 * Converts FinalEtaAndPricingData, a quote holding totals as strings, a nested fare breakdown, a
 * list of payment descriptors, a distance, an ETA, a refresh TTL and a base path string. fromJson
 * reads scalars directly, using nextString, nextDouble or nextLong, and sends the breakdown and
 * descriptor list to child adapters. total, fareBreakdown, paymentDescriptors, etaRefreshTtl and
 * firebaseBasePath are required, and all missing ones are reported together in one
 * JsonDataException. Every property is passed to the constructor in one call, so absent optional
 * fields become null rather than defaults.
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

class KotshiFinalEtaAndPricingResponse_FinalEtaAndPricingDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<FinalEtaAndPricingResponse.FinalEtaAndPricingData>("KotshiJsonAdapter(FinalEtaAndPricingResponse.FinalEtaAndPricingData)") {
  private val fareBreakdownAdapter: JsonAdapter<FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown> = moshi.adapter(FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown::class.java, setOf(), "fareBreakdown")

  /**
   * The element type of the descriptor list is carried by Types.newParameterizedType, so Moshi can
   * find the adapter for PaymentDescriptor items.
   */
  private val paymentDescriptorsAdapter: JsonAdapter<List<FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor>> = moshi.adapter(Types.newParameterizedType(List::class.java, FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor::class.java), setOf(), "paymentDescriptors")

  /**
   * The branch numbers in fromJson are indexes into this list, so both must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "actualTotal", "fareBreakdown", "paymentDescriptors", "distanceInKms", "etaInSeconds", "etaRefreshTtl", "firebaseBasePath")

  override fun fromJson(reader: JsonReader): FinalEtaAndPricingResponse.FinalEtaAndPricingData? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var total: String? = null
    var actualTotal: String? = null
    var fareBreakdown: FinalEtaAndPricingResponse.FinalEtaAndPricingData.FareBreakdown? = null
    var paymentDescriptors: List<FinalEtaAndPricingResponse.FinalEtaAndPricingData.PaymentDescriptor>? = null
    var distanceInKms: Double? = null
    var etaInSeconds: Long? = null
    // etaRefreshTtl is a non-null Long starting at 0, so 0 cannot signal absence.
    // isSetetaRefreshTtl records whether a value was read: "etaRefreshTtl": 0 passes, while an
    // omitted key fails even though the variable is also 0.
    var etaRefreshTtl: Long = 0
    var isSetetaRefreshTtl = false
    var firebaseBasePath: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            total = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            actualTotal = reader.nextString()
          }
        }
        2 -> {
          fareBreakdown = fareBreakdownAdapter.fromJson(reader)
        }
        3 -> {
          paymentDescriptors = paymentDescriptorsAdapter.fromJson(reader)
        }
        4 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            // nextDouble throws if the token cannot be read as a number.
            distanceInKms = reader.nextDouble()
          }
        }
        5 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            // Moshi's nextLong rejects fractional input: 12.5 throws rather than rounding to 12.
            etaInSeconds = reader.nextLong()
          }
        }
        6 -> {
          // A JSON null leaves the required value unset
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            // The flag is set only after nextLong succeeds, so a failed read never marks the field
            // as present.
            etaRefreshTtl = reader.nextLong()
            isSetetaRefreshTtl = true
          }
        }
        7 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          }
          else {
            firebaseBasePath = reader.nextString()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _errorBuilder: StringBuilder? = null
    if (total == null) {
      _errorBuilder = _errorBuilder.appendNullableError("total")
    }
    if (fareBreakdown == null) {
      _errorBuilder = _errorBuilder.appendNullableError("fareBreakdown")
    }
    if (paymentDescriptors == null) {
      _errorBuilder = _errorBuilder.appendNullableError("paymentDescriptors")
    }
    // Presence is judged by the flag, not by the value, because the default of 0 is a legitimate
    // TTL.
    if (!isSetetaRefreshTtl) {
      _errorBuilder = _errorBuilder.appendNullableError("etaRefreshTtl")
    }
    if (firebaseBasePath == null) {
      _errorBuilder = _errorBuilder.appendNullableError("firebaseBasePath")
    }
    if (_errorBuilder != null) {
      _errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder.toString())
    }
    // The force unwraps cannot fail here, because every required field was checked above.
    val _result = FinalEtaAndPricingResponse.FinalEtaAndPricingData(
        total = total!!,
        actualTotal = actualTotal,
        fareBreakdown = fareBreakdown!!,
        paymentDescriptors = paymentDescriptors!!,
        distanceInKms = distanceInKms,
        etaInSeconds = etaInSeconds,
        etaRefreshTtl = etaRefreshTtl,
        firebaseBasePath = firebaseBasePath!!)
    return _result
  }

  override fun toJson(writer: JsonWriter, value: FinalEtaAndPricingResponse.FinalEtaAndPricingData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("total")
    writer.value(value.total)
    writer.name("actualTotal")
    writer.value(value.actualTotal)
    writer.name("fareBreakdown")
    fareBreakdownAdapter.toJson(writer, value.fareBreakdown)
    writer.name("paymentDescriptors")
    paymentDescriptorsAdapter.toJson(writer, value.paymentDescriptors)
    writer.name("distanceInKms")
    writer.value(value.distanceInKms)
    writer.name("etaInSeconds")
    writer.value(value.etaInSeconds)
    writer.name("etaRefreshTtl")
    // A non-null Long is always written as a number.
    writer.value(value.etaRefreshTtl)
    writer.name("firebaseBasePath")
    writer.value(value.firebaseBasePath)
    writer.endObject()
  }
}
