/*
 * Converts PresenterSnackbarStyling, two required color strings, to and from JSON objects for
 * Moshi. fromJson reads both keys, skipping unknown keys and treating an explicit null as absent.
 * If either color is missing, it throws one JsonDataException naming each missing key and the
 * reader's path. toJson writes both keys in a fixed order.
 */
package `in`.calteria.store.revampSnackbar.presentation

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/**
 * No Moshi argument is taken because both fields are strings and no nested adapters are needed.
 */
class KotshiPresenterSnackbarStylingJsonAdapter : NamedJsonAdapter<PresenterSnackbarStyling>("KotshiJsonAdapter(PresenterSnackbarStyling)") {
  /**
   * Index 0 is the background color and index 1 is the progress bar color, matching the when
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("snackBarBgColor", "snackBarProgressBarColor")

  override fun fromJson(reader: JsonReader): PresenterSnackbarStyling? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var snackBarBgColor_: String? = null
    var snackBarProgressBarColor_: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null color is consumed and skipped, so {"snackBarBgColor": null} fails below as
          // missing.
          if (reader.peek() != JsonReader.Token.NULL) {
            snackBarBgColor_ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        1 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            snackBarProgressBarColor_ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        -1 -> {
          // Unknown keys and their values are dropped so that parsing continues.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    // Both checks run before throwing, so input with neither color reports both names at once.
    if (snackBarBgColor_ == null) {
      error = error.appendNullableError("snackBarBgColor")
    }
    if (snackBarProgressBarColor_ == null) {
      error = error.appendNullableError("snackBarProgressBarColor")
    }
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.path).append(")").toString())
    }
    // The assertions hold because any null would have thrown above.
    val _result = PresenterSnackbarStyling(snackBarBgColor = snackBarBgColor_!!, snackBarProgressBarColor =
    snackBarProgressBarColor_!!)
    return _result
  }

  override fun toJson(writer: JsonWriter, value: PresenterSnackbarStyling?) {
    // A null value is written as JSON null; otherwise both colors are always written.
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("snackBarBgColor")
      writer.value(value.snackBarBgColor)
      writer.name("snackBarProgressBarColor")
      writer.value(value.snackBarProgressBarColor)
      writer.endObject()
    }
  }
}
