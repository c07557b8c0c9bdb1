/*
 * Supplies fixed store-module objects for tests. One singleton builds products, cart items, a task
 * session, a screen context, requests, responses and cart actions in its init block, and the
 * public vals and getters hand them out. Init assigns them in dependency order, so shared pieces
 * such as taskSession, storeScreenContext, location and productItem exist before the screen data,
 * requests, bundle and actions that embed them. Some getters return the one shared instance on
 * every call, while others build a fresh object each time. Changes made through a shared instance
 * stay visible to every later caller in the same process.
 */
package `in`.calteria.store.storeUtil

import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.AddOnType
import com.calteria.pojo.sku.CustomizationData
import com.calteria.pojo.sku.LimitComponent
import com.calteria.pojo.sku.ProductItem

import `in`.core.AddSkuAction
import `in`.core.CheckoutAction
import `in`.core.RemoveSkuAction
import `in`.core.SkuCustomizationAction
import `in`.core.ui.CalteriaSpan
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.store.data.CategoryResponse
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreBundle
import `in`.calteria.store.data.StoreCategoryRequest
import `in`.calteria.store.data.StoreCategoryScreenData
import `in`.calteria.store.data.StorePageDetails
import `in`.calteria.store.data.StoreRequest
import `in`.calteria.store.data.StoreResponse
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.data.StoreScreenData
import `in`.calteria.store.udf.MovNotificationObject
import `in`.calteria.store.udf.UDFDiscount
import `in`.calteria.store.udf.UDFMeta
import `in`.calteria.store.udf.UDFSpan
import `in`.calteria.task.TaskSession

import app.feedback.action.ScreenAction

/**
 *  Contains helper function to get stubs required
 *  during tests for Store Module.
 *
 */
object StoreStub {

    val maxCountTooltipText = ""
    val maxCountTooltipTextColor = ""
    val maxCountTooltipDuration = 1000
    val bgColor = "#EF702E"
    val icon = "https://images.example/catalog-prod/tr:n-\$R\$_store_thumbnail/stores/store_image.jpg"

    /**
     * Built once in init and returned by getAmountIncreasedAction, so every caller gets this same
     * instance, whereas getAddSkuAction builds a new one per call.
     */
    private val increasedAction: AddSkuAction
    private val decreasedAction: RemoveSkuAction
    private val screenData: StoreScreenData
    private val error: Throwable
    /**
     * Shares storeScreenContext and location with screenData, so both describe the same context
     * and coordinates.
     */
    val storeRequest: StoreRequest
    private val storeCategoryRequest: StoreCategoryRequest
    val storeResponse: StoreResponse
    val storeResponseWithUdf: StoreResponse
    val cartItem: CartItem
    val cartItems: List<CartItem>
    // Lazy, because its product is productItemWithCustomization, which init assigns further down.
    val cartItem1VariantMaxedOut: CartItem by lazy { getCartItemWithOneVaraintMaxedOut() }
    val cartItemZeroCount: CartItem
    val productItem: ProductItem
    val productItemWithCustomization: ProductItem
    val cartContext: CartContext
    private val taskSession: TaskSession
    private val storeScreenContext: StoreScreenContext
    private val location: Location
    private val storeBundle: StoreBundle
    /**
     * Used as the skuId and dzid of both product fixtures, while the screen fixtures use the
     * separate "some-dzid" text, so a product's dzid never equals getDzid().
     */
    const val STORE_SKU_ID: String = "someSkuId"
    const val STORE_DZID: String = "someDzId"
    private const val userId = "some-dzid"
    private const val subTag = "some_subTag"
    private const val globalTag = "global-tag"
    private const val tag = "some-tag"
    private const val funnelId = "some-funnelId"
    private const val parentTaskId = "some-parent-taskId"
    private const val taskId = "some-taskId"
    /**
     * getDzid returns this value, which matches the "some-dzid" literals passed to screenData,
     * storeRequest and getStoreCategoryScreenData; userId holds the same text.
     */
    private const val dzid = "some-dzid"

    init {
        // cartItem and cartItemZeroCount come from builders that differ only in count (1 versus
        // 0). With the default i = 1, both get id "a-id1", skuId "a-sku-id1" and product title
        // "a-prod-title1".
        cartItem = getCartItem()
        cartItemZeroCount = getCartItemZero()
        // Its one item sets only the product, so the item's own id, count and amount stay at
        // whatever CartItem defaults to.
        cartItems = listOf(
                CartItem().apply {
                    product = ProductItem().apply {
                        title = "a-prod-title"
                        skuId = "a-prod-sku-id"
                        dzid = "a-prod-dz-id"
                        category = "a-prod-category"
                    }
                }
        )
        productItem = getProduct()
        productItemWithCustomization = getProductWithCustomization()
        // Assigned before cartContext and screenData because both take it as an argument.
        taskSession = TaskSession(tag, subTag, funnelId, parentTaskId, globalTag, Addresses())
        cartContext = CartContext(
                "dzid",
                "title",
                taskSession,
                null,
                "source",
                null,
                null,
                "subtag",
                "storeName",
                null
        )
        // This one context instance is shared by screenData, storeRequest, storeCategoryRequest,
        // storeBundle and getStoreCategoryScreenData.
        storeScreenContext = StoreScreenContext(emptyList(), null, null, null, "some-thing", exclusiveOfferIds = null)
        location = Location(lat = "12.22222", lng = "78.11111")
        screenData = StoreScreenData(
                "some-dzid",
                subTag,
                location,
                null,
                storeScreenContext,
                taskSession,
                "some-dzid",
                true,
                false,
                "",
                "",
                null,
                "source",
                null,
                null,
                null
        )
        storeRequest = StoreRequest(
                storeScreenContext,
                location,
                null,
                "some-dzid"
        )
        // storeResponse carries no page details. storeResponseWithUdf wraps a StorePageDetails
        // whose only non-null values are the 0 and the UDFDiscount from getUDFStub.
        storeResponse = StoreResponse(null)
        storeResponseWithUdf = StoreResponse(
                StorePageDetails(null, null, null, null, null, null, null, null, 0, null, null, getUDFStub(), null)
        )
        // Compared with getAddSkuAction, the second and fourth arguments are swapped (1 and 0
        // instead of 0 and 1). decreasedAction likewise differs from getRemoveSkuAction in its
        // second, fourth and fifth arguments.
        increasedAction = AddSkuAction(productItem, 1, true, 0, true, "My Store", false, false, 0, 0, 0, false, false)
        decreasedAction = RemoveSkuAction(productItem, 1, false, 0, true, "My Store", false, false, true)
        storeCategoryRequest = StoreCategoryRequest(storeScreenContext, taskId, true, Location(null, null))
        error = Throwable("Error response")
        // Of the twenty-five arguments, only the seventeenth (a Location with null coordinates)
        // and the nineteenth (storeScreenContext) are set; the rest are null.
        storeBundle = StoreBundle(
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                Location(null, null),
                null,
                storeScreenContext,
                null, null, null, null, null, null
        )
    }

    private fun getProduct(): ProductItem {
        return ProductItem().apply {
            skuId = STORE_SKU_ID
            dzid = STORE_DZID
            category = "someCategory"
        }
    }


    /**
     * Gives the product a default variant and one AddOnType holding two add-ons, each with a
     * LimitComponent whose first value is 1. cartItem1VariantMaxedOut is built on this product.
     */
    private fun getProductWithCustomization(): ProductItem {
        return ProductItem().apply {
            title = "a-prod-title"
            skuId = STORE_SKU_ID
            dzid = STORE_DZID
            category = "someCategory"
            hasDefaultVariant = true
            customizationData = CustomizationData(
                    null,
                    listOf(AddOnType(
                            addOns = mutableListOf(
                                    AddOn(limit = LimitComponent(1, "", "")),
                                    AddOn(limit = LimitComponent(1, "", ""))
                            )
                    ))

            )
        }
    }

    /**
     * The i parameter is appended to the id, the skuId and the product's title, skuId and dzid,
     * but not to the category. Init only ever calls this with the default.
     */
    private fun getCartItemZero(i: Int = 1): CartItem {
        return CartItem().apply {
            id = "a-id$i"
            skuId = "a-sku-id$i"
            product = ProductItem().apply {
                title = "a-prod-title$i"
                skuId = "a-prod-sku-id$i"
                dzid = "a-prod-dz-id$i"
                category = "a-prod-category"
            }
            count = 0
            amount = 200
            variants = arrayListOf()
        }
    }

    private fun getCartItem(i: Int = 1): CartItem {
        return CartItem().apply {
            id = "a-id$i"
            skuId = "a-sku-id$i"
            product = ProductItem().apply {
                title = "a-prod-title$i"
                skuId = "a-prod-sku-id$i"
                dzid = "a-prod-dz-id$i"
                category = "a-prod-category"
            }
            count = 1
            amount = 200
            variants = arrayListOf()
        }
    }

    /**
     * Sets a count of 2 with an empty variants list. It reuses the productItemWithCustomization
     * instance, so changes to that product show through this item.
     */
    private fun getCartItemWithOneVaraintMaxedOut(): CartItem {
        return CartItem().apply {
            id = "a-id"
            skuId = STORE_SKU_ID
            product = productItemWithCustomization
            count = 2
            amount = 200
            variants = arrayListOf()
        }
    }

    /**
     * A new UDFDiscount is built on each call. Every span uses the same colour, title and
     * CalteriaSpan values, so the preface, postface and epilogue spans are indistinguishable.
     */
    fun getUDFStub(): UDFDiscount {
        return UDFDiscount(
                enabled = true,
                thresholdAmount = 1000,
                widgetData = UDFMeta(
                        MovNotificationObject(
                                prefixTextObj = UDFSpan(
                                        bgColor = "#FFFFFF",
                                        text = "Need more items",
                                        span = listOf(CalteriaSpan(10, "#000000", 0))

                                ),
                                amountObj = UDFSpan(
                                        bgColor = "#FFFFFF",
                                        text = "Need more items",
                                        span = listOf(CalteriaSpan(10, "#000000", 0))
                                ),
                                postfixTextObj = UDFSpan(
                                        bgColor = "#FFFFFF",
                                        text = "Need more items",
                                        span = listOf(CalteriaSpan(10, "#000000", 0))
                                )
                        ),
                        null,
                        UDFSpan(
                                bgColor = "#FFFFFF",
                                text = "Need more items",
                                span = listOf(CalteriaSpan(10, "#000000", 0))
                        ),
                        UDFSpan(
                                bgColor = "#FFFFFF",
                                text = "Need more items",
                                span = listOf(CalteriaSpan(10, "#000000", 0))
                        )
                )
        )
    }

    fun getDzid(): String {
        return dzid
    }

    fun getStoreScreenData(): StoreScreenData {
        return screenData
    }

    fun categoryRequest(): StoreCategoryRequest = storeCategoryRequest

    /**
     * Unlike getCategoryFailedResponse, which returns the shared error, each call here returns a
     * new Throwable. The two match by their message "Error response", not by identity.
     */
    fun getStoreResponseFailure(): Throwable {
        return Throwable("Error response")
    }

    fun getCategory(): String {
        return "Category"
    }

    /**
     * A new action on each call, but it wraps the shared productItem, so edits to that product
     * persist across calls.
     */
    fun getCustomizeSKuAction(): SkuCustomizationAction = SkuCustomizationAction(productItem, "", null, false)

    /**
     * Same arguments as getAddSkuAction except for the customized product and a fourth argument of
     * 2.
     */
    fun getAddSkuActionCustomization(): ScreenAction =
            AddSkuAction(productItemWithCustomization, 0, true, 2, true, "My Store", false, false, 0, 0, 0, false, false)

    fun getTaskSession(): TaskSession {
        return taskSession
    }

    /**
     * Carries a fresh empty list on each call.
     */
    fun getCheckoutAction(): ScreenAction = CheckoutAction(arrayListOf())

    /**
     * All nine fields are null. getCategoryPageRefreshedResponse sets the second to true and fills
     * the third and fifth with text.
     */
    fun getCategorySuccessResponse(): CategoryResponse {
        return CategoryResponse(null, null, null, null, null, null, null, null, null)
    }

    fun getCategoryFailedResponse(): Throwable {
        return error
    }

    fun getAmountDecreasedAction(): RemoveSkuAction {
        return decreasedAction
    }

    /**
     * A new instance on each call, unlike getAmountDecreasedAction, which returns the shared
     * decreasedAction.
     */
    fun getRemoveSkuAction(): ScreenAction {
        return RemoveSkuAction(
                productItem,
                0,
                false,
                1,
                false,
                "My Store",
                false,
                false,
                true
        )
    }

    fun getAddSkuAction(): ScreenAction {
        return AddSkuAction(
                productItem,
                0,
                true,
                1,
                true,
                "My Store",
                false,
                false,
                0,
                0,
                0,
                false,
                false
        )
    }

    /**
     * Differs from getAddSkuAction in three places: the second argument is 1, the tenth is 20 and
     * the last is true.
     */
    fun getAddSkuActionToShowTooltip(): ScreenAction {
        return AddSkuAction(
                productItem,
                1,
                true,
                1,
                true,
                "My Store",
                false,
                false,
                0,
                20,
                0,
                false,
                true
        )
    }

    /**
     * Builds a new object on each call, yet its task session, screen context and storeBundle are
     * the shared instances from init. The category comes from getCategory, so it is "Category".
     */
    fun getStoreCategoryScreenData(): StoreCategoryScreenData {
        return StoreCategoryScreenData(
                "some-dzid",
                getCategory(),
                getTaskSession(),
                storeScreenContext,
                "pageId",
                false,
                false,
                "",
                false,
                false,
                storeBundle,
                false,
                null,
                true,
                null,
                false,
                Location(null, null),
                null,
                false,
                null
        )
    }

    /**
     * Builds a new request on each call. Its task id literal has the same text as the taskId
     * constant used by categoryRequest, and it adds a fifth argument that the four-argument
     * categoryRequest leaves out.
     */
    fun getCategoryPageRequest(): StoreCategoryRequest = StoreCategoryRequest(
            storeScreenContext,
            "some-taskId",
            true,
            Location(null, null),
            ""
    )

    fun getCategoryPageRefreshedResponse(): CategoryResponse = CategoryResponse(
            null,
            true,
            "Some layout to welcome a new user",
            null,
            "Welcome to being a part of Acme client",
            null,
            null,
            null,
            null
    )

    /**
     * A property of type () -> Unit whose body does nothing; each read returns the same lambda.
     */
    val getResetAction = { }

    fun getAmountIncreasedAction(): AddSkuAction = increasedAction

}
