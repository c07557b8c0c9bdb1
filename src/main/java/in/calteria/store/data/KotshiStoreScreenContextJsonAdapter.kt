/*
 * Converts StoreScreenContext to and from JSON objects through Moshi, keyed by nine field names.
 * fromJson walks the object once, matches each key against a prebuilt option table and hands the
 * lists and the location to nested adapters obtained from the Moshi instance at construction.
 * toJson writes the same nine keys back in a fixed order. No field is checked as required, so a
 * missing or null value never raises an error in this adapter.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.NULL
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.DiscountOptions
import se.ansman.kotshi.NamedJsonAdapter

class KotshiStoreScreenContextJsonAdapter(moshi: Moshi) : NamedJsonAdapter<StoreScreenContext>("KotshiJsonAdapter(StoreScreenContext)") {

    private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>> = moshi.adapter(Types.newParameterizedType(List::class.java, DiscountOptions::class.java), setOf(), "discountOptions")
    private val exclusiveOfferIdsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "exclusiveOfferIds")
    private val locationAdapter: JsonAdapter<UserLocation> = moshi.adapter(UserLocation::class.java, setOf(), "location")
    /**
     * Key order here defines the indexes handled in fromJson's when branches, so inserting or
     * reordering a name means renumbering those branches. The JSON key prevPageStockoutLevel is
     * spelled with a lowercase o while the property is prevPageStockOutLevel.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("discountOptions",
            "landingFrom",
            "subTag",
            "searchText",
            "prevPageStockoutLevel",
            "iconReferenceId",
            "dzid",
            "exclusiveOfferIds",
            "location")

    override fun fromJson(reader: JsonReader): StoreScreenContext? {
        if (reader.peek() == NULL) {
            return reader.nextNull()
        }
        // The IsSet flags mark the three properties left out of the constructor call and applied
        // afterwards through copy, so their constructor defaults survive when the key is absent.
        var iconReferenceIdIsSet = false
        var iconReferenceId: String? = null
        var dzidIsSet = false
        var dzid: String? = null
        var locationIsSet = false
        var location: UserLocation? = null
        var discountOptions: List<DiscountOptions>? = null
        var landingFrom: String? = null
        var subTag: String? = null
        var searchText: String? = null
        var prevPageStockOutLevel: String? = null
        var exclusiveOfferIds: List<String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for a name not in the table,
            // which it leaves unconsumed.
            when (reader.selectName(options)) {
                0 -> {
                    discountOptions = discountOptionsAdapter.fromJson(reader)
                }
                1 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        landingFrom = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        subTag = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        searchText = reader.nextString()
                    }
                }
                4 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        prevPageStockOutLevel = reader.nextString()
                    }
                }
                // The flag is raised even for a JSON null, so an explicit null replaces the
                // default with null while a missing key keeps it; for the plain string fields
                // above, null and absent both end as null.
                5 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        iconReferenceId = reader.nextString()
                    }
                    iconReferenceIdIsSet = true
                }
                6 -> {
                    if (reader.peek() == NULL) {
                        reader.skipValue()
                    } else {
                        dzid = reader.nextString()
                    }
                    dzidIsSet = true
                }
                7 -> {
                    exclusiveOfferIds = exclusiveOfferIdsAdapter.fromJson(reader)
                }
                8 -> {
                    location = locationAdapter.fromJson(reader)
                    locationIsSet = true
                }
                -1 -> {
                    // Keys not in the option table are skipped together with their whole value,
                    // however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        val _result = StoreScreenContext(
                discountOptions = discountOptions,
                landingFrom = landingFrom,
                subTag = subTag,
                searchText = searchText,
                prevPageStockOutLevel = prevPageStockOutLevel,
                exclusiveOfferIds = exclusiveOfferIds
        )
        // Example: {"dzid":null} yields dzid = null, whereas {} yields whatever default the
        // constructor gives dzid; iconReferenceId and location behave the same way.
        return _result.copy(
                iconReferenceId = if (iconReferenceIdIsSet) iconReferenceId else _result.iconReferenceId,
                dzid = if (dzidIsSet) dzid else _result.dzid,
                location = if (locationIsSet) location else _result.location)
    }

    /**
     * Every key is emitted on each call; whether null-valued entries actually appear is up to the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: StoreScreenContext?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("discountOptions")
        discountOptionsAdapter.toJson(writer, value.discountOptions)
        writer.name("landingFrom")
        writer.value(value.landingFrom)
        writer.name("subTag")
        writer.value(value.subTag)
        writer.name("searchText")
        writer.value(value.searchText)
        writer.name("prevPageStockoutLevel")
        writer.value(value.prevPageStockOutLevel)
        writer.name("iconReferenceId")
        writer.value(value.iconReferenceId)
        writer.name("dzid")
        writer.value(value.dzid)
        writer.name("exclusiveOfferIds")
        exclusiveOfferIdsAdapter.toJson(writer, value.exclusiveOfferIds)
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.endObject()
    }

}
