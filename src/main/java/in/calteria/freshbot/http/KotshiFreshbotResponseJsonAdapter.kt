/*
 * Converts a response object to and from JSON, passing the nested support_page_data and csat_data
 * values to adapters obtained from the Moshi instance given to the constructor. fromJson reads
 * both keys in any order and requires support_page_data to be non-null. It overrides csatData only
 * when that key was present, so an absent key keeps the constructor's default. toJson writes both
 * keys through the same nested adapters.
 */
package `in`.calteria.freshbot.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** JsonAdapter for [FreshbotResponse].  */
class KotshiFreshbotResponseJsonAdapter
  constructor(
    moshi: Moshi
) : NamedJsonAdapter<FreshbotResponse>("KotshiJsonAdapter(FreshbotResponse)"
) {
  // Looked up once at construction, so every conversion reuses the same nested adapters.
  private val supportPageDataAdapter: JsonAdapter<SupportPageData> = moshi.adapter(SupportPageData::class.java, setOf(), "supportPageData")
  private val csatDataAdapter: JsonAdapter<CsatData> = moshi.adapter(CsatData::class.java, setOf(), "csatData")
  private val options: JsonReader.Options = JsonReader.Options.of(
	"support_page_data",
	"csat_data"
  )

  override fun fromJson(reader: JsonReader): FreshbotResponse? {
    if (reader.peek() === JsonReader.Token.NULL) {
      return reader.nextNull<FreshbotResponse>()
    }
    reader.beginObject()
    var _missingProperties: StringBuilder? = null
    var supportPageData: SupportPageData? = null
    // Presence is tracked apart from the value because the nested adapter can return null for an
    // explicit JSON null: {"csat_data":null} sets csatData to null, while leaving the key out
    // keeps the default.
    var csat_data_isSet = false
    var csat_data: CsatData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0-> supportPageData = supportPageDataAdapter.fromJson(reader)
        1-> {
          csat_data = csatDataAdapter.fromJson(reader)
          csat_data_isSet = true
        }
        -1-> {
          //unknown name, skip
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    
    // Null here covers both a missing key and a JSON null passed through the nested adapter.
    if (supportPageData == null) {
      _missingProperties = _missingProperties.appendNullableError("supportPageData", "support_page_data")
    }

    if (_missingProperties != null) {
      throw JsonDataException(_missingProperties.append(" (at path ").append(reader.getPath()).append(')').toString())
    }

    val result = FreshbotResponse(supportPageData = supportPageData!!)
    // copy only applies csatData; result already holds the default that is kept when the key was
    // absent.
    return result.copy(
		csatData = if (csat_data_isSet) csat_data else result.csatData
	)
  }

  override fun toJson(writer: JsonWriter, value: FreshbotResponse?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("support_page_data")
      supportPageDataAdapter.toJson(writer, value.supportPageData)
      writer.name("csat_data")
      csatDataAdapter.toJson(writer, value.csatData)
      writer.endObject()
    }
  }
}
