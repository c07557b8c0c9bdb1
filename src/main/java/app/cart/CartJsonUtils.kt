/*
 * Builds string forms of cart and add-on data. addonsToJson makes a JSON array with one object of
 * id, name and price per add-on. cartItemToJson puts that array's text, and the list text of the
 * variant ids, into one JSON object as string values. The other functions return Kotlin list text,
 * such as "[a, b]", and print a null entry as "null". A null list gives "[]".
 */
package app.cart

import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.CustomizationData
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * A null list gives the empty array "[]". Gson stores a null field as JSON null, so the object
 * keeps all three keys.
 */
fun addonsToJson(addons: List<AddOn>?): String {
    val jsonArray = JsonArray()
    addons?.forEach {
        jsonArray.add(JsonObject().apply {
            this.addProperty("AddonID", it.variantId)
            this.addProperty("AddonName", it.title)
            this.addProperty("AddonPrice", it.priceText)
        })
    }
    return jsonArray.toString()
}

/**
 * Reads only the first add-on type and the first variant type. Add-on offer ids come before
 * variant offer ids. An item without a label still adds a null, so the list length matches the
 * item count, and duplicates are kept.
 */
fun collectBxgyOfferIds(customizationData: CustomizationData?): List<String?> {
    val bxgyOfferIds = mutableListOf<String?>()
    customizationData?.addOnTypes?.firstOrNull()?.addOns?.forEach { bxgyOfferIds.add(it.bxgyLabel?.offerId) }
    customizationData?.variantTypes?.firstOrNull()?.variants?.forEach { bxgyOfferIds.add(it.bxgyLabel?.offerId) }
    return bxgyOfferIds
}

/**
 * Only add-ons whose availabilityStatus equals false are listed. Two such add-ons with ids 3 and 9
 * give "[3, 9]".
 */
fun unavailableVariantIds(addons: List<AddOn>?): String {
    val addOns = mutableListOf<String?>()
    addons?.forEach {
        if (it.availabilityStatus == false) {
            addOns.add(it.variantId)
        }
    }.toString()
    return addOns.toString()
}

fun variantIds(addons: List<AddOn>?): String {
    val addOns = mutableListOf<String?>()
    addons?.forEach {
        addOns.add(it.variantId)
    }.toString()
    return addOns.toString()
}

/**
 * Addons holds JSON text inside a JSON string, so readers must parse it a second time. A null
 * cartItem gives {"Variants":"[]","Addons":"[]"}.
 */
fun cartItemToJson(cartItem: CartItem?): String {
    val jsonObject = JsonObject().apply {
        this.addProperty("Variants", variantIds(cartItem?.variants))
        this.addProperty("Addons", addonsToJson(cartItem?.addons))
    }
    return jsonObject.toString()
}

/**
 * Kotlin list text of the variants' names, e.g. "[Small, Large]". Null input gives "[]".
 */
fun variantNames(addons: List<AddOn>?): String {
    val names = mutableListOf<String?>()
    addons?.forEach {
        names.add(it.title)
    }
    return names.toString()
}

/**
 * Kotlin list text of the variants' price texts, in the same order as variantNames.
 */
fun variantPrices(addons: List<AddOn>?): String {
    val prices = mutableListOf<String?>()
    addons?.forEach {
        prices.add(it.priceText)
    }
    return prices.toString()
}
