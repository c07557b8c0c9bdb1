/*
 * Converts Media objects to and from JSON objects with Moshi, reading six known keys and skipping
 * any other key. Scalar fields are read straight from the reader, while the type field is handed
 * to the MediaType adapter that the Moshi instance supplies at construction. fromJson gathers
 * values into locals and throws if url or type is missing or null. It then builds Media from five
 * values and copies in shouldShowAudioButton only when a non-null value was given. toJson writes
 * all six keys in a fixed order and passes nulls to the writer unchanged.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiMediaJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Media>("KotshiJsonAdapter(Media)") {

  /**
   * The adapter is looked up once, when this adapter is built, and is shared by fromJson and
   * toJson.
   */
  private val typeAdapter: JsonAdapter<MediaType> = moshi.adapter(
      MediaType::class.java,
          setOf(),
      "type")

  /**
   * The position of each name here is the branch number that selectName returns below, so
   * reordering the names changes which local each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "url",
      "autoplayRotations",
      "fallbackImageUrl",
      "type",
      "isDefaultAudioEnabled",
      "shouldShowAudioButton")

  override fun fromJson(reader: JsonReader): Media? {

    // A JSON null yields a null Media rather than an exception, and nextNull consumes the token.
    if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()

    reader.beginObject()
    var url: kotlin.String? = null
    var autoplayRotations: kotlin.Boolean? = null
    var fallbackImageUrl: kotlin.String? = null
    var type: MediaType? = null
    var isDefaultAudioEnabled: kotlin.Boolean? = null
    var shouldShowAudioButton: kotlin.Boolean? = null
    // shouldShowAudioButton is the only field with a presence flag because it is the only one not
    // passed to the constructor, and the flag decides whether the constructor default is kept.
    var shouldShowAudioButtonIsPresent: kotlin.Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null url is skipped and leaves the local null, which the check after the loop then
        // rejects. A repeated key overwrites the earlier value.
        0 -> 
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              url = reader.nextString()
            }
        1 -> 
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              autoplayRotations = reader.nextBoolean()
            }
        2 -> 
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              fallbackImageUrl = reader.nextString()
            }
        3 -> {
          // type is passed on without a null check: a null token reaches the MediaType adapter,
          // which returns null, and the required-field check below then reports it.
          type = typeAdapter.fromJson(reader)
        }
        4 -> 
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              isDefaultAudioEnabled = reader.nextBoolean()
            }
        5 -> 
            if (reader.peek() === JsonReader.Token.NULL) {
              reader.skipValue()
            } else {
              shouldShowAudioButton = reader.nextBoolean()
              // The flag is set only for a non-null boolean, so "shouldShowAudioButton": null
              // behaves like an absent key and keeps the default.
              shouldShowAudioButtonIsPresent = true
            }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are collected so that one exception covers them all; for example, {}
    // reports both url and type.
    var errorBuilder: StringBuilder? = null
    if (url == null) {
      errorBuilder = errorBuilder.appendNullableError("url")
    }
    if (type == null) {
      errorBuilder = errorBuilder.appendNullableError("type")
    }

    if (errorBuilder != null) {
      // The reader's current path is appended so that the message locates the failing object.
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }
    // The !! operators cannot throw here, because the checks above already threw when either value
    // was null.
    val result = Media(
        url!!,
    autoplayRotations,
    fallbackImageUrl,
        type!!,
    isDefaultAudioEnabled
    )
    // copy keeps every field set by the constructor and replaces only shouldShowAudioButton,
    // reusing result's own value when the key was absent or null.
    return result.copy(
    shouldShowAudioButton = if (shouldShowAudioButtonIsPresent) shouldShowAudioButton!! else result.shouldShowAudioButton)
  }

  override fun toJson(writer: JsonWriter, value: Media?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("url")
    writer.value(value.url)
    writer.name("autoplayRotations")
    writer.value(value.autoplayRotations)
    writer.name("fallbackImageUrl")
    writer.value(value.fallbackImageUrl)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("isDefaultAudioEnabled")
    writer.value(value.isDefaultAudioEnabled)
    writer.name("shouldShowAudioButton")
    writer.value(value.shouldShowAudioButton)
    writer.endObject()
  }
}
