/*
 * Converts Android objects to and from JSON with Moshi, handling only the optional "sherlock" key.
 * Reading walks the object, hands the sherlock value to a SherlockConfig adapter fetched once from
 * the Moshi instance at construction, and skips every other key. It then builds Android with
 * whatever was found, so a missing key leaves sherlock null. Writing a non-null Android always
 * emits the sherlock key, delegating its value to the same adapter.
 */
package com.calteria.pojo.globalconfig

class KotshiAndroidJsonAdapter(moshi: com.squareup.moshi.Moshi) : se.ansman.kotshi.NamedJsonAdapter<com.calteria.pojo.globalconfig.Android>("KotshiJsonAdapter(Android)") {
  private val options = com.squareup.moshi.JsonReader.Options.of(
      "sherlock"
  )

  private val sherlockAdapter: com.squareup.moshi.JsonAdapter<com.calteria.pojo.SherlockConfig> =
      moshi.adapter<com.calteria.pojo.SherlockConfig>(com.calteria.pojo.SherlockConfig::class.java, emptySet(),
        "sherlock")

  override public fun fromJson(@org.jetbrains.annotations.NotNull reader: com.squareup.moshi.JsonReader): com.calteria.pojo.globalconfig.Android? {
    if(reader.peek() == com.squareup.moshi.JsonReader.Token.NULL) return reader.nextNull()
    var sherlock_value: com.calteria.pojo.SherlockConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching name in options (0 for sherlock) or -1 for any
      // other key, which falls to the skip branch.
      when (reader.selectName(options)) {
        0 -> {
          sherlock_value = sherlockAdapter.fromJson(reader)
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = com.calteria.pojo.globalconfig.Android(
        sherlock = sherlock_value
    )
    return result
  }

  override public fun toJson(@org.jetbrains.annotations.NotNull writer: com.squareup.moshi.JsonWriter, @org.jetbrains.annotations.Nullable value: com.calteria.pojo.globalconfig.Android?) {
    if(value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("sherlock")
      sherlockAdapter.toJson(writer, value.sherlock)
      writer.endObject()
    }
  }
}
