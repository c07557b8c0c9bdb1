/*
 * Converts HomeScreenSearchbarConfig to and from JSON with Moshi, as an object with the single key
 * hint. Reading skips unknown keys and an explicit null hint. It then throws JsonDataException
 * with the reader path if no hint string was found. So {} and {"hint": null} both fail, while
 * {"hint": "x", "other": 1} yields hint x.
 */
package com.calteria.pojo.searchexperiments

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiHomeScreenSearchbarConfigJsonAdapter : NamedJsonAdapter<HomeScreenSearchbarConfig>("KotshiJsonAdapter(HomeScreenSearchbarConfig)") {
      /**
       * selectName returns 0 for hint and -1 for any other key.
       */
      private val options: JsonReader.Options = JsonReader.Options.of("hint")

      override fun toJson(writer: JsonWriter, value_: HomeScreenSearchbarConfig?) {
        if (value_ == null) {
          writer.nullValue()
        } else {
          writer.beginObject()
          writer.name("hint")
          writer.value(value_.hint)
          writer.endObject()
        }
      }

      override fun fromJson(reader: JsonReader): HomeScreenSearchbarConfig? {
        if (reader.peek() == JsonReader.Token.NULL) {
          return reader.nextNull<HomeScreenSearchbarConfig>()
        }

        var hint: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              if (reader.peek() != JsonReader.Token.NULL) {
              hint = reader.nextString()
              } else {
                reader.skipValue()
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
        // The builder stays null unless hint is absent, so a non-null result is the signal to
        // throw below.
        var result: StringBuilder? = null
        if (hint == null) {
          result = result.appendNullableError("hint")
        }
        if (result != null) {
          throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }
        return HomeScreenSearchbarConfig(
          hint = hint!!)
      }
    }
