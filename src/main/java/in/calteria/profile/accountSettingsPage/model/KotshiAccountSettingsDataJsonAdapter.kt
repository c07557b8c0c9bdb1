/*
 * Converts AccountSettingsData to and from JSON with Moshi, handing the title, subtitle and
 * widgets values to adapters taken from the Moshi instance at construction. fromJson accepts the
 * keys in any order, skips unknown keys, and checks the required fields only after the whole
 * object has been consumed. toJson always writes the three keys in the same order.
 */
package `in`.calteria.profile.accountSettingsPage.model

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiAccountSettingsDataJsonAdapter(moshi : Moshi) : NamedJsonAdapter<AccountSettingsData>("KotshiJsonAdapter(AccountSettingsData)")
{
  private val titleAdapter = moshi.adapter<SpanText>(SpanText::class.java, setOf(), "title")

  private val subtitleAdapter = moshi.adapter<SpanText?>(SpanText::class.java, setOf(), "subtitle")

  private val widgetsAdapter = moshi.adapter<List<BaseAccountDeletionModel>>(Types.newParameterizedType(List::class.java, BaseAccountDeletionModel::class.java), setOf(), "widgets")

  /**
   * The option indices 0, 1 and 2 are the branch numbers in the when of fromJson, so reordering
   * these names changes which field each branch fills.
   */
  private val options = JsonReader.Options.of("title", "subtitle", "widgets")

  override fun toJson(writer: JsonWriter, data: AccountSettingsData?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, data.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, data.subtitle)
    writer.name("widgets")
    widgetsAdapter.toJson(writer, data.widgets)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): AccountSettingsData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    var title: SpanText? = null
    var subtitle: SpanText? = null
    var widgets: List<BaseAccountDeletionModel>? = null
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options. Such a key needs both skipName and
      // skipValue, or the reader would treat its value as the next name.
      when (reader.selectName(options)) {
        0 -> {
          title = titleAdapter.fromJson(reader)
        }
        1 -> {
          subtitle = subtitleAdapter.fromJson(reader)
        }
        2 -> {
          widgets = widgetsAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must run before validation so that reader.path, used in the error message, points
    // past this object.
    reader.endObject()
    // Collects the names of required properties that were missing or null
    var errors: StringBuilder? = null
    // Each missing or null required field is appended to one builder, so a single exception names
    // every problem. For example, {"subtitle":{}} reports both title and widgets.
    if(title == null) {
      errors = errors.appendNullableError("title")
    }
    if(widgets == null) {
      errors = errors.appendNullableError("widgets")
    }
    if (errors != null) {
      throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
    }

    // The non-null assertions cannot throw here, because the check above already threw when title
    // or widgets was null. Subtitle may stay null.
    return AccountSettingsData(
        title = title!!,
        subtitle = subtitle,
        widgets = widgets!!
    )
  }
}
