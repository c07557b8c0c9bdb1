/*
 * Converts NotificationData between its Kotlin form and a JSON object with snake_case keys plus a
 * camelCase promoTimerData key. Strings are read inline, while the error and promoTimerData
 * objects go through Moshi adapters looked up once at construction. After parsing, title and
 * bg_color are enforced as required and the object is built from the constructor. promoTimerData
 * is then applied with copy, so an absent key keeps the class's own default.
 */
package `in`.calteria.checkout.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.home.http.PromoTimerData
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiNotificationDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<NotificationData>("KotshiJsonAdapter(NotificationData)") {

  private val errorAdapter: JsonAdapter<ServerErrorResponse.ServerError?> = moshi.adapter(ServerErrorResponse.ServerError::class.java, emptySet(), "error")

  private val promoTimerDataAdapter: JsonAdapter<PromoTimerData?> = moshi.adapter(PromoTimerData::class.java, emptySet(), "promoTimerData")

  private val options: JsonReader.Options = JsonReader.Options.of("title", "bg_color", "title_color", "type", "error", "subtitle", "subtitle_color", "promoTimerData")

  override fun fromJson(reader: JsonReader): NotificationData? {
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
    var _result: NotificationData? = null
    reader.beginObject()
    var title: String? = null
    var bgColor: String? = null
    var titleColor: String? = null
    var type: String? = null
    var error: ServerErrorResponse.ServerError? = null
    var subtitle: String? = null
    var subtitleColor: String? = null
    // _result is still null at this point, so this local starts as null and only takes its type
    // from the promoTimerData property.
    var promoTimerData = _result?.promoTimerData
    var promoTimerData_ = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {

        0 -> {
          // title

          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
        }

        1 -> {
          // bgColor

          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            bgColor = reader.nextString()
          }
        }

        2 -> {
          // titleColor

          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            titleColor = reader.nextString()
          }
        }

        3 -> {
          // type

          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            type = reader.nextString()
          }
        }

        4 -> {
          // error

          error = errorAdapter.fromJson(reader) 
        }

        5 -> {
          // subtitle

          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subtitle = reader.nextString()
          }
        }

        6 -> {
          // subtitleColor

          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subtitleColor = reader.nextString()
          }
        }

        // Unlike the string fields, an explicit JSON null here is handed to the adapter. The flag
        // is set whatever the adapter returns, so a present key always replaces the default.
        7 -> {
          // promoTimerData

          promoTimerData = promoTimerDataAdapter.fromJson(reader) 
          promoTimerData_ = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    run {
      var _lib_result_missing: StringBuilder? = null
      if (title == null) {
        _lib_result_missing = _lib_result_missing.appendNullableError("title")
      }
      if (bgColor == null) {
        // The extra argument passes the JSON key bg_color alongside the property name for the
        // error message; title needs only one name because its property and key match.
        _lib_result_missing = _lib_result_missing.appendNullableError("bgColor", "bg_color")
      }
      if (_lib_result_missing != null) {
        throw JsonDataException(_lib_result_missing.append(" (at path ").append(reader.path).append(')').toString())
      }
    }
    // promoTimerData is left out of this call, so it first takes whatever default the class
    // declares.
    _result = NotificationData(
        title = title!!,
        bgColor = bgColor!!,
        titleColor = titleColor,
        type = type,
        error = error,
        subtitle = subtitle,
        subtitleColor = subtitleColor
    )
    // For {"title":"a","bg_color":"b"} the flag is false and the constructor default survives.
    // With a promoTimerData entry the flag is true, and the field takes whatever the adapter
    // returned, even null.
    _result = _result.copy(promoTimerData = if (promoTimerData_) promoTimerData else _result.promoTimerData)
    return _result
  }

  override fun toJson(writer: JsonWriter, value: NotificationData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // All eight keys are written in a fixed order, including the nullable ones, and their null
    // entries appear only if the writer serializes nulls.
    writer.beginObject()
    writer.name("title")
    writer.value(value.title)
    writer.name("bg_color")
    writer.value(value.bgColor)
    writer.name("title_color")
    writer.value(value.titleColor)
    writer.name("type")
    writer.value(value.type)
    writer.name("error")
    errorAdapter.toJson(writer, value.error)
    writer.name("subtitle")
    writer.value(value.subtitle)
    writer.name("subtitle_color")
    writer.value(value.subtitleColor)
    writer.name("promoTimerData")
    promoTimerDataAdapter.toJson(writer, value.promoTimerData)
    writer.endObject()
  }
}
