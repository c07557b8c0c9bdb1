/*
 * Converts StoreSearchResults to and from a JSON object with the keys stores, google_stores and
 * pick_custom, and passes each value to a Moshi adapter built once in the constructor. toJson
 * writes all three names in a fixed order. fromJson reads keys in any order, matches them through
 * the options table and skips unknown ones. For the two lists it records whether each key
 * appeared, so a present key replaces the constructor default and an absent key keeps it;
 * pick_custom goes straight into the constructor and is null when absent.
 */
package com.calteria.storelisting.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStoreSearchResultsJsonAdapter(
  moshi: Moshi
) : NamedJsonAdapter<StoreSearchResults>("KotshiJsonAdapter(StoreSearchResults)") {

  private val storesAdapter: JsonAdapter<List<Store>> = moshi.adapter(Types.newParameterizedType(List::class.java, Store::class.java), setOf(), "stores")

  private val google_storesAdapter: JsonAdapter<List<GoogleStore>> = moshi.adapter(Types.newParameterizedType(List::class.java, GoogleStore::class.java), setOf(), "google_stores")

  private val pick_customAdapter: JsonAdapter<CustomStore> = moshi.adapter(CustomStore::class.java, setOf(), "pick_custom")

  /**
   * Each name's position in this list is the index selectName returns, so the order must match the
   * when branches 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stores", "google_stores", "pick_custom")

  override fun toJson(writer: JsonWriter, value: StoreSearchResults?) {
    if (value == null) {
      writer.nullValue()
      return
    }

    // Names are written every time in the same order as options; null values go through the
    // writer, and its null-serialization setting decides whether they appear.
    writer.beginObject()
    writer.name("stores")
    storesAdapter.toJson(writer, value.stores)
    writer.name("google_stores")
    google_storesAdapter.toJson(writer, value.google_stores)
    writer.name("pick_custom")
    pick_customAdapter.toJson(writer, value.pick_custom)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): StoreSearchResults? {
    // A JSON null yields null without opening an object.
    if ( reader.peek() == JsonReader.Token.NULL ) return reader.nextNull()

    // These flags record whether the key was present, not what its value was, so a key sent as
    // null still counts as set and overrides the default with whatever the adapter returned.
    var storesSet = false
    var google_storesSet = false
    var temp_pick_custom: CustomStore? = null
    var temp_stores: List<Store>? = null
    var temp_google_stores: List<GoogleStore>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          temp_stores = storesAdapter.fromJson(reader)
          storesSet = true
        }
        1 -> {
          temp_google_stores = google_storesAdapter.fromJson(reader)
          google_storesSet = true
        }
        2 -> temp_pick_custom = pick_customAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = StoreSearchResults(
        pick_custom = temp_pick_custom
    )
    // Two steps: the constructor supplies defaults, then copy swaps in only the lists whose keys
    // were seen; for example {"stores": []} gives an empty stores list and leaves google_stores at
    // its default.
    return result.copy(
        stores = if (storesSet) temp_stores else result.stores,
        google_stores = if (google_storesSet) temp_google_stores else result.google_stores
    )
  }
}
