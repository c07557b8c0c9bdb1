/*
 * Converts InvoiceData to and from JSON through Moshi, using adapters resolved once at
 * construction for the header, the nested pricing lists and the total amount. fromJson reads the
 * three known names in any order, skips unknown ones, and requires pricing and totalAmount. header
 * may be missing or null. With no defaults involved, the object is built directly from the locals.
 * Writing emits all three fields under the same names it reads.
 */
package checkout.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.InvoiceData
import `in`.core.checkout.model.InvoiceHeader
import `in`.core.checkout.model.PricingData
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class InvoiceDataAdapter public constructor(
  moshi: Moshi
) : NamedJsonAdapter<InvoiceData>("KotshiJsonAdapter(InvoiceData)") {
  private val headerAdapter: JsonAdapter<InvoiceHeader?> = moshi.adapter(InvoiceHeader::class.java,
      emptySet(), "header")

  /**
   * pricing is a list of lists of PricingData, so the adapter is built from a nested parameterized
   * type rather than a plain class.
   */
  private val pricingAdapter: JsonAdapter<List<List<PricingData>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java,
      PricingData::class.java)), emptySet(), "pricing")

  private val totalAmountAdapter: JsonAdapter<PricingData?> =
      moshi.adapter(PricingData::class.java, emptySet(), "totalAmount")

  /**
   * "totalAmount" stays camelCase in JSON, unlike the snake_case names used by the other checkout
   * adapters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("header", "pricing",
      "totalAmount")

  public override fun fromJson(reader: JsonReader): InvoiceData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<InvoiceData>()
    }
    var _result: InvoiceData? = null
    var pricing: List<List<PricingData>>? = null
    var totalAmount: PricingData? = null
    var header: InvoiceHeader? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          header = headerAdapter.fromJson(reader)
        }
        1 -> {
          pricing = pricingAdapter.fromJson(reader)
        }
        2 -> {
          totalAmount = totalAmountAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    // Missing fields are gathered before throwing, so {} produces a single exception naming both
    // pricing and totalAmount rather than stopping at the first.
    if (pricing == null) {
      error = error.appendNullableError("pricing")
    }
    if (totalAmount == null) {
      error = error.appendNullableError("totalAmount")
    }
    if (error != null) {
      throw JsonDataException(error.toString() + " (at path " + reader.path + ')')
    }
    // The non-null assertions cannot fail here because the error check above throws whenever
    // either value is null.
    _result = InvoiceData(
        header = header,
        pricing = pricing!!,
        totalAmount = totalAmount!!
    )
    return _result
  }

  public fun writeInvoiceData(writer: JsonWriter, value: InvoiceData?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("header")
    headerAdapter.toJson(writer, value.header)

    writer.name("pricing")
    pricingAdapter.toJson(writer, value.pricing)

    writer.name("totalAmount")
    totalAmountAdapter.toJson(writer, value.totalAmount)

    writer.endObject()
  }

  /**
   * Delegates to the public writer.
   */
  public override fun toJson(writer: JsonWriter, value: InvoiceData?): Unit {
    writeInvoiceData(writer, value)
  }
}
