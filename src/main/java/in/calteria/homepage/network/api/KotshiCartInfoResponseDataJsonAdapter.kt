/*
 * Moshi adapter for CartInfoResponseData with four keys: two strings, a list of string ids and a
 * StaleCartBottomSheetAction. The list and the action are handled by adapters taken from the given
 * Moshi instance. Unlike the other adapters here, an explicit JSON null for iconUrl or
 * animationText is kept as null rather than skipped, while an absent key leaves the constructor
 * default. fromJson therefore tracks presence separately from value. It builds the result in two
 * steps: construct with only action, then copy in whichever fields appeared.
 */
package `in`.calteria.homepage.network.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.home.action.StaleCartBottomSheetAction
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCartInfoResponseDataJsonAdapter(moshi : Moshi) : NamedJsonAdapter<CartInfoResponseData>("KotshiJsonAdapter(CartInfoResponseData)") {
    private val addressesIdsForStaleCartAdapter : JsonAdapter<List<String>?>
    private val actionAdapter : JsonAdapter<StaleCartBottomSheetAction?>
    private val options : JsonReader.Options

    init {
        // The JSON key is addressIdsForStaleCart while the property is addressesIdsForStaleCart;
        // options and toJson both use the JSON spelling, so they must change together.
        this.addressesIdsForStaleCartAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf<Annotation?>(), "addressesIdsForStaleCart")
        this.actionAdapter = moshi.adapter(StaleCartBottomSheetAction::class.java, setOf<Annotation?>(), "action")
        this.options = JsonReader.Options.of("iconUrl", "animationText", "addressIdsForStaleCart", "action")
    }

    override fun fromJson(reader : JsonReader) : CartInfoResponseData? = if (reader.peek() == JsonReader.Token.NULL) {
        reader.nextNull<CartInfoResponseData?>()
    } else {
        reader.beginObject()
        var iconUrl : String? = null
        var animationText : String? = null
        var addressesIdsForStaleCart : List<String>? = null
        var action : StaleCartBottomSheetAction? = null
        var iconUrlExists = false
        var animationTextExists = false
        var addressesIdsForStaleCartExists = false
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // Presence is recorded even for null, so {"iconUrl":null} gives null and
                    // overrides any default, whereas omitting iconUrl keeps the default.
                    iconUrl = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        reader.nextString()
                    }
                    iconUrlExists = true
                }
                1 -> {
                    animationText = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                        null
                    } else {
                        reader.nextString()
                    }
                    animationTextExists = true
                }
                2 -> {
                    // Null handling of the list is left to its adapter; whatever it returns,
                    // including null, replaces the default.
                    addressesIdsForStaleCart = this.addressesIdsForStaleCartAdapter.fromJson(reader)
                    addressesIdsForStaleCartExists = true
                }
                // action has no presence flag: when the key is absent, the constructor receives
                // null.
                3 -> action = this.actionAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = CartInfoResponseData(action = action)
        // Each field takes the parsed value only if its key appeared, otherwise the value the
        // constructor produced.
        result.copy(iconUrl = if (iconUrlExists) iconUrl else result.iconUrl, animationText = if (animationTextExists) animationText else result.animationText, addressesIdsForStaleCart = if (addressesIdsForStaleCartExists) addressesIdsForStaleCart else result.addressesIdsForStaleCart)
    }

    override fun toJson(writer : JsonWriter, cartInfoDatum : CartInfoResponseData?) {
        if (cartInfoDatum == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("iconUrl")
            writer.value(cartInfoDatum.iconUrl)
            writer.name("animationText")
            writer.value(cartInfoDatum.animationText)
            writer.name("addressIdsForStaleCart")
            this.addressesIdsForStaleCartAdapter.toJson(writer, cartInfoDatum.addressesIdsForStaleCart)
            writer.name("action")
            this.actionAdapter.toJson(writer, cartInfoDatum.action)
            writer.endObject()
        }
    }
}
