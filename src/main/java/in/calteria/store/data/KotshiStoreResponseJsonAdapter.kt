/*
 * Converts StoreResponse, a wrapper with a single storePageDetails property, to and from JSON for
 * Moshi, passing the inner object to the StorePageDetails adapter obtained from the same Moshi
 * instance.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

// Kotshi Json Adapter for «StoreResponse»
class KotshiStoreResponseJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<StoreResponse>("KotshiJsonAdapter(StoreResponse)") {

  private val storePageDetailsAdapter: JsonAdapter<StorePageDetails?> =
      moshi.adapter(StorePageDetails::class.java, setOf(), "storePageDetails")

  private val options: JsonReader.Options = JsonReader.Options.of("storePageDetails")

  override fun toJson(writer: JsonWriter, value: StoreResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("storePageDetails")
    storePageDetailsAdapter.toJson(writer, value.storePageDetails)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StoreResponse? {
    // A null top-level token returns null instead of an empty StoreResponse.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<StoreResponse>()
    }
    reader.beginObject()
    var storePageDetails: StorePageDetails? = null

    while (reader.hasNext()) {
      // Only storePageDetails is recognised and other keys are skipped; if it is absent or null,
      // the response is built with storePageDetails null.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> storePageDetails = storePageDetailsAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    val result = StoreResponse(
        storePageDetails = storePageDetails
        )

    return result
  }
}
