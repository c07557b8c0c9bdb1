package `in`.calteria.homepage.fragment

import com.calteria.user.R
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.ProductItem
import com.calteria.utils.CartListener
import json.adapters.WidgetModel
import cart.CartItemUpdateEvent
import cart.withVariantImageOf
import `in`.calteria.defer.HomeScreeDeferLoginState
import `in`.calteria.defer.HomeScreenDeferLoginController
import `in`.calteria.defer.HomeScreenDeferView
import `in`.calteria.deferredregistration.BottomSheetLoginUtils
import `in`.calteria.deferredregistration.model.LoginFromScreen
import `in`.calteria.home.HomeAdapter
import `in`.calteria.home.StaleCartBottomSheetCallbacks
import `in`.calteria.home.action.CalteriaMallAction
import `in`.calteria.home.action.GoogleAction
import `in`.calteria.home.action.OthersAction
import `in`.calteria.home.action.PickUpDropAction
import `in`.calteria.home.action.PillionAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.ContainerWidget
import `in`.calteria.homepage.HomeUtil
import `in`.calteria.homepage.IUseMainActivityUtil
import `in`.calteria.homepage.components.CallApiEvent
import `in`.calteria.homepage.components.state.HomeModel
import `in`.calteria.homepage.components.view.HomeNavigator
import `in`.calteria.homepage.components.view.HomeView
import `in`.calteria.homepage.components.view.HomeViewCallback
import `in`.calteria.homepage.fabcategory.FABCategoryPopupDialog
import `in`.calteria.homepage.mainActivity.mainActivityComponents.HomepageCartNavigatorImpl
import `in`.calteria.homepage.pagination.PaginationListener
import `in`.calteria.store.udf.DismissCartLimitReachedTooltip
import widget.AnalyticsLogger
import widget.CartObserver
import widget.WidgetCallback
import app.ui.binding.StoreMainLayoutBinding
import kotlinx.coroutines.Job
import io.reactivex.ObservableEmitter
import io.reactivex.subjects.PublishSubject
import ud.BaseFragment

class HomepageFragment : BaseFragment(), HomeNavigator,
    HomeViewCallback, HomeView, WidgetCallback, HomeUtil, DismissCartLimitReachedTooltip,
    AnalyticsLogger, StaleCartBottomSheetCallbacks, CartListener,
    FABCategoryPopupDialog.PopupListener {

    companion object {
        fun newInstance(pageType: String, currentAddress: Addresses?): HomepageFragment {
            val fragment = HomepageFragment()
            val args = Bundle()
            args.putString("PAGE_TYPE", pageType)
            args.putParcelable("CURRENT_USER_ADDRESS", currentAddress)
            fragment.arguments = args
            return fragment
        }

        private fun HomepageFragment.observeCartUpdates(
            item: WidgetModel,
            it: ObservableEmitter<CartObserver>,
        ) {
            // Every model posted while this fragment's lifecycle is active re-emits the cart state
            // for the widget.
            viewModel.models.observe(this) { model ->
                emitCartState(item, it, this, model)
            }

        }

        private fun emitCartState(
            item: WidgetModel,
            it: ObservableEmitter<CartObserver>,
            fragment: HomepageFragment,
            model: HomeModel
        ) {
            val cartItems: List<CartItem> ?= model.currentCartItems
            // With no cart item list on the model, nothing is emitted for this update.
            if (cartItems != null) {
                val selectedVariants = mutableListOf<CartItem>()

                cartItems.forEach {
                    // Both casts of item assume it is a ProductItem. A cart line matches only when
                    // both its skuId and its product dzid equal the item's.
                    if(it.skuId==(item as ProductItem).skuId && it.product?.dzid == item.dzid)
                        selectedVariants.add(it)
                }
                if(selectedVariants.isNotEmpty()){
                    val productItem = item as ProductItem
                    var maxedOut = true

                    val varCountMap: MutableMap<String?, Int> = mutableMapOf()
                    if (productItem.hasVariants()) {
                        selectedVariants.forEach { cartItem ->
                            val product = cartItem.product
                            if (product != null && product.hasVariants()) {
                                val selectedVariant =
                                    product.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0)
                                selectedVariant?.let {
                                    varCountMap[it.variantId!!] = cartItem.count!!
                                }
                            }
                        }
                        productItem.customizationData?.variantTypes?.get(0)?.variants?.forEach {
                            // A variant is at its limit when its cart count is at least its limit,
                            // e.g. limit 3 and count 3. With no limit, Int.MAX_VALUE applies, so
                            // the limit is never reached. Variants not in the cart are never at
                            // their limit.
                            it.maxAddLimitReached =  if(varCountMap.containsKey(it.variantId)){
                                (varCountMap[it.variantId]?:0) >= (it.limit?.value?: Int.MAX_VALUE)
                            }else{
                                false
                            }
                            // maxedOut stays true only if no listed variant of the first type is
                            // below its limit.
                            if(it.maxAddLimitReached==false){
                                maxedOut=false
                            }
                        }
                        selectedVariants.forEach {
                            it.product?.maxedOut = maxedOut
                        }
                    }
                    else{
                        maxedOut=true
                    }

                    var count = 0
                    selectedVariants.forEach {
                        // A line with a null count counts as 1, e.g. counts 2, null and 1 give 4.
                        count += it.count ?: 1
                    }
                    val selectedVarianst = selectedVariants.size
                    // Lines are ordered by count, largest first, and null counts sort last. The
                    // list is non-empty here, so index 0 is the line with the largest count.
                    val cardItem = selectedVariants.sortedByDescending { it.count }
                    var cartObServerData: AddOn? = null
                    // Widgets are recomputed when the product is maxed out, and also when it was
                    // last reported at its limit, so that state can be cleared.
                    if(cardItem[0].product?.hasVariants()==true){
                        if(cardItem[0].product?.maxedOut==true){
                            fragment.maxItemReachedOrDegradeFromMaxItemUpdateItems(cardItem[0])
                        }
                        else if(cardItem[0].product?.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView==true){
                            fragment.maxItemReachedOrDegradeFromMaxItemUpdateItems(cardItem[0])
                        }
                        cartObServerData = AddOn()
                        val selectedVariant = cardItem[0].product?.customizationData?.variantTypes?.firstOrNull()?.selectedVariants?.firstOrNull()
                        if (selectedVariant!=null){
                            // The cart's selected variant takes its availability status from the
                            // matching variant on the product item before the variant image add-on
                            // is built.
                            val selectedVariantL0 = productItem.customizationData?.variantTypes?.firstOrNull()?.variants?.firstOrNull { selectedVariant.variantId==it.variantId }
                            selectedVariant.availabilityStatus = selectedVariantL0?.availabilityStatus
                            cartObServerData = productItem.withVariantImageOf(selectedVariant)
                        }
                    }
                    // Emits total quantity, number of matching cart lines, the variant add-on
                    // (null for products without variants) and the maxed-out flag.
                    it.onNext(CartObserver(count, selectedVarianst, cartObServerData, maxedOut))
                }else{
                    // No cart line matches, so this emits a count of 0 and 0 lines.
                    var count = 0
                    selectedVariants.forEach {
                        count += it.count ?: 1
                    }
                    val selectedVarianst = selectedVariants.size
                    it.onNext(CartObserver(count, selectedVarianst))

                }

            }

        }
    }

    private var binding: StoreMainLayoutBinding? = null
    private var lastItemReachedPosition: Int = 0

    private lateinit var analyticsMetaPublishSubject: PublishSubject
    private var iUseMainActivityUtil: IUseMainActivityUtil? = null

    private lateinit var homeWidgetsAdapter: HomeAdapter<BaseCalteriaWidget>
    private var disableScrollListener: Boolean = false
    private var maxItemComputationJob: Job? = null

    /**
     * Creates new login controller for this screen under specific page id
     */
    private fun newHomeScreenDeferLoginController(pageId: String) =
        HomeScreenDeferLoginController(object : HomeScreenDeferView {
            override fun openLoginActivity(requestType: LoginFromScreen, message: String?) {
                BottomSheetLoginUtils.openLoginActivityWithBottomSheet(
                    BottomSheetLoginUtils.OpenLoginActivityData(
                        requireContext(),
                        requestType,
                        message,
                        pageId,
                        this@HomepageFragment::forwardToLoginIntentForResult
                    )
                )
            }

            override fun openCalteriaMall(calteriaMallAction: CalteriaMallAction) {
                actionPerformer.perform(calteriaMallAction)
            }

            override fun openPillionActivity(pillionAction: PillionAction) {
                goToPillion(pillionAction, pageId)
            }

            override fun openOtherActivity(othersAction: OthersAction) {
                actionPerformer.perform(othersAction)
            }

            override fun gotoOrders() {
                // For Calteria Daily the orders action opens the store tab instead of the orders tab.
                if ((currentModel as HomeModel).isCalteriaDaily) {
                    iUseMainActivityUtil?.selectTab(R.id.action_store, true)
                } else {
                    iUseMainActivityUtil?.selectTab(R.id.action_orders, true)
                }
            }

            override fun gotoCalteriaCash() {
                iUseMainActivityUtil?.selectTab(R.id.action_store)
            }

            override fun gotoMyProfile() {
                navigateToProfilePage()
            }

            override fun openGoogleActionOtherActivity(googleAction: GoogleAction) {
                actionPerformer.perform(googleAction)
            }

            override fun openPndActivity(pndAction: PickUpDropAction) {
                actionPerformer.perform(pndAction)
            }

        }, HomeScreeDeferLoginState())

    private fun newHomepageCartNavigator(pageId: String): HomepageCartNavigatorImpl =
        HomepageCartNavigatorImpl(
            this,
            requireContext(),
            pageId,
            HomepageFragmentAnalytics.source,
            this
        )


    private fun newPaginationListener(): PaginationListener {
        // Each lambda reads the fragment's state when called, so later changes to the model,
        // disableScrollListener or isResumed are seen.
        val modelProvider = { currentModel as HomeModel }
        val canLoadMore = {
            fwdCanLoadMore(
                { currentModel as HomeModel },
                disableScrollListener,
                isResumed
            )
        }
        val onLoadMoreItems = { event: CallApiEvent -> postEvent(event) }
        val onLastItemPositionReached = { lastItem: Int -> lastItemReachedPosition = lastItem }
        val coroutineScope = lifecycleScope
        val lastItemReachedPositionProvider = { lastItemReachedPosition }
        // The lateinit field must be set before this runs, or reading it throws.
        val analyticsMetaPublishSubject = analyticsMetaPublishSubject
        return PaginationListener.newInstance(
            analyticsMetaPublishSubject,
            modelProvider,
            canLoadMore,
            onLoadMoreItems,
            onLastItemPositionReached,
            coroutineScope,
            lastItemReachedPositionProvider, binding?.secondaryRecyclerView
        )
    }

    /**
     * Calls are serialized on this fragment, and each call replaces the stored job with the newest
     * one.
     */
    @Synchronized
    private fun maxItemReachedOrDegradeFromMaxItemUpdateItems(cartItem: CartItem){
        maxItemComputationJob =  fwdMaxItemReachedOrDegradeFromMaxItemUpdateItems(
            cartItem,
            { widget -> widget is ContainerWidget },
            { homeWidgetsAdapter.dataSet as List<WidgetModel> },
            { position -> homeWidgetsAdapter.notifyItemChangedAtPosition(position,homeWidgetsAdapter.dataSet[position] as ContainerWidget) },
            { position -> myViewClass.refreshAdapterAndNotifyItemChanged(position, homeWidgetsAdapter) },
            { cartItem: CartItem -> postEvent(CartItemUpdateEvent(cartItem)) }
        )
    }
}
