/*
 * Converts RecommendationTab to and from JSON with Moshi. fromJson reads the title inline,
 * delegates productItems to a list adapter built in init, and skips unknown keys. It checks no
 * required values, so it throws no data error of its own. The model is built from the title alone
 * and then copied with productItems only if that key appeared; writeRecommendationTab writes both
 * keys back.
 */
package checkout.json

import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.core.checkout.model.RecommendationTab
import se.ansman.kotshi.NamedJsonAdapter

class RecommendationTabJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Any>("KotshiJsonAdapter(RecommendationTab)") {

    private val productItemsAdapter: JsonAdapter<List<ProductItem>?>
    private val options: JsonReader.Options

    override fun fromJson(reader: JsonReader): RecommendationTab? {
        // A JSON null produces a null model.
        if (reader.peek() === JsonReader.Token.NULL) return reader.nextNull()
        reader.beginObject()
        var productItems_isSet = false
        var title: String? = null
        var productItems: List<ProductItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null or absent title stays null and is passed to the constructor as is.
                0 -> if (reader.peek() === JsonReader.Token.NULL) {
                    reader.skipValue()
                } else {
                    title = reader.nextString()
                }

                1 -> {
                    productItems = productItemsAdapter.fromJson(reader)
                    // The flag is set even when the adapter returns null, so "productItems": null
                    // replaces the model's default with null, while a missing key keeps the
                    // default.
                    productItems_isSet = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The title goes to the constructor; productItems is applied by the copy below.
        val __model = RecommendationTab(title)
        // Product items keep the model's default when absent from the JSON
        return __model.copy(
            productItems = if (productItems_isSet) productItems else __model.productItems,
        )
    }

    /**
     * Writes title and productItems, including null values; a null tab becomes a JSON null.
     */
    fun writeRecommendationTab(writer: JsonWriter, tab: RecommendationTab?) {
        if (tab == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("title").value(tab.title)
        writer.name("productItems")
        productItemsAdapter.toJson(writer, tab.productItems)
        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        writeRecommendationTab(writer, value as RecommendationTab?)
    }

    init {
        productItemsAdapter = moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductItem::class.java),
            emptySet(),
            "productItems"
        )
        // title is branch 0 and productItems is branch 1, matching fromJson.
        options = JsonReader.Options.of("title", "productItems")
    }
}
