package `in`.calteria.store.viewModel.storecategoryrevamp

import com.calteria.user.R
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.ProductItem
import com.calteria.store.fragments.BottomPricingFragment
import com.calteria.utils.CalteriaUtils
import app.ui.binding.MotionHomeBinding
import cart.AddOnUtils
import `in`.calteria.analytics.AnalyticsEvent
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.visibilityChanged
import `in`.calteria.store.base.BaseMobiusVVMActivity
import `in`.calteria.store.fragment.TabItemRevamped
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import `in`.calteria.store.udf.UDFEvents
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampCategoryResponse
import json.adapters.WidgetModel
import listing.IUseBottomPricingFragment
import widget.AnalyticsLogger
import widget.CartObserver
import widget.WidgetCallback
import io.reactivex.ObservableEmitter

class StoreCategoryRevampActivity : BaseMobiusVVMActivity<StoreCategoryRevampModel, StoreCategoryRevampEvent, StoreCategoryRevampEffect, Any>(),
    AnalyticsLogger,
    StoreCategoryRevampView,
    StoreCategoryRevampNavigator, WidgetCallback, UDFEvents, AnalyticsInterface, IUseBottomPricingFragment,
    DismissCartLimitReachedTooltip {

    private lateinit var binding: MotionHomeBinding

    private var tabItems: List<TabItemRevamped> = emptyList()

    private fun observerUdfViewVisibilityChanged() {
        binding.contentStub.udfConstraintLayout.visibilityChanged {
            when (it.visibility) {
                // Either overlay becoming visible pads the motion layout, and either one going
                // away clears it.
                View.VISIBLE -> applyPaddingToFragment()
                View.GONE -> resetPaddingToFragment()
            }
        }

        binding.revampSnackbarLayout.visibilityChanged {
            when (it.visibility) {
                View.VISIBLE -> applyPaddingToFragment()
                View.GONE -> resetPaddingToFragment()
            }
        }
    }

    private fun resetPaddingToFragment() {
        binding.motionLayout.clipToPadding = false
        binding.motionLayout.setPadding(0, 0, 0, 0)
    }

    private fun retryNetworkCall() {
        // The source is set before the retry so the refetch is logged against this page.
        setSource(pageId)
        postEvent(
            FetchOrRetryRevampCategoryPageEvent(
                categoryViewModel.dzId(),
                categoryViewModel.currentSelectedCategory,
                categoryViewModel.revampCategoryPageRequest
            )
        )
    }

    private fun setClickListener(response: RevampCategoryResponse?) {
        val categoryList = response?.categoryList
        if (response != null && categoryList != null) {
            response.storeInfo?.title?.let {
                loadStoreCategoryDataToView(
                    categoryList[0],
                    it
                )
            }
            if (categoryList.size > 1) {
                binding.titleText.setOnClickListener {
                    postEvent(
                        CategoryDropDownClickEvent(
                            response.context,
                            response.categoryList,
                            binding.motionLayout.currentState == binding.motionLayout.endState
                        )
                    )
                    postEvent(
                        LogAnalyticsEvent(
                            AnalyticsEvent.SP_CATEGORY_DROP_DOWN_CLICKED.value,
                            null,
                            source,
                            pageId
                        )
                    )
                }
            } else {
                // With a single category, the drop-down icon is removed and the title no longer
                // responds to clicks.
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.titleText.setOnClickListener(null)
            }
        }

    }

    private fun setCustomTabView(i: Int) {
        for (a1 in 0 until binding.tabLayout.tabCount) {
            binding.tabLayout.getTabAt(a1)?.setCustomView(R.layout.item_store_category_tab_icon)
            binding.tabLayout.getTabAt(a1)?.customView?.findViewById<TextView>(R.id.tab_text)?.text =
                tabItems[a1].tabTitle
            if (tabItems[a1].isDisabled) {
                binding.tabLayout.getTabAt(a1)?.customView?.findViewById<TextView>(R.id.tab_text)
                    ?.setTextColor(getString(R.string.sp_dadada).parseColorSafe())
            }
            // Disabled tabs are greyed out and can't be clicked. Only tab i gets the selected
            // styling.
            binding.tabLayout.getTabAt(a1)?.view?.isClickable = !tabItems[a1].isDisabled
            if (a1 == i) {
                setSelectedCustomTabView(tab = binding.tabLayout.getTabAt(a1))
            } else {
                setUnSelectedCustomTabView(tab = binding.tabLayout.getTabAt(a1))
            }
        }
        // Extra spacing before the first tab and after the last tab
        val tabStrip = binding.tabLayout.getChildAt(0) as? ViewGroup
        val firstTab = tabStrip?.getChildAt(0)
        val margin = firstTab?.layoutParams as? LinearLayout.LayoutParams
        // Adds 10dp before the first tab. The last tab gets the same amount after it.
        margin?.marginStart = CalteriaUtils.dpToPxRounded(10, this)
        firstTab?.layoutParams = margin

        val lastTab = tabStrip?.getChildAt(tabStrip.childCount - 1)
        val lastSpace = lastTab?.layoutParams as? LinearLayout.LayoutParams
        lastSpace?.marginEnd = CalteriaUtils.dpToPxRounded(10, this)
        lastTab?.layoutParams = lastSpace
    }

    private fun setDefaultSelectedTab(response: RevampCategoryResponse?) {
        // Falls back to the first tab when the response gives no selected index.
        val finalIndex = response?.selectedSubCategoryIndex ?: 0
        response?.subCategoryList?.map {
            TabItemRevamped(
                tabTitle = it.name?.text,
                isDisabled = it.disable ?: false
            )
        }?.also { fieldSubCatList ->
            updateTabItems(fieldSubCatList, finalIndex, response.storeInfo?.widgets)
            // Posted after the tabs are rebuilt, so handlers see the new tab items.
            postEvent(CategoryChangedEvent(false))
        }
    }

    private fun setDzidToFragment() {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.bottom_pricing_fragment) as? BottomPricingFragment
        fragment?.setStoreDzid(screenDataStore.dzid)
    }

    companion object {
        // Emits the cart state of the product: total quantity, number of matching cart items,
        // the variant to show and whether every variant has reached its add limit.
        private fun observeCartItemsForProduct(
            widgetModel: WidgetModel,
            it: ObservableEmitter<CartObserver>
        , model: StoreCategoryRevampModel) {
            val cartItems = model.currentCartItems
            // When the cart list is null, nothing is emitted.
            cartItems?.filter {
                val p = widgetModel as ProductItem
                // A cart item matches only when both skuId and dzid equal the product's.
                Pair(it.skuId, it.product?.dzid) == Pair(p.skuId, p.dzid)
            }?.toMutableList()?.also { list ->
                if (list.isNotEmpty()) {
                    val variantCountMap : MutableMap<String?,Int?> = mutableMapOf()
                    list.forEach { cartItem ->
                        if (cartItem.product?.hasVariants() == true) {
                            cartItem.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0)?.let { selectedVariant ->
                                variantCountMap[selectedVariant.variantId!!] = cartItem.count!!
                            }
                        }
                    }
                    // Starts true and is cleared as soon as any variant is still below its limit.
                    var isMaxedOut = true
                    val p = widgetModel as ProductItem
                    if (p.hasVariants()) {
                        p.customizationData?.variantTypes?.get(0)?.variants?.forEach { variant ->
                            variant.maxAddLimitReached = variantCountMap.contains(variant.variantId) &&
                                    (variantCountMap[variant.variantId] ?: 0) >= (variant.limit?.value ?: Int.MAX_VALUE)
                            if (variant.maxAddLimitReached == false) {
                                isMaxedOut = false
                            }
                        }
                        list.forEach { cartItem ->
                            cartItem.product?.maxedOut = isMaxedOut
                        }

                    }
                    var totalQuantity = 0
                    list.forEach {
                        // A missing count is taken as one unit, so counts 2, null and 1 give 4.
                        totalQuantity += it.count ?: 1
                    }
                    val uniqueProductsSize = list.size
                    // The list is non-empty here, so taking the first element is safe. The variant
                    // shown is the one from the cart item with the highest count; ties keep their
                    // cart order.
                    val firstCartItems = list.sortedByDescending { it.count }.get(0)
                    var addOn: AddOn? = null

                    if (firstCartItems.product?.hasVariants() == true) {
                        addOn = AddOn()
                         firstCartItems.product?.customizationData?.variantTypes?.firstOrNull()?.selectedVariants?.firstOrNull()
                            ?.also { selectedVariant ->
                                selectedVariant.availabilityStatus = (widgetModel as ProductItem).customizationData?.variantTypes?.firstOrNull()?.variants?.firstOrNull {
                                        it.variantId == selectedVariant.variantId
                                    }?.availabilityStatus
                                addOn = AddOnUtils.withVariantImageOf(
                                    widgetModel,
                                    selectedVariant
                                )
                            }
                    } else {
                        addOn = null
                    }

                    it.onNext(
                        CartObserver(
                            totalQuantity,
                            uniqueProductsSize,
                            addOn,
                            isMaxedOut
                        )
                    )
                } else {
                    // None of this product is in the cart, so every variant's limit flag is
                    // cleared and zero quantities are emitted.
                    if ((widgetModel as ProductItem).hasVariants()) {
                        widgetModel.customizationData?.variantTypes?.get(0)?.variants?.forEach { it.maxAddLimitReached = false }
                    }
                    var totalQuantity = 0
                    list.forEach {
                        totalQuantity += it.count ?: 1
                    }
                    it.onNext(
                        CartObserver(
                            totalQuantity,
                            list.size
                        )
                    )
                }
            }
        }
    }
}
