/*
 * Reads and writes ProfilePageConfig as a JSON object with a boolean "show" and a nested "data"
 * object. The nested object is handed to an adapter that is fetched from Moshi once, at
 * construction. fromJson loops over the keys and skips unknown ones. It then throws one
 * JsonDataException that names every missing field along with the reader path. toJson writes in
 * the same order, show and then data, using the same delegate adapter.
 */
package `in`.calteria.revampedageverification.finalverification.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiProfilePageConfigJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ProfilePageConfig>("KotshiJsonAdapter(ProfilePageConfig)") {

  /**
   * Whatever adapter the given Moshi has registered for ProfilePageConfigData does the nested
   * reading and writing.
   */
  private val dataAdapter: JsonAdapter<ProfilePageConfigData> =
      moshi.adapter(ProfilePageConfigData::class.javaObjectType, setOf(), "data")

  private val options: JsonReader.Options = JsonReader.Options.of(
    "show",
    "data"
  )

  override fun fromJson(reader: JsonReader): ProfilePageConfig? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    reader.beginObject()

    var show: Boolean? = null
    var data: ProfilePageConfigData? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          val value =
              if (reader.peek() == JsonReader.Token.NULL) {
                reader.skipValue(); null
              } else reader.nextBoolean()
          // A JSON null for show is skipped and keeps any earlier value, so an object holding only
          // {"show": null} leaves show unset and triggers the error below.
          if (value != null) show = value
        }
        // Unlike show, data is assigned straight from the delegate's result, so a repeated "data"
        // key overwrites the earlier value.
        1 -> data = dataAdapter.fromJson(reader)

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var error: StringBuilder? = null
    if (show == null) {
      error = error.appendNullableError("show")
    }
    if (data == null) {
      error = error.appendNullableError("data")
    }
    if (error != null) {
      error.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(error.toString())
    }
    return ProfilePageConfig(
      show!!,
      data!!
    )
  }

  override fun toJson(writer: JsonWriter, config: ProfilePageConfig?) {
    if (config == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("show")
    writer.value(config.show)
    writer.name("data")
    dataAdapter.toJson(writer, config.data)
    writer.endObject()
  }

}
