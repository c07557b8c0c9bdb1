/*
 * Converts CartPreFilledData to and from a JSON object with three optional fields. Pickup and drop
 * locations are handled by two RedefinedLocation adapters, and categories by a List<String>
 * adapter, all fetched once from the injected Moshi. Reading skips unknown keys and never reports
 * missing fields. Writing emits all three keys in a fixed order.
 */
package `in`.calteria.revampedothers.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.others.RedefinedLocation
import se.ansman.kotshi.NamedJsonAdapter

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
          "RedundantVisibilityModifier", "unused", "UnnecessaryOptInAnnotation")
class KotshiOthersClientPrefilledData_CartPreFilledDataJsonAdapter constructor(
  moshi: Moshi
) : NamedJsonAdapter<OthersClientPrefilledData.CartPreFilledData>("KotshiJsonAdapter(OthersClientPrefilledData.CartPreFilledData)") {

  private val pickupDetailsAdapter: JsonAdapter<RedefinedLocation> =
      moshi.adapter(RedefinedLocation::class.java, setOf(), "pickupDetails")
  private val dropDetailsAdapter: JsonAdapter<RedefinedLocation> =
      moshi.adapter(RedefinedLocation::class.java, setOf(), "dropDetails")
  /**
   * List<String> needs a parameterized type built with Types, because List::class.java alone loses
   * the String element type.
   */
  private val selectedCategoriesAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "selectedCategories")

  /**
   * The order here sets the 0 to 2 indices matched in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("pickupDetails",
      "dropDetails",
      "selectedCategories")

  override fun fromJson(reader: JsonReader): OthersClientPrefilledData.CartPreFilledData? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<OthersClientPrefilledData.CartPreFilledData>()
    }

    var pickupDetails: RedefinedLocation? = null
    var dropDetails: RedefinedLocation? = null
    var selectedCategories: List<String>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> pickupDetails = pickupDetailsAdapter.fromJson(reader)
        1 -> dropDetails = dropDetailsAdapter.fromJson(reader)
        2 -> selectedCategories = selectedCategoriesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // All three values are passed explicitly, so an absent key produces null here rather than any
    // constructor default.
    return OthersClientPrefilledData.CartPreFilledData(
        pickupDetails = pickupDetails,
        dropDetails = dropDetails,
        selectedCategories = selectedCategories
    )
  }

  /**
   * A null object is written as a JSON null. Otherwise each field is written through its delegate
   * adapter, which also handles null field values.
   */
  override fun toJson(writer: JsonWriter, data: OthersClientPrefilledData.CartPreFilledData?) {
    if (data == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("pickupDetails")
    pickupDetailsAdapter.toJson(writer, data.pickupDetails)
    writer.name("dropDetails")
    dropDetailsAdapter.toJson(writer, data.dropDetails)
    writer.name("selectedCategories")
    selectedCategoriesAdapter.toJson(writer, data.selectedCategories)
    writer.endObject()
  }
}
