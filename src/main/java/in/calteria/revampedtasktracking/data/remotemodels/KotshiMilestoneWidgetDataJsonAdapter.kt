/*
 * Converts a milestone widget's data object between JSON and MilestoneWidgetData, and hands the
 * two nested values to adapters obtained from the Moshi instance at construction. Reading walks
 * the object's keys once and keeps the last value seen for each key. Only after that does it check
 * that orderStatus was present and build the result.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiMilestoneWidgetDataJsonAdapter(
        moshi: Moshi
) : NamedJsonAdapter<MilestoneWidgetData>("KotshiJsonAdapter(MilestoneWidgetData)") {
  private val milestoneDataAdapter: JsonAdapter<MilestoneData> =
      moshi.adapter(MilestoneData::class.java, emptySet(), "milestoneData")
  private val orderStatusAdapter: JsonAdapter<OrderStatus> =
      moshi.adapter(OrderStatus::class.java, emptySet(), "orderStatus")
  /**
   * The key order here fixes the indices that selectName returns: 0 is milestoneData and 1 is
   * orderStatus.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("milestoneData", "orderStatus")

  override fun toJson(writer: JsonWriter, data: MilestoneWidgetData?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("milestoneData")
    milestoneDataAdapter.toJson(writer, data.milestoneData)
    writer.name("orderStatus")
    orderStatusAdapter.toJson(writer, data.orderStatus)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): MilestoneWidgetData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var _orderStatus: OrderStatus? = null
    var _milestoneData: MilestoneData? = null
    while (reader.hasNext()) {
      // Unknown keys yield -1 and are skipped together with their values, so extra server fields
      // do not fail parsing.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          _milestoneData = milestoneDataAdapter.fromJson(reader)
        }
        1 -> {
          _orderStatus = orderStatusAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    val `_$result`:
        `in`.calteria.revampedtasktracking.data.remotemodels.MilestoneWidgetData
    var `#error`: StringBuilder? = null

    // Only orderStatus is required; a missing milestoneData simply stays null in the result.
    if (_orderStatus == null) {
      `#error` = null.appendNullableError("orderStatus")
    }
    if (`#error` != null) {
      // The reader path is taken after endObject, so the message points at the object as a whole
      // rather than at a single key.
      `#error`.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(`#error`.toString())
    }
    `_$result` = `in`.calteria.revampedtasktracking.data.remotemodels.MilestoneWidgetData(
        milestoneData = _milestoneData,
        orderStatus = _orderStatus!!
    )
    return `_$result`
  }
}
