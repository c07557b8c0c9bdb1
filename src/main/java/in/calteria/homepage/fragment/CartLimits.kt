/*
 * Keeps each widget's max-item state in step with cart changes. Both public functions launch a
 * coroutine on the dispatcher their provider returns and walk the current widget list. The first
 * pushes a changed cart item into container and product-grid widgets. The second clears a
 * maxed-out mark when a product leaves the cart. Product flags are changed in place, and the
 * supplied callbacks get the widget position to redraw.
 */
package `in`.calteria.homepage.fragment

import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import `in`.core.model.ProductGridRowXWidget
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.ContainerWidget
import `in`.calteria.home.http.HeaderWithProductGridRowXWidget
import `in`.calteria.productdetails.model.ProductDetailHeaderWidget
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import json.adapters.WidgetModel

/**
 * Returns false for a null list as well as for a list with no maxed-out product.
 */
fun findIfAnyExistingProductIsMaxedOutInWidget(productItems: List<ProductItem>?) =
    productItems?.any { it.maxedOut } ?: false

fun fwdMaxItemReachedOrDegradeFromMaxItemUpdateItems(
    item: CartItem?,
    ioCoroutineDispatcherProvider: () -> CoroutineDispatcher,
    widgetsProvider: () -> List<WidgetModel>,
    itemChangeAtPositionCallback: (position: Int) -> Unit,
    refreshAdapterAndNotifyItemChangedCallback: (position: Int) -> Unit,
    maxItemReachedOrDegradeFromMaxItemEventAction: (cartItem: CartItem?) -> Unit
) = CoroutineScope(ioCoroutineDispatcherProvider.invoke()).launch {
    // The widget list is read once when the coroutine starts, and every callback runs inside this
    // coroutine on that same dispatcher; index is the widget's position in that list.
    widgetsProvider.invoke().forEachIndexed { index, calteriaWidget ->
        if (calteriaWidget is ContainerWidget) {
            handleContainerWidgetUpdate(calteriaWidget, item, itemChangeAtPositionCallback, index)
        } else if (calteriaWidget is ProductGridRowXWidget || calteriaWidget is HeaderWithProductGridRowXWidget || calteriaWidget is ProductDetailHeaderWidget) {
            handleProductGridRowXWidgetUpdate(
                item,
                refreshAdapterAndNotifyItemChangedCallback,
                index,
                maxItemReachedOrDegradeFromMaxItemEventAction,
                calteriaWidget.getProductItemList()
            )
        }
    }
}

fun fwdMaxItemVariantOrProductIsRemovedCompletelyFromCart(
    skuId: String?,
    dzId: String?,
    widgetsProvider: () -> List<BaseCalteriaWidget>,
    itemChangedAtPositionCallback: (position: Int) -> Unit,
    mainDispatcherProvider: () -> CoroutineDispatcher,
    ioDispatcherProvider: () -> CoroutineDispatcher
) = CoroutineScope(ioDispatcherProvider.invoke()).launch {
    val allWidgets = widgetsProvider.invoke()
    allWidgets.filterIsInstance<ProductGridRowXWidget>().filter {
        it.items != null
    }.forEach {
        // Counted before resetMaxedOutItem runs, so the check below sees how many items were maxed
        // out before the reset.
        val maxedOutCount = it.countMaxedOutItems()
        val item = it.resetMaxedOutItem(skuId, dzId)
        // Only when the removed item was the single maxed-out one is the widget refreshed
        if (item != null && maxedOutCount == 1) {
            item.isMaxItemErrorVisible = false
            it.refreshProductItems = true
            // Only the position callback moves to the main dispatcher; the flag changes above
            // happen on the IO coroutine.
            CoroutineScope(mainDispatcherProvider.invoke()).launch {
                val position = allWidgets.indexOf(it)
                itemChangedAtPositionCallback.invoke(position)
            }
        }
    }
}

private fun WidgetModel.getProductItemList(): List<ProductItem>? {
    if (this is ProductGridRowXWidget) return this.items()
    if (this is HeaderWithProductGridRowXWidget) return this.items()
    if (this is ProductDetailHeaderWidget) return listOf(this.productItem)
    return emptyList()
}

private fun handleContainerWidgetUpdate(
    calteriaWidget: ContainerWidget,
    item: CartItem?,
    itemChangeAtPositionCallback: (position: Int) -> Unit,
    index: Int
) {
    calteriaWidget.cartItem = item
    itemChangeAtPositionCallback.invoke(index)
}

private fun handleProductGridRowXWidgetUpdate(
    item: CartItem?,
    refreshAdapterAndNotifyItemChangedCallback: (position: Int) -> Unit,
    index: Int,
    maxItemReachedOrDegradeFromMaxItemEventAction: (cartItem: CartItem?) -> Unit,
    productItems: List<ProductItem>?,
) {
    // Products matching both skuId and dzid of the cart item; with a null item, only products
    // whose skuId and dzid are both null match.
    val notDegradedItem: List<ProductItem>? = productItems?.filter {
        it.skuId == item?.skuId && it.dzid == item?.dzid
    }
    val changedFromDegradedToNotDegraded = notDegradedItem.isNotNullAndNotEmpty()
    val productItemInProductGridXext = notDegradedItem?.firstOrNull()
    // Read from the first match before any flag below changes, so it holds the error state shown
    // so far.
    val isMaxItemErrorTextViewVisible = productItemInProductGridXext?.isMaxItemErrorVisible == true
    val isMaxedOutPresent = item?.product?.maxedOut == true
    if (isMaxedOutPresent) {
        // Computed before the matches are marked maxed out, so it tells whether another product
        // was already maxed. Example: three products, none maxed, one matching: the error is shown
        // on all three and the widget at index is refreshed; if one was already maxed, nothing is
        // refreshed.
        val existingMaxItemFlagTrueForSomeProductInThisWidget =
            findIfAnyExistingProductIsMaxedOutInWidget(productItems)
        notDegradedItem?.forEach { it.maxedOut = item?.product?.maxedOut == true }
        if (changedFromDegradedToNotDegraded && !existingMaxItemFlagTrueForSomeProductInThisWidget) {
            productItems?.updateMaxedOutErrorVisibleInProduct(true)
            refreshAdapterAndNotifyItemChangedCallback.invoke(index)
        }
    }
    // This block and the one above can both run in one call; after the block above the matches are
    // maxed out, so the error is not hidden here.
    if (item?.product?.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView == true) {
        notDegradedItem?.forEach { it.maxedOut = item?.product?.maxedOut == true }
        // Computed after the matches take the cart product's maxedOut value, so it reflects the
        // new state.
        val existingMaxItemFlagTrueForSomeProductInThisWidget =
            findIfAnyExistingProductIsMaxedOutInWidget(productItems)
        if (changedFromDegradedToNotDegraded) {
            if (!existingMaxItemFlagTrueForSomeProductInThisWidget && isMaxItemErrorTextViewVisible) {
                productItems?.updateMaxedOutErrorVisibleInProduct(false)
                refreshAdapterAndNotifyItemChangedCallback.invoke(index)
            }
            // The flag is cleared and the event fired whenever a match exists, even when no
            // refresh happened.
            item?.product?.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView =
                false
            maxItemReachedOrDegradeFromMaxItemEventAction.invoke(item)
        }
    }
}

/**
 * Sets the flag on every product in the list, not only on matching ones; a null list is left
 * untouched.
 */
public fun List<ProductItem>?.updateMaxedOutErrorVisibleInProduct(isVisible: Boolean) {
    this?.forEach { it.isMaxItemErrorVisible = isVisible }
}
