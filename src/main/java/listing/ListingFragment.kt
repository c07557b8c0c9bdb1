/*
 * A fragment that lists the products of one store tab, lets the user change cart quantities from
 * the rows, and opens product details or variant screens when rows are tapped. Products come first
 * from the local product repository, filtered by food type. When nothing is stored and no food
 * type is chosen, server pages are fetched as the list is scrolled to its end, stored through the
 * repository and appended. A cart LiveData keeps singleVariantCartItems in step; the adapter reads
 * it for row counts, and onAddOrRemoveProduct uses it to choose between editing an existing line
 * and adding a new one. Rx subscriptions share one CompositeDisposable, which is cleared when the
 * view is destroyed.
 */
package listing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.event.FoodTypeWrapper
import app.product2.CartItemsRepo
import app.product2.ProductItemRepository
import com.calteria.activities.ChatApplication
import com.calteria.adapters.ListingItemAdapter
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.fragments.AbstractCartFragment
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.pojo.sku.response.ListingResponse
import com.calteria.preferences.ConfigPreferences
import com.calteria.store.fragments.ListingFragmentScreenData
import com.calteria.store.http.StoreScreenSKUAPI
import com.calteria.store.sku.AddonsActivity
import com.calteria.user.databinding.FragmentListingBinding
import com.calteria.utils.Analytics
import events.DominosFoodTypeWrapper
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.StoreAddressWidget
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.store.di.StoreDbModule
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import store.StoreApiProvider
import store.StoreComponent2
import ui.product.VariantClickListener
import `in`.calteria.homepage.VariantSelectorBottomSheetHelper
import `in`.calteria.productdetails.ui.activities.ProductDetailsActivity
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenContext
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import io.reactivex.Observable
import io.reactivex.ObservableSource
import logging.AppLogger
import io.reactivex.functions.Action

/**
 * Acts as its adapter's listener, variant click listener and data provider, so row events come
 * back into the methods below.
 */
class ListingFragment : AbstractCartFragment(), VariantClickListener, ListingActionHandler {

    @Inject
    lateinit var actionPerformer: ActionPerformer

    @Inject
    lateinit var productItemsRepo: ProductItemRepository

    @Inject
    lateinit var storeScreenSkuApi: StoreScreenSKUAPI

    @Inject
    lateinit var udfPopUpLayoutManager: RevampedUDFPopUpLayoutManager

    /**
     * The tab this page lists, read from the "screenData" argument that newInstance writes.
     */
    lateinit var screen: ListingFragmentScreenData
        private set

    /**
     * This store's cart lines by sku, the most recently updated line first.
     */
    val singleVariantCartItems = HashMap<String, ArrayList<CartItem>>()

    /**
     * The text the listing was searched with, if any; the product details screen gets it.
     */
    var searchKeyword: String? = null

    private var _binding: FragmentListingBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding: FragmentListingBinding
        get() = _binding!!

    private var listingAdapter: ListingItemAdapter? = null
    /**
     * Cleared rather than disposed in onDestroyView, so the same container keeps accepting
     * subscriptions when a new view is created; the global cart module built in onCreate receives
     * it too.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the rows now shown: a local load replaces it, and each server page is appended to it.
     */
    private val products = ArrayList<ProductItem>()
    /**
     * The server page to ask for next, starting at 1; it only advances after a page loads.
     */
    private var nextPage = 1
    /**
     * Also false while a page is in flight and after any local load, and the adapter shows its
     * footer whenever this is false.
     */
    private var hasNextPage = true
    /**
     * Empty means no food type is chosen; while it is set, server paging is off.
     */
    private var foodType = ""
    /**
     * Shared by ThrottledTimerFunction and ResetFlagRunnable, and true while a load-more timer is
     * running.
     */
    private val loadMoreThrottle = Ref.BooleanRef()
    /**
     * Emits the last visible position each time a downward scroll reaches the end of the list.
     */
    private val scrollEndSubject = PublishSubject.create<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was not built by newInstance.
        screen = requireArguments().getParcelable<ListingFragmentScreenData>("screenData")!!
        // Needs screen already read, because the action performer module takes its page id and
        // funnel id.
        StoreComponent2.builder()
            .setAppSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .setStoreDbModule(StoreDbModule(CalteriaRoomDatabase.getDatabase(requireContext())))
            .setStoreModule(StoreApiProvider())
            .setGlobalCartDatabaseWrapperModule(GlobalCartDatabaseWrapperModule(requireContext(), compositeDisposable))
            .setActionPerformerModule(ActionPerformerModule(screen.pageId, requireActivity(), screen.taskSession.funnelId))
            .build()
            .injectStoreScreen(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Built without attaching to the container; the fragment manager adds the returned root.
        _binding = FragmentListingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // storeAddresses is null when the screen has no merchant details, so no address widget is
        // given.
        val adapter = ListingItemAdapter(
            taskSession = screen.taskSession,
            source = screen.source,
            landingPage = screen.pageId,
            listener = this,
            fssaiLicenseNo = screen.fssaiLicenseNo ?: "",
            variantClickListener = this,
            compositeDisposable = compositeDisposable,
            context = requireContext(),
            currentStoreName = screen.currentStoreName,
            pageTypeName = screen.storeMetaString,
            storeAddresses = screen.merchantDetails?.let { listOf(StoreAddressWidget(merchantInfo = it, removePadding = false)) },
            dataProvider = this
        )
        if (screen.hideHeaders) {
            adapter.hideSubCategoryHeaders()
        }
        listingAdapter = adapter
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // Only downward scrolls count; with 20 items, a last visible position of 19 emits
                // 19, while 18 emits nothing.
                if (dy > 0 && lastVisible >= adapter.itemCount - 1) {
                    scrollEndSubject.onNext(lastVisible)
                }
            }
        })

        // List taps are tracked when screen.listItemClickAnalytics is set; grid taps below are
        // never tracked.
        val navigator = ProductDetailsNavigator2(screen.listItemClickAnalytics, this)
        compositeDisposable.add(adapter.getClickObservable().subscribe { navigator(it) })
        val gridNavigator = ProductDetailsNavigator2(false, this)
        compositeDisposable.add(adapter.getGridItemClickObservable().subscribe { gridNavigator(it) })
        // Reaching the end asks for the next server page at most once a second.
        val throttle = ThrottledTimerFunction(loadMoreThrottle)
        // The first end-reach starts a one-second timer, and its single emission triggers
        // loadNextPage. For example, end-reaches at 0 s and 0.4 s cause one load at 1 s, and an
        // end-reach at 1.2 s starts a new timer. The timer emits off the main thread, hence
        // observeOn.
        compositeDisposable.add(
            scrollEndSubject.flatMap { throttle(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loadNextPage() }
        )

        // Tied to viewLifecycleOwner, so it stops with the view; each emission rebuilds the cart
        // map from scratch.
        CartItemsRepo(CalteriaRoomDatabase.getDatabase(requireContext())).getCartItemsLiveData()
            .observe(viewLifecycleOwner) { cartItems -> onCartItemsChanged(cartItems) }

        // nextPage and hasNextPage belong to the fragment, so a recreated view resumes paging
        // where it stopped.
        loadProducts()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the timer here also runs ResetFlagRunnable, which reopens the load-more gate
        // for the next view.
        compositeDisposable.clear()
        listingAdapter = null
        // After this, binding throws, so later async callbacks reach the view only through
        // _binding.
        _binding = null
    }

    override fun getCartContext(): CartContext? = screen.cartContext

    /**
     * A sku already in the cart has its latest line set to the new count; any other product goes
     * to the cart as a new line.
     */
    override fun onAddOrRemoveProduct(
        addedUnits: Boolean, productItem: ProductItem, startingQuantity: Int, selectedVariant: Int,
        userHasMaxedOut: Boolean, resetCountView: () -> Unit, disableAtMaxQuantity: Boolean
    ) {
        // The first entry is the most recently updated line, because onCartItemsChanged sorts
        // newest first.
        val lastCartItem = singleVariantCartItems[productItem.skuId]?.firstOrNull()
        when {
            // A product with no line in this store's map takes the parent class's path.
            lastCartItem == null -> super.onAddOrRemoveProduct(
                addedUnits, productItem, startingQuantity, selectedVariant,
                userHasMaxedOut, resetCountView, disableAtMaxQuantity
            )
            // An added unit goes through CartItemAddAction, and a removed one through
            // CartItemQuantityAction; both change the existing line in place.
            addedUnits -> CartItemAddAction(selectedVariant, productItem, this).invoke(lastCartItem)
            else -> CartItemQuantityAction(selectedVariant, this).invoke(lastCartItem)
        }
    }

    /**
     * Called once a cart line is deleted: the line leaves its sku's list, and a sku without lines
     * leaves the map, so its row shows no count.
     */
    fun setSingleVariantCart(cartItem: CartItem) {
        // A line with no sku on itself or its product is ignored, and even the adapter is not
        // refreshed.
        val skuId = cartItem.skuId ?: cartItem.product?.skuId ?: return
        singleVariantCartItems[skuId]?.let { lines ->
            lines.remove(cartItem)
            if (lines.isEmpty()) {
                singleVariantCartItems.remove(skuId)
            }
        }
        // The row is refreshed both from the whole map and for the product itself, so a removed
        // sku shows no count.
        listingAdapter?.updateCartQuantities(singleVariantCartItems)
        cartItem.product?.let { listingAdapter?.notifyProductChanged(it) }
    }

    override fun onVariantClicked(productItem: ProductItem) {
        // Opens the add-ons screen with no existing cart line, passing the current search text.
        AddonsActivity.start(
            requireContext(),
            AddonsActivity.Screen(
                taskSession = screen.taskSession,
                product = productItem,
                cartItem = null,
                source = screen.source,
                landingPage = screen.pageId,
                pageTypeName = screen.storeMetaString,
                cartContext = screen.cartContext,
                searchString = searchKeyword
            )
        )
    }

    override fun onAction(action: HomeScreenAction) {
        // Listing actions are handed to the injected performer, which was built with this page's
        // id and funnel.
        actionPerformer.perform(action)
    }

    /**
     * Tracks a product tapped in this listing, with its position.
     */
    fun forwardTrackProduct(it: Pair<Int, ProductItem>) {
        val product = it.second
        Analytics.trackProductClick(
            product.dzid,
            product.skuId,
            productName = product.name,
            category = product.category,
            productType = product.type,
            position = it.first.toString(),
            subTag = product.subTag,
            pageTypeName = screen.storeMetaString,
            source = screen.source,
            landingPage = screen.pageId
        )
    }

    /**
     * Delivered on the main thread; the listing is reloaded from stored products for the new type,
     * and an empty type lets loadProducts fall back to server paging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFoodTypeFilterEvent(foodTypeEvent: FoodTypeWrapper) {
        foodType = foodTypeEvent.foodType
        loadProducts()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFoodTypeFilterEventDominos(foodTypeEvent: DominosFoodTypeWrapper) {
        // Each entry's values are merged into one list, and null entries add nothing.
        val foodTypes = foodTypeEvent.foodType?.flatMap { it?.values.orEmpty() }
        compositeDisposable.add(
            productItemsRepo.getProductListingByFoodTypes(screen.dzid, screen.category, foodTypes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Paging is switched off and the rows are replaced, but foodType is left
                    // unchanged, so a later loadProducts uses the earlier type.
                    hasNextPage = false
                    showProducts(it.products, true)
                }, { LogErrorAction(it) })
        )
    }

    /**
     * Lists the products stored for this store and tab, of the chosen food type; a tab with none
     * stored and no food type chosen is fetched from the server page by page.
     */
    private fun loadProducts() {
        compositeDisposable.add(
            productItemsRepo.getProductListingByFoodType(screen.dzid, screen.category, foodType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.products.isEmpty() && foodType.isEmpty()) {
                        loadNextPage()
                    } else {
                        hasNextPage = false
                        showProducts(response.products, true)
                    }
                }, { LogErrorAction(it) })
        )
    }

    private fun loadNextPage() {
        // Stops both when pages have run out or a load is in flight, and while a food type filter
        // is set.
        if (!hasNextPage || foodType.isNotEmpty()) {
            return
        }
        // Cleared while the page loads, so that a further scroll does not ask for it again; a
        // failed load sets it back so that the next scroll retries.
        hasNextPage = false
        // Runs only on failure and reopens paging.
        val onPageError = ErrorCallbackAction { hasNextPage = true }
        // Uses _binding because the view may already be gone when this runs from the throttled
        // stream.
        _binding?.progressBar?.visibility = View.VISIBLE
        compositeDisposable.add(
            storeScreenSkuApi.fetchSkuListingPage(
                screen.dzid, screen.tabTitle, screen.taskSession.subTag ?: "",
                nextPage.toString(), PAGE_SIZE.toString(), screen.skuMetaString
            )
                .map { response -> pageProducts(response) }
                .doOnSuccess { page ->
                    // Stored so that the food type filters can list them later.
                    if (page.isNotEmpty()) {
                        // Runs before the page moves to the main thread, so repository writes stay
                        // off it.
                        productItemsRepo.upsertProducts(page, screen.dzid, SCREEN_TAG, screen.uiType)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { _binding?.progressBar?.visibility = View.GONE }
                .subscribe({ page ->
                    nextPage++
                    hasNextPage = !screen.noPagination && page.size >= PAGE_SIZE
                    showProducts(page, false)
                }, { e ->
                    LogErrorAction(e)
                    onPageError(e)
                })
        )
    }

    private fun pageProducts(response: ListingResponse): ArrayList<ProductItem> {
        val tabs = response.data?.skuList?.tabs
        // The tab whose title matches this screen is used, otherwise the first tab; no tabs gives
        // an empty page, which ends paging.
        val tab = tabs?.firstOrNull { it.tabTitle == screen.tabTitle } ?: tabs?.firstOrNull()
        val page = ArrayList<ProductItem>()
        tab?.tabSubCategories?.forEach { subCategory ->
            subCategory.products?.forEach { product ->
                if (product.subCategory == null) {
                    product.subCategory = subCategory.title
                }
                page.add(product)
            }
        }
        return page
    }

    private fun showProducts(list: List<ProductItem>, replace: Boolean) {
        // A local load replaces the rows, while a server page adds to them.
        if (replace) {
            products.clear()
        }
        products.addAll(list)
        // showVne drives two opposite flags, so food type markers show exactly when it is true.
        listingAdapter?.updateItems(
            products,
            isFoodTypeHidden = !screen.showVne,
            isServiceable = true,
            showFooter = !hasNextPage,
            showFoodType = screen.showVne
        )
    }

    private fun onCartItemsChanged(cartItems: List<CartItem>) {
        singleVariantCartItems.clear()
        // Only lines of this store that carry a sku are kept. For example, lines for sku A updated
        // at 100 and 200 end up as [200, 100], so the 200 line is the one edited.
        cartItems.filter { it.dzid == screen.dzid && it.skuId != null }
            .sortedWith(UpdatedTimeComparator())
            .forEach { singleVariantCartItems.getOrPut(it.skuId!!) { ArrayList() }.add(it) }
        listingAdapter?.updateCartQuantities(singleVariantCartItems)
    }

    companion object {
        /**
         * Used both as the page size sent and as the threshold for another page.
         */
        private const val PAGE_SIZE = 20
        /**
         * The tag under which fetched pages are stored.
         */
        private const val SCREEN_TAG = "STORE"

        /**
         * The "screenData" key must match the one onCreate reads, or onCreate throws.
         */
        fun newInstance(screenData: ListingFragmentScreenData): ListingFragment {
            return ListingFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable("screenData", screenData)
                }
            }
        }
    }

    object ProductItemNotNullCheck : (ProductItem) -> Unit {
        override fun invoke(productItem: ProductItem) { }
    }

    /**
     * The line keeps its amount and adds the latest variant's price, or 0 without a variant; for
     * example, 300 and a price of 150 give 450. A null amount throws.
     */
    class CartItemAddAction(
        private val count: Int,
        private val product: ProductItem,
        private val fragment: ListingFragment,
    ) : (CartItem) -> Unit {
        override fun invoke(cartItem: CartItem) {
            cartItem.count = count
            cartItem.amount = cartItem.amount!! + (product.latestVariant?.price ?: 0)
            fragment.updateCartItem(cartItem, count, true)
        }
    }

    /**
     * The amount is recomputed as count times unit price; for example, 2 × 120 gives 240. A null
     * count or unit price throws.
     */
    class CartItemQuantityAction(
        private val count: Int,
        private val fragment: ListingFragment,
    ) : (CartItem) -> Unit {
        override fun invoke(cartItem: CartItem) {
            cartItem.count = count
            cartItem.amount = cartItem.count!! * cartItem.product?.unitPrice!!
            fragment.updateCartItem(cartItem, count, false)
        }
    }

    object EmptyCallbackOne : () -> Unit {
        override fun invoke() { }
    }

    object EmptyCallbackTwo : () -> Unit {
        override fun invoke() { }
    }

    /**
     * Each call builds a new helper backed by ConfigPreferences.
     */
    object VariantSelectorFactory : (()-> VariantSelectorBottomSheetHelper) {
        override fun invoke(): VariantSelectorBottomSheetHelper {
            return VariantSelectorBottomSheetHelper(ConfigPreferences)
        }
    }

    /**
     * Ignores the throwable and only runs the callback; loadNextPage uses it to restore
     * hasNextPage.
     */
    class ErrorCallbackAction(private val callback: () -> Unit) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) { callback.invoke() }
    }

    object PrintStackTraceAction : (Throwable) -> Unit {
        override fun invoke(e: Throwable) { e.printStackTrace() }
    }

    class ErrorFallbackAction(private val callback: () -> Unit) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) { callback.invoke() }
    }

    /**
     * The error handler for repository and page loads; it logs through AppLogger and changes no
     * state.
     */
    object LogErrorAction : (Throwable) -> Unit {
        override fun invoke(e: Throwable) { AppLogger.e(e) }
    }

    /**
     * Logs a fixed message before the throwable itself.
     */
    object LogDzidErrorAction : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            AppLogger.e("dzid is null")
            AppLogger.e(e)
        }
    }

    class UpdatedTimeComparator : Comparator<CartItem> {
        /**
         * Newest first; compareValues sorts null before non-null, and with the arguments reversed,
         * lines without a timestamp go last.
         */
        override fun compare(o1: CartItem, o2: CartItem) = compareValues(o2.updatedTimeStamp, o1.updatedTimeStamp)
    }

    // Lets one event through, then drops the rest until the one-second timer completes.
    class ThrottledTimerFunction(private val flag: Ref.BooleanRef) : (Int) -> ObservableSource<Long> {
        override fun invoke(lastVisible: Int): ObservableSource<Long> {
            // The check and the set both happen on the thread delivering scroll events, which
            // keeps the gate to one timer at a time.
            return if (!flag.element) {
                flag.element = true
                // Observable.timer emits a single 0 after one second on RxJava's computation
                // scheduler.
                Observable.timer(1, TimeUnit.SECONDS).doFinally(ResetFlagRunnable(flag))
            } else {
                Observable.empty()
            }
        }
    }

    /**
     * Runs when the timer completes or is disposed and reopens the gate for the next event.
     */
    class ResetFlagRunnable(private val flag: Ref.BooleanRef) : Action {
        override fun run() { flag.element = false }
    }

    /**
     * Opens product details when the product allows it, and tracks the tap when shouldForward is
     * set.
     */
    class ProductDetailsNavigator2(
        private val shouldForward: Boolean,
        private val fragment: ListingFragment,
    ) : (Pair<Int, ProductItem>) -> Unit {
        override fun invoke(it: Pair<Int, ProductItem>) {
            val product = it.second
            if (product.isPdpEnabled == true) {
                fragment.singleVariantCartItems[product.skuId]?.forEach { cartItem ->
                    cartItem.count
                }

                // Details open only when the product has a dzid and the fragment is still
                // attached.
                if (it.second.dzid != null && fragment.context != null) {
                    val context = fragment.requireContext()
                    // The store context comes from the cart context; without one it is built from
                    // the product's discount options and the session subTag. The source is
                    // "store_search" or "browse" depending on fromSearch.
                    val screenData = ProductDetailsScreenData.from(
                        product.skuId, it.second.dzid as String,
                        fragment.screen.cartContext?.storeScreenContext ?: StoreScreenContext(
                            it.second.discountOptions, null,
                            fragment.screen.taskSession.subTag, null, null, null, null,
                            null
                        ), product.latestVariant?.variantId, fragment.screen.taskSession,
                        if (fragment.screen.fromSearch) "store_search" else "browse",
                        Location(
                            fragment.screen.taskSession.selectedAddress.lat,
                            fragment.screen.taskSession.selectedAddress.lng
                        ), it.second.subTag,
                        false, it.second, searchString = fragment.searchKeyword, itemPosition = it.first
                    )
                    ProductDetailsActivity.startActivity(context, screenData)
                }
            }

            // Tracking happens even when details were not opened.
            if (shouldForward) {
                fragment.forwardTrackProduct(it)
            }
        }
    }
}
