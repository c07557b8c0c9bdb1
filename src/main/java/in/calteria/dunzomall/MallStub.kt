/*
 * Holds ready-made domain objects for the mall and store screens: products, cart items, a task
 * session, cart and screen contexts, sku actions, category and store responses and a UDFDiscount.
 * Properties are built top to bottom when the object is first used, so a property that reads
 * another must sit below it. Properties are single shared instances, several built on the same
 * mutable productItem. Most get functions build a fresh object on each call, while
 * getCategoryFailedResponse hands back one shared Throwable.
 */
package `in`.calteria.dunzomall

import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem

import `in`.core.AddSkuAction
import `in`.core.CheckoutAction
import `in`.core.RemoveSkuAction
import `in`.core.SkuCustomizationAction
import `in`.core.ui.CalteriaSpan
import `in`.calteria.dunzomall.data.MallScreenData
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.action.StoreAction
import `in`.calteria.store.data.CategoryResponse
import `in`.calteria.store.data.Location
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

object MallStub {

    /**
     * tag, subTag, funnelId, parentTaskId and globalTag feed only taskSession; dzid goes to
     * storeScreenData, getMallScreenData, storeRequest and getDzid; taskId goes only to
     * storeRequest.
     */
    private const val tag = "some-tag"
    private const val subTag = "some_subTag"
    private const val dzid = "some-dzid"
    private const val userId = "some-dzid"
    private const val taskId = "some-taskId"
    private const val funnelId = "some-funnelId"
    private const val parentTaskId = "some-parent-taskId"
    private const val globalTag = "global-tag"
    /**
     * Public so callers can check productItem's dzid and skuId against them.
     */
    const val STORE_DZID = "someDzId"
    const val STORE_SKU_ID = "someSkuId"

    /**
     * One mutable ProductItem is shared by amountIncreasedAction, amountDecreasedAction and the
     * add, customize and remove action functions, so changing its fields changes every action that
     * holds it.
     */
    val productItem = getProduct()

    private fun getProduct() : ProductItem {
        val product = ProductItem()
        product.skuId = STORE_SKU_ID
        product.dzid = STORE_DZID
        product.category = "someCategory"
        return product
    }

    /**
     * Suffixes the ids with i, so i = 2 gives id a-id2, skuId a-sku-id2 and product skuId
     * a-prod-sku-id2, while dzid a-dz-id and the product category stay the same for every i; count
     * is 1 and amount 200.
     */
    private fun getCartItem(i : Int = 1) : CartItem {
        val cartItem = CartItem()
        cartItem.id = "a-id$i"
        cartItem.dzid = "a-dz-id"
        cartItem.skuId = "a-sku-id$i"

        val productItem = ProductItem()
        productItem.title = "a-prod-title$i"
        productItem.skuId = "a-prod-sku-id$i"
        productItem.dzid = "a-prod-dz-id$i"
        productItem.category = "a-prod-category"

        cartItem.product = productItem
        cartItem.count = 1
        cartItem.amount = 200
        cartItem.variants = ArrayList()
        return cartItem
    }

    /**
     * Built with the default i = 1, so its id is a-id1.
     */
    val cartItem = getCartItem()

    /**
     * Same as getCartItem except count is 0, so the entry holds no units but still has amount 200.
     */
    private fun getCartItemZero(i : Int = 1) : CartItem {
        val cartItem = CartItem()
        cartItem.id = "a-id$i"
        cartItem.dzid = "a-dz-id"
        cartItem.skuId = "a-sku-id$i"

        val productItem = ProductItem()
        productItem.title = "a-prod-title$i"
        productItem.skuId = "a-prod-sku-id$i"
        productItem.dzid = "a-prod-dz-id$i"
        productItem.category = "a-prod-category"

        cartItem.product = productItem
        cartItem.count = 0
        cartItem.amount = 200
        cartItem.variants = ArrayList()
        return cartItem
    }

    val cartItemZeroCount = getCartItemZero()

    /**
     * Read by cartContext and storeScreenData while they initialize, so it must stay declared
     * above them.
     */
    val taskSession = TaskSession(tag, subTag, funnelId, parentTaskId, globalTag, Addresses())

    /**
     * Uses its own literal dzid and subtag values, so they do not match storeScreenData's.
     */
    val cartContext = CartContext(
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

    /**
     * Shared by storeScreenData and storeRequest, so both hold the same context instance.
     */
    val storeScreenContext = StoreScreenContext(emptyList(),
            null, null, null, "some-thing", null, null, null)

    private val location = Location("12.22222", "78.11111")

    /**
     * Reads location, storeScreenContext and taskSession, all declared above it; its two boolean
     * flags are true then false, whereas getMallScreenData passes false for both.
     */
    val storeScreenData = StoreScreenData("some-dzid", "some_subTag",
        location, null, storeScreenContext, taskSession, dzid, true, false,
        "", "", null, "source", null, null, null)

    /**
     * Its second argument is 1 and its fourth is 0, the reverse of getAddSkuAction, which passes 0
     * and 1.
     */
    val amountIncreasedAction = AddSkuAction(productItem, 1,
            true, 0,
            true, "My Store", false, false, 0, 0, 0, false, false)

    /**
     * Differs from getRemoveSkuAction in the second, fourth and fifth arguments: 1, 0 and true
     * here against 0, 1 and false there.
     */
    val amountDecreasedAction = RemoveSkuAction(productItem, 1,
            false, 0,
            true, "My Store", false,
            false, true)

    val storeResponse = StoreResponse(null)

    /**
     * Created once, so getCategoryFailedResponse returns this same Throwable on every call, unlike
     * getStoreResponseFailure, which makes a new one each time.
     */
    private val categoryFailedResponse = Throwable("Error response")
    val getResetAction: () -> Unit = { }

    /**
     * Every field is null, so the response carries no category data.
     */
    fun getCategorySuccessResponse() = CategoryResponse(null, null, null,
            null, null, null, null, null, null)

    @Suppress("PrivatePropertyName", "VariableNaming")
    fun getCategoryPageRefreshedResponse() = CategoryResponse(null, true, "Some layout to welcome a new user",
            null, "Welcome to being a part of Shoplane client", null, null, null, null)

    fun getCategoryFailedResponse() = categoryFailedResponse

    fun getAddSkuAction() : ScreenAction {
        return AddSkuAction(productItem, 0, true, 1, true,
                "My Store", false, false, 0, 0, 0, false, false)
    }

    fun getCustomizeSKuAction() : SkuCustomizationAction {
        return SkuCustomizationAction(productItem, "", null, false)
    }

    fun getRemoveSkuAction() : ScreenAction {
        return RemoveSkuAction(productItem, 0, false, 1, false,
                "My Store", false, false, true)
    }

    fun getCheckoutAction() : ScreenAction {
        return CheckoutAction(ArrayList())
    }

    fun getCategory() : String {
        return "Category"
    }

    fun getMallScreenData() : MallScreenData {
        return MallScreenData("some-dzid", "some_subTag", location,
                null, taskSession, dzid, false,
                false, "", "",
                "", "", null, "")
    }

    /**
     * Bundles the shared storeScreenContext and location with taskId and dzid.
     */
    val storeRequest = StoreRequest(storeScreenContext, location, taskId, dzid)

    /**
     * The only response here with page details; its UDFDiscount comes from a fresh getUDFStub
     * call, and every other StorePageDetails argument is null apart from a single 0.
     */
    val storeResponseWithUdf = StoreResponse(StorePageDetails(null, null, null, null, null, null, null, null,
            0, null, null, getUDFStub(), null))

    fun getStoreResponseFailure() : Throwable {
        return Throwable("Error response")
    }

    /**
     * Builds a discount with first argument true and thresholdAmount 1000; all five UDFSpan values
     * share the same colour, text and one CalteriaSpan, and the second UDFMeta argument is null.
     */
    fun getUDFStub() : UDFDiscount {
        return UDFDiscount(true, thresholdAmount = 1000,
                widgetData = UDFMeta(
                        MovNotificationObject(
                                prefixTextObj = UDFSpan("#FFFFFF",
                                        text = "Need more items",
                                        span = listOf(CalteriaSpan(10, spanColor = "#000000", fontSize = 0.0))),
                                amountObj = UDFSpan("#FFFFFF",
                                        text = "Need more items",
                                        span = listOf(CalteriaSpan(10, spanColor = "#000000", fontSize = 0.0))),
                                postfixTextObj = UDFSpan("#FFFFFF",
                                        text = "Need more items",
                                        span = listOf(CalteriaSpan(10, spanColor = "#000000", fontSize = 0.0)))
                        ),
                        null,
                        UDFSpan("#FFFFFF",
                                text = "Need more items",
                                span = listOf(CalteriaSpan(10, spanColor = "#000000", fontSize = 0.0))),
                        UDFSpan("#FFFFFF",
                                text = "Need more items",
                                span = listOf(CalteriaSpan(10, spanColor = "#000000", fontSize = 0.0)))
                )
        )
    }

    /**
     * Exposes the private dzid constant to callers.
     */
    fun getDzid() : String {
        return dzid
    }

    /**
     * Uses named literals rather than the private constants, so its tag, subTag and funnelId
     * differ from taskSession's.
     */
    fun getStoreAction() : StoreAction {
        return StoreAction(tag = "BUY", subTag = "FOOD", funnelId ="some-funnel-id",
                dzid = "some-dzid", name = "Sample Cafe", address = "12 Example Street", displayTitle = null,
                offerText = null, skuMetaString = "skuMetaString", category = "category",
                context = null, storeName = "Sample Cafe", type = "STORE")
    }
}
