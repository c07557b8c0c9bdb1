/*
 * Reads and writes CheckoutToolbarHeader.StoreDetails as a JSON object keyed name, dzid,
 * online_status and action. The nested action goes to an adapter fetched from Moshi at
 * construction. fromJson gathers fields in any order, then requires dzid before building, while
 * toJson writes all four keys in a fixed order.
 */
package `in`.calteria.checkout.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCheckoutToolbarHeader_StoreDetailsJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<Any>("KotshiJsonAdapter(CheckoutToolbarHeader.StoreDetails)") {

  private val actionAdapter: JsonAdapter<CheckoutToolbarHeader.NextAction> =
    moshi.adapter(
      CheckoutToolbarHeader.NextAction::class.java, setOf(), "action")

  /**
   * Positions 0 to 3 here are the branch numbers in fromJson, so any reordering or inserted name
   * must be matched there.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("name", "dzid", "online_status", "action")

  override fun toJson(writer: JsonWriter, value: Any?) {
    toJson(writer, value as CheckoutToolbarHeader.StoreDetails?)
  }

  override fun fromJson(reader: JsonReader): CheckoutToolbarHeader.StoreDetails? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<CheckoutToolbarHeader.StoreDetails>()

    reader.beginObject()
    var _errorBuilder: StringBuilder? = null
    var name: String? = null
    var dzid: String? = null
    var onlineStatus: Boolean? = null
    var action: CheckoutToolbarHeader.NextAction? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is skipped and leaves the variable null, so {"dzid": null} fails
        // the same way as a missing dzid.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else name =
          reader.nextString()
        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else dzid =
          reader.nextString()
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else onlineStatus =
          reader.nextBoolean()
        // Null tokens for action are left to the nested adapter rather than skipped here.
        3 -> action = actionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // dzid is the only required key; name, online_status and action may be absent and reach the
    // constructor as null.
    if (dzid == null) _errorBuilder = _errorBuilder.appendNullableError("dzid")

    if (_errorBuilder != null) throw JsonDataException(
      "${_errorBuilder.toString()} (at path ${reader.getPath()})")

    @Suppress("unchecked_cast") val _result =
      CheckoutToolbarHeader.StoreDetails(name, dzid!!, onlineStatus, action)
    return _result
  }

  fun toJson(writer: JsonWriter, value: CheckoutToolbarHeader.StoreDetails?) {
    if (value == null) {
      writer.nullValue();
      return
    }
    writer.beginObject();
    writer.name("name");
    // The storeName property goes out under the "name" key that fromJson reads back.
    writer.value(value.storeName);
    writer.name("dzid");
    writer.value(value.dzid);
    writer.name("online_status");
    writer.value(value.onlineStatus);
    writer.name("action");
    actionAdapter.toJson(writer, value.action);
    writer.endObject();
  }
}
