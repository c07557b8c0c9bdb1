/*
 * Converts PresenterSnackBarData to and from JSON objects for Moshi. Only snackBarTextData is
 * required, and it is parsed by an adapter obtained from the Moshi instance. The two icon strings
 * and unlockAnimationType are optional and stay null when absent or null. Unknown keys are
 * skipped, and a missing text-data object ends in a JsonDataException that includes the reader's
 * path.
 */
package `in`.calteria.store.revampSnackbar.presentation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiPresenterSnackBarDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PresenterSnackBarData>("KotshiJsonAdapter(PresenterSnackBarData)") {
  private val snackBarTextDataAdapter: JsonAdapter<PresenterSnackbarTextData> =
      moshi.adapter(PresenterSnackbarTextData::class.java, setOf(), "snackBarTextData")

  /**
   * Names must stay in the order of the when branches in fromJson, since selectName returns the
   * index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("leftIcon", "rightIcon", "snackBarTextData",
      "unlockAnimationType")

  override fun fromJson(reader: JsonReader): PresenterSnackBarData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
    reader.beginObject()
    var leftIcon_: String? = null
    var rightIcon_: String? = null
    var snackBarTextData_: PresenterSnackbarTextData? = null
    var unlockAnimationType_: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null icon is skipped, leaving the field null just as if the key were
          // missing.
          if (reader.peek() != JsonReader.Token.NULL) {
            leftIcon_ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        1 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            rightIcon_ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        2 -> {
          // Whatever this adapter returns, including null for a JSON null, is stored; null then
          // fails the required check below.
          snackBarTextData_ = snackBarTextDataAdapter.fromJson(reader)
        }
        3 -> {
          if (reader.peek() != JsonReader.Token.NULL) {
            unlockAnimationType_ = reader.nextString()
          } else {
            reader.skipValue()
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    // snackBarTextData is the only field checked; the three strings may be null in the result.
    if (snackBarTextData_ == null) {
      error = error.appendNullableError("snackBarTextData")
    }
    if (error != null) {
      throw JsonDataException(error.append(" (at path ").append(reader.path).append(")").toString())
    }
    // The non-null assertion is safe only because the check above throws first.
    val _result = PresenterSnackBarData(leftIcon = leftIcon_, rightIcon = rightIcon_, snackBarTextData = snackBarTextData_!!,
        unlockAnimationType = unlockAnimationType_)
    return _result
  }

  override fun toJson(writer: JsonWriter, value: PresenterSnackBarData?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      // Optional strings are written even when null, through value(null), so every key appears in
      // the output.
      writer.name("leftIcon")
      writer.value(value.leftIcon)
      writer.name("rightIcon")
      writer.value(value.rightIcon)
      writer.name("snackBarTextData")
      snackBarTextDataAdapter.toJson(writer, value.snackBarTextData)
      writer.name("unlockAnimationType")
      writer.value(value.unlockAnimationType)
      writer.endObject()
    }
  }
}
