/*
 * Converts PaymentBlockerContent to and from a JSON object with snake_case keys, through Moshi.
 * The Moshi instance given to the constructor supplies delegate adapters for the two location
 * lists and the invoice. Both fromJson and toJson hand those keys to the delegates and read or
 * write the plain fields directly. fromJson accepts keys in any order and skips unknown ones, then
 * checks all required fields together. If any are missing or null it throws one JsonDataException
 * naming them all. items_count and order_text are the only optional keys.
 */
package `in`.calteria.paymentblocker.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.revampedorderlisting.data.remote.ListingLocation
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPaymentBlockerContentJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<PaymentBlockerContent>(
      "KotshiJsonAdapter(PaymentBlockerContent)") {
  private val pickupLocationAdapter:
      JsonAdapter<List<ListingLocation>>
  private val dropLocationAdapter:
      JsonAdapter<List<ListingLocation>>
  private val invoiceAdapter: JsonAdapter<PaymentBlockerInvoice>
  /**
   * selectName returns a key's position in this list, so this order must match the numbered
   * branches in fromJson; moving "task_id" without renumbering would store it in the wrong
   * variable.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "order_title", "created_at", "items_count", "order_text",
        "task_id", "pickup_location", "drop_location", "payment_invoice")

  init {
    this.pickupLocationAdapter =
        moshi.adapter(Types.newParameterizedType(List::class.java, ListingLocation::class.java), setOf(), "pickupLocation")
    this.dropLocationAdapter =
        moshi.adapter(Types.newParameterizedType(List::class.java, ListingLocation::class.java), setOf(), "dropLocation")
    this.invoiceAdapter = moshi.adapter(PaymentBlockerInvoice::class.java, setOf(), "invoice")
        }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PaymentBlockerContent? {
    // A JSON null for the whole object is consumed and returned as null instead of raising an
    // error.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var title: String? = null
    var orderTitle: String? = null
    // createdAt is a primitive and cannot show absence by being null, so createdAtSet records
    // whether a real value was read.
    var createdAt: Long = 0
    var createdAtSet = false
    var itemsCount: String? = null
    var orderText: String? = null
    var taskId: String? = null
    var pickupLocation: List<ListingLocation>? = null
    var dropLocation: List<ListingLocation>? = null
    var invoice: PaymentBlockerInvoice? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is skipped, leaving title null; the checks after the loop then report it
          // exactly as if the key were absent.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }

        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            orderTitle = reader.nextString()
          }

        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextLong throws if the value is not a whole number that fits in a Long, for example
            // 1.5.
            createdAt = reader.nextLong()
            createdAtSet = true
          }

        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            itemsCount = reader.nextString()
          }

        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            orderText = reader.nextString()
          }

        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            taskId = reader.nextString()
          }

        }
        // The delegates consume the whole nested value, null included, so these branches need no
        // null check of their own and store whatever is returned.
        6 -> pickupLocation = pickupLocationAdapter.fromJson(reader)
        7 -> dropLocation = dropLocationAdapter.fromJson(reader)
        8 -> invoice = invoiceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An index of -1 means the key is not in options; both the name and its value, however
          // deeply nested, must be consumed before the next hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var result_title: String?
    var result_orderTitle: String?
    var result_createdAt: Long
    var result_itemsCount: String?
    var result_orderText: String?
    var result_taskId: String?
    var result_pickupLocation: List<ListingLocation>?
    var result_dropLocation: List<ListingLocation>?
    var result_invoice: PaymentBlockerInvoice?

    var error_message: StringBuilder? = null

    // Each missing required property is appended to the same builder, so a body lacking both title
    // and task_id fails once with both names listed.
    result_title = title
    if (result_title == null) {
      error_message =
          error_message.appendNullableError("title")
    }
    result_orderTitle = orderTitle
    if (result_orderTitle == null) {
      error_message =
          error_message.appendNullableError("orderTitle", "order_title")
    }
    result_createdAt = createdAt
    // Example: {"created_at": null} skips the value, so createdAtSet stays false and created_at is
    // reported even though the key was present.
    if (!createdAtSet) {
      error_message =
          error_message.appendNullableError("createdAt", "created_at")
    }

    result_itemsCount = itemsCount

    result_orderText = orderText

    result_taskId = taskId
    if (result_taskId == null) {
      error_message =
          error_message.appendNullableError("taskId", "task_id")
    }
    result_pickupLocation = pickupLocation
    if (result_pickupLocation == null) {
      error_message =
          error_message.appendNullableError("pickupLocation", "pickup_location")
    }
    result_dropLocation = dropLocation
    if (result_dropLocation == null) {
      error_message =
          error_message.appendNullableError("dropLocation", "drop_location")
    }
    result_invoice = invoice
    if (result_invoice == null) {
      error_message =
          error_message.appendNullableError("invoice", "payment_invoice")
    }

    if (error_message != null) {
      // reader.path is read after endObject, so the message points at this object's place in the
      // surrounding document.
      throw JsonDataException("${error_message} (at path ${reader.path})")
    }
    // None of these !! assertions can fail, because any null among them already caused the throw
    // above.
    return PaymentBlockerContent(result_title!!, result_orderTitle!!, result_createdAt,
        result_itemsCount, result_orderText, result_taskId!!, result_pickupLocation!!, result_dropLocation!!,
        result_invoice!!)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, content: PaymentBlockerContent?) {
    if (content == null) {
      writer.nullValue()
      return
    }
    // Every property is written, nulls included; whether a null items_count actually appears
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("title")
    writer.value(content.title)
    writer.name("order_title")
    writer.value(content.orderTitle)
    writer.name("created_at")
    writer.value(content.createdAt)
    writer.name("items_count")
    writer.value(content.itemsCount)
    writer.name("order_text")
    writer.value(content.orderText)
    writer.name("task_id")
    writer.value(content.taskId)
    writer.name("pickup_location")
    // The nested values go through the same delegates used for reading, which keeps their format
    // in step with fromJson.
    pickupLocationAdapter.toJson(writer, content.pickupLocation)
    writer.name("drop_location")
    dropLocationAdapter.toJson(writer, content.dropLocation)
    writer.name("payment_invoice")
    invoiceAdapter.toJson(writer, content.invoice)
    writer.endObject()
  }
}
