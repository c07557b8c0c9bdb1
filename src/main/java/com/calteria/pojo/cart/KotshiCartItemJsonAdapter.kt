/*
 * Converts cart items between JSON and CartItem objects with Moshi, reading each field by its
 * index in a fixed name table and writing it back under the same name. fromJson collects each
 * known field into a local, along with a flag recording whether the key was present. It then
 * starts from a default CartItem() and copies in only the fields that the flags or null checks
 * allow, so absent keys keep the class defaults. Nested product, variants and addons values go
 * through Moshi adapters built once in the constructor and shared by both directions.
 */
package com.calteria.pojo.cart

import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JsonAdapter for [CartItem].
 */
class KotshiCartItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CartItem>("KotshiJsonAdapter(CartItem)") {
    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * depend on it, so inserting or reordering a name here must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "dzid", "skuId", "product", "count", "amount", "offerAmount", "order", "variants", "addons", "productHash", "isInRepeatMode", "updatedTimeStamp", "isNonCatalogue", "comboTitle", "comboSubtitle", "externalItemId", "rank")
        
    /**
     * Delegate adapters are resolved once from the supplied Moshi; variantsAdapter and
     * addonsAdapter are separate instances for the same List<AddOn> type, each tagged with its own
     * field name.
     */
    private val productAdapter: JsonAdapter<ProductItem> = moshi.adapter<ProductItem>(ProductItem::class.java, setOf(), "product")
    private val variantsAdapter: JsonAdapter<List<AddOn>> = moshi.adapter<List<AddOn>>(Types.newParameterizedType(List::class.java, AddOn::class.java), setOf(), "variants")
    private val addonsAdapter: JsonAdapter<List<AddOn>> = moshi.adapter<List<AddOn>>(Types.newParameterizedType(List::class.java, AddOn::class.java), setOf(), "addons")
    
    override fun fromJson(reader: JsonReader): CartItem? {
        // A JSON null for the whole item consumes the token and yields null rather than an object.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<CartItem>()
        }
        
        // These locals hold what was read; their starting values matter only if the matching flag
        // or null check below lets them through.
        var id: String? = null
        var dzid: String? = null
        var skuId: String? = null
        var product: ProductItem? = null
        var count: Int? = null
        var amount: Int? = null
        var offerAmount: Int? = null
        var order: Int? = null
        var variants: List<AddOn>? = null
        var addons: List<AddOn>? = null
        var productHash: Int = 0
        var isInRepeatMode: Boolean = false
        var updatedTimeStamp: Long? = null
        var isNonCatalogue: Boolean? = null
        var comboTitle: String? = null
        var comboSubtitle: String? = null
        var externalItemId: String? = null
        var rank: Int? = null
        
        // A flag marks its key as seen. For most fields the flag is set even when the value was
        // JSON null, so an explicit null replaces the default; id and dzid have no flag and fall
        // back to the default whenever they are null.
        var skuId_isSet = false
        var product_isSet = false
        var count_isSet = false
        var amount_isSet = false
        var offerAmount_isSet = false
        var order_isSet = false
        var variants_isSet = false
        var addons_isSet = false
        var productHash_isSet = false
        var isInRepeatMode_isSet = false
        var updatedTimeStamp_isSet = false
        var isNonCatalogue_isSet = false
        var comboTitle_isSet = false
        var comboSubtitle_isSet = false
        var externalItemId_isSet = false
        var rank_isSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For id and dzid a JSON null is skipped and the local stays null, which later
                // lets the default from CartItem() win.
                0 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else id = reader.nextString()
                1 -> if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else dzid = reader.nextString()
                2 -> {
                    // Example: {"skuId": null} leaves skuId null but sets the flag, so the result
                    // carries null even if CartItem's default is not null.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else skuId = reader.nextString()
                    skuId_isSet = true
                }
                3 -> {
                    // The delegate adapter receives the value as it stands, JSON null included,
                    // and the flag is set whatever the adapter returns.
                    product = productAdapter.fromJson(reader)
                    product_isSet = true
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else count = reader.nextInt()
                    count_isSet = true
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else amount = reader.nextInt()
                    amount_isSet = true
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else offerAmount = reader.nextInt()
                    offerAmount_isSet = true
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else order = reader.nextInt()
                    order_isSet = true
                }
                8 -> {
                    variants = variantsAdapter.fromJson(reader)
                    variants_isSet = true
                }
                9 -> {
                    addons = addonsAdapter.fromJson(reader)
                    addons_isSet = true
                }
                10 -> {
                    // Unlike the nullable fields, productHash and isInRepeatMode set their flag
                    // only for a real value, so {"productHash": null} keeps the default from
                    // CartItem().
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { productHash = reader.nextInt() ; productHash_isSet = true }
                }
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else { isInRepeatMode = reader.nextBoolean() ; isInRepeatMode_isSet = true }
                }
                12 -> {
                    // updatedTimeStamp is read with nextLong rather than nextInt, so values beyond
                    // the Int range are kept.
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else updatedTimeStamp = reader.nextLong()
                    updatedTimeStamp_isSet = true
                }
                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else isNonCatalogue = reader.nextBoolean() 
                    isNonCatalogue_isSet = true
                }
                14 -> {
                    if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else comboTitle = reader.nextString()
                    comboTitle_isSet = true
                }
                 15 -> {
                     if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else comboSubtitle = reader.nextString()
                     comboSubtitle_isSet = true
                 }
                 16 -> {
                     if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else externalItemId = reader.nextString()
                     externalItemId_isSet = true
                 }
                 17 -> {
                     if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else rank = reader.nextInt()
                     rank_isSet = true
                 }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their values, so extra keys do not
                    // fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // CartItem() supplies every default. Each field that was not read, or was read as a null
        // that the rules above ignore, keeps its default; copy overrides only the rest.
        val result = CartItem()
        return result.copy(
                id = if (id == null) result.id else id,
                dzid = if (dzid == null) result.dzid else dzid,
                skuId = if (skuId_isSet) skuId else result.skuId,
                product = if (product_isSet) product else result.product,
                count = if (count_isSet) count else result.count,
                amount = if (amount_isSet) amount else result.amount,
                offerAmount = if (offerAmount_isSet) offerAmount else result.offerAmount,
                order = if (order_isSet) order else result.order,
                variants = if (variants_isSet) variants else result.variants,
                addons = if (addons_isSet) addons else result.addons,
                productHash = if (productHash_isSet) productHash else result.productHash,
                isInRepeatMode = if (isInRepeatMode_isSet) isInRepeatMode else result.isInRepeatMode,
                updatedTimeStamp = if (updatedTimeStamp_isSet) updatedTimeStamp else result.updatedTimeStamp,
                isNonCatalogue = if (isNonCatalogue_isSet) isNonCatalogue else result.isNonCatalogue,
                comboTitle = if(comboTitle_isSet) comboTitle else result.comboTitle,
                comboSubtitle = if(comboSubtitle_isSet) comboSubtitle else result.comboSubtitle,
                externalItemId = if (externalItemId_isSet) externalItemId else result.externalItemId,
                rank = if (rank_isSet) rank else result.rank
        )
    }
    
    /**
     * A null item is written as a JSON null. Otherwise every field is written in the order and
     * under the names fromJson recognises, so this output can be read back into the same values.
     * Nullable fields are passed as they are, and the writer's own null handling decides how they
     * appear.
     */
    override fun toJson(writer: JsonWriter, value: CartItem?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("id")
         writer.value(value.id)
        writer.name("dzid")
         writer.value(value.dzid)
        writer.name("skuId")
         writer.value(value.skuId)
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.name("count")
         writer.value(value.count)
        writer.name("amount")
         writer.value(value.amount)
        writer.name("offerAmount")
         writer.value(value.offerAmount)
        writer.name("order")
         writer.value(value.order)
        writer.name("variants")
        variantsAdapter.toJson(writer, value.variants)
        writer.name("addons")
        addonsAdapter.toJson(writer, value.addons)
        writer.name("productHash")
         writer.value(value.productHash)
        writer.name("isInRepeatMode")
         writer.value(value.isInRepeatMode)
        writer.name("updatedTimeStamp")
         writer.value(value.updatedTimeStamp)
        writer.name("isNonCatalogue")
         writer.value(value.isNonCatalogue)
        writer.name("comboTitle")
         writer.value(value.comboTitle)
        writer.name("comboSubtitle")
         writer.value(value.comboSubtitle)
        writer.name("externalItemId")
         writer.value(value.externalItemId)
        writer.name("rank")
         writer.value(value.rank)
        writer.endObject()
    }
    
}
