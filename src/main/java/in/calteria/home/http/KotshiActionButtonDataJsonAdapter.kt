/*
 * Converts ActionButtonData to and from a JSON object with the keys "title" and "action_buttons".
 * Moshi supplies the nested adapters for SpanText and the list of ActionButtonUI. fromJson skips
 * unknown keys and leaves title null when it is absent. It throws JsonDataException when no action
 * buttons were read.
 */
package `in`.calteria.home.http

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiActionButtonDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ActionButtonData>("KotshiJsonAdapter(ActionButtonData)") {
  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, setOf(), "title")
  private val actionButtonsAdapter: JsonAdapter<List<ActionButtonUI>> = moshi.adapter(Types.newParameterizedType(List::class.java, ActionButtonUI::class.java), setOf(), "actionButtons")
  /**
   * The index of each name here is the value selectName returns, so this order must match the
   * branches in fromJson (0 for title, 1 for action_buttons).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "action_buttons")


  override fun toJson(writer: JsonWriter, data: ActionButtonData?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, data.title)
    writer.name("action_buttons")
    actionButtonsAdapter.toJson(writer, data.actionButtons)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ActionButtonData? {
    // A JSON null for the whole object is consumed and returned as a null ActionButtonData.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader .beginObject() 
    var title: SpanText? = null
    var actionButtons: List<ActionButtonUI>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader)
        1 -> actionButtons = actionButtonsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue() 
        }
      }
    }
    reader.endObject()
    var _builder: StringBuilder? = null
    // Only actionButtons is required, and title may stay null. The error text is built up first so
    // that every missing field can be reported in one exception.
    if (actionButtons == null) {
      _builder = _builder.appendNullableError("actionButtons", "action_buttons") 
    }
    if (_builder != null) {
      // The reader path is added so the message shows where in the document the object sat.
      throw JsonDataException(_builder.append(" (at path ").append(reader.getPath()).append(")").toString())
    }

    return ActionButtonData(
        title = title,
        actionButtons = actionButtons!!
    )
  }

}
