/*
 * Maps ProductDetailsRequest to and from JSON, using adapters obtained once from the constructor's
 * Moshi instance for the nested context, location, campaign map, widget list and cart list.
 * fromJson gathers each key into a local variable, then checks the four required fields, skuId,
 * dzid, context and currentLocation, and throws a single JsonDataException naming every one that
 * is missing. The object is built from those fields, and copy then fills in campaign data, widget
 * types and cart items. toJson writes all ten keys.
 */
package `in`.calteria.productdetails.model.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import `in`.calteria.homepage.network.api.HomeScreenRequest
import `in`.calteria.store.data.StoreScreenContext
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class KotshiProductDetailsRequestJsonAdapter(moshi: Moshi) :
  NamedJsonAdapter<ProductDetailsRequest>("KotshiJsonAdapter(ProductDetailsRequest)") {
  private val contextAdapter: JsonAdapter<StoreScreenContext> = moshi.adapter(StoreScreenContext::class.java, setOf(),
      "context")

  private val currentLocationAdapter: JsonAdapter<HomeScreenRequest.CurrentLocation> =
      moshi.adapter(HomeScreenRequest.CurrentLocation::class.java, setOf(),
      "currentLocation")

  /**
   * Describes a map from string to a map from string to VariantMeta, built with
   * Types.newParameterizedType because Kotlin generics are erased at runtime.
   */
  private val campaignDataAdapter: JsonAdapter<Map<String, Map<String, VariantMeta>>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, VariantMeta::class.java)), setOf(),
      "campaignData")

  private val supportedWidgetTypesAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(),
      "supportedWidgetTypes")

  private val currentItemsAdapter: JsonAdapter<List<CartDetails>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CartDetails::class.java), setOf(),
      "currentItems")

  /**
   * Order matters here: selectName returns positions in this list, so the when branches rely on
   * index 7 being campaign_data and index 9 being cart_details, whose JSON names differ from the
   * properties campaignData and currentItems.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("skuId", "dzid", "context", "variantId", "taskId",
      "currentLocation", "subTag", "campaign_data", "supportedWidgetTypes", "cart_details")

  override fun fromJson(reader: JsonReader): ProductDetailsRequest? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<ProductDetailsRequest>()
    }
    reader.beginObject()
    var productDetailsRequestSkuId: String? = null
    var productDetailsRequestDzid: String? = null
    var productDetailsRequestContext: StoreScreenContext? = null
    var productDetailsRequestVariantId: String? = null
    var productDetailsRequestTaskId: String? = null
    var productDetailsRequestCurrentLocation: HomeScreenRequest.CurrentLocation? = null
    var productDetailsRequestSubTag: String? = null
    var productDetailsRequestCampaignData: Map<String, Map<String, VariantMeta>>? = null
    // The Set_Turn flags record that the key appeared, even with a null value, so a present null
    // can be told apart from an absent key; {"cart_details": null} sets currentItems to null,
    // while leaving the key out keeps the constructor's value.
    var productDetailsRequestCampaignDataSet_Turn = false
    var productDetailsRequestSupportedWidgetTypes: List<String>? = null
    var productDetailsRequestCurrentItems: List<CartDetails>? = null
    var productDetailsRequestCurrentItemsSet_Turn = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
		// String fields treat JSON null the same as an absent key: the value is consumed and the
		// variable stays null.
		0 ->
			if (reader.peek() == JsonReader.Token.NULL) {
				reader.skipValue()
			} else {
				productDetailsRequestSkuId = reader.nextString()
			}
		1 ->
			if (reader.peek() == JsonReader.Token.NULL) {
				reader.skipValue()
			} else {
				productDetailsRequestDzid = reader.nextString()
			}
		// Nested objects go through their adapters, and a null result counts as missing in the
		// required check below.
		2 -> productDetailsRequestContext = contextAdapter.fromJson(reader)

		3 ->
			if (reader.peek() == JsonReader.Token.NULL) {
				reader.skipValue()
			} else {
				productDetailsRequestVariantId = reader.nextString()
			}
		4 ->
			if (reader.peek() == JsonReader.Token.NULL) {
				reader.skipValue()
			} else {
				productDetailsRequestTaskId = reader.nextString()
			}
		5 -> productDetailsRequestCurrentLocation = currentLocationAdapter.fromJson(reader)

		6 ->
			if (reader.peek() == JsonReader.Token.NULL) {
				reader.skipValue()
			} else {
				productDetailsRequestSubTag = reader.nextString()
			}
		7 -> {
			productDetailsRequestCampaignData = campaignDataAdapter.fromJson(reader)
			productDetailsRequestCampaignDataSet_Turn = true
		}
		// No flag is kept here, because the copy below falls back with ?: and so treats a null
		// from the adapter the same as an absent key.
		8 -> productDetailsRequestSupportedWidgetTypes = supportedWidgetTypesAdapter.fromJson(reader)

		9 -> {
			productDetailsRequestCurrentItems = currentItemsAdapter.fromJson(reader)
			productDetailsRequestCurrentItemsSet_Turn = true
		}
        -1 -> {
			  reader.skipName()
			  reader.skipValue()
		}
      }
    }
    reader.endObject()
    // error stays null while every required field is present, and each missing name is appended to
    // it, so input lacking both skuId and dzid gets one exception naming both.
    var error: StringBuilder? = null
    if (productDetailsRequestSkuId == null) {
      error = error.appendNullableError("skuId")
    }
    if (productDetailsRequestDzid == null) {
      error = error.appendNullableError("dzid")
    }
    if (productDetailsRequestContext == null) {
      error = error.appendNullableError("context")
    }
    if (productDetailsRequestCurrentLocation == null) {
      error = error.appendNullableError("currentLocation")
    }
    if (error != null) {
      throw JsonDataException("${error.append(" (at path ").append(reader.path).append(')')}")
    }
    // The !! operators cannot throw here, since a null in any of these four would already have
    // thrown above.
    val result = ProductDetailsRequest(skuId = productDetailsRequestSkuId!!, dzid =
        productDetailsRequestDzid!!, context = productDetailsRequestContext!!, variantId =
        productDetailsRequestVariantId, taskId = productDetailsRequestTaskId, currentLocation =
        productDetailsRequestCurrentLocation!!, subTag = productDetailsRequestSubTag)
    // Fields missing from the JSON keep the constructor's defaults
    return result.copy(campaignData = if (productDetailsRequestCampaignDataSet_Turn)
        productDetailsRequestCampaignData else result.campaignData, supportedWidgetTypes =
            productDetailsRequestSupportedWidgetTypes ?: result.supportedWidgetTypes,
        currentItems = if (productDetailsRequestCurrentItemsSet_Turn)
        productDetailsRequestCurrentItems else result.currentItems)
  }

  override fun toJson(writer: JsonWriter, value: ProductDetailsRequest?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    // Each key is written with the spelling that options matches, including campaign_data and
    // cart_details, so this adapter recognises every key it writes.
    writer.beginObject()
	writer.name("skuId")
	writer.value(value.skuId)
	writer.name("dzid")
	writer.value(value.dzid)
	writer.name("context")
	contextAdapter.toJson(writer, value.context)
	writer.name("variantId")
	writer.value(value.variantId)
	writer.name("taskId")
	writer.value(value.taskId)
	writer.name("currentLocation")
	currentLocationAdapter.toJson(writer, value.currentLocation)
	writer.name("subTag")
	writer.value(value.subTag)
	writer.name("campaign_data")
	campaignDataAdapter.toJson(writer, value.campaignData)
	writer.name("supportedWidgetTypes")
	supportedWidgetTypesAdapter.toJson(writer, value.supportedWidgetTypes)
	writer.name("cart_details")
	currentItemsAdapter.toJson(writer, value.currentItems)
    writer.endObject()
  }
}
