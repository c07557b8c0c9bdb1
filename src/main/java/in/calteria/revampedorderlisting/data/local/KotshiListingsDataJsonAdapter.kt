/*
 * Converts ListingsData to and from a JSON object with the keys nextPage and listings, passing the
 * listings array to a Moshi adapter for List<OrderListing>. fromJson accepts the keys in any
 * order, skips unknown ones and requires listings. toJson writes both keys.
 */
package `in`.calteria.revampedorderlisting.data.local

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

public class KotshiListingsDataJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<`in`.calteria.revampedorderlisting.data.local.ListingsData>("KotshiJsonAdapter(ListingsData)")
    {
  private val listingsAdapter: JsonAdapter<List<OrderListing>> = moshi.adapter(Types.newParameterizedType(List::class.java, OrderListing::class.java), setOf(), "listings")



  /**
   * selectName gives a key's position in this list, so 0 is nextPage and 1 is listings, matching
   * the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nextPage",
      "listings")

  @Suppress("DEPRECATION")
  override fun fromJson(reader: JsonReader): `in`.calteria.revampedorderlisting.data.local.ListingsData? {
    if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull<`in`.calteria.revampedorderlisting.data.local.ListingsData>()
    var _has_nextPage: Boolean = false
    var temp_nextPage: String? = null
    var listings: List<OrderListing>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            temp_nextPage = reader.nextString()
          }
          // The flag is set even for an explicit null, so "nextPage": null yields null, while an
          // absent key keeps the constructor default.
          _has_nextPage = true
          continue
        }
        1 -> listings = listingsAdapter.fromJson(reader)
        -1 -> {
          // An unknown key is dropped together with its value, however deeply nested that value
          // is.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var exception: StringBuilder? = null
    // An absent listings key, or a value that the list adapter reads as null, throws a
    // JsonDataException naming listings and the reader's path.
    if (listings == null) exception = exception.appendNullableError("listings")
    if (exception != null) throw JsonDataException("$exception (at path ${reader.path})")
    val result_listings = listings!!
    val result: `in`.calteria.revampedorderlisting.data.local.ListingsData = ListingsData(
      listings = result_listings
    )
    // A key that was absent keeps the constructor's default value
    return result.copy(
      nextPage = if (_has_nextPage) { temp_nextPage } else { result.nextPage }
    )

  }

  @Suppress("DEPRECATION")
  override fun toJson(writer: JsonWriter, value: `in`.calteria.revampedorderlisting.data.local.ListingsData?) {
    if (value == null) { writer.nullValue(); return }
    writer.beginObject()
    writer.name("nextPage")
    writer.value(value.nextPage)
    writer.name("listings")
    listingsAdapter.toJson(writer, value.listings)
    writer.endObject()

  }
}
