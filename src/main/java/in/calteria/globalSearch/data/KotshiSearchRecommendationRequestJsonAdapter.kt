/*
 * Converts SearchRecommendationRequest to and from a JSON object whose snake_case keys map to
 * camelCase properties. Cart items, the current item, discount options and location details are
 * passed to adapters from the supplied Moshi. fromJson reads the keys in any order, then checks
 * all six properties. It reports every missing one in a single JsonDataException before any object
 * is created. toJson names all six keys in a fixed order.
 */
package `in`.calteria.globalSearch.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.checkout.pojo.DiscountOptions
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

/** JsonAdapter for [SearchRecommendationRequest]. */
class KotshiSearchRecommendationRequestJsonAdapter(
    moshi: Moshi
) : NamedJsonAdapter<SearchRecommendationRequest>("KotshiJsonAdapter(SearchRecommendationRequest)") {
    /**
     * These are built once per adapter instance. The list types need Types.newParameterizedType
     * because a plain class token cannot carry the element type.
     */
    private val cartItemsAdapter: JsonAdapter<List<CartItem>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, CartItem::class.java), emptySet(), "cartItems")
    private val currentItemDetailsAdapter: JsonAdapter<CartItem> = moshi.adapter(CartItem::class.java, emptySet(),
        "currentItemDetails")
    private val discountOptionsAdapter: JsonAdapter<List<DiscountOptions>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, DiscountOptions::class.java), emptySet(), "discountOptions")
    private val locationDetailsAdapter: JsonAdapter<LocationDetails> = moshi.adapter(LocationDetails::class.java,
        emptySet(), "locationDetails")
    /**
     * Positions here are the indexes that selectName returns: 0 is cart_items and 5 is user_id,
     * matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cart_items",
        "current_item_details",
        "discount_options",
        "dzid",
        "location_details",
        "user_id"
    )

    override fun toJson(writer: JsonWriter, value_: SearchRecommendationRequest?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("cart_items")
        cartItemsAdapter.toJson(writer, value_.cartItems)
        writer.name("current_item_details")
        currentItemDetailsAdapter.toJson(writer, value_.currentItemDetails)
        writer.name("discount_options")
        discountOptionsAdapter.toJson(writer, value_.discountOptions)
        writer.name("dzid")
        writer.value(value_.dzid)
        writer.name("location_details")
        locationDetailsAdapter.toJson(writer, value_.locationDetails)
        writer.name("user_id")
        writer.value(value_.userId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SearchRecommendationRequest? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<SearchRecommendationRequest>()
        }

        var cartItems: List<CartItem>? = null
        var currentItemDetails: CartItem? = null
        var discountOptions: List<DiscountOptions>? = null
        var dzid: String? = null
        var locationDetails: LocationDetails? = null
        var userId: String? = null
        var errors: StringBuilder? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The delegate adapters decide how a JSON null is read; a null result is caught by
                // the required checks after the loop.
                0 -> cartItems = cartItemsAdapter.fromJson(reader)
                1 -> currentItemDetails = currentItemDetailsAdapter.fromJson(reader)
                2 -> discountOptions = discountOptionsAdapter.fromJson(reader)
                3 -> {
                    // A JSON null for dzid is skipped and leaves dzid null, so it fails the
                    // required check just like an absent key; user_id below behaves the same way.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        dzid = reader.nextString()
                    }
                }
                4 -> locationDetails = locationDetailsAdapter.fromJson(reader)
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        userId = reader.nextString()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // Every check runs before the throw, so the message gathers all the failures. Example: a
        // top-level {"dzid":"d"} produces one exception that names cartItems, currentItemDetails,
        // discountOptions, locationDetails and userId with their JSON keys, then the reader path.
        if (cartItems == null) {
            errors = errors.appendNullableError("cartItems", "cart_items")
        }
        if (currentItemDetails == null) {
            errors = errors.appendNullableError("currentItemDetails", "current_item_details")
        }
        if (discountOptions == null) {
            errors = errors.appendNullableError("discountOptions", "discount_options")
        }
        if (dzid == null) {
            // Only the property name is passed because the JSON key dzid is the same; the other
            // calls also pass the differing snake_case key.
            errors = errors.appendNullableError("dzid")
        }
        if (locationDetails == null) {
            errors = errors.appendNullableError("locationDetails", "location_details")
        }
        if (userId == null) {
            errors = errors.appendNullableError("userId", "user_id")
        }

        if (errors != null) {
            throw JsonDataException(errors.append(" (at path ").append(reader.path).append(')').toString())
        }

        // Each !! is reached only after the checks above have shown that the value is non-null.
        val result = SearchRecommendationRequest(
            cartItems = cartItems!!,
            currentItemDetails = currentItemDetails!!,
            discountOptions = discountOptions!!,
            dzid = dzid!!,
            locationDetails = locationDetails!!,
            userId = userId!!
        )

        return result
    }
}
