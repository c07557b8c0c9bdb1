/*
 * Converts PresenterRevampSnackBarInfo to and from JSON objects for Moshi. The two styling objects
 * and the offer list are handed to adapters obtained from the Moshi instance, and dzId is read as
 * a plain string. fromJson requires both styling objects and offerStates, failing with one
 * JsonDataException that lists any that are missing. dzId is optional and stays null when absent
 * or null. toJson writes the four keys in a fixed order.
 */
package `in`.calteria.store.revampSnackbar.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPresenterRevampSnackBarInfoJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PresenterRevampSnackBarInfo>("KotshiJsonAdapter(PresenterRevampSnackBarInfo)") {
  private val snackbarBackgroundStylingAdapter: JsonAdapter<PresenterSnackbarStyling> =
      moshi.adapter(PresenterSnackbarStyling::class.java, setOf(), "snackbarBackgroundStyling")

  private val bottomSheetStylingAdapter: JsonAdapter<PresenterBottomSheetStyling> =
      moshi.adapter(PresenterBottomSheetStyling::class.java, setOf(), "bottomSheetStyling")

  /**
   * The element type is passed through a parameterized List type so that Moshi can resolve an
   * adapter for PresenterOfferState elements; List::class.java on its own carries no element type.
   */
  private val offerStatesAdapter: JsonAdapter<List<PresenterOfferState>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PresenterOfferState::class.java), setOf(),
          "offerStates")

  private val options: JsonReader.Options = JsonReader.Options.of("snackbarBackgroundStyling", "bottomSheetStyling",
      "offerStates", "dzId")

  override fun fromJson(reader: JsonReader): PresenterRevampSnackBarInfo? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var snackbarBackgroundStyling_: PresenterSnackbarStyling? = null
    var bottomSheetStyling_: PresenterBottomSheetStyling? = null
    var offerStates_: List<PresenterOfferState>? = null
    var dzId_: String? = null
    while (reader.hasNext()) {
      // Branch numbers follow the positions of the names in options.
      when (reader.selectName(options)) {
        0 -> {
          snackbarBackgroundStyling_ = snackbarBackgroundStylingAdapter.fromJson(reader)
        }
        1 -> {
          bottomSheetStyling_ = bottomSheetStylingAdapter.fromJson(reader)
        }
        2 -> {
          // A null or missing list is reported as an error, but an empty array is accepted and
          // gives an empty list.
          offerStates_ = offerStatesAdapter.fromJson(reader)
        }
        3 -> {
          // dzId has no required check, so an explicit null is skipped and leaves it null.
          if (reader.peek() != JsonReader.Token.NULL) {
            dzId_ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        -1 -> {
          // Unrecognised keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    if (snackbarBackgroundStyling_ == null) {
      error = error.appendNullableError("snackbarBackgroundStyling")
    }
    if (bottomSheetStyling_ == null) {
      error = error.appendNullableError("bottomSheetStyling")
    }
    if (offerStates_ == null) {
      error = error.appendNullableError("offerStates")
    }
    // The message lists every missing required field and adds the reader's path after endObject.
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.path).append(")").toString())
    }
    val _result = PresenterRevampSnackBarInfo(snackbarBackgroundStyling = snackbarBackgroundStyling_!!,
        bottomSheetStyling = bottomSheetStyling_!!, offerStates = offerStates_!!, dzId = dzId_)
    return _result
  }

  override fun toJson(writer: JsonWriter, value: PresenterRevampSnackBarInfo?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("snackbarBackgroundStyling")
      snackbarBackgroundStylingAdapter.toJson(writer, value.snackbarBackgroundStyling)
      writer.name("bottomSheetStyling")
      bottomSheetStylingAdapter.toJson(writer, value.bottomSheetStyling)
      writer.name("offerStates")
      offerStatesAdapter.toJson(writer, value.offerStates)
      writer.name("dzId")
      // A null dzId is passed to value(null), which Moshi's JsonWriter handles as a JSON null.
      writer.value(value.dzId)
      writer.endObject()
    }
  }
}
