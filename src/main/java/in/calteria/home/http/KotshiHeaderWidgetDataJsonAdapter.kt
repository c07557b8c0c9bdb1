/*
 * Converts HeaderWidgetData, which holds one ActionButton, to and from a JSON object with a single
 * "actionButton" key, delegating the button itself to the ActionButton adapter from the Moshi
 * instance. Reading ignores any other keys and throws JsonDataException when the button is absent
 * or the delegate returns null, so no HeaderWidgetData is built without a button.
 */
package `in`.calteria.home.http

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.store.data.ActionButton
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiHeaderWidgetDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HeaderWidgetData>("KotshiJsonAdapter(HeaderWidgetData)") {
  private val actionButtonAdapter = moshi.adapter<ActionButton>(ActionButton::class.java, setOf(), "actionButton")

  private val options: JsonReader.Options = JsonReader.Options.of("actionButton")

  override fun toJson(writer: JsonWriter, headerWidgetData: HeaderWidgetData?) {
    if (headerWidgetData == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("actionButton")
    actionButtonAdapter.toJson(writer, headerWidgetData.actionButton)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): HeaderWidgetData? {
    if (reader.peek() == NULL) {
      return reader.nextNull()
    }
    var builder: StringBuilder? = null
    reader.beginObject()
    var actionButton: ActionButton? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actionButton = actionButtonAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With one required field, at most one name reaches builder, and the message is finished with
    // the reader's current path.
    if (actionButton == null) {
      builder = builder.appendNullableError("actionButton")
    }
    if (builder != null) {
      throw JsonDataException(((builder.append(" (at path ").append(reader.path)).append(')')).toString())
    }
    // The !! cannot fail here because a null actionButton has already thrown above.
    val result: HeaderWidgetData = HeaderWidgetData(actionButton!!)
    return result
  }
}
