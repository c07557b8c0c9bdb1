/*
 * Converts TrackOrderStickyWidgetData, which holds a type tag, an optional task reference and a
 * list of sticky items, to and from JSON. The items list goes through a list adapter built from
 * Moshi. Each element of that list is parsed by whatever adapter Moshi resolves for
 * TrackOrderStickyItem. type and items are required, while task_reference_id may be absent or
 * null.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
class KotshiTrackOrderStickyWidgetDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TrackOrderStickyWidgetData>("KotshiJsonAdapter(TrackOrderStickyWidgetData)") {

  private val itemsAdapter: JsonAdapter<List<TrackOrderStickyItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, TrackOrderStickyItem::class.java), emptySet(), "items")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "type",
      "task_reference_id",
      "items")

  override fun fromJson(reader: JsonReader): TrackOrderStickyWidgetData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var errorBuilder: StringBuilder? = null
    var type: String? = null
    var taskReferenceId: String? = null
    var items: List<TrackOrderStickyItem>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null leaves type null, which then fails the required check below.
        0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()

        1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else taskReferenceId = reader.nextString()

        2 -> items = itemsAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          continue
        }
      }
    }
    reader.endObject()

    // Both required checks run before anything is thrown, so an object missing type and items
    // produces a single JsonDataException that names both, followed by the object's path.
    if (type == null) {
      errorBuilder = errorBuilder.appendNullableError("type")
    }
    if (items == null) {
      errorBuilder = errorBuilder.appendNullableError("items")
    }

    if (errorBuilder != null) {
        throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }

    // These assertions hold because a null type or items threw above; taskReferenceId stays
    // nullable.
    return TrackOrderStickyWidgetData(type!!, taskReferenceId, items!!)
  }

  override fun toJson(writer: JsonWriter, data: TrackOrderStickyWidgetData?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type")
    writer.value(data.type)
    writer.name("task_reference_id")
    writer.value(data.taskReferenceId)
    writer.name("items")
    // Serializing the list is delegated, so each element is written by the item adapter Moshi
    // resolved.
    itemsAdapter.toJson(writer, data.items)
    writer.endObject()
  }
}
