/*
 * Reads and writes the pricing response JSON as GetPndPricingResponse, following the same
 * streaming pattern as the request adapter. fromJson collects five known keys into locals and
 * skips unknown ones. It then requires invoice_id, invoice and next_action, and throws one
 * JsonDataException that names every absent one together with the reader path. checkoutScreenData
 * is passed to the constructor even when null. offerText overrides the constructor default only
 * when its key was present. toJson writes the five keys back in a fixed order.
 */
package `in`.calteria.pnd.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiGetPndPricingResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<GetPndPricingResponse>("KotshiJsonAdapter(GetPndPricingResponse)") {
  /**
   * Nested objects go through Moshi adapters that are looked up once when this adapter is built.
   */
  private val invoiceAdapter: JsonAdapter<GetPndPricingResponse.Invoice> =
      moshi.adapter(GetPndPricingResponse.Invoice::class.java, emptySet(), "invoice")
  private val checkoutScreenDataAdapter: JsonAdapter<GetPndPricingResponse.CheckoutScreenData> =
      moshi.adapter(GetPndPricingResponse.CheckoutScreenData::class.java, emptySet(), "checkoutScreenData")
  /**
   * The order of names fixes the indices that selectName returns. Branches 0 to 4 in fromJson
   * depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("invoice_id", "invoice",
      "next_action", "offerText", "checkout_screen_data")

  override fun fromJson(reader: JsonReader): GetPndPricingResponse? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<GetPndPricingResponse>()
    reader.beginObject()
    var invoiceId: String? = null
    var invoice: GetPndPricingResponse.Invoice? = null
    var nextAction: String? = null
    var checkoutScreenData: GetPndPricingResponse.CheckoutScreenData? = null
    var offerText: String? = null
    var offerTextSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null is skipped, so invoiceId stays null and is reported as missing below.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
        else invoiceId = reader.nextString()
        1 -> invoice = invoiceAdapter.fromJson(reader)
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
        else nextAction = reader.nextString()
        // The flag is set whether or not the value is null, so "offerText": null clears the
        // default, while an absent key keeps it.
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
          else offerText = reader.nextString()
          offerTextSet = true
        }
        // Unlike invoice, a null result here is accepted and passed straight to the constructor.
        4 -> checkoutScreenData = checkoutScreenDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var missingPropertyBuilder: StringBuilder? = null
    // For example, a body containing only offerText raises a single exception that names
    // invoiceId, invoice and nextAction, followed by " (at path ...)".
    if (invoiceId == null) missingPropertyBuilder = missingPropertyBuilder.appendNullableError("invoiceId", "invoice_id")
    if (invoice == null) missingPropertyBuilder = missingPropertyBuilder.appendNullableError("invoice")
    if (nextAction == null) missingPropertyBuilder = missingPropertyBuilder.appendNullableError("nextAction", "next_action")
    if (missingPropertyBuilder != null) {
      missingPropertyBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(missingPropertyBuilder.toString())
    }
    // Every !! below follows the throw above, so each value is non-null here.
    val response = GetPndPricingResponse(
      invoiceId = invoiceId!!,
      invoice = invoice!!,
      nextAction = nextAction!!,
      checkoutScreenData = checkoutScreenData
    )
    // copy with a constructor-side default lets an absent offerText keep whatever the class
    // defines.
    return response.copy(
      offerText = if (!offerTextSet) response.offerText else offerText
    )
  }

  /**
   * A null instance is written as a JSON null. Otherwise all five keys are written, even when
   * checkoutScreenData or offerText is null.
   */
  override fun toJson(writer: JsonWriter, instance: GetPndPricingResponse?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("invoice_id")
    writer.value(instance.invoiceId)
    writer.name("invoice")
    invoiceAdapter.toJson(writer, instance.invoice)
    writer.name("next_action")
    writer.value(instance.nextAction)
    writer.name("offerText")
    writer.value(instance.offerText)
    writer.name("checkout_screen_data")
    checkoutScreenDataAdapter.toJson(writer, instance.checkoutScreenData)
    writer.endObject()
  }

}
