/*
 * Converts an ActionLabel to and from a JSON object with "title" and "action" keys, and hands each
 * value to a Moshi adapter obtained for its type.
 */
package `in`.calteria.checkout.http

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import `in`.calteria.home.action.HomeScreenAction

import se.ansman.kotshi.NamedJsonAdapter

class KotshiActionLabelJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ActionLabel>("KotshiJsonAdapter(ActionLabel)") {

  private val titleAdapter: JsonAdapter<SpanText?> = moshi.adapter(SpanText::class.java,
      setOf(), "title")
  private val actionAdapter: JsonAdapter<HomeScreenAction?> = moshi.adapter(HomeScreenAction::class.java,
      setOf(), "action")
  /**
   * The positions here are the indices selectName returns below: 0 for "title" and 1 for "action".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "action")

  override fun toJson(writer: JsonWriter, value: ActionLabel?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Both properties go to their adapters in this fixed order, whether null or not.
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ActionLabel? {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A JSON null yields a null ActionLabel rather than an empty one.
      return reader.nextNull<ActionLabel?>()
    }

    reader.beginObject()
    var title: SpanText? = null
    var action: HomeScreenAction? = null
    // A key missing from the object leaves its value null, and a repeated key keeps the last value
    // read.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader)
        1 -> action = actionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return ActionLabel(title, action)
  }
}
