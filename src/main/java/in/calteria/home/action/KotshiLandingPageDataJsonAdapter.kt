/*
 * Reads and writes LandingPageData, a JSON object with a required string "pageType" and a required
 * nested "data" object. The string is read directly. The "data" value is delegated in both
 * directions to a ReferralLandingData adapter that Moshi supplies when this adapter is
 * constructed, so the outer object only frames the nested one.
 */
package `in`.calteria.home.action

import com.calteria.pojo.profile.ReferralLandingData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLandingPageDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<LandingPageData>("KotshiJsonAdapter(LandingPageData)") {
  private val dataAdapter: JsonAdapter<ReferralLandingData> = moshi.adapter(ReferralLandingData::class.java, emptySet(), "data")

  private val options: JsonReader.Options = JsonReader.Options.of("pageType", "data")

  override fun fromJson(reader: JsonReader): LandingPageData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<LandingPageData>()
    }
    var pageType: String? = null
    var data: ReferralLandingData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue()
        } else {
          pageType = reader.nextString()
        }
        // Unlike pageType, this has no null pre-check: the nested adapter reads the value itself,
        // and if it yields null, the data check below throws.
        1 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: kotlin.text.StringBuilder? = null
    if (pageType == null) {
      result = result.appendNullableError("pageType")
    }
    if (data == null) {
      result = result.appendNullableError("data")
    }
    if (result != null) {
      throw com.squareup.moshi.JsonDataException("${result.toString()} (at path ${reader.path})")
    }
    return LandingPageData(
        pageType = pageType!!,
        data = data!!
    )
  }

  override fun toJson(writer: JsonWriter, value: LandingPageData?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("pageType")
    writer.value(value.pageType)
    writer.name("data")
    // The nested adapter writes the whole "data" value, so it must run between name("data") and
    // endObject to stay inside this object.
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
