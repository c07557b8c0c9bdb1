/*
 * Converts SubCategory objects to and from JSON objects with the keys products,
 * subcategoryHeaderVisible, title and hasThumbnails. The product list goes through an adapter
 * obtained from Moshi, and the other three values are read and written directly. fromJson walks
 * the object once, skips unknown keys and keeps the last value seen for each known key. It then
 * builds SubCategory from whatever it found, while toJson writes all four keys in a fixed order.
 */
package `in`.calteria.store.data

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

class KotshiSubCategoryJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SubCategory>("KotshiJsonAdapter(SubCategory)") {
  private val productsAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.List<com.calteria.pojo.sku.ProductItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, com.calteria.pojo.sku.ProductItem::class.java), emptySet(), "products")

  /**
   * selectName returns an index in this order, so the branches 0 to 3 in fromJson must stay
   * aligned with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("products", "subcategoryHeaderVisible", "title", "hasThumbnails")

  public override fun fromJson(reader: JsonReader): SubCategory? {
    if (reader.peek() == JsonReader.Token.NULL) {
        return reader.nextNull<SubCategory>()
    }
    reader.beginObject()
    var products: List<com.calteria.pojo.sku.ProductItem>? = null
    var subcategoryHeaderVisible: Boolean? = null
    var title: String? = null
    var hasThumbnails: Boolean? = null
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> products = productsAdapter.fromJson(reader)
            // A JSON null is consumed and leaves the field null, so {"title": null} and an object
            // without title both yield title = null.
            1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else subcategoryHeaderVisible = reader.nextBoolean()
            2 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
            3 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else hasThumbnails = reader.nextBoolean()
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // Both calls are needed: skipName consumes only the key, and skipValue then discards
              // its value, which may be a whole nested object or array.
              reader.skipValue()
            }
        }
    }
    reader.endObject()
    return SubCategory(
        products = products, 
        subcategoryHeaderVisible = subcategoryHeaderVisible, 
        title = title, 
        hasThumbnails = hasThumbnails
    )
  }

  /**
   * Null properties are still written as keys, for example title = null emits "title":null rather
   * than dropping the key.
   */
  public override fun toJson(writer: JsonWriter, _value: SubCategory?): Unit {
    if (_value == null) {
        writer.nullValue()
        return
    }
    writer.beginObject()
    writer.name("products")
    productsAdapter.toJson(writer, _value.products)
    writer.name("subcategoryHeaderVisible")
    writer.value(_value.subcategoryHeaderVisible)
    writer.name("title")
    writer.value(_value.title)
    writer.name("hasThumbnails")
    writer.value(_value.hasThumbnails)
    writer.endObject()
  }
}
