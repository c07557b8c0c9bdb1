/*
 * Converts PillionConfirmRideRequest to and from JSON using snake_case keys that match the
 * property names. toJson always writes all six fields. fromJson reads keys by index from the
 * options table and ignores unknown keys and nulls. It then requires task_reference_id, invoice_id
 * and payment_mode, while action, tag and subtag fall back to the data class defaults.
 */
package `in`.calteria.pillion.network.confirmRide

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPillionConfirmRideRequestJsonAdapter() : NamedJsonAdapter<PillionConfirmRideRequest>("KotshiJsonAdapter(PillionConfirmRideRequest)") {
  /**
   * The index order here must match the when branches in fromJson: selectName returns 0 for
   * task_reference_id through 5 for subtag, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("task_reference_id", "invoice_id", "payment_mode", "action", "tag", "subtag")

  override fun toJson(writer: JsonWriter, value: PillionConfirmRideRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("task_reference_id")
    writer.value(value.task_reference_id)
    writer.name("invoice_id")
    writer.value(value.invoice_id)
    writer.name("payment_mode")
    writer.value(value.payment_mode)
    writer.name("action")
    writer.value(value.action)
    writer.name("tag")
    writer.value(value.tag)
    writer.name("subtag")
    writer.value(value.subtag)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PillionConfirmRideRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A JSON null for the whole object yields null rather than an exception.
      return reader.nextNull()
    }
    var builder: StringBuilder? = null
    var instance: PillionConfirmRideRequest? = null
    reader.beginObject()
    var _task_reference_id: String? = null
    var _invoice_id: String? = null
    var _payment_mode: String? = null
    var _action: String? = null
    var _tag: String? = null
    var _subtag: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null is consumed and treated like a missing key, so a null required field
          // fails the check below and a null optional field gets its default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _task_reference_id = reader.nextString()
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _invoice_id = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _payment_mode = reader.nextString()
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _action = reader.nextString()
          }
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _tag = reader.nextString()
          }
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            _subtag = reader.nextString()
          }
        }
        -1 -> {
          // Unknown keys are skipped together with their values, whatever their type.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing required field is added to one message before throwing, so a body lacking both
    // invoice_id and payment_mode reports both names along with the reader path.
    if (_task_reference_id == null) {
      builder = builder.appendNullableError("task_reference_id")
    }
    if (_invoice_id == null) {
      builder = builder.appendNullableError("invoice_id")
    }
    if (_payment_mode == null) {
      builder = builder.appendNullableError("payment_mode")
    }
    if (builder != null) {
      throw JsonDataException(builder.toString() + " (at path " + reader.getPath() + ")")
    } else {
      instance = PillionConfirmRideRequest(task_reference_id = _task_reference_id!!, invoice_id = _invoice_id!!, payment_mode = _payment_mode!!)
      // Optional fields go through copy so the class defaults survive: a body without tag or
      // subtag gives "PILLION" for each, and one without action gives "confirm_booking".
      instance = instance.copy(action = _action ?: instance.action, tag = _tag ?: instance.tag, subtag = _subtag ?: instance.subtag)
      return instance
    }
  }

}
