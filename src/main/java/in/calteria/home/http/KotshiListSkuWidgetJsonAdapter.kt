/*
 * Converts ListSkuWidget to and from JSON, with the product under "item" and the view type under
 * "type". fromJson reads each key into locals and hands the product, event metadata and styling to
 * adapters obtained from the given Moshi. It requires a non-null product and otherwise throws
 * JsonDataException with the reader path. The widget is built from product, disabled and styling,
 * and copy then applies eventMeta, type, isSeparatorEnabled and itemIndex only where their flags
 * were set. toJson writes all seven keys under the names fromJson reads.
 */
package `in`.calteria.home.http

import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class KotshiListSkuWidgetJsonAdapter(
        moshi: Moshi) : NamedJsonAdapter<ListSkuWidget>(NAME) {

    private val productItemAdapter: JsonAdapter<ProductItem>
            = moshi.adapter(ProductItem::class.java, setOf(), "productItem")

    private val eventMetaAdapter: JsonAdapter<Map<String, String>?>
            = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), setOf(), "eventMeta")

    private val stylingAdapter: JsonAdapter<CustomStyling?> = moshi.adapter(CustomStyling::class.java, setOf(), "styling")

    private val options: JsonReader.Options
            = JsonReader.Options.of("item", "eventMeta", "type", "disabled", "styling", "isSeparatorEnabled", "itemIndex")

    private companion object {
        private const val NAME = "KotshiJsonAdapter(ListSkuWidget)"
    }

    override fun fromJson(reader: JsonReader): ListSkuWidget? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        // The isSet flags separate an absent key from one that was present. What counts as present
        // differs by field, as the branches below show.
        var _productItem: ProductItem? = null
        var _eventMeta: Map<String, String>? = null
        var _eventMeta_isSet = false
        var _type: String? = null
        var _type_isSet = false
        var _disabled: Boolean? = null
        var _styling: CustomStyling? = null
        var _isSeparatorEnabled: Boolean? = null
        var _isSeparatorEnabled_isSet = false
        var _itemIndex = 0
        var _itemIndex_isSet = false
        var _errorBuilder: StringBuilder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the product adapter returns null, the required check after the object
                    // ends reports it.
                    _productItem = productItemAdapter.fromJson(reader)
                }
                1 -> {
                    _eventMeta = eventMetaAdapter.fromJson(reader)
                    _eventMeta_isSet = true
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _type = reader.nextString()
                    }
                    // This is flagged even when the value was null, so {"type": null} sets
                    // viewTypeForBaseAdapter to null in the copy instead of keeping its default.
                    _type_isSet = true
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _disabled = reader.nextBoolean()
                    }
                }
                4 -> {
                    // Styling has no flag and goes straight into the constructor, so an absent key
                    // and an explicit null both give null.
                    _styling = stylingAdapter.fromJson(reader)
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _isSeparatorEnabled = reader.nextBoolean()
                    }
                    _isSeparatorEnabled_isSet = true
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        _itemIndex = reader.nextInt()
                        // Unlike the other flags, this one is set only for a non-null value. So
                        // {"itemIndex": null} keeps the default itemIndex, while {"itemIndex": 3}
                        // sets it to 3.
                        _itemIndex_isSet = true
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
        // A missing "item" key and an explicit null both end up here, giving a message that names
        // productItem/item followed by the reader path.
        if (_productItem == null) {
            _errorBuilder = _errorBuilder.appendNullableError("productItem", "item")
        }
        if (_errorBuilder != null) {
            _errorBuilder.append(" (at path ").append(reader.path).append(')')
            throw JsonDataException(_errorBuilder.toString())
        }
        var result = ListSkuWidget(
                productItem = _productItem!!,
                disabled =  _disabled,
                styling = _styling
        )
        // Each tracked property keeps the constructor's default unless its flag was set. For
        // example, JSON with only "item" leaves eventMeta, viewTypeForBaseAdapter,
        // isSeparatorEnabled and itemIndex at their defaults.
        result = result.copy(
                eventMeta = if (_eventMeta_isSet) _eventMeta else result.eventMeta,
                viewTypeForBaseAdapter = if (_type_isSet) _type else result.viewTypeForBaseAdapter,
                isSeparatorEnabled = if (_isSeparatorEnabled_isSet) _isSeparatorEnabled else result.isSeparatorEnabled,
                itemIndex = if (_itemIndex_isSet) _itemIndex else result.itemIndex
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: ListSkuWidget?) {
        // A null widget is written as a JSON null, with no object.
        value?:run {
            writer.nullValue()
            return
        }
        writer.beginObject()
        // Keys are written under the same names fromJson selects, so written output reads back
        // into the same properties.
        writer.name("item")
        productItemAdapter.toJson(writer, value.productItem)
        writer.name("eventMeta")
        eventMetaAdapter.toJson(writer, value.eventMeta)
        writer.name("type")
        writer.value(value.viewTypeForBaseAdapter)
        writer.name("disabled")
        writer.value(value.disabled)
        writer.name("styling")
        stylingAdapter.toJson(writer, value.styling)
        writer.name("isSeparatorEnabled")
        writer.value(value.isSeparatorEnabled)
        writer.name("itemIndex")
        writer.value(value.itemIndex)
        writer.endObject()
    }
}
