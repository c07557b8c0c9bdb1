/*
 * Converts SwitchTextData to and from a JSON object holding a list of SpanText items, a float
 * interval, a repeat flag and an optional loop count. fromJson collects the keys into locals,
 * requires list and timeInterval, and leaves loopCount null when it is absent. isRepeatable is not
 * a constructor argument here, so the object is built first and then copied, taking the flag from
 * JSON only when it was supplied. toJson always writes all four keys.
 */
package `in`.calteria.homepage.network.api

import com.calteria.pojo.SpanText
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiSwitchTextDataJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<SwitchTextData>("KotshiJsonAdapter(SwitchTextData)") {
  /**
   * The List<SpanText> type is built with Types.newParameterizedType because a class literal
   * cannot carry the element type that Moshi needs to pick the item adapter.
   */
  private val listAdapter: JsonAdapter<List<SpanText>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SpanText::class.java),
      setOf(), "list")

  private val options: JsonReader.Options =
      JsonReader.Options.of("list", "timeInterval", "isRepeatable", "loopCount")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SwitchTextData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()
    var list: List<SpanText>? = null
    var timeInterval: kotlin.Float = 0f
    // timeInterval and isRepeatable use _isSet flags because 0f and false are valid values and
    // cannot mark absence.
    var timeInterval_isSet = false
    var isRepeatable: kotlin.Boolean = false
    var isRepeatable_isSet = false
    var loopCount: kotlin.Int? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          list = listAdapter.fromJson(reader)
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextFloat comes from KotshiUtils, since Moshi's JsonReader has no float reader of
            // its own.
            timeInterval = reader.nextFloat()
            timeInterval_isSet = true
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isRepeatable = reader.nextBoolean()
            isRepeatable_isSet = true
          }
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // loopCount has no flag: an absent or null value leaves it null, which the constructor
            // accepts.
            loopCount = reader.nextInt()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var _missingProperty: StringBuilder? = null
    // isRepeatable is not checked, so an object such as {"list": [], "timeInterval": 1.5} parses
    // with the class's default flag.
    if (list == null) _missingProperty = _missingProperty.appendNullableError("list")
    if (!timeInterval_isSet) _missingProperty =
        _missingProperty.appendNullableError("timeInterval")

    if (_missingProperty != null) {
      throw JsonDataException(_missingProperty.append(" (at path ").append(reader.path).append(')').
          toString())
    }

    val _result = SwitchTextData(
        list = list!!,
        timeInterval = timeInterval,
        loopCount = loopCount
    )
    // Keep the default isRepeatable unless the JSON supplied one
    return _result.copy(
      isRepeatable = if (!isRepeatable_isSet) _result.isRepeatable else isRepeatable
    )
  }

  override fun toJson(writer: JsonWriter, value_: SwitchTextData?): Unit {
    if (value_ == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("list")
      listAdapter.toJson(writer, value_.list)
      writer.name("timeInterval")
      writer.value(value_.timeInterval)
      writer.name("isRepeatable")
      writer.value(value_.isRepeatable)
      writer.name("loopCount")
      writer.value(value_.loopCount)
      writer.endObject()
    }
  }
}
