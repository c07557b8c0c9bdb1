/*
 * Converts OthersClientPrefilledData to and from JSON, with selectedSkuIds stored under "items"
 * and cartData under "cartPrefilledData". Those two nested values go through Moshi adapters
 * fetched once from the injected Moshi. The other five are strings. Four of them record whether
 * their key appeared, so an explicit null replaces the constructor default while an absent key
 * keeps it. The object is built in two steps: the constructor receives three values, then copy
 * applies the flagged four.
 */
package `in`.calteria.revampedothers.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
          "RedundantVisibilityModifier", "unused", "UnnecessaryOptInAnnotation")
class KotshiOthersClientPrefilledDataJsonAdapter constructor(
  moshi: Moshi
) : NamedJsonAdapter<OthersClientPrefilledData>("KotshiJsonAdapter(OthersClientPrefilledData)") {

  /**
   * Both delegates are looked up once here and reused on every call.
   */
  private val selectedSkuIdsAdapter: JsonAdapter<PrefilledSelectedSkus> =
      moshi.adapter(PrefilledSelectedSkus::class.java, setOf(), "selectedSkuIds")
  private val cartDataAdapter: JsonAdapter<OthersClientPrefilledData.CartPreFilledData> =
      moshi.adapter(OthersClientPrefilledData.CartPreFilledData::class.java, setOf(),
      "cartData")

  /**
   * Indices 0 to 6 drive the branches in fromJson. The JSON keys "items" and "cartPrefilledData"
   * differ from the property names they fill.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("items",
      "selectedGoogleResultId",
      "searchTerm",
      "storeDzid",
      "oldSubTag",
      "oldTag",
      "cartPrefilledData")

  override fun fromJson(reader: JsonReader): OthersClientPrefilledData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<OthersClientPrefilledData>()
    }

    var selectedSkuIds: PrefilledSelectedSkus? = null
    var selectedGoogleResultId: String? = null
    var searchTerm: String? = null
    var storeDzid: String? = null
    var oldSubTag: String? = null
    var oldTag: String? = null
    var cartData: OthersClientPrefilledData.CartPreFilledData? = null

    var searchTerm_isSet = false
    var storeDzid_isSet = false
    var oldSubTag_isSet = false
    var oldTag_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The delegate reads the whole value, including a JSON null, under its own rules.
        0 -> selectedSkuIds = selectedSkuIdsAdapter.fromJson(reader)
        // This field has no isSet flag, so a null value and a missing key both pass null straight
        // to the constructor.
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            selectedGoogleResultId = reader.nextString()
          }
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            searchTerm = reader.nextString()
          }
          // The flag is set even when the value was null. {"searchTerm":null} therefore forces
          // searchTerm to null, while {} keeps the constructor default.
          searchTerm_isSet = true
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            storeDzid = reader.nextString()
          }
          storeDzid_isSet = true
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            oldSubTag = reader.nextString()
          }
          oldSubTag_isSet = true
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            oldTag = reader.nextString()
          }
          oldTag_isSet = true
        }
        6 -> cartData = cartDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Properties absent from the JSON keep their constructor defaults.
    return OthersClientPrefilledData(
        selectedSkuIds = selectedSkuIds,
        selectedGoogleResultId = selectedGoogleResultId,
        cartData = cartData
    ).let {
      it.copy(
          searchTerm = if (searchTerm_isSet) searchTerm else it.searchTerm,
          storeDzid = if (storeDzid_isSet) storeDzid else it.storeDzid,
          oldSubTag = if (oldSubTag_isSet) oldSubTag else it.oldSubTag,
          oldTag = if (oldTag_isSet) oldTag else it.oldTag
      )
    }
  }

  /**
   * All seven keys are written. Whether null values appear in the output depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, data: OthersClientPrefilledData?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("items")
    selectedSkuIdsAdapter.toJson(writer, data.selectedSkuIds)
    writer.name("selectedGoogleResultId")
    writer.value(data.selectedGoogleResultId)
    writer.name("searchTerm")
    writer.value(data.searchTerm)
    writer.name("storeDzid")
    writer.value(data.storeDzid)
    writer.name("oldSubTag")
    writer.value(data.oldSubTag)
    writer.name("oldTag")
    writer.value(data.oldTag)
    writer.name("cartPrefilledData")
    cartDataAdapter.toJson(writer, data.cartData)
    writer.endObject()
  }
}
