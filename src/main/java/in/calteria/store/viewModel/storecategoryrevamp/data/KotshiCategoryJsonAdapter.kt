/*
 * Reads and writes a Category as a JSON object through Moshi's streaming JsonReader and
 * JsonWriter. Nested values go to adapters fetched once from the Moshi instance when the adapter
 * is built. fromJson matches member names against a fixed options table, keeps matches in locals,
 * skips unknown members, then requires title before building the object. toJson writes every
 * member back under the same names.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.store.data.StoreScreenContext
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** [KotshiJsonAdapter] for [Category]. */
internal class KotshiCategoryJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Category>("KotshiJsonAdapter(Category)") {
  private val titleAdapter: JsonAdapter<TextDetails> =
      moshi.adapter(TextDetails::class.java, setOf(), "title")

  private val subTitleAdapter: JsonAdapter<TextDetails> =
      moshi.adapter(TextDetails::class.java, setOf(), "subTitle")

  private val actionAdapter: JsonAdapter<HomeScreenAction> =
      moshi.adapter(HomeScreenAction::class.java, setOf(), "action")

  private val contextAdapter: JsonAdapter<StoreScreenContext> =
      moshi.adapter(StoreScreenContext::class.java, setOf(), "context")

  private val eventMetaAdapter: JsonAdapter<Map<String, String>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), setOf(), "eventMeta")

  /**
   * selectName returns a name's position in this list, so the order must match the numbered
   * branches in fromJson; for example "imageUrl" is index 4 and lands in the imageUrl branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subTitle", "action",
      "disable", "imageUrl", "context", "viewTypeForBaseAdapter", "eventMeta")

  override fun fromJson(reader: JsonReader): Category? {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A JSON null in place of the whole object yields a null Category instead of an error.
      return reader.nextNull<Category>()
    }
    var _errorBuilder: StringBuilder? = null
    reader.beginObject()
    var title: TextDetails? = null
    var subTitle: TextDetails? = null
    var action: HomeScreenAction? = null
    var disable: Boolean? = null
    var imageUrl: String? = null
    var context: StoreScreenContext? = null
    var viewTypeForBaseAdapter: String? = null
    // Records whether the key appeared at all, so an absent eventMeta keeps the constructor's
    // default while an explicit null replaces it.
    var eventMetaSet = false
    var eventMeta: Map<String, String>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader)
        1 -> subTitle = subTitleAdapter.fromJson(reader)
        2 -> action = actionAdapter.fromJson(reader)
        // A null token for these scalar members is consumed and leaves the local at null, because
        // nextBoolean and nextString would reject it.
        3 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          disable = reader.nextBoolean()
        }
        4 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          imageUrl = reader.nextString()
        }
        5 -> context = contextAdapter.fromJson(reader)
        6 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          viewTypeForBaseAdapter = reader.nextString()
        }
        7 -> {
          eventMeta = eventMetaAdapter.fromJson(reader)
          eventMetaSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // title is the only required member; it is null both when the key is missing and when the
    // nested adapter returned null for it.
    if (title == null) {
      _errorBuilder = _errorBuilder.appendNullableError("title")
    }
    if (_errorBuilder != null) {
      // reader.path is read after endObject, so the message reports the path of this object rather
      // than of a member inside it.
      throw JsonDataException("$_errorBuilder (at path ${reader.path})")}
    return Category( title = title!!, subTitle = subTitle,
        action = action, disable = disable,
        imageUrl = imageUrl, context = context, viewTypeForBaseAdapter =
            viewTypeForBaseAdapter).let {
      // The copy happens only when the key was present: with no eventMeta key the default stays,
      // while "eventMeta": null sets it to null.
      if (eventMetaSet) {
        it.copy(eventMeta = eventMeta)
      } else
        it
    }
  }

  /**
   * Members are written unconditionally, including null ones; the writer's serializeNulls setting
   * decides whether null members appear in the output.
   */
  override fun toJson(writer: JsonWriter, value: Category?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("subTitle")
    subTitleAdapter.toJson(writer, value.subTitle)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.name("disable")
    writer.value(value.disable)
    writer.name("imageUrl")
    writer.value(value.imageUrl)
    writer.name("context")
    contextAdapter.toJson(writer, value.context)
    writer.name("viewTypeForBaseAdapter")
    writer.value(value.viewTypeForBaseAdapter)
    writer.name("eventMeta")
    eventMetaAdapter.toJson(writer, value.eventMeta)
    writer.endObject()
  }
}
