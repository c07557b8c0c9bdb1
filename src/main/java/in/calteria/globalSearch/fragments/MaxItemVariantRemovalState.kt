package `in`.calteria.globalSearch.fragments

import androidx.paging.PagedList
import com.calteria.pojo.sku.ProductItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// Counts the maxed-out items and clears the maxed-out state of the removed SKU.
// If the removed SKU was the only maxed-out item, hides the max-item error on all
// items and posts a refresh of the widget at `index` from the main dispatcher.
internal fun ItemsListFragment.removeMaxItemVariantState(
    currentWidgetProductItems: List<ProductItem>?,
    totalNumberOfMaxItem: Ref.IntRef,
    skuId: String,
    dzId: String,
    isRemovedSkuWasInMaxItemState: Ref.BooleanRef,
    fragment: ItemsListFragment,
    listOfWidgets: PagedList<*>,
    index: Int
) {
  // Refs are only incremented or set here, never reset; a null list leaves them untouched.
  if (currentWidgetProductItems == null) return

  currentWidgetProductItems.forEach {
    // The removed SKU is counted before its flag is cleared.
    if (it.maxedOut) totalNumberOfMaxItem.element++
    if (it.skuId == skuId && it.dzid == dzId && it.maxedOut) {
      isRemovedSkuWasInMaxItemState.element = true
      it.maxedOut = false
    }
  }

  // Proceed only if the removed SKU was the sole maxed-out item; with two maxed items, errors stay
  // shown.
  if (!isRemovedSkuWasInMaxItemState.element || totalNumberOfMaxItem.element != 1) {
    return
  }

  currentWidgetProductItems.forEach { it.isMaxItemErrorVisible = false }

  CoroutineScope(Dispatchers.Main).launch {
    binding?.itemList?.post { refreshHeaderWidget(listOfWidgets, index, fragment) }
  }
}
