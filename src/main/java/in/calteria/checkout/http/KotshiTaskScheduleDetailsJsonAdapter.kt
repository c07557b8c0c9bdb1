/*
 * Converts TaskScheduleDetails, whose only key is "selected_slot_info", to and from JSON. Both
 * directions delegate the slot object to the Slot adapter obtained from Moshi at construction.
 */
package `in`.calteria.checkout.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.checkout.delayeddelivery.model.Slot
import se.ansman.kotshi.NamedJsonAdapter

class KotshiTaskScheduleDetailsJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<TaskScheduleDetails>("KotshiJsonAdapter(TaskScheduleDetails)") {
  private val selectedSlotInfoAdapter: JsonAdapter<Slot> =
      moshi.adapter(Slot::class.java, emptySet(), "selectedSlotInfo")
  private val options: JsonReader.Options = JsonReader.Options.of("selected_slot_info")

  override fun fromJson(reader: JsonReader): TaskScheduleDetails? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<TaskScheduleDetails>()

    var selectedSlotInfo: Slot? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // There is no null check; an explicit null is passed to the Slot adapter, and its result
          // is stored.
          selectedSlotInfo = selectedSlotInfoAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key is absent, selectedSlotInfo stays null. Unknown keys are skipped, so an empty
    // object still parses.
    return TaskScheduleDetails(selectedSlotInfo)
  }

  override fun toJson(writer: JsonWriter, value: TaskScheduleDetails?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("selected_slot_info")
    // Writing uses the same Slot adapter as reading, so the nested format round-trips unchanged.
    selectedSlotInfoAdapter.toJson(writer, value.selectedSlotInfo)
    writer.endObject()
  }
}
