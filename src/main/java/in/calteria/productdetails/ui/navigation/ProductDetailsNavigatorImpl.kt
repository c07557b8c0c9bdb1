/*
 * Turns navigation requests from the product details screen into screens and bottom sheets: the
 * add-on customization activity, another product details page, a cart removal sheet and a
 * repeat-customization sheet. Each handler that opens something first reads the current model from
 * the Mobius view model provider, so it uses the state at the moment of the call. Task session,
 * screen data and cart context come from that model. Results from the sheets return as events
 * posted through the shared dispatcher.
 */
package `in`.calteria.productdetails.ui.navigation

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver

import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.store.sku.AddonsActivity
import com.calteria.store.sku.SkuCartBottomSheet

import cart.FetchCartItemsEvent
import cart.RemoveProductEvent

import app.cart.UdfCartBottomSheet

import app.feedback.action.ScreenAction

import `in`.calteria.extensions.getActivityContext
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.productdetails.effecthandler.ProductDetailsEffect
import `in`.calteria.productdetails.interfaces.ProductDetailsNavigator
import `in`.calteria.productdetails.logic.ProductDetailsEvent
import `in`.calteria.productdetails.ui.activities.ProductDetailsActivity
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.productdetails.viewmodel.ProductDetailsModel
import `in`.calteria.store.base.BaseMobiusProvider
import `in`.calteria.store.base.EventDispatcher
import `in`.calteria.store.revampSnackbar.RevampSnackbarData
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.UDFEvents

/**
 * The context must resolve to an activity, because the customization and removal paths cast the
 * result of getActivityContext to Activity or AppCompatActivity, and the cast throws otherwise.
 */
class ProductDetailsNavigatorImpl(
    private val mobiusViewModelProvider: BaseMobiusProvider<ProductDetailsModel, ProductDetailsEvent, ProductDetailsEffect, Any>,
    private val context: Context,
    private val dispatcher: EventDispatcher<ProductDetailsEvent>,
    private val udfEvents: UDFEvents,
    private val globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
    private val dismissCartLimitReachedTooltip: DismissCartLimitReachedTooltip
) : ProductDetailsNavigator, LifecycleObserver {
    /**
     * Starts the add-on activity for a result, with "pdp" as source and the page-load name as
     * landing page. Snackbar data for UDF offers and for the revamp snackbar is keyed by the
     * model's dzId, and the cart context is built for the current store with a null argument.
     */
    override fun openCustomization(
        pi: ProductItem,
        cartItem: CartItem?,
        resetAction: () -> Unit,
        position: Int
    ) {
        val model = mobiusViewModelProvider.mobiusViewModel().model
        AddonsActivity.startForResult(
            context.getActivityContext() as Activity,
            AddonsActivity.Screen(
                model.productDetailsScreenData.taskSession,
                pi,
                null,
                "pdp",
                "product_details_page_load",
                null,
                false,
                "pdp",
                model.formAndFetchCartContextForCurrentStore(null),
                searchString = model.productDetailsScreenData.searchString
            ),
            AddonsActivity.UdfSnackbarData(
                model.response?.udfOfferInfo,
                model.dzId(),
                udfEvents,
                dismissCartLimitReachedTooltip
            ),
            RevampSnackbarData(
                model.getRevampSnackbarData(),
                model.dzId(),
                udfEvents,
                globalCartDatabaseWrapper
            )
        )
    }

    /**
     * Opens a new product details screen for the given product, carrying over the current dzId,
     * context, task session, location and subtag. The item position is newCount rather than
     * position, and the variant is the product's latest variant, or null if it has none.
     */
    override fun openSkuDetailsPage(pi: ProductItem, position: Int, newCount: Int, map: Map<String, String>?) {
        val model = mobiusViewModelProvider.mobiusViewModel().model
        ProductDetailsActivity.startActivity(
            context,
            ProductDetailsScreenData.from(
                skuID = pi.skuId,
                dzId = model.productDetailsScreenData.dzId,
                context = model.productDetailsScreenData.context,
                variantID = pi.latestVariant?.variantId,
                taskSession = model.productDetailsScreenData.taskSession,
                source = "pdp",
                location = model.productDetailsScreenData.location,
                subtag = model.productDetailsScreenData.subtag,
                fromCheckout = false,
                product = pi,
                itemPosition = newCount
            )
        )
    }

    override fun removeCartItem(productItem: ProductItem) {
        val model = mobiusViewModelProvider.mobiusViewModel().model
        val cartItems = model.currentCartItems

        // A null count counts as one unit, so counts 2 and null give 3, and a null cart list gives
        // 0. Weight follows the same rule: unitWeight 250 with count 2 adds 500.
        val totalCartQuantity = cartItems?.sumOf { it.count ?: 1 } ?: 0

        // Weight of the first variant times the item count, for items that have one
        val totalCartWeight = cartItems?.sumOf { cartItem ->
            cartItem.variants?.firstOrNull()?.unitWeight?.let { it * (cartItem.count ?: 1) } ?: 0
        } ?: 0

        // Requires the product to have a dzid and a title, since the !! assertions throw if either
        // is null. A manual dismiss only re-fetches cart items for the given dzId and skuId. An
        // automatic dismiss first re-fetches and then posts RemoveProductEvent for this product.
        UdfCartBottomSheet(
            context,
            context.getActivityContext() as AppCompatActivity,
            productItem.dzid!!,
            productItem.skuId,
            productItem.title!!,
            totalCartQuantity,
            totalCartWeight,
            model.productDetailsScreenData.taskSession,
            sourcePage = model.productDetailsScreenData.source,
            landingPage = "product_details_page_load",
            subPage = "product_detail",
            dismissFunction = { dzId, skuId ->
                dispatcher.postEvent(FetchCartItemsEvent(dzId, skuId))
            },
            autoDismissFunction = { dzId, skuId ->
                dispatcher.postEvent(FetchCartItemsEvent(dzId, skuId))
                dispatcher.postEvent(RemoveProductEvent(productItem))
            },
            cartContext = model.formAndFetchCartContextForCurrentStore(null)
        ).show()

    }

    /**
     * Shows the repeat sheet for the existing cart item with source "pdp". Cart changes made in
     * the sheet reach the Mobius loop only through the listener below.
     */
    override fun repeatLastCustomization(productItem: ProductItem, cartItem: CartItem, position: Int) {
        val model = mobiusViewModelProvider.mobiusViewModel().model
        SkuCartBottomSheet(
            context = context,
            taskSession = model.productDetailsScreenData.taskSession,
            mCartItem = cartItem,
            mProductItem = productItem,
            false,
            source = "pdp",
            landingPage = "product_details_page_load",
            cartUpdateListener = object : SkuCartBottomSheet.CartUpdateListener {
                // Forwards the sheet's fetch event unchanged, so it reaches the product details
                // loop exactly as the sheet built it.
                override fun onCartUpdated(event: FetchCartItemsEvent) {
                    dispatcher.postEvent(event)
                }
            },
            false,
            null,
            cartContext = model.formAndFetchCartContextForCurrentStore(null)
        ).show()
    }

    override fun showGlobalCartBottomSheet(
        cartType: CartType,
        dzId: String?,
        skuId: String?,
        skuAction: ScreenAction,
        resetAction: () -> Unit
    ) {
    }
}
