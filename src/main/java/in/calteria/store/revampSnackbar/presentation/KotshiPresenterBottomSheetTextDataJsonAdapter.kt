/*
 * Converts PresenterBottomSheetTextData to and from a JSON object with the keys icon, title and
 * subtitle through Moshi. The icon is read as a plain string, while title and subtitle each go
 * through their own SpanText adapter. Parsing skips unknown keys and throws one JsonDataException
 * that names every field that is absent or null. Writing gives JSON null for a null value.
 */
package `in`.calteria.store.revampSnackbar.presentation

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiPresenterBottomSheetTextDataJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<PresenterBottomSheetTextData>("KotshiJsonAdapter(PresenterBottomSheetTextData)") {
  private val titleAdapter: JsonAdapter<SpanText> = moshi.adapter<SpanText>(SpanText::class.java,
      emptySet(), "title")

  private val subtitleAdapter: JsonAdapter<SpanText> = moshi.adapter<SpanText>(SpanText::class.java,
      emptySet(), "subtitle")

  /**
   * selectName returns 0 for icon, 1 for title and 2 for subtitle, matching the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "title", "subtitle")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PresenterBottomSheetTextData? {
    var _result: PresenterBottomSheetTextData? = null
    var icon: String? = null
    var title: SpanText? = null
    var subtitle: SpanText? = null
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PresenterBottomSheetTextData>()
    reader.beginObject()
    while (reader.hasNext()) when (reader.selectName(options)) {
      0 -> {
        // A JSON null icon is skipped, so icon stays null and is reported as missing.
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else icon = reader.nextString()
      }
      1 -> {
        // The result may be null, and that is caught by the missing-field check after the object
        // ends.
        title = titleAdapter.fromJson(reader)
      }
      2 -> {
        subtitle = subtitleAdapter.fromJson(reader)
      }
      -1 -> {
        // Keys outside the options list are dropped along with their values.
        reader.skipName()
        reader.skipValue()
      }
    }
    reader.endObject()
    // If icon and subtitle are both absent, the message lists both before it throws.
    var missingProperty: StringBuilder? = null
    if (icon == null) missingProperty = missingProperty.appendNullableError("icon")
    if (title == null) missingProperty = missingProperty.appendNullableError("title")
    if (subtitle == null) missingProperty = missingProperty.appendNullableError("subtitle")
    if (missingProperty != null) throw JsonDataException("$missingProperty (at path ${reader.path})")
    // These unwraps cannot throw, since any null field has already raised the exception above.
    _result = PresenterBottomSheetTextData(
        icon!!,
        title!!,
        subtitle!!
        )
    return _result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, PresenterBottomSheetTextData: PresenterBottomSheetTextData?) {
    if (PresenterBottomSheetTextData == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("icon")
    writer.value(PresenterBottomSheetTextData.icon)
    writer.name("title")
    titleAdapter.toJson(writer, PresenterBottomSheetTextData.title)
    writer.name("subtitle")
    subtitleAdapter.toJson(writer, PresenterBottomSheetTextData.subtitle)
    writer.endObject()
  }
}
