/*
 * Reads and writes PresenterBottomSheetStyling as a JSON object with Moshi. Three string fields
 * are read directly, and the title data is handed to a SpanText adapter. fromJson gathers fields
 * into nullable locals and skips unknown keys. It then reports every absent or null field together
 * in one JsonDataException before it builds the object. toJson writes all four keys in a fixed
 * order and writes JSON null for a null value.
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

internal class KotshiPresenterBottomSheetStylingJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<PresenterBottomSheetStyling>("KotshiJsonAdapter(PresenterBottomSheetStyling)") {
  private val bottomSheetTitleDataAdapter: JsonAdapter<SpanText> =
      moshi.adapter<SpanText>(SpanText::class.java, emptySet(), "bottomSheetTitleData")

  /**
   * selectName returns indexes in this order, so the when branches 0 to 3 must stay in step with
   * it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bottomSheetProgressBarColor",
      "bottomSheetTitleBgColor", "bottomSheetTitleData", "bottomSheetTitleIcon")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PresenterBottomSheetStyling? {
    var _result: PresenterBottomSheetStyling? = null
    var bottomSheetProgressBarColor: String? = null
    var bottomSheetTitleBgColor: String? = null
    var bottomSheetTitleData: SpanText? = null
    var bottomSheetTitleIcon: String? = null
    // A top-level JSON null gives null instead of an object.
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<PresenterBottomSheetStyling>()
    reader.beginObject()
    while (reader.hasNext()) when (reader.selectName(options)) {
      0 -> {
        // An explicit JSON null is skipped, which leaves the field null so it is reported as
        // missing below.
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else bottomSheetProgressBarColor = reader.nextString()
      }
      1 -> {
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else bottomSheetTitleBgColor = reader.nextString()
      }
      2 -> {
        // There is no null check here: the SpanText adapter reads the value, and a null result is
        // reported as missing below.
        bottomSheetTitleData = bottomSheetTitleDataAdapter.fromJson(reader)
      }
      3 -> {
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else bottomSheetTitleIcon = reader.nextString()
      }
      -1 -> {
        // Unknown keys are skipped, name and value both, so extra JSON fields do not fail parsing.
        reader.skipName()
        reader.skipValue()
      }
    }
    reader.endObject()
    // Each absent field is appended in turn, so an object missing both colors names both in one
    // error message.
    var missingProperty: StringBuilder? = null
    if (bottomSheetProgressBarColor == null) missingProperty = missingProperty.appendNullableError("bottomSheetProgressBarColor")
    if (bottomSheetTitleBgColor == null) missingProperty = missingProperty.appendNullableError("bottomSheetTitleBgColor")
    if (bottomSheetTitleData == null) missingProperty = missingProperty.appendNullableError("bottomSheetTitleData")
    if (bottomSheetTitleIcon == null) missingProperty = missingProperty.appendNullableError("bottomSheetTitleIcon")
    if (missingProperty != null) throw JsonDataException("$missingProperty (at path ${reader.path})")
    // The !! unwraps cannot throw here, because every null case already threw above.
    _result = PresenterBottomSheetStyling(
        bottomSheetProgressBarColor!!,
        bottomSheetTitleBgColor!!,
        bottomSheetTitleData!!,
        bottomSheetTitleIcon!!
        )
    return _result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, PresenterBottomSheetStyling: PresenterBottomSheetStyling?) {
    if (PresenterBottomSheetStyling == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("bottomSheetProgressBarColor")
    writer.value(PresenterBottomSheetStyling.bottomSheetProgressBarColor)
    writer.name("bottomSheetTitleBgColor")
    writer.value(PresenterBottomSheetStyling.bottomSheetTitleBgColor)
    writer.name("bottomSheetTitleData")
    bottomSheetTitleDataAdapter.toJson(writer, PresenterBottomSheetStyling.bottomSheetTitleData)
    writer.name("bottomSheetTitleIcon")
    writer.value(PresenterBottomSheetStyling.bottomSheetTitleIcon)
    writer.endObject()
  }
}
