/*
 * Converts GlobalSearchConfig to and from JSON with Moshi, handing the nested banner object to the
 * Banner adapter that the supplied Moshi instance resolves. Both fields are optional, so this
 * adapter makes no presence checks, unlike the Banner adapter. A missing key or an explicit null
 * hint leaves that field null, and unknown keys are skipped.
 */
package com.calteria.pojo.searchexperiments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGlobalSearchConfigJsonAdapter(moshi: Moshi) : NamedJsonAdapter<GlobalSearchConfig>("KotshiJsonAdapter(GlobalSearchConfig)") {
      private val options: JsonReader.Options =
      JsonReader.Options.of("search_bar_hint", "banner")

      /**
       * Looked up once at construction, so every read and write of the nested banner reuses the
       * same adapter.
       */
      private val bannerAdapter: JsonAdapter<Banner?> = moshi.adapter<Banner?>(Banner::class.java,
          emptySet(), "banner")

      override fun toJson(writer: JsonWriter, value_: GlobalSearchConfig?) {
        if (value_ == null) {
          writer.nullValue()
        } else {
          writer.beginObject()
          writer.name("search_bar_hint")
          writer.value(value_.search_bar_hint)
          writer.name("banner")
          bannerAdapter.toJson(writer, value_.banner)
          writer.endObject()
        }
      }

      override fun fromJson(reader: JsonReader): GlobalSearchConfig? {
        if (reader.peek() == JsonReader.Token.NULL) {
          return reader.nextNull<GlobalSearchConfig>()
        }

        var search_bar_hint: String? = null
        var banner: Banner? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              if (reader.peek() != JsonReader.Token.NULL) {
              search_bar_hint = reader.nextString()
              } else {
                reader.skipValue()
              }
            }
            // The banner value, including a JSON null, goes straight to the delegate adapter,
            // which consumes it.
            1 -> banner = bannerAdapter.fromJson(reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return GlobalSearchConfig(
          search_bar_hint = search_bar_hint,
          banner = banner)
      }
    }
