/*
 * Converts SubCategoryResponse to and from JSON with the keys products, context, canLoadMore and
 * hasThumbnails, using adapters from Moshi for the product list and the StoreScreenContext. The
 * object is built in two stages. The constructor receives only products and context, and a copy
 * then overrides the two flags, but only for keys that appeared in the input. toJson always writes
 * all four keys.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSubCategoryResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SubCategoryResponse>("KotshiJsonAdapter(SubCategoryResponse)") {
  private val productsAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.List<com.calteria.pojo.sku.ProductItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, com.calteria.pojo.sku.ProductItem::class.java), emptySet(), "products")

  private val contextAdapter: com.squareup.moshi.JsonAdapter<`in`.calteria.store.data.StoreScreenContext> = moshi.adapter(`in`.calteria.store.data.StoreScreenContext::class.java, emptySet(), "context")

  private val options: JsonReader.Options = JsonReader.Options.of("products", "context", "canLoadMore", "hasThumbnails")

  public override fun fromJson(reader: JsonReader): SubCategoryResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
        return reader.nextNull<SubCategoryResponse>()
    }
    reader.beginObject()
    var products: List<com.calteria.pojo.sku.ProductItem>? = null
    var context: `in`.calteria.store.data.StoreScreenContext? = null
    var canLoadMore: Boolean? = null
    // Records whether the key was present at all, separately from its value, so an absent key can
    // fall back to the value the constructor gives.
    var canLoadMoreSet: Boolean = false
    var hasThumbnails: Boolean? = null
    var hasThumbnailsSet: Boolean = false
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> products = productsAdapter.fromJson(reader)
            1 -> context = contextAdapter.fromJson(reader)
            2 -> {
              if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else canLoadMore = reader.nextBoolean()
              // Set even when the value was null, so "canLoadMore": null replaces the
              // constructor's value with null, while a missing key keeps it.
              canLoadMoreSet = true
            }
            3 -> {
              if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else hasThumbnails = reader.nextBoolean()
              hasThumbnailsSet = true
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
        }
    }
    reader.endObject()
    val result = SubCategoryResponse(
        products = products, 
        context = context
    )
    // Example: input {"canLoadMore": true} gives canLoadMore = true, while input {} keeps
    // result.canLoadMore exactly as the SubCategoryResponse constructor produced it. hasThumbnails
    // follows the same rule through hasThumbnailsSet.
    return result.copy(
        canLoadMore = if (canLoadMoreSet) canLoadMore else result.canLoadMore, 
        hasThumbnails = if (hasThumbnailsSet) hasThumbnails else result.hasThumbnails
    )
  }

  public override fun toJson(writer: JsonWriter, _value: SubCategoryResponse?): Unit {
    if (_value == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("products")
    productsAdapter.toJson(writer, _value.products)
    writer.name("context")
    contextAdapter.toJson(writer, _value.context)
    writer.name("canLoadMore")
    writer.value(_value.canLoadMore)
    writer.name("hasThumbnails")
    writer.value(_value.hasThumbnails)
    writer.endObject()
  }
}
