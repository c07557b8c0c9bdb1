/*
 * Converts DiscoverySubmitTaskData to and from a JSON object with the keys screenText, meta and
 * screenType. Every property is optional. fromJson starts from the no-argument instance and copies
 * in only the keys that were present, so absent keys keep their defaults. toJson always writes all
 * three keys, handing the two nested objects to adapters from the Moshi instance.
 */
package com.calteria.pojo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

/**
 * moshi json adapter for model class DiscoverySubmitTaskData
 */
class KotshiDiscoverySubmitTaskDataJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<DiscoverySubmitTaskData>("KotshiJsonAdapter(DiscoverySubmitTaskData)") {

  /**
   * ScreenText is a type nested in AlcoholBlockerData and is read and written by whatever adapter
   * Moshi supplies for it.
   */
  private val screenTextAdapter: JsonAdapter<AlcoholBlockerData.ScreenText> = moshi.adapter(
      AlcoholBlockerData.ScreenText::class.java, emptySet(),
      "screenText"
  )

  private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(
      Meta::class.java, emptySet(), "meta"
  )

  override fun toJson(
    writer: JsonWriter,
    value: DiscoverySubmitTaskData?
  ): Unit {

    if (value == null) {
      writer.nullValue()
      return
    }

    writer.beginObject()
    writer.name("screenText")
        .let { screenTextAdapter.toJson(it, value.screenText) }
    writer.name("meta")
        .let { metaAdapter.toJson(it, value.meta) }
    writer.name("screenType")
        .value(value.screenType)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): DiscoverySubmitTaskData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }

    var _screenText: AlcoholBlockerData.ScreenText? = null
    // Each flag marks a key as seen even when its value is null, so a present null overrides the
    // default, while an absent key does not.
    var _isSet__screenText: Boolean = false
    var _meta: Meta? = null
    var _isSet__meta: Boolean = false
    var _screenType: String? = null
    var _isSet__screenType: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _screenText = screenTextAdapter.fromJson(reader)
          _isSet__screenText = true
        }
        1 -> {
          _meta = metaAdapter.fromJson(reader)
          _isSet__meta = true
        }
        2 -> {
          // On a JSON null the value is skipped and the holder keeps its earlier value, which is
          // null unless the key appeared before with a string.
          _screenType =
              if (reader.peek() != JsonReader.Token.NULL) reader.nextString() else { reader.skipValue(); _screenType }
          _isSet__screenType = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // For example, {"screenType":"x"} yields a copy with screenType "x" and screenText and meta
    // from this instance, while {} returns this instance unchanged.
    val _result = DiscoverySubmitTaskData()
    return if (_isSet__screenText ||
        _isSet__meta ||
        _isSet__screenType) {

      _result.copy(
          screenText = if (_isSet__screenText) _screenText else _result.screenText,              // nullable value
          meta = if (_isSet__meta) _meta else _result.meta,                              // nullable value
          screenType = if (_isSet__screenType) _screenType else _result.screenType
      )

    } else {

      _result
    }
  }

  companion object {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "screenText",
        "meta", "screenType"
    )
  }
}
