/*
 * Describes one checkout item as parsed from JSON. Every property carries both Gson and Moshi
 * annotations, so either library maps the same snake_case keys onto it. The class holds the item's
 * price, quantity, availability, variants, add-ons, instructions, info and styling as parsed, with
 * no logic of its own.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so the item can travel in a Bundle; this requires
 * VariantData, ErrorData and ItemStyling to be types Parcelize can write. Each key appears twice,
 * so a changed key must be edited in both annotations. The JSON key, not the property name,
 * decides the mapping, as with info filling error.
 */
@Parcelize
data class SingleItemResponse(

        @SerializedName("item_type")
        @Json(name = "item_type")
        val itemType: String,

        @SerializedName("sku_id")
        @Json(name = "sku_id")
        val skuId: String,

        @SerializedName("quantity")
        @Json(name = "quantity")
        val quantity: Int,

        @SerializedName("instructions")
        @Json(name = "instructions")
        val instructions : List<String>?,

        @SerializedName("variant_types")
        @Json(name = "variant_types")
        val variantType: List<VariantData>?,

        @SerializedName("addon_types")
        @Json(name = "addon_types")
        val addonType: List<VariantData>?,

        @SerializedName("name")
        @Json(name = "name")
        val name: String,

        @SerializedName("unit_price")
        @Json(name = "unit_price")
        val unitPrice: Int?,

        @SerializedName("is_dunzocash_exempted_sku")
        @Json(name = "is_dunzocash_exempted_sku")
        val isCalteriaCashExempted: Boolean?,

        @SerializedName("is_offer_exempted_sku")
        @Json(name = "is_offer_exempted_sku")
        val isOfferExemptedSku: Boolean?,

        @SerializedName("item_price")
        @Json(name = "item_price")
        val itemPrice: Int,

        @SerializedName("item_availability")
        @Json(name = "item_availability")
        val itemAvailability: Boolean?,

        @SerializedName("available_quantity")
        @Json(name = "available_quantity")
        val availableQuantity: Int?,

        @SerializedName("unavailability_text")
        @Json(name = "unavailability_text")
        val unAvailabilityText: String?,

        @SerializedName("external_item_id")
        @Json(name = "external_item_id")
        val externalItemId: String,

        @SerializedName("info")
        @Json(name = "info")
        val error: List<ErrorData>?,

        @SerializedName("styling")
        @Json(name = "styling")
        val styling: ItemStyling?

) : Parcelable
