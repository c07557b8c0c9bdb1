/*
 * Converts Banner to and from JSON with Moshi, writing both fields in a fixed order and reading
 * them back by name. fromJson gathers each field into a nullable local and skips unknown keys and
 * explicit nulls. It then checks that both fields were found before building the Banner, so a
 * missing or null field raises one JsonDataException naming each absent field and the reader path.
 */
package com.calteria.pojo.searchexperiments

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.KotshiUtils.nextFloat

class KotshiBannerJsonAdapter : NamedJsonAdapter<Banner>("KotshiJsonAdapter(Banner)") {
      /**
       * Positions in this list are what selectName returns: 0 for image_url, 1 for aspect_ratio,
       * and -1 for any other key.
       */
      private val options: JsonReader.Options =
      JsonReader.Options.of("image_url", "aspect_ratio")

      override fun toJson(writer: JsonWriter, value_: Banner?) {
        if (value_ == null) {
          writer.nullValue()
        } else {
          writer.beginObject()
          writer.name("image_url")
          writer.value(value_.image_url)
          writer.name("aspect_ratio")
          writer.value(value_.aspect_ratio)
          writer.endObject()
        }
      }

      override fun fromJson(reader: JsonReader): Banner? {
        if (reader.peek() == JsonReader.Token.NULL) {
          return reader.nextNull<Banner>()
        }

        var image_url: String? = null
        var aspect_ratio: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              if (reader.peek() != JsonReader.Token.NULL) {
              image_url = reader.nextString()
              } else {
                reader.skipValue()
              }
            }
            1 -> {
              if (reader.peek() != JsonReader.Token.NULL) {
              aspect_ratio = reader.nextFloat()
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
        // Errors collect in one builder, so input lacking both fields, such as {}, gives a single
        // exception that lists image_url and aspect_ratio.
        var result: StringBuilder? = null
        if (image_url == null) {
          result = result.appendNullableError("image_url")
        }
        if (aspect_ratio == null) {
          result = result.appendNullableError("aspect_ratio")
        }
        if (result != null) {
          throw JsonDataException(result.append(" (at path ").append(reader.path).append(')').toString())
        }
        // The !! calls cannot fail here because the check above has already thrown for either
        // null.
        return Banner(
          image_url = image_url!!,
          aspect_ratio = aspect_ratio!!)
      }
    }
