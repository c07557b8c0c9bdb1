/*
 * Converts PendingPaymentsResponse, a JSON object holding a header and a content object. Each part
 * goes to the adapter the supplied Moshi instance returns for its type. fromJson reads the two
 * keys in any order and skips others. It throws one JsonDataException if either part ends up null.
 * Errors inside a part are raised first, by that part's own adapter. toJson writes both parts
 * through the same delegates.
 */
package `in`.calteria.paymentblocker.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPendingPaymentsResponseJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<PendingPaymentsResponse>("KotshiJsonAdapter(PendingPaymentsResponse)") {
  private val headerAdapter: JsonAdapter<PaymentBlockerHeader>
  private val contentAdapter: JsonAdapter<PaymentBlockerContent>
  /**
   * Index 0 is header and 1 is content, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("header", "content")

  init {
    this.headerAdapter = moshi.adapter(PaymentBlockerHeader::class.java, setOf(), "header")
    this.contentAdapter = moshi.adapter(PaymentBlockerContent::class.java, setOf(), "content")
        }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PendingPaymentsResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var header: PaymentBlockerHeader? = null
    var content: PaymentBlockerContent? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the delegate returns null, the check after the loop reports header as missing.
        0 -> header = headerAdapter.fromJson(reader)
        1 -> content = contentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result_header: PaymentBlockerHeader?
    var result_content: PaymentBlockerContent?

    var error_message: StringBuilder? = null

    result_header = header
    if (result_header == null) {
      error_message =
          error_message.appendNullableError("header")
    }
    result_content = content
    if (result_content == null) {
      error_message =
          error_message.appendNullableError("content")
    }

    if (error_message != null) {
      throw JsonDataException("${error_message} (at path ${reader.path})")
    }
    // This line is reached only when both parts were read as non-null, so the !! assertions hold.
    return PendingPaymentsResponse(result_header!!, result_content!!)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, response: PendingPaymentsResponse?) {
    if (response == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("header")
    headerAdapter.toJson(writer, response.header)
    writer.name("content")
    contentAdapter.toJson(writer, response.content)
    writer.endObject()
  }
}
