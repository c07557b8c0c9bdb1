/*
 * Converts BookMyRideConfig to and from JSON with Moshi without reflection. Reading matches each
 * key against a fixed options table, reads the flag directly and hands the two nested objects to
 * adapters fetched from Moshi at construction. Unknown keys are skipped, and since every property
 * is nullable, no key is required. Writing emits all three keys in a fixed order through the same
 * adapters.
 */
package com.calteria.pojo.pillion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

class KotshiBookMyRideConfigJsonAdapter(moshi: Moshi) : NamedJsonAdapter<BookMyRideConfig>("KotshiJsonAdapter(BookMyRideConfig)") {
  private val dropWidgetAdapter: JsonAdapter<DropWidget> = moshi.adapter(DropWidget::class.java, emptySet(), "dropWidget")
  private val referralConfigAdapter: JsonAdapter<ReferralConfig> = moshi.adapter(ReferralConfig::class.java, emptySet(), "referralConfig")
  /**
   * Index order here must match the when branches below: 0 is the flag, 1 is dropWidget and 2 is
   * referralConfig.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("removeBikeRideStep", "dropWidget", "referralConfig")

  override fun fromJson(reader: JsonReader): BookMyRideConfig? {  
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<BookMyRideConfig>()
    
    var removeBikeRideStep: Boolean? = null
    var dropWidget: DropWidget? = null
    var referralConfig: ReferralConfig? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null leaves the flag null instead of failing in nextBoolean.
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          removeBikeRideStep = reader.nextBoolean()
        }
        1 -> dropWidget = dropWidgetAdapter.fromJson(reader)
        2 -> referralConfig = referralConfigAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        
        
      }
    }
    reader.endObject()
    // Missing keys stay null, so {} yields BookMyRideConfig(null, null, null).
    return BookMyRideConfig(removeBikeRideStep,dropWidget,referralConfig)
  }

  override fun toJson(writer: JsonWriter, value: BookMyRideConfig?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    
    writer.beginObject()
    writer.name("removeBikeRideStep")
    writer.value(value.removeBikeRideStep)
    writer.name("dropWidget")
    dropWidgetAdapter.toJson(writer, value.dropWidget)
    writer.name("referralConfig")
    referralConfigAdapter.toJson(writer, value.referralConfig)
    writer.endObject()
  }
}
