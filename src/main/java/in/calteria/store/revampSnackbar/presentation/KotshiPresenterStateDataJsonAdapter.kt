/*
 * Converts PresenterStateData to and from a JSON object with the keys snackBarStateData and
 * bottomSheetTextData. Each value is delegated to an adapter for its type, fetched from Moshi when
 * this adapter is built. Unlike the text adapter, fromJson treats both properties as required.
 * After reading the whole object it checks both, then throws one JsonDataException that names
 * every missing property and ends with the reader path. A single failure therefore reports all the
 * problems at once.
 */
package `in`.calteria.store.revampSnackbar.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [PresenterStateData].
 */
class KotshiPresenterStateDataJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<PresenterStateData>("KotshiJsonAdapter(PresenterStateData)") {

  private val snackBarStateDataAdapter: JsonAdapter<PresenterSnackBarData> =
      moshi.adapter(PresenterSnackBarData::class.java, emptySet(), "snackBarStateData")
  private val bottomSheetTextDataAdapter: JsonAdapter<PresenterBottomSheetTextData> =
      moshi.adapter(PresenterBottomSheetTextData::class.java, emptySet(), "bottomSheetTextData")

  /**
   * Index 0 is snackBarStateData and 1 is bottomSheetTextData, matching the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("snackBarStateData", "bottomSheetTextData")

  override fun toJson(writer: JsonWriter, instance: PresenterStateData?) {
    if (instance == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("snackBarStateData")
    snackBarStateDataAdapter.toJson(writer, instance.snackBarStateData)
    writer.name("bottomSheetTextData")
    bottomSheetTextDataAdapter.toJson(writer, instance.bottomSheetTextData)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PresenterStateData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    // Any key that is absent, or whose adapter returns null, stays null here and fails the
    // required check below.
    var _snackBarStateData: PresenterSnackBarData? = null
    var _bottomSheetTextData: PresenterBottomSheetTextData? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _snackBarStateData = snackBarStateDataAdapter.fromJson(reader)
        }
        1 -> {
          _bottomSheetTextData = bottomSheetTextDataAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Validation runs only after the object is fully consumed, so reader.path in the error message
    // is read after endObject.
    reader.endObject()

    // Collect every missing required property before failing.
    var errorBuilder: StringBuilder? = null
    if (_snackBarStateData == null) {
      // If both keys are missing, both names are appended before the single throw, so the message
      // lists snackBarStateData and bottomSheetTextData together.
      errorBuilder = errorBuilder.appendNullableError("snackBarStateData")
    }
    if (_bottomSheetTextData == null) {
      errorBuilder = errorBuilder.appendNullableError("bottomSheetTextData")
    }
    if (errorBuilder != null) {
      // The message built by appendNullableError is suffixed with " (at path <path>)".
      val message = errorBuilder.append(" (at path ").append(reader.path).append(')').toString()
      throw JsonDataException(message)
    }
    // The !! operators cannot fail here, because any null above already led to the throw.
    return PresenterStateData(
        snackBarStateData = _snackBarStateData!!,
        bottomSheetTextData = _bottomSheetTextData!!
    )
  }
}
