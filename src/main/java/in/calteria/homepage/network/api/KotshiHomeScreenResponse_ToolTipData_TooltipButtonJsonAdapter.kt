/*
 * Converts HomeScreenResponse.ToolTipData.TooltipButton, which holds a title and a
 * HomeScreenAction, to and from a JSON object. Both properties are required. fromJson skips
 * unknown keys, treats a JSON null title as absent, and throws one JsonDataException naming
 * whichever of title and action it did not obtain. The action is read and written through a
 * HomeScreenAction adapter taken from Moshi when this adapter is built.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiHomeScreenResponse_ToolTipData_TooltipButtonJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<HomeScreenResponse.ToolTipData.TooltipButton>("KotshiJsonAdapter(HomeScreenResponse.ToolTipData.TooltipButton)") {

  private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter<HomeScreenAction>(
        HomeScreenAction::class.java, emptySet(), "action")

  /**
   * Index 0 is title and 1 is action, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "action")

  override fun toJson(writer: JsonWriter, value: HomeScreenResponse.ToolTipData.TooltipButton?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): HomeScreenResponse.ToolTipData.TooltipButton? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<HomeScreenResponse.ToolTipData.TooltipButton>()
    }
    reader.beginObject()
    // Required object properties
    var title: String? = null
    var action: HomeScreenAction? = null
    // Local variables for reading data class
    var __missingFields: StringBuilder? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }
        // A null returned by the action adapter is stored as is and then caught by the required
        // check after the loop.
        1 -> action = actionAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When neither key is present, the error names both title and action, followed by the object's
    // path.
    if (title == null) {
      __missingFields = __missingFields.appendNullableError("title")
    }
    if (action == null) {
      __missingFields = __missingFields.appendNullableError("action")
    }
    if (__missingFields != null) {
      throw JsonDataException(__missingFields.append(" (at path ").append(reader.getPath()).append(')').toString())
    }
    return HomeScreenResponse.ToolTipData.TooltipButton(
        title!!,
        action!!)
  }
}
