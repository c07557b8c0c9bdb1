/*
 * Reads and writes InterstitialData as JSON for Moshi. The three string keys are handled directly,
 * and meta goes to an adapter obtained from Moshi. fromJson records, for each key, whether the key
 * appeared at all, separately from the value it held. It then copies a default-constructed
 * InterstitialData and overrides only the fields whose keys appeared, so absent keys keep the
 * class's own defaults. toJson writes all four keys in a fixed order.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiInterstitialDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<InterstitialData>("KotshiJsonAdapter(InterstitialData)") {

  private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, setOf(), "meta")

  private val options: JsonReader.Options = JsonReader.Options.of("imageBaseUrl", "ctaUrl", "meta", "offerId")

  override fun fromJson(reader: JsonReader): InterstitialData? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<InterstitialData>()
    }
    // These flags tell a missing key apart from a key that holds null. A present key sets its flag
    // even when its value was null, and that null then replaces the default.
    var imagebaseUrlFieldIsSet = false
    var ctaUrlIsSet = false
    var metaIsSet = false
    var offerIdIsSet = false

    reader.beginObject()
    var _imageBaseUrl: String? = null
    var _ctaUrl: String? = null
    var _meta: Meta? = null
    var _offerId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { _imageBaseUrl = reader.nextString() }
          imagebaseUrlFieldIsSet = true
        }

        1 -> {
          // For example, {"ctaUrl": null} leaves _ctaUrl null with ctaUrlIsSet true, so the result
          // has a null ctaUrl even if the default is something else.
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { _ctaUrl = reader.nextString() }
          ctaUrlIsSet = true
        }

        2 -> {
          _meta = metaAdapter.fromJson(reader)
          metaIsSet = true
        }

        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) { reader.skipValue() } else { _offerId = reader.nextString() }
          offerIdIsSet = true
        }

        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A fresh InterstitialData is built for the base copy and once more for each absent key, to
    // read that key's default.
    return InterstitialData().copy(
      imageBaseUrl = if (imagebaseUrlFieldIsSet) _imageBaseUrl else InterstitialData().imageBaseUrl,
      ctaUrl = if (ctaUrlIsSet) _ctaUrl else InterstitialData().ctaUrl,
      meta = if (metaIsSet) _meta else InterstitialData().meta,
      offerId = if (offerIdIsSet) _offerId else InterstitialData().offerId,
    )
  }

  override fun toJson(writer: JsonWriter, value_: InterstitialData?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("imageBaseUrl")
    writer.value(value_.imageBaseUrl)
    writer.name("ctaUrl")
    writer.value(value_.ctaUrl)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.name("offerId")
    writer.value(value_.offerId)
    writer.endObject()
  }
}
