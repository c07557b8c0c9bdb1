/*
 * Holds one sampling item from a checkout response, parsed from snake_case JSON by either Moshi or
 * Gson. Each property carries both libraries' name annotations with the same key, so the two
 * parsers map identical field names. @Parcelize makes it Parcelable, so an instance can be put in
 * a Bundle or Intent.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Four properties are non-nullable with no default: externalItemId, itemType, imageUrl and
 * strikeoffPriceText. isUnSelected is the only one with a default, which is null. Prices and offer
 * amounts are kept as strings. ItemStyling must itself be a type Parcelize can write to a Parcel,
 * or this class will not compile.
 */
@Parcelize
data class SamplingItemResponse(


		@Json(name ="is_un_selected")
		@SerializedName("is_un_selected")
		val isUnSelected: Boolean? = null,

		@Json(name ="external_item_id")
		@SerializedName("external_item_id")
		val externalItemId: String,

		@Json(name ="item_type")
		@SerializedName("item_type")
		val itemType: String,

		@Json(name ="image_url")
		@SerializedName("image_url")
		val imageUrl: String,

		@Json(name ="item_price")
		@SerializedName("item_price")
		val itemPrice: String?,

		@Json(name ="item_price_text")
		@SerializedName("item_price_text")
		val itemPriceText: String?,

		@Json(name ="item_price_color")
		@SerializedName("item_price_color")
		val itemPriceColor :String?,

		@Json(name ="strikeoff_price_text")
		@SerializedName("strikeoff_price_text")
		val strikeoffPriceText : String,

		@Json(name ="strikeoff_price_color")
		@SerializedName("strikeoff_price_color")
		val strikeoffPriceColor : String?,

		@Json(name ="name")
		@SerializedName("name")
		val name : String?,

		@Json(name ="sku_id")
		@SerializedName("sku_id")
		val skuId : String?,

		@Json(name ="product_type")
		@SerializedName("product_type")
		val productType : String?,

		@Json(name ="offer_id")
		@SerializedName("offer_id")
		val offerId : String?,

		@Json(name ="offer_amount")
		@SerializedName("offer_amount")
		val offerAmount : String?,

		@Json(name ="styling")
		@SerializedName("styling")
		val styling : ItemStyling?
) : Parcelable
