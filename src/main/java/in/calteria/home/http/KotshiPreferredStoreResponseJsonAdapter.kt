/*
 * Maps PreferredStoreResponse to and from a JSON object with the keys data, error and code.
 * Reading starts from a PreferredStoreResponse built with no arguments and copies in only the keys
 * that appeared. A set flag tracks each key, so absent keys keep the class defaults. Data goes
 * through a DiscoveryItem adapter from Moshi, and writing always emits all three keys in order.
 */
package `in`.calteria.home.http

import com.calteria.pojo.DiscoveryItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [PreferredStoreResponse].
 */
public class KotshiPreferredStoreResponseJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<PreferredStoreResponse>("KotshiJsonAdapter(PreferredStoreResponse)") {
  private val dataAdapter: JsonAdapter<DiscoveryItem> =
      moshi.adapter(DiscoveryItem::class.java, setOf(), "data")

  private val options: JsonReader.Options = JsonReader.Options.of("data", "error", "code")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): PreferredStoreResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PreferredStoreResponse>()
    }
    var data: DiscoveryItem? = null
    // Each flag separates an absent key, which keeps its default, from a present one, which
    // replaces it even with null.
    var dataSet: Boolean = false
    var error: String? = null
    var errorSet: Boolean = false
    var code: String? = null
    var codeSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) { 
      when (reader.selectName(options)) {
        0 -> {
          // Whatever the DiscoveryItem adapter returns here, null included, replaces the default.
          data = dataAdapter.fromJson(reader)
          dataSet = true
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            error = reader.nextString()
          }
          // The flag is set even after a null value, so "error": null overrides the default with
          // null, while a missing key keeps it.
          errorSet = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            code = reader.nextString()
          }
          codeSet = true
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"code":"E1"} keeps the default data and error and sets code to "E1".
    return PreferredStoreResponse()
      .let {
        it.copy(
            data = if (dataSet) data else it.data,
            error = if (errorSet) error else it.error,
            code = if (codeSet) code else it.code)
      }
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value: PreferredStoreResponse?): Unit {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.name("error")
    writer.value(value.error)
    writer.name("code")
    writer.value(value.code)
    writer.endObject()
  }
}
