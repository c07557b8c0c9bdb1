/*
 * Holds a combo list widget, made of a title and a list of product items, and copies it through an
 * Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must write and read the same
 * fields in the same order: eventMeta, disabled, type, title, items, styling. Each nullable field
 * is prefixed with an int flag, 0 for null and 1 for present. Each collection is prefixed with its
 * size.
 */
package `in`.calteria.productdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class ProductComboListWidget(
    override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String?,
    val title: SpanText,
    val items: List<ProductItem>,
    override val styling: CustomStyling?
) : Parcelable, HomeScreenWidget {

    companion object {

        const val TYPE = "COMBO_LIST"

        @JvmField
        val CREATOR: Parcelable.Creator<ProductComboListWidget> = object : Parcelable.Creator<ProductComboListWidget> {
            override fun createFromParcel(_in: Parcel): ProductComboListWidget {
                val _eventMeta: MutableMap<String?, String?>?
                val _eventMeta_parcel_isNonNull: Int = _in.readInt()
                if (_eventMeta_parcel_isNonNull == 0) {
                    _eventMeta = null
                } else {
                    val _eventMeta_size: Int = _in.readInt()
                    // A LinkedHashMap keeps the entries in the order they were written.
                    _eventMeta = LinkedHashMap<String?, String?>(_eventMeta_size)
                    for (_i in 0 until _eventMeta_size) {
                        val _key: String? = _in.readString()
                        val _value: String? = _in.readString()
                        _eventMeta.put(_key, _value)
                    }
                }
                val _disabled: Boolean?
                val _disabled_parcel_isNonNull: Int = _in.readInt()
                if (_disabled_parcel_isNonNull == 0) {
                    _disabled = null
                } else {
                    // For example, disabled = false was written as the flag 1 followed by 0, so
                    // this reads false. A null was written as a single 0 and never reaches this
                    // read.
                    _disabled = _in.readInt() != 0
                }
                val _type: String? = _in.readString()
                // title and items carry no presence flag because they are non-null, so their data
                // follows the type string directly.
                val _title: SpanText = SpanText.CREATOR.createFromParcel(_in)
                val _items_size: Int = _in.readInt()
                val _items: MutableList<ProductItem> = ArrayList<ProductItem>(_items_size)
                for (__index_items in 0 until _items_size) {
                    _items.add(ProductItem.CREATOR.createFromParcel(_in))
                }
                val _styling: CustomStyling?
                val _styling_parcel_isNonNull: Int = _in.readInt()
                if (_styling_parcel_isNonNull == 0) {
                    _styling = null
                } else {
                    _styling = CustomStyling.CREATOR.createFromParcel(_in)
                }
                // The map is built with nullable key and value types to match readString, then
                // cast to Map<String, String>? without checking its entries.
                @Suppress("UNCHECKED_CAST")
                return ProductComboListWidget(_eventMeta as Map<String, String>?, disabled = _disabled, viewTypeForBaseAdapter = _type, title = _title, items = _items, styling = _styling)
            }

            override fun newArray(size: Int): Array<ProductComboListWidget?> {
                return arrayOfNulls<ProductComboListWidget?>(size)
            }
        }
    }

    /**
     * Callers of styling() always get an object, because a missing styling falls back to a
     * CustomStyling built from five nulls.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    /**
     * 0 means that no special objects, such as file descriptors, are flattened into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(_out: Parcel, flags: Int) {
        if (eventMeta == null) {
            _out.writeInt(0)
        } else {
            _out.writeInt(1)
            _out.writeInt(eventMeta.size)
            for ((_k, _v) in eventMeta) {
                _out.writeString(_k)
                _out.writeString(_v)
            }
        }
        if (disabled == null) {
            _out.writeInt(0)
        } else {
            _out.writeInt(1)
            _out.writeInt(if(disabled) 1 else 0)
        }
        _out.writeString(viewTypeForBaseAdapter)
        title.writeToParcel(_out,flags)
        // The size is written before the items so that createFromParcel knows how many ProductItem
        // entries to read.
        _out.writeInt(items.size)
        for (_list_item_items in items) {
            _list_item_items.writeToParcel(_out,flags)
        }
        if(styling == null) {
            _out.writeInt(0)
        } else {
            _out.writeInt(1)
            styling.writeToParcel(_out,flags)
        }
    }
}
