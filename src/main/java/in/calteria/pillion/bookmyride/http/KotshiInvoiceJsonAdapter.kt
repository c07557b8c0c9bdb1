/*
 * Maps an Invoice to and from a JSON object with two required members, "totalAmount" and
 * "pricing". Each member is decoded by an adapter that Moshi supplies for a type imported from
 * another package. fromJson reads the members in any order and skips unknown ones. Once the object
 * closes, it checks both fields and raises one JsonDataException naming every missing member.
 * toJson writes the two members in the fixed order totalAmount, then pricing.
 */
package `in`.calteria.pillion.bookmyride.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.pillion.network.adapter.PillionPricing
import `in`.calteria.pnd.http.GetPndPricingResponse
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiInvoiceJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Invoice>("KotshiJsonAdapter(Invoice)") {
  private val totalAmountAdapter: JsonAdapter<`GetPndPricingResponse`.TotalAmount> =
      moshi.adapter(GetPndPricingResponse.TotalAmount::class.java, emptySet(), "totalAmount")

  private val pricingAdapter: JsonAdapter<`PillionPricing`> =
      moshi.adapter(PillionPricing::class.java, emptySet(), "pricing")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "totalAmount",
      "pricing"
      )

  override fun fromJson(reader: JsonReader): Invoice? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    var _totalAmount: `GetPndPricingResponse`.TotalAmount? = null
    var _pricing: `PillionPricing`? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null result from either nested adapter leaves the field unset, so it is reported below
        // exactly like a missing key.
        0 -> _totalAmount = totalAmountAdapter.fromJson(reader)
        1 -> _pricing = pricingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var _errorBuilder_: StringBuilder? = null
    // Both checks run before anything is thrown, so an object lacking both members, such as {},
    // yields a single message listing totalAmount and then pricing instead of stopping at the
    // first.
    if (_totalAmount == null) {
      _errorBuilder_ = _errorBuilder_.appendNullableError("totalAmount")
    }
    if (_pricing == null) {
      _errorBuilder_ = _errorBuilder_.appendNullableError("pricing")
    }

    if (_errorBuilder_ != null) {
      _errorBuilder_.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(_errorBuilder_.toString())
    }

    // This line is reached only when both checks passed, so neither !! can throw.
    return Invoice(_totalAmount!!, _pricing!!)
  }

  override fun toJson(writer: JsonWriter, invoice: Invoice?) {
    if (invoice == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("totalAmount")
    totalAmountAdapter.toJson(writer, invoice.totalAmount)
    writer.name("pricing")
    pricingAdapter.toJson(writer, invoice.pricing)
    writer.endObject()
  }
}
