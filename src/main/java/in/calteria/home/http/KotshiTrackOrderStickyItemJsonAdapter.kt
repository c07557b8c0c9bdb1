/*
 * Converts TrackOrderStickyItem to and from a JSON object with snake_case keys. fromJson accepts
 * the keys in any order and matches each one against options, so the index it gets picks the field
 * to fill. Nested values (title, subtitle, action, eta) go to adapters that are taken from the
 * Moshi instance once, at construction. Plain strings and the boolean are read directly. Only
 * title is required, and its absence raises JsonDataException after the whole object is consumed.
 */
package `in`.calteria.home.http

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.HomeScreenAction
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter
class KotshiTrackOrderStickyItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<TrackOrderStickyItem>("KotshiJsonAdapter(TrackOrderStickyItem)") {

  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter(SpanText::class.java, emptySet(), "title")

  private val subtitleAdapter: JsonAdapter<List<SpanText>> = moshi.adapter(Types.newParameterizedType(List::class.java, SpanText::class.java), emptySet(), "subtitle")

  private val actionAdapter: JsonAdapter<HomeScreenAction> = moshi.adapter(HomeScreenAction::class.java, emptySet(), "action")

  private val etaAdapter: JsonAdapter<TrackOrderStickyEta> = moshi.adapter(TrackOrderStickyEta::class.java, emptySet(), "eta")

  /**
   * Each name's position here is the index selectName returns, so reordering this list means
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title",
      "subtitle",
      "button_title",
      "action",
      "icon_url",
      "eta",
      "show_chat")

  override fun fromJson(reader: JsonReader): TrackOrderStickyItem? {
    if (reader.peek() == JsonReader.Token.NULL) {
      // A JSON null in place of the whole object yields a null item rather than an error.
      return reader.nextNull()
    }

    reader.beginObject()
    var errorBuilder: StringBuilder? = null
    var title: SpanText? = null
    var subtitle: List<SpanText>? = null
    var buttonTitle: String? = null
    var action: HomeScreenAction? = null
    var iconUrl: String? = null
    var eta: TrackOrderStickyEta? = null
    var showChat: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader)

        1 -> subtitle = subtitleAdapter.fromJson(reader)

        // A JSON null is skipped and leaves buttonTitle unchanged; a repeated key overwrites, but
        // a later null does not clear an earlier string, so "A" followed by null keeps "A".
        2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else buttonTitle = reader.nextString()

        3 -> action = actionAdapter.fromJson(reader)

        4 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else iconUrl = reader.nextString()

        5 -> eta = etaAdapter.fromJson(reader)

        6 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else showChat = reader.nextBoolean()

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown key and its value are discarded, so extra fields in the payload do
          // not fail parsing.
          reader.skipValue()
          continue
        }
      }
    }
    reader.endObject()

    // The check runs only after endObject, so the path in the message points at this item's
    // position.
    if (title == null) {
      errorBuilder = errorBuilder.appendNullableError("title")
    }

    if (errorBuilder != null) {
        throw JsonDataException(errorBuilder.append(" (at path ").append(reader.path).append(')').toString())
    }

    // title is non-null here because a null title threw above; every other field may be null.
    return TrackOrderStickyItem(title!!, subtitle, buttonTitle, action, iconUrl, eta, showChat)
  }

  override fun toJson(writer: JsonWriter, item: TrackOrderStickyItem?) {
    if (item == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, item.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, item.subtitle)
    writer.name("button_title")
    writer.value(item.buttonTitle)
    writer.name("action")
    actionAdapter.toJson(writer, item.action)
    writer.name("icon_url")
    writer.value(item.iconUrl)
    writer.name("eta")
    etaAdapter.toJson(writer, item.eta)
    writer.name("show_chat")
    // The show_chat key is written from showChatBubble, while fromJson passes the parsed value as
    // the seventh constructor argument.
    writer.value(item.showChatBubble)
    writer.endObject()
  }
}
