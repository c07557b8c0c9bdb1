/*
 * Converts MoreCategoriesAction to and from JSON. It carries funnelId and type strings, a
 * GridWidgetItem list handled by an adapter from Moshi, and an optional displayTitle. fromJson
 * reads keys in any order and skips unknown ones. It throws a JsonDataException naming each
 * required field that is missing or null, and only displayTitle may be absent.
 */
package `in`.calteria.home.action

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.http.GridWidgetItem
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiMoreCategoriesActionJsonAdapter(moshi: Moshi) : NamedJsonAdapter<MoreCategoriesAction>("KotshiJsonAdapter(MoreCategoriesAction)") {
  /**
   * Types.newParameterizedType builds the List<GridWidgetItem> type, so Moshi supplies an adapter
   * for the list and its elements. That adapter is resolved once per instance.
   */
  private val collapsedCategoriesAdapter: JsonAdapter<List<GridWidgetItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, GridWidgetItem::class.java), setOf(), "collapsedCategories")

  private val options: JsonReader.Options = JsonReader.Options.of("funnelId", "collapsedCategories", "displayTitle", "type")

  override fun toJson(writer: JsonWriter, action: MoreCategoriesAction?) {
    if (action == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("funnelId")
    writer.value(action.funnelId)
    writer.name("collapsedCategories")
    collapsedCategoriesAdapter.toJson(writer, action.collapsedCategories)
    writer.name("displayTitle")
    writer.value(action.displayTitle)
    writer.name("type")
    writer.value(action.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): MoreCategoriesAction? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var funnelId: String? = null
    var errorBuilder: StringBuilder? = null
    var collapsedCategories: List<GridWidgetItem>? = null
    var displayTitle: String? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> if (reader.peek() != JsonReader.Token.NULL) funnelId = reader.nextString() else reader.skipValue()
        // The list is kept as the adapter returns it. An empty array passes the required check
        // below, and only a null result fails it.
        1 -> collapsedCategories = collapsedCategoriesAdapter.fromJson(reader)
        // displayTitle has no check below, so a missing or null title reaches the constructor as
        // null.
        2 -> if (reader.peek() != JsonReader.Token.NULL) displayTitle = reader.nextString() else reader.skipValue()
        3 -> if (reader.peek() != JsonReader.Token.NULL) type = reader.nextString() else reader.skipValue()
      }
    }
    reader.endObject()
    if (funnelId == null) {
      errorBuilder = errorBuilder.appendNullableError("funnelId")
    }
    if (collapsedCategories == null) {
      errorBuilder = errorBuilder.appendNullableError("collapsedCategories")
    }
    if (type == null) {
      errorBuilder = errorBuilder.appendNullableError("type")
    }
    if (errorBuilder != null) throw JsonDataException("$errorBuilder (at path ${reader.path})")
    // funnelId, collapsedCategories and type are non-null here, because any null among them threw
    // above.
    return MoreCategoriesAction(funnelId = funnelId!!, collapsedCategories = collapsedCategories!!, displayTitle = displayTitle, type = type!!)
  }
}
