/*
 * Converts AccountSettingsItem to and from JSON with Moshi. The two SpanText fields go through
 * adapters taken from Moshi, while iconLeft and type are plain strings read and written directly
 * on the reader and writer. Parsing collects the fields in any order and ignores unknown keys.
 * After the object closes it requires title and type, throwing one JsonDataException that lists
 * every missing name.
 */
package `in`.calteria.profile.accountSettingsPage.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAccountSettingsItemJsonAdapter(moshi : Moshi) : NamedJsonAdapter<AccountSettingsItem>("KotshiJsonAdapter(AccountSettingsItem)")
{
  private val titleAdapter = moshi.adapter<SpanText>(SpanText::class.java, setOf(), "title")

  private val subtitleAdapter = moshi.adapter<SpanText?>(SpanText::class.java, setOf(), "subtitle")

  /**
   * There are four names here but only two field adapters, because iconLeft and type are handled
   * inline as strings.
   */
  private val options = JsonReader.Options.of("title", "subtitle", "iconLeft", "type")

  override fun toJson(writer: JsonWriter, item: AccountSettingsItem?) {
    if (item == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, item.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, item.subtitle)
    writer.name("iconLeft")
    // iconLeft is nullable, so a null here goes through writer.value as a JSON null rather than
    // being dropped from the key list.
    writer.value(item.iconLeft)
    writer.name("type")
    writer.value(item.type)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AccountSettingsItem? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var title: SpanText? = null
    var subtitle: SpanText? = null
    var iconLeft: String? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = titleAdapter.fromJson(reader)
        }
        1 -> {
          subtitle = subtitleAdapter.fromJson(reader)
        }
        2 -> {
          // The NULL token is checked first because nextString fails on a JSON null. skipValue
          // consumes that null so the loop stays aligned.
          iconLeft = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
            reader.skipValue()
            null
          }
        }
        3 -> {
          type = if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else {
            reader.skipValue()
            null
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Collects the names of required properties that were missing or null
    var errors: StringBuilder? = null
    if (title == null) {
      errors = errors.appendNullableError("title")
    }
    // type is required but iconLeft is optional. {"title":{},"iconLeft":"x"} therefore fails and
    // names only type, while {"title":{},"type":"t"} succeeds with iconLeft null.
    if (type == null) {
      errors = errors.appendNullableError("type")
    }
    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    }

    return AccountSettingsItem(
    title = title!!,
    subtitle = subtitle,
    iconLeft = iconLeft,
    type = type!!
    )
  }
}
