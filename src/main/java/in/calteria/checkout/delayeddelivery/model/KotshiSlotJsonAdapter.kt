/*
 * Converts a Slot to and from JSON. The object holds a selected flag, a slot number, start and end
 * times as longs, a SpanText display value and a nested SlotSavings. The two object fields are
 * read by adapters taken from the Moshi instance, and the primitives are read inline. A primitive
 * variable always holds some value, so each one has a companion _set flag that records whether its
 * key appeared with a non-null value. After the loop, every field is validated together and one
 * exception lists all that are missing.
 */
package `in`.calteria.checkout.delayeddelivery.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSlotJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(Slot)") {
  private val displayValueAdapter: JsonAdapter<SpanText> =
      moshi.adapter(SpanText::class.java, emptySet(), "displayValue")

  /**
   * Resolved through Moshi, so whichever SlotSavings adapter is registered there handles the
   * nested savings object.
   */
  private val savingsAdapter: JsonAdapter<SlotSavings> =
      moshi.adapter(SlotSavings::class.java, emptySet(), "savings")

  private val options: JsonReader.Options = JsonReader.Options.of("is_selected", "slot_number",
      "display_value", "start_time", "end_time", "savings")

  override fun fromJson(reader: JsonReader): Slot? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<Slot>()
    }
    // The false and 0 values below are only placeholders; the _set flags, not these values, decide
    // whether a field was supplied.
    var isSelected: Boolean = false
    var isSelected_set: Boolean = false
    var slotNumber: Long = 0
    var slotNumber_set: Boolean = false
    var displayValue: SpanText? = null
    var slotStart: Long = 0
    var slotStart_set: Boolean = false
    var slotEnd: Long = 0
    var slotEnd_set: Boolean = false
    var savings: SlotSavings? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null is skipped without setting isSelected_set, so "is_selected": null is reported
          // as missing rather than read as false.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isSelected = reader.nextBoolean()
            isSelected_set = true
          }
        }
        1 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextLong throws JsonDataException if the value is not a whole number that fits in a
            // Long.
            slotNumber = reader.nextLong()
            slotNumber_set = true
          }
        }
        2 -> displayValue = displayValueAdapter.fromJson(reader)
        3 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            slotStart = reader.nextLong()
            slotStart_set = true
          }
        }
        4 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            slotEnd = reader.nextLong()
            slotEnd_set = true
          }
        }
        5 -> savings = savingsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var _missingProperties: StringBuilder? = null
    // Example: {"is_selected": false, "slot_number": 3, "start_time": 10, "end_time": 20} lacks
    // display_value and savings, so both are appended and the throw below lists them. The false
    // that is present still passes, because the flag is tested, not the value.
    if (!isSelected_set) {
      _missingProperties = _missingProperties.appendNullableError("isSelected", "is_selected")
    }
    if (!slotNumber_set) {
      _missingProperties = _missingProperties.appendNullableError("slotNumber", "slot_number")
    }
    if (displayValue == null) {
      _missingProperties = _missingProperties.appendNullableError("displayValue", "display_value")
    }
    if (!slotStart_set) {
      _missingProperties = _missingProperties.appendNullableError("slotStart", "start_time")
    }
    if (!slotEnd_set) {
      _missingProperties = _missingProperties.appendNullableError("slotEnd", "end_time")
    }
    if (savings == null) {
      _missingProperties = _missingProperties.appendNullableError("savings")
    }
    _missingProperties?.let { throw JsonDataException("$it (at path ${reader.path})")}
    return Slot(
         isSelected = isSelected,
         slotNumber = slotNumber,
         displayValue = displayValue!!,
         slotStart = slotStart,
         slotEnd = slotEnd,
         savings = savings!!
    )
  }

  fun toJson(writer: JsonWriter, Slot: Slot?) {
    if (Slot == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("is_selected")
    writer.value(Slot.isSelected)
    writer.name("slot_number")
    writer.value(Slot.slotNumber)
    writer.name("display_value")
    displayValueAdapter.toJson(writer, Slot.displayValue)
    writer.name("start_time")
    writer.value(Slot.slotStart)
    writer.name("end_time")
    writer.value(Slot.slotEnd)
    writer.name("savings")
    savingsAdapter.toJson(writer, Slot.savings)
    writer.endObject()
  }

  override fun toJson(writer: JsonWriter, value: Any?) {
    return toJson(writer, value as Slot?)
  }
}
