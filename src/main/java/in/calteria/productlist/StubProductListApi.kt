/*
 * Stands in for the product list service. getProductList waits briefly, then decodes a hard-coded
 * JSON document into a ProductListResponse and wraps it in a successful Retrofit Response.
 * Decoding goes through one Moshi instance per StubProductListApi, built at construction with the
 * project's custom adapters and reused on every call through parseResponseWithMoshi. The request
 * and token arguments never affect the output, so every call returns a freshly decoded object with
 * the same content. The other string properties hold further JSON payloads, and the error payload
 * is passed to OkHttpUtil once, at construction.
 */
package `in`.calteria.productlist

import com.squareup.moshi.Moshi
import `in`.calteria.base.adapters.ArrayListAdapter
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.HomeScreenActionsTypeAdapter
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.HomeScreenWidgetsTypeAdapter
import `in`.calteria.layers.http.ApplicationJsonAdapterFactory
import `in`.calteria.productlist.api.ProductListApi
import `in`.calteria.productlist.data.ProductListRequest
import `in`.calteria.productlist.data.ProductListResponse
import `in`.calteria.util.OkHttpUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import retrofit2.Response

// Serves a canned product list after a short delay instead of calling the backend.
class StubProductListApi : ProductListApi {
  /**
   * Moshi consults adapters in the order they are added, before its built-in ones. Any property
   * declared as HomeScreenWidget or HomeScreenAction is therefore decoded by the matching
   * dedicated type adapter. ApplicationJsonAdapterFactory comes last, so it only handles types
   * that the earlier entries decline. The instance is built once per stub. Moshi caches the
   * adapter it creates for each type, so repeated parseResponseWithMoshi calls do not rebuild
   * adapters. Changing the registration order can change which adapter wins for a type that more
   * than one entry could handle.
   */
  private val moshi = Moshi.Builder().add(ArrayListAdapter.Factory<Any>())
    .add(ArrayListAdapter.Factory<Any>())
    .add(HomeScreenWidget::class.java, HomeScreenWidgetsTypeAdapter())
    .add(HomeScreenAction::class.java, HomeScreenActionsTypeAdapter())
    .add(ApplicationJsonAdapterFactory)
    .build()

  /**
   * A single JSON object describing a connection error: a type tag NoNetwork, a title, a subtitle,
   * an image path under the app's local assets, and retryable set to false. The leading empty
   * string only starts the concatenation chain. The embedded line breaks and indentation are
   * insignificant to a JSON parser, so the text can be reformatted without changing what it
   * decodes to. It is rebuilt for each stub instance because it is a member property rather than a
   * constant.
   */
  val errorJson = "" +
    "  {\n" +
    "      \"type\": \"NoNetwork\",\n" +
    "      \"title\": \"Connection error\",\n" +
    "      \"subtitle\": \"Check your network settings and try again\",\n" +
    "      \"imageUrl\": \"file:///android_asset/error-icons/sleeping-router.png\",\n" +
    "\"retryable\": false\n" +
    "  }"
  /**
   * Runs during construction, right after errorJson is set, and hands that text to
   * OkHttpUtil.getResponseBodyForJson, keeping whatever it returns. Kotlin runs member
   * initializers from top to bottom. This declaration must therefore stay below errorJson, or the
   * text it reads would not yet be assigned. Because the value is computed once per instance, any
   * change to errorJson after construction would not be reflected here.
   */
  val responseBody = OkHttpUtil.getResponseBodyForJson(errorJson)

  /**
   * JSON for a product list page with five top-level keys: header, widgets, context, storeInfo and
   * flow_subtag. Each of the two LIST_SKU_ITEM widgets nests customizationData, then variantTypes,
   * then variants. Each variant type sets min 1 and max 1, so exactly one variant must be
   * selected. The single variant has defaultSelected true, which meets that rule without user
   * input. The tax block is internally consistent: itemSGST 6 plus itemCGST 6 gives itemGST 12,
   * with itemIGST 0, against a variant price of 15 with itemInclusive true.
   */
  private val result = "{\n" +
    "  \"header\": {\n" +
    "    \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/calteria/icons/newHome/promoBanner/kitImageUrl/largeIcons/default_grocery_hero_1583240466363.png\",\n" +
    "    \"bgColor\": \"#CBD643\",\n" +
    "    \"title\": {\n" +
    "      \"text\": \"frrf\",\n" +
    "      \"type\": \"\",\n" +
    "      \"textColor\": \"#8A93DB\",\n" +
    "      \"icon\": null\n" +
    "    },\n" +
    "    \"subTitle\": {\n" +
    "      \"text\": \"rffrr\",\n" +
    "      \"type\": \"\",\n" +
    "      \"textColor\": \"#8A93DB\",\n" +
    "      \"icon\": null\n" +
    "    }\n" +
    "  },\n" +
    "  \"widgets\": [\n" +
    "    {\n" +
    "      \"type\": \"LIST_SKU_ITEM\",\n" +
    "      \"item\": {\n" +
    "        \"itemType\": \"SINGLE_ITEM\",\n" +
    "        \"variantPriceCalcType\": \"TOTAL\",\n" +
    "        \"unitPrice\": 0,\n" +
    "        \"unitQuantity\": \"Units\",\n" +
    "        \"category\": \"Beverages\",\n" +
    "        \"subCategory\": \"Fruit Juice & Drinks\",\n" +
    "        \"itemRanking\": 490600,\n" +
    "        \"catRanking\": -1,\n" +
    "        \"subCatRanking\": 1,\n" +
    "        \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/calteria/icons/newHome/promoBanner/kitImageUrl/largeIcons/default_grocery_hero_1583240466363.png\",\n" +
    "        \"skuId\": \"5bc87ae10d298a283c296ea8\",\n" +
    "        \"quantity\": 0,\n" +
    "        \"defaultQuantity\": null,\n" +
    "        \"title\": \"Appy Apple Flavor Fizz Drink\",\n" +
    "        \"subTitle\": \"Appy Apple Flavour Drink is a sparkling apple flavored drink with a mesmerizing taste that will tingle your taste buds. It is a non-alcoholic drink with fizz that gives instant energy.\",\n" +
    "        \"quantityUnitName\": \"\",\n" +
    "        \"searchLabel\": \"\",\n" +
    "        \"unitPriceText\": \"\u20b9 0\",\n" +
    "        \"originalPrice\": null,\n" +
    "        \"originalPriceText\": null,\n" +
    "        \"itemHeader\": \"\",\n" +
    "        \"hasDefaultVariant\": true,\n" +
    "        \"customizationData\": {\n" +
    "          \"addOnTypes\": [],\n" +
    "          \"variantTypes\": [\n" +
    "            {\n" +
    "              \"variants\": [\n" +
    "                {\n" +
    "                  \"disabled\": false,\n" +
    "                  \"combo\": [],\n" +
    "                  \"_id\": \"5bc87ae10d298a283c296eaa\",\n" +
    "                  \"name\": \"250 Ml\",\n" +
    "                  \"price\": 15,\n" +
    "                  \"itemQuantityOrWeight\": \"250 Ml\",\n" +
    "                  \"vne\": \"\",\n" +
    "                  \"timings\": null,\n" +
    "                  \"unitWeight\": 250,\n" +
    "                  \"strikeOffPrice\": 0,\n" +
    "                  \"merchantAvailabilityAfter\": 31343400000,\n" +
    "                  \"tcs_enabled\": true,\n" +
    "                  \"tax\": {\n" +
    "                    \"itemSGST\": 6,\n" +
    "                    \"itemCGST\": 6,\n" +
    "                    \"itemIGST\": 0,\n" +
    "                    \"itemCESS\": 0,\n" +
    "                    \"itemInclusive\": true,\n" +
    "                    \"itemGST\": 12\n" +
    "                  },\n" +
    "                  \"commission\": null,\n" +
    "                  \"title\": \"250 Ml\",\n" +
    "                  \"errorText\": {\n" +
    "                    \"minError\": null,\n" +
    "                    \"maxError\": null\n" +
    "                  },\n" +
    "                  \"variantId\": \"5bc87ae10d298a283c296eaa\",\n" +
    "                  \"priceText\": \"\u20b9 15\",\n" +
    "                  \"defaultSelected\": true\n" +
    "                }\n" +
    "              ],\n" +
    "              \"name\": \"Choose Variant\",\n" +
    "              \"title\": \"Choose Variant\",\n" +
    "              \"errorText\": {\n" +
    "                \"minError\": \"You should select atleast 1 variant\",\n" +
    "                \"maxError\": \"You can not select more than 1 variant at a time\"\n" +
    "              },\n" +
    "              \"min\": 1,\n" +
    "              \"max\": 1,\n" +
    "              \"variantTypeId\": \"d355c0e1-fd8d-11ea-b688-cdd1f2cdb595\"\n" +
    "            }\n" +
    "          ]\n" +
    "        },\n" +
    "        \"isCalteriaCashExemptedSku\": false,\n" +
    "        \"isOfferExemptedSku\": false,\n" +
    "        \"isAgeRestricted\": false,\n" +
    "        \"extraMetaSkuInformation\": {\n" +
    "          \"measureDict\": {}\n" +
    "        },\n" +
    "        \"layoutType\": \"LIST\",\n" +
    "        \"categoryProvider\": \"New Grocery Categorization\",\n" +
    "        \"subTag\": \"grocery\",\n" +
    "        \"isBestSeller\": false\n" +
    "      }\n" +
    "    },\n" +
    "    {\n" +
    "      \"type\": \"LIST_SKU_ITEM\",\n" +
    "      \"item\": {\n" +
    "        \"itemType\": \"SINGLE_ITEM\",\n" +
    "        \"variantPriceCalcType\": \"TOTAL\",\n" +
    "        \"unitPrice\": 0,\n" +
    "        \"unitQuantity\": \"Units\",\n" +
    "        \"category\": \"Beverages\",\n" +
    "        \"subCategory\": \"Fruit Juice & Drinks\",\n" +
    "        \"itemRanking\": 490600,\n" +
    "        \"catRanking\": -1,\n" +
    "        \"subCatRanking\": 1,\n" +
    "        \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/calteria/icons/newHome/promoBanner/kitImageUrl/largeIcons/default_grocery_hero_1583240466363.png\",\n" +
    "        \"skuId\": \"5bc87ae10d298a283c296ea8\",\n" +
    "        \"quantity\": 0,\n" +
    "        \"defaultQuantity\": null,\n" +
    "        \"title\": \"Appy Apple Flavor Fizz Drink\",\n" +
    "        \"subTitle\": \"Appy Apple Flavour Drink is a sparkling apple flavored drink with a mesmerizing taste that will tingle your taste buds. It is a non-alcoholic drink with fizz that gives instant energy.\",\n" +
    "        \"quantityUnitName\": \"\",\n" +
    "        \"searchLabel\": \"\",\n" +
    "        \"unitPriceText\": \"\u20b9 0\",\n" +
    "        \"originalPrice\": null,\n" +
    "        \"originalPriceText\": null,\n" +
    "        \"itemHeader\": \"\",\n" +
    "        \"hasDefaultVariant\": true,\n" +
    "        \"customizationData\": {\n" +
    "          \"addOnTypes\": [],\n" +
    "          \"variantTypes\": [\n" +
    "            {\n" +
    "              \"variants\": [\n" +
    "                {\n" +
    "                  \"disabled\": false,\n" +
    "                  \"combo\": [],\n" +
    "                  \"_id\": \"5bc87ae10d298a283c296eaa\",\n" +
    "                  \"name\": \"250 Ml\",\n" +
    "                  \"price\": 15,\n" +
    "                  \"itemQuantityOrWeight\": \"250 Ml\",\n" +
    "                  \"vne\": \"\",\n" +
    "                  \"timings\": null,\n" +
    "                  \"unitWeight\": 250,\n" +
    "                  \"strikeOffPrice\": 0,\n" +
    "                  \"merchantAvailabilityAfter\": 31343400000,\n" +
    "                  \"tcs_enabled\": true,\n" +
    "                  \"tax\": {\n" +
    "                    \"itemSGST\": 6,\n" +
    "                    \"itemCGST\": 6,\n" +
    "                    \"itemIGST\": 0,\n" +
    "                    \"itemCESS\": 0,\n" +
    "                    \"itemInclusive\": true,\n" +
    "                    \"itemGST\": 12\n" +
    "                  },\n" +
    "                  \"commission\": null,\n" +
    "                  \"title\": \"250 Ml\",\n" +
    "                  \"errorText\": {\n" +
    "                    \"minError\": null,\n" +
    "                    \"maxError\": null\n" +
    "                  },\n" +
    "                  \"variantId\": \"5bc87ae10d298a283c296eaa\",\n" +
    "                  \"priceText\": \"\u20b9 15\",\n" +
    "                  \"defaultSelected\": true\n" +
    "                }\n" +
    "              ],\n" +
    "              \"name\": \"Choose Variant\",\n" +
    "              \"title\": \"Choose Variant\",\n" +
    "              \"errorText\": {\n" +
    "                \"minError\": \"You should select atleast 1 variant\",\n" +
    "                \"maxError\": \"You can not select more than 1 variant at a time\"\n" +
    "              },\n" +
    "              \"min\": 1,\n" +
    "              \"max\": 1,\n" +
    "              \"variantTypeId\": \"d355c0e1-fd8d-11ea-b688-cdd1f2cdb595\"\n" +
    "            }\n" +
    "          ]\n" +
    "        },\n" +
    "        \"isCalteriaCashExemptedSku\": false,\n" +
    "        \"isOfferExemptedSku\": false,\n" +
    "        \"isAgeRestricted\": false,\n" +
    "        \"extraMetaSkuInformation\": {\n" +
    "          \"measureDict\": {}\n" +
    "        },\n" +
    "        \"layoutType\": \"LIST\",\n" +
    "        \"categoryProvider\": \"New Grocery Categorization\",\n" +
    "        \"subTag\": \"grocery\",\n" +
    "        \"isBestSeller\": false\n" +
    "      }\n" +
    "    }\n" +
    "  ],\n" +
    "  \"context\": {\n" +
    "    \"discountOptions\": [\n" +
    "      {\n" +
    "        \"id\": \"110\",\n" +
    "        \"type\": \"PAYMENT_OFFER\",\n" +
    "        \"text\": \"SIMPL: 20% CashBack upto Rs 50, Min order \u20b9200\",\n" +
    "        \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/calteria/icons/newHome/promoBanner/kitImageUrl/largeIcons/default_grocery_hero_1583240466363.png\"\n" +
    "      }\n" +
    "    ],\n" +
    "    \"landingFrom\": \"CATEGORY_PAGE\",\n" +
    "    \"subTag\": \"grocery\"\n" +
    "  },\n" +
    "  \"storeInfo\": {\n" +
    "    \"title\": \"Sample Store\",\n" +
    "    \"lat\": 18.578131,\n" +
    "    \"lng\": 73.690568,\n" +
    "    \"cityID\": 2,\n" +
    "    \"dzid\": \"f570622b-ec0c-4676-88b2-578645e2b604\",\n" +
    "    \"widgets\": [\n" +
    "      {\n" +
    "        \"type\": \"MERCHANT_INFO\",\n" +
    "        \"merchantInfo\": [\n" +
    "          {\n" +
    "            \"type\": \"NAME\",\n" +
    "            \"icon\": \"https://ik.imagekit.io/calteria/MmpVcHN1c3RXekdpQzdUK3dwdWhrUT09-product_image.jpg\",\n" +
    "            \"text\": \"Sample Store\"\n" +
    "          },\n" +
    "          {\n" +
    "            \"type\": \"ADDRESS\",\n" +
    "            \"icon\": \"https://ik.imagekit.io/calteria/eTZGcllHQUNDb0R4dWhtdWVVMGJ0UT09-product_image.jpg\",\n" +
    "            \"text\": \"1 Example Street, Sample Town 000000\"\n" +
    "          }\n" +
    "        ]\n" +
    "      }\n" +
    "    ]\n" +
    "  },\n" +
    "  \"flow_subtag\": \"Grocery\"\n" +
    "}"

  /**
   * Neither request nor token is read, so filters, paging or credentials in the request make no
   * difference to the result. Control runs in two steps: the cancellable wait below, then a decode
   * of the embedded JSON, which happens again on every call. The decode sits outside the try
   * block. A decoding failure such as a JsonDataException therefore propagates straight to the
   * caller instead of being absorbed. The stub never produces an unsuccessful Response itself.
   */
  override suspend fun getProductList(
    request: ProductListRequest,
    token: String
  ): Response<ProductListResponse> {
    // delay suspends the coroutine without blocking its thread. A caller on the main dispatcher
    // stays responsive, and the result arrives no sooner than 300 ms after the call. For example,
    // a screen that shows a loading state on entry will show it for at least those 300 ms before
    // the parsed list replaces it.
    try {
      // The delay always runs for 300 ms unless the coroutine is cancelled, and cancellation is
      // passed on to the caller.
      delay(300L)
    } catch (e: CancellationException) {
      // The order of the two catch clauses matters. CancellationException is a subclass of
      // Exception, so if the general clause came first it would capture cancellation. Execution
      // would then continue into the parse step for a coroutine that had already been cancelled.
      // Rethrowing here lets the parent scope observe the cancellation, and the Response below is
      // never built. Any other Exception falls through to the next clause, whose empty body lets
      // execution carry on to the parsing step.
      throw e
    } catch (e: Exception) {

    }

    // The class literal fixes T to ProductListResponse, so the explicit type argument and the
    // argument always agree. Because of the non-null assertion in parseResponseWithMoshi, the body
    // handed to Response.success is never null. Retrofit's Response.success(T) builds a 200
    // response whose isSuccessful is true and whose body() returns this parsed object. Callers
    // that branch on the status code therefore always take the success path with this stub.
    return Response.success(parseResponseWithMoshi<ProductListResponse>(ProductListResponse::class.java))
  }


  /**
   * Decodes the local JSON literal below into an instance of c using the shared moshi. The same
   * document is decoded whatever class is passed. The caller must therefore supply a class whose
   * adapter accepts this shape; otherwise fromJson throws, for example when a required property
   * has no matching key. The return type is non-null T, so a decoding problem surfaces as an
   * exception from this method and never as a null value.
   */
  private fun <T> parseResponseWithMoshi(c: Class<T>): T{
    // Two LIST_SKU_ITEM widgets, each with one variant type and one default-selected variant
    // priced 10, and tax that adds up: itemCGST 2.5 plus itemSGST 2.5 gives itemGST 5. Each limit
    // value of 20 matches the variant quantity of 20, and eventMeta position_item holds each
    // widget's index as a string, "0" then "1". Only the second variant carries EAN, unitWeight
    // and verificationType. For decoding to succeed, any model property for those keys must allow
    // them to be absent. Keys appear in alphabetical order, which Moshi ignores.
    val response = "{\n" +
      "    \"context\": {\n" +
      "        \"discountOptions\": [\n" +
      "            {\n" +
      "                \"id\": \"110\",\n" +
      "                \"imageUrl\": \"https://ik.imagekit.io/calteria//offer_1.png\",\n" +
      "                \"text\": \"SIMPL: 20% CashBack upto Rs 50, Min order \u20b9200\",\n" +
      "                \"type\": \"PAYMENT_OFFER\"\n" +
      "            }\n" +
      "        ],\n" +
      "        \"landingFrom\": \"CATEGORY_PAGE\",\n" +
      "        \"subTag\": \"grocery\"\n" +
      "    },\n" +
      "    \"flow_subtag\": \"Grocery\",\n" +
      "    \"header\": {\n" +
      "        \"bgImageUrl\": \"https://ik.imagekit.io/calteria/tr:w-,cm-pad_resize/M05tY0s0WCtVQkZBbElBMkkzU29KZz09-product_image.jpg\",\n" +
      "        \"imageUrl\": \"https://ik.imagekit.io/calteria/tr:w-,cm-pad_resize/M05tY0s0WCtVQkZBbElBMkkzU29KZz09-product_image.jpg\",\n" +
      "        \"subTitle\": {\n" +
      "            \"icon\": null,\n" +
      "            \"text\": \"42 Items\",\n" +
      "            \"textColor\": \"#8A93DB\",\n" +
      "            \"type\": \"\"\n" +
      "        },\n" +
      "        \"title\": {\n" +
      "            \"icon\": null,\n" +
      "            \"text\": \"Hello World\",\n" +
      "            \"textColor\": \"#8A93DB\",\n" +
      "            \"type\": \"\"\n" +
      "        }\n" +
      "    },\n" +
      "    \"storeInfo\": {\n" +
      "        \"cityID\": 2,\n" +
      "        \"dzid\": \"f570622b-ec0c-4676-88b2-578645e2b604\",\n" +
      "        \"lat\": 18.578131,\n" +
      "        \"lng\": 73.690568,\n" +
      "        \"title\": \"Sample Store\",\n" +
      "        \"widgets\": [\n" +
      "            {\n" +
      "                \"merchantInfo\": [\n" +
      "                    {\n" +
      "                        \"icon\": \"https://ik.imagekit.io/calteria/MmpVcHN1c3RXekdpQzdUK3dwdWhrUT09-product_image.jpg\",\n" +
      "                        \"text\": \"Sample Store\",\n" +
      "                        \"type\": \"NAME\"\n" +
      "                    },\n" +
      "                    {\n" +
      "                        \"icon\": \"https://ik.imagekit.io/calteria/eTZGcllHQUNDb0R4dWhtdWVVMGJ0UT09-product_image.jpg\",\n" +
      "                        \"text\": \"1 Example Street, Sample Town 000000\",\n" +
      "                        \"type\": \"ADDRESS\"\n" +
      "                    }\n" +
      "                ],\n" +
      "                \"type\": \"MERCHANT_INFO\"\n" +
      "            }\n" +
      "        ]\n" +
      "    },\n" +
      "    \"widgets\": [\n" +
      "        {\n" +
      "            \"item\": {\n" +
      "                \"catRanking\": -1,\n" +
      "                \"category\": \"Beverages\",\n" +
      "                \"customizationData\": {\n" +
      "                    \"addOnTypes\": [],\n" +
      "                    \"variantTypes\": [\n" +
      "                        {\n" +
      "                            \"errorText\": {\n" +
      "                                \"maxError\": \"You can not select more than 1 variant at a time\",\n" +
      "                                \"minError\": \"You should select atleast 1 variant\"\n" +
      "                            },\n" +
      "                            \"max\": 1,\n" +
      "                            \"min\": 1,\n" +
      "                            \"name\": \"Choose Variant\",\n" +
      "                            \"title\": \"Choose Variant\",\n" +
      "                            \"variantTypeId\": \"8c2e5ed4-511e-11eb-b0c9-57879f3654d9\",\n" +
      "                            \"variants\": [\n" +
      "                                {\n" +
      "                                    \"_id\": \"5f4dd92978219173f5c69ad4\",\n" +
      "                                    \"combo\": [],\n" +
      "                                    \"commission\": null,\n" +
      "                                    \"defaultSelected\": true,\n" +
      "                                    \"disabled\": false,\n" +
      "                                    \"errorText\": {\n" +
      "                                        \"maxError\": null,\n" +
      "                                        \"minError\": null\n" +
      "                                    },\n" +
      "                                    \"itemQuantityOrWeight\": \"200 Ml\",\n" +
      "                                    \"limit\": {\n" +
      "                                        \"text\": \"Max. 20 available\",\n" +
      "                                        \"textColor\": \"#EA9D04\",\n" +
      "                                        \"value\": 20\n" +
      "                                    },\n" +
      "                                    \"merchantAvailabilityAfter\": 31343400000,\n" +
      "                                    \"name\": \"200 Ml\",\n" +
      "                                    \"price\": 10,\n" +
      "                                    \"priceText\": \"\u20b9 10\",\n" +
      "                                    \"quantity\": 20,\n" +
      "                                    \"strikeOffPrice\": 0,\n" +
      "                                    \"tax\": {\n" +
      "                                        \"itemCESS\": 0,\n" +
      "                                        \"itemCGST\": 2.5,\n" +
      "                                        \"itemGST\": 5,\n" +
      "                                        \"itemIGST\": 0,\n" +
      "                                        \"itemInclusive\": true,\n" +
      "                                        \"itemSGST\": 2.5\n" +
      "                                    },\n" +
      "                                    \"tcs_enabled\": true,\n" +
      "                                    \"timings\": null,\n" +
      "                                    \"title\": \"200 Ml\",\n" +
      "                                    \"variantId\": \"5f4dd92978219173f5c69ad4\",\n" +
      "                                    \"vne\": \"\"\n" +
      "                                }\n" +
      "                            ]\n" +
      "                        }\n" +
      "                    ]\n" +
      "                },\n" +
      "                \"defaultQuantity\": null,\n" +
      "                \"eventMeta\": {\n" +
      "                    \"offer\": \"\",\n" +
      "                    \"position_item\": \"0\"\n" +
      "                },\n" +
      "                \"extraMetaSkuInformation\": {\n" +
      "                    \"measureDict\": {}\n" +
      "                },\n" +
      "                \"hasDefaultVariant\": true,\n" +
      "                \"imageUrl\": \"\",\n" +
      "                \"isAgeRestricted\": false,\n" +
      "                \"isBestSeller\": false,\n" +
      "                \"isCalteriaCashExemptedSku\": false,\n" +
      "                \"isOfferExemptedSku\": false,\n" +
      "                \"itemHeader\": \"\",\n" +
      "                \"itemRanking\": 20000,\n" +
      "                \"itemType\": \"SINGLE_ITEM\",\n" +
      "                \"layoutType\": \"LIST\",\n" +
      "                \"originalPrice\": null,\n" +
      "                \"originalPriceText\": null,\n" +
      "                \"quantity\": 0,\n" +
      "                \"quantityUnitName\": \"\",\n" +
      "                \"searchLabel\": \"\",\n" +
      "                \"skuId\": \"5f4dd92978219173f5c69ad3\",\n" +
      "                \"subCatRanking\": -1,\n" +
      "                \"subCategory\": \"Fruit Juice & Drinks\",\n" +
      "                \"subTag\": \"grocery\",\n" +
      "                \"subTitle\": \"\",\n" +
      "                \"title\": \"Aje Oro Cola Drink\",\n" +
      "                \"unitPrice\": 0,\n" +
      "                \"unitPriceText\": \"\u20b9 0\",\n" +
      "                \"unitQuantity\": \"Units\",\n" +
      "                \"variantPriceCalcType\": \"TOTAL\"\n" +
      "            },\n" +
      "            \"type\": \"LIST_SKU_ITEM\"\n" +
      "        },\n" +
      "        {\n" +
      "            \"item\": {\n" +
      "                \"catRanking\": -1,\n" +
      "                \"category\": \"Beverages\",\n" +
      "                \"customizationData\": {\n" +
      "                    \"addOnTypes\": [],\n" +
      "                    \"variantTypes\": [\n" +
      "                        {\n" +
      "                            \"errorText\": {\n" +
      "                                \"maxError\": \"You can not select more than 1 variant at a time\",\n" +
      "                                \"minError\": \"You should select atleast 1 variant\"\n" +
      "                            },\n" +
      "                            \"max\": 1,\n" +
      "                            \"min\": 1,\n" +
      "                            \"name\": \"Choose Variant\",\n" +
      "                            \"title\": \"Choose Variant\",\n" +
      "                            \"variantTypeId\": \"8c2e37dc-511e-11eb-b0c9-57879f3654d9\",\n" +
      "                            \"variants\": [\n" +
      "                                {\n" +
      "                                    \"EAN\": [],\n" +
      "                                    \"_id\": \"5ebcdeeeb74bb24d997f35d8\",\n" +
      "                                    \"combo\": [],\n" +
      "                                    \"commission\": null,\n" +
      "                                    \"defaultSelected\": true,\n" +
      "                                    \"disabled\": false,\n" +
      "                                    \"errorText\": {\n" +
      "                                        \"maxError\": null,\n" +
      "                                        \"minError\": null\n" +
      "                                    },\n" +
      "                                    \"itemQuantityOrWeight\": \"200 Ml\",\n" +
      "                                    \"limit\": {\n" +
      "                                        \"text\": \"Max. 20 available\",\n" +
      "                                        \"textColor\": \"#EA9D04\",\n" +
      "                                        \"value\": 20\n" +
      "                                    },\n" +
      "                                    \"merchantAvailabilityAfter\": 31343400000,\n" +
      "                                    \"name\": \"200 Ml\",\n" +
      "                                    \"price\": 10,\n" +
      "                                    \"priceText\": \"\u20b9 10\",\n" +
      "                                    \"quantity\": 20,\n" +
      "                                    \"strikeOffPrice\": 0,\n" +
      "                                    \"tax\": {\n" +
      "                                        \"itemCESS\": 0,\n" +
      "                                        \"itemCGST\": 2.5,\n" +
      "                                        \"itemGST\": 5,\n" +
      "                                        \"itemIGST\": 0,\n" +
      "                                        \"itemInclusive\": true,\n" +
      "                                        \"itemSGST\": 2.5\n" +
      "                                    },\n" +
      "                                    \"tcs_enabled\": true,\n" +
      "                                    \"timings\": null,\n" +
      "                                    \"title\": \"200 Ml\",\n" +
      "                                    \"unitWeight\": 200,\n" +
      "                                    \"variantId\": \"5ebcdeeeb74bb24d997f35d8\",\n" +
      "                                    \"verificationType\": \"NO_ACTION\",\n" +
      "                                    \"vne\": \"\"\n" +
      "                                }\n" +
      "                            ]\n" +
      "                        }\n" +
      "                    ]\n" +
      "                },\n" +
      "                \"defaultQuantity\": null,\n" +
      "                \"eventMeta\": {\n" +
      "                    \"offer\": \"\",\n" +
      "                    \"position_item\": \"1\"\n" +
      "                },\n" +
      "                \"extraMetaSkuInformation\": {\n" +
      "                    \"measureDict\": {}\n" +
      "                },\n" +
      "                \"hasDefaultVariant\": true,\n" +
      "                \"imageUrl\": \"\",\n" +
      "                \"isAgeRestricted\": false,\n" +
      "                \"isBestSeller\": false,\n" +
      "                \"isCalteriaCashExemptedSku\": false,\n" +
      "                \"isOfferExemptedSku\": false,\n" +
      "                \"itemHeader\": \"\",\n" +
      "                \"itemRanking\": 20000,\n" +
      "                \"itemType\": \"SINGLE_ITEM\",\n" +
      "                \"layoutType\": \"LIST\",\n" +
      "                \"originalPrice\": null,\n" +
      "                \"originalPriceText\": null,\n" +
      "                \"quantity\": 0,\n" +
      "                \"quantityUnitName\": \"\",\n" +
      "                \"searchLabel\": \"\",\n" +
      "                \"skuId\": \"5ebcdeeeb74bb24d997f35d7\",\n" +
      "                \"subCatRanking\": -1,\n" +
      "                \"subCategory\": \"Soft Drinks\",\n" +
      "                \"subTag\": \"grocery\",\n" +
      "                \"subTitle\": \"\",\n" +
      "                \"title\": \"Big Cola Lemon Drink\",\n" +
      "                \"unitPrice\": 0,\n" +
      "                \"unitPriceText\": \"\u20b9 0\",\n" +
      "                \"unitQuantity\": \"Units\",\n" +
      "                \"variantPriceCalcType\": \"TOTAL\"\n" +
      "            },\n" +
      "            \"type\": \"LIST_SKU_ITEM\"\n" +
      "        }\n" +
      "    ]\n" +
      "}"

    // fromJson returns a nullable T and gives null only when the document is the JSON literal
    // null. This document is an object, so the assertion holds. Malformed text raises
    // JsonEncodingException, and a value of the wrong JSON type for a property raises
    // JsonDataException. Either one propagates out through getProductList.
    return moshi.adapter(c).fromJson(response)!!
  }
}
