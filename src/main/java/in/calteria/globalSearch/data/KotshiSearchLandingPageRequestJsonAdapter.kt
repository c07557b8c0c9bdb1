/*
 * Converts SearchLandingPageRequest to and from JSON. It hands currentLocation, context and
 * supportedWidgetTypes to adapters obtained from the supplied Moshi and reads the three category
 * strings itself. fromJson first collects every key, then checks that currentLocation was set. It
 * then builds the object with the constructor and uses copy for the properties that keep
 * constructor defaults. toJson names all six keys in a fixed order and passes nested values to the
 * same delegate adapters.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.store.data.StoreScreenContext
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** JsonAdapter for [SearchLandingPageRequest]. */
class KotshiSearchLandingPageRequestJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<SearchLandingPageRequest>("KotshiJsonAdapter(SearchLandingPageRequest)") {
    /**
     * Each nested adapter is looked up once, when this adapter is constructed with no qualifier
     * annotations, and is reused by every toJson and fromJson call.
     */
    private val currentLocationAdapter: JsonAdapter<UserLocation> = moshi.adapter(UserLocation::class.java, emptySet(),
        "currentLocation")
    private val contextAdapter: JsonAdapter<StoreScreenContext> = moshi.adapter(StoreScreenContext::class.java,
        emptySet(), "context")
    private val supportedWidgetTypesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), "supportedWidgetTypes")
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currentLocation",
        "context",
        "supportedWidgetTypes",
        "category",
        "subCategory",
        "categoryType"
    )

    override fun toJson(writer: JsonWriter, value_: SearchLandingPageRequest?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("currentLocation")
        currentLocationAdapter.toJson(writer, value_.currentLocation)
        writer.name("context")
        contextAdapter.toJson(writer, value_.context)
        writer.name("supportedWidgetTypes")
        supportedWidgetTypesAdapter.toJson(writer, value_.supportedWidgetTypes)
        writer.name("category")
        writer.value(value_.category)
        writer.name("subCategory")
        writer.value(value_.subCategory)
        writer.name("categoryType")
        writer.value(value_.categoryType)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SearchLandingPageRequest? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<SearchLandingPageRequest>()
        }

        var currentLocation: UserLocation? = null
        var context: StoreScreenContext? = null
        var supportedWidgetTypes: List<String>? = null
        var category: String? = null
        var subCategory: String? = null
        var categoryType: String? = null
        var categoryIsPresent: Boolean = false
        var subCategoryIsPresent: Boolean = false
        var categoryTypeIsPresent: Boolean = false
        var errors: StringBuilder? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For nested values the delegate adapter handles everything, including a JSON
                // null, and its result is stored as is; a repeated key overwrites the earlier
                // value.
                0 -> currentLocation = currentLocationAdapter.fromJson(reader)
                1 -> context = contextAdapter.fromJson(reader)
                2 -> supportedWidgetTypes = supportedWidgetTypesAdapter.fromJson(reader)
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        category = reader.nextString()
                    }
                    // The flag is set even for a JSON null, so an explicit null overrides the
                    // constructor default of category while an absent key keeps it; subCategory
                    // and categoryType follow the same rule.
                    categoryIsPresent = true
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        subCategory = reader.nextString()
                    }
                    subCategoryIsPresent = true
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        categoryType = reader.nextString()
                    }
                    categoryTypeIsPresent = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // currentLocation is the only required property: an absent key or a null result from its
        // adapter records an error, and the throw below stops construction before the !! is
        // reached.
        if (currentLocation == null) {
            errors = errors.appendNullableError("currentLocation")
        }

        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }

        val result = SearchLandingPageRequest(
            currentLocation = currentLocation!!,
            context = context
        ).let {
            // supportedWidgetTypes uses the elvis operator instead of a presence flag, so a
            // missing key and a JSON null both fall back to the constructor default, unlike the
            // three category fields.
            it.copy(
                supportedWidgetTypes = supportedWidgetTypes ?: it.supportedWidgetTypes,
                category = if (categoryIsPresent) category else it.category,
                subCategory = if (subCategoryIsPresent) subCategory else it.subCategory,
                categoryType = if (categoryTypeIsPresent) categoryType else it.categoryType
            )
        }

        return result
    }
}
