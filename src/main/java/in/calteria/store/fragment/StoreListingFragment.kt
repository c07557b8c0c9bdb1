/*
 * Shows one store's page as a vertical list of widgets and turns taps on those widgets into events
 * for the Mobius view model or actions on the app's RxBus. The view model's models drive the list,
 * which is replaced only when the store API state is SUCCESS and the widgets differ from the
 * current ones. While the fragment is resumed, scroll events feed the tracking bus, whose callback
 * collects the ids of fully visible widgets into a set that is logged as one analytics event on
 * pause. Each product item gets an Observable of cart state built from model updates, and in some
 * variant cases that also starts coroutines that edit widget items in place and refresh rows.
 * Arguments must hold StoreFragmentScreenData under BUNDLE_EXTRAS; onViewCreated reads them before
 * anything uses screenData.
 */
package `in`.calteria.store.fragment

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calteria.multimediamodule.video.factory.VideoFactory
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.ProductItem
import com.calteria.user.R
import com.calteria.utils.getVisibleRange
import com.calteria.utils.observeScrollEvents
import cart.AddOrRemoveClickEvent
import cart.CartItemUpdateEvent
import cart.ProductClickEvent
import cart.OpenSkuDetailsEvent
import skuevents.getSelectedItemWithPriority
import `in`.core.AddComboAction
import `in`.core.AddSkuAction
import `in`.core.ComboDetailAction
import `in`.core.ComboDismissAction
import `in`.core.RemoveSkuAction
import `in`.core.SkuCustomizationAction
import `in`.core.SkuDetailsAction
import `in`.core.model.CategoryGridMX
import `in`.core.model.DiscountWidget
import `in`.core.model.ProductGridRowXWidget
import `in`.core.model.StoreSearchList
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.analytics.RVTrackingBus
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.extensions.deepEqualTo
import `in`.calteria.extensions.isNotNull
import `in`.calteria.home.BaseHomeAdapter
import `in`.calteria.home.action.CouponBottomSheetAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.ProductListAction
import `in`.calteria.home.action.ScrollToWidgetAction
import `in`.calteria.home.action.StoreCategoryPageAction
import `in`.calteria.home.action.UserInfoBannerClickAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.home.utils.putKeys
import `in`.calteria.homepage.fragment.fwdMaxItemReachedOrDegradeFromMaxItemUpdateItems
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.store.StoreActivity
import `in`.calteria.store.base.BaseMobiusVVMFragment
import `in`.calteria.store.data.CategoryBundle
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreCategoryScreenData
import `in`.calteria.store.data.StoreFragmentScreenData
import `in`.calteria.store.storeUtil.CouponBottomSheetHelper
import `in`.calteria.store.viewModel.AnalyticsEvent
import `in`.calteria.store.viewModel.GoToProductListPageEvent
import `in`.calteria.store.viewModel.StoreEffect
import `in`.calteria.store.viewModel.StoreEvent
import `in`.calteria.store.viewModel.StoreModel
import `in`.calteria.store.viewModel.UserInfoBannerClickEvent
import `in`.calteria.store.viewModel.storecategoryrevamp.data.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import widget.AnalyticsLogger
import widget.CartObserver
import widget.TrackingEvent
import widget.WidgetCallback
import app.feedback.action.ScreenAction
import combo.AddComboEvent
import combo.ComboDetailEvent
import combo.ComboDismissEvent
import com.calteria.user.databinding.RecyclerLayoutBinding
import timber.log.Timber
import home.viewholders.WidgetViewHolderFactory
import json.adapters.WidgetModel

/**
 * Acts as the widget adapter's callback, supplies the analytics attributes and logger, and
 * provides the audio, lifecycle and video factory that video widgets read.
 */
class StoreListingFragment :
  BaseMobiusVVMFragment<StoreModel, StoreEvent, StoreEffect, Any>(),
  WidgetCallback,
  AnalyticsInterface,
  AnalyticsLogger {

  /**
   * Set in onViewCreated and cleared in onDestroyView; reading binding outside that span throws a
   * NullPointerException.
   */
  private var _binding: RecyclerLayoutBinding? = null
  val binding: RecyclerLayoutBinding get() = _binding!!
  /**
   * Kept so that onPause can cancel the most recent max item computations while they are still
   * active.
   */
  private var maxItemComputationJob: Job? = null
  private var maxItemVariantOrProductCompletelyRemovedComputationJob: Job? = null

  /**
   * Lazy, so it is resolved on first use; it stays null if the fragment had no context at that
   * moment.
   */
  private val mAudioManager: AudioManager? by lazy {
    context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
  }
  /**
   * Built with room for VIDEO_COUNT players and tied to the fragment lifecycle; onDestroy releases
   * all of them.
   */
  private val myVideoFactory: VideoFactory? by lazy {
    context?.let { VideoFactory(VIDEO_COUNT, it, lifecycle) }
  }
  /**
   * Assigned only by unBundle; as lateinit, any read before onViewCreated throws.
   */
  private lateinit var screenData: StoreFragmentScreenData
  override lateinit var source: String
  /**
   * Sent as both landing_page and page_name in analytics, and used as the source of the category
   * screens this page opens.
   */
  override var pageId: String = "sp_page_load"
  val widgetsAdapter: BaseHomeAdapter = BaseHomeAdapter(
    this,
    viewHolderFactory = WidgetViewHolderFactory()
  )
  private val compositeDisposable: CompositeDisposable = CompositeDisposable()
  private val schedulersProvider: DefaultSchedulersProvider = DefaultSchedulersProvider
  /**
   * A set, so a widget seen in several scroll positions is listed once in the viewed-widgets
   * event.
   */
  private var trackedItems: HashSet<String> = hashSetOf()
  private var trackingBus: RVTrackingBus = RVTrackingBus(
    onSuccess = { visibleRange ->
      // Collects identifiers of the completely visible widgets for view tracking
      val adapter = widgetsAdapter
      var index = visibleRange.firstCompletelyVisible
      var lastIndex = visibleRange.lastCompletelyVisible
      val visibleWidgets = ArrayList<String>()
      if (index < 0) {
        // Clamps the range to the adapter: with first -1, last 7 and 5 items, the loop covers
        // indices 0 to 4.
        index = 0
      }
      if (lastIndex < 0) {
        lastIndex = 0
      }
      if (lastIndex >= adapter.itemCount) {
        // With an empty adapter this gives -1, so index 0 is past lastIndex and the loop below is
        // skipped.
        lastIndex = adapter.itemCount - 1
      }
      if (index <= lastIndex) {
        // Walks from index to lastIndex inclusive; the break runs after the last index has been
        // handled.
        while (true) {
          // The four grid and list widget types are recorded by their view type, categories by
          // their title text; any other widget is not tracked.
          when (adapter.list[index] as WidgetModel) {
            is CategoryGridMX, is ProductGridRowXWidget, is StoreSearchList, is DiscountWidget ->
              visibleWidgets.add((adapter.list[index] as WidgetModel).viewTypeForBaseAdapter!!)

            is Category ->
              (adapter.list[index] as? Category)?.title?.text?.let { visibleWidgets.add(it) }

            else -> {}
          }
          if (index == lastIndex) {
            break
          }
          index++
        }
      }
      trackedItems.addAll(visibleWidgets)
    },
    onError = {
      it.printStackTrace()
    }
  )

  override fun layoutResId(): Int = R.layout.recycler_layout

  /**
   * Rebuilt on every read from screenData, so it is only readable after unBundle has run.
   */
  private val analyticsData: Map<String, String>
    get() {
      return listOf(
        "order_tag" to screenData.taskSession.tag,
        "order_subtag" to screenData.taskSession.subTag,
        "funnel_id" to screenData.taskSession.funnelId,
        "global_tag" to screenData.taskSession.globalTag,
        "store_dzid" to screenData.dzid,
        "area_id" to screenData.taskSession.selectedAddress.areaId.toString(),
        "city_id" to screenData.taskSession.selectedAddress.cityId.toString(),
        "landing_page" to pageId,
        "source_page" to source,
        "page_name" to pageId
      ).putKeys()
    }

  override val globalAnalyticsAttributes: Map<String, String>
    get() = analyticsData

  /**
   * Starts from the city and area ids, adds the caller's data, then the shared page attributes,
   * and posts the result to the view model as an AnalyticsEvent.
   */
  override fun logAnalytics(eventName: String, eventData: Map<String, String?>?) {
    val map = mutableMapOf(
      "city_id" to screenData.taskSession.selectedAddress.cityId.toString(),
      "area_id" to screenData.taskSession.selectedAddress.areaId.toString()
    ).addValueNullable(eventData)
    postEvent(
      AnalyticsEvent(
        eventName, map.addValueNullable(analyticsData),
        source, pageId
      )
    )
  }

  override val pageName: String
    get() = TAG

  override val audioManager: AudioManager? get() = mAudioManager
  override val lifeCycle: Lifecycle get() = this.lifecycle
  override val mediaFactory: VideoFactory? get() = myVideoFactory

  /**
   * The binding is set first, and unBundle runs before setupRecyclerView so that screenData is in
   * place when the list starts working.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    _binding = RecyclerLayoutBinding.bind(view)
    super.onViewCreated(view, savedInstanceState)
    unBundle()
    setupRecyclerView()
  }

  private fun setupRecyclerView() {
    binding.storeWidgetRecyclerview.apply {
      layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
      adapter = widgetsAdapter
    }
  }

  /**
   * Undoes what onResume set up: clearing the disposables ends the scroll subscription so the next
   * resume does not stack a second one.
   */
  override fun onPause() {
    super.onPause()
    compositeDisposable.clear()
    // Logging runs on the IO dispatcher in the fragment's lifecycle scope, which is still active
    // at pause.
    lifecycleScope.launch(Dispatchers.IO) {
      logObservedList()
    }
    trackingBus.unsubscribe()
    // Cancels each job only when it exists and is still active; a finished or null job is left
    // alone.
    maxItemVariantOrProductCompletelyRemovedComputationJob.run {
      if (this?.isActive == true) {
        maxItemVariantOrProductCompletelyRemovedComputationJob?.cancel()
      }
    }
    maxItemComputationJob.run {
      if (this?.isActive == true) {
        maxItemComputationJob?.cancel()
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Subscribes to scroll events again every time the page comes back, after onPause has cleared
    // the earlier subscription.
    addListeners()
    trackingBus.subscribe()
  }

  /**
   * Synchronized on the fragment, so it does not overlap the other synchronized methods here; the
   * set prints as for example "[a, b]".
   */
  @Synchronized
  private fun logObservedList() {
    // Nothing is logged when no widget has been fully visible.
    if (!trackedItems.isEmpty()) {
      logAnalytics(
        "sp_widget_viewed",
        mapOf(
          "store_dzid" to screenData.dzid,
          "widgets_viewed_list" to trackedItems.toString(),
          "funnel_id" to screenData.taskSession.funnelId,
          "global_tag" to screenData.taskSession.globalTag
        )
      )
    }
  }

  private fun addListeners() {
    val scrollDisposable = observeRecyclerViewScroll(getScrollEvents())
    compositeDisposable.add(scrollDisposable)
  }

  /**
   * Any state other than SUCCESS leaves the list as it is.
   */
  override fun render(model: StoreModel) {
    when (model.storeApiState) {
      AsyncOp.SUCCESS -> setWidgets(model.widgetsToRender())
      else -> {}
    }
  }

  /**
   * Maps each cart or combo action to a view model event; actions not listed here are ignored.
   */
  override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
    when (action) {
      is AddSkuAction -> {
        postEvent(
          ProductClickEvent(
            action.withStoreName(screenData.storeBundle.title ?: ""),
            resetAction
          )
        )
      }

      is RemoveSkuAction -> {
        postEvent(AddOrRemoveClickEvent(action))
      }

      is SkuCustomizationAction -> {
        postEvent(ProductClickEvent(action, resetAction))
      }

      is SkuDetailsAction -> {
        postEvent(OpenSkuDetailsEvent(action))
      }

      is ComboDismissAction -> {
        postEvent(
          ComboDismissEvent(false)
        )
      }

      is ComboDetailAction -> {
        postEvent(ComboDetailEvent(action))
      }

      is AddComboAction -> {
        postEvent(
          AddComboEvent(
            viewModel.model.currentCartItems,
            action,
            resetAction
          )
        )
      }
    }
  }

  /**
   * Each when below checks one action type, so one call can reach more than one branch only when
   * the action is of several of these types.
   */
  override fun onItemClicked(action: HomeScreenAction) {
    when (action) {
      is StoreCategoryPageAction -> {
        // Rebuilds the category action with this store's ids, task session, veg filter and
        // location; action.context must be non-null or the call throws.
        val newAction =
          StoreCategoryPageAction(
            category = action.category,
            type = action.type,
            context = action.context,
            viewAll = action.viewAll,
            dzid = screenData.dzid,
            funnelId = screenData.taskSession.funnelId,
            tag = screenData.taskSession.tag ?: "",
            subTag = screenData.taskSession.subTag ?: "",
            categoryType = action.categoryType,
            categoryBundle = CategoryBundle(
              StoreCategoryScreenData(
                dzid = screenData.dzid,
                category = action.category,
                taskSession = screenData.taskSession,
                screenContext = action.context!!,
                source = pageId,
                analyticsEventMeta = action.analyticsEventMeta,
                vegFilterEnabled = screenData.storeBundle.vegFilterEnabled ?: false,
                storeBundle = screenData.storeBundle,
                fromAddMoreFlow = screenData.storeBundle.fromAddMoreFlow ?: false,
                searchHint = viewModel.model.storeResponse?.storePageDetails?.storeInfo?.searchGhostText,
                viewAll = action.viewAll ?: false,
                udfDiscount = screenData.storeBundle.udfDiscount,
                hasThumbnails = screenData.showThumbnails,
                location = Location(screenData.taskSession.selectedAddress.lat, screenData.taskSession.selectedAddress.lng),
                subCategory = null
              ),
              screenData.storeBundle
            ),
            fromStorePage = true,
            analyticsEventMeta = action.analyticsEventMeta
          )
        RxBus.sendSticky(newAction)
      }
      else -> {}
    }
    when (action) {
      is ScrollToWidgetAction -> {
        // Scrolls only to existing rows: with 10 widgets, indices 0 to 9 scroll and 10 is logged
        // as out of bounds.
        if (action.index in firstIndexValue until widgetsAdapter.dataSetSize) {
          // When hosted by StoreActivity, the root MotionLayout is run to its end state before the
          // list scrolls.
          if (activity is StoreActivity) {
            val motionLayout = activity?.findViewById<MotionLayout>(R.id.root_layout)
            motionLayout?.transitionToEnd()
          }
          binding.storeWidgetRecyclerview.smoothScrollToPosition(action.index)
        } else {
          Timber.i("scroll index is out of bounds")
        }
      }
      else -> {}
    }
    when (action) {
      is CouponBottomSheetAction -> {
        // Without a context, for example after detach, the coupon sheet is not shown.
        context?.let {
          CouponBottomSheetHelper.createAndShowCouponBottomSheet(action, it, this, this)
        }
      }
      else -> {}
    }
    when (action) {
      is UserInfoBannerClickAction -> {
        postEvent(UserInfoBannerClickEvent(action, this))
      }
      else -> {}
    }
    when (action) {
      is ProductListAction -> {
        postEvent(GoToProductListPageEvent(action))
      }
      else -> {}
    }
  }

  /**
   * The deep comparison skips setData when a new model renders the same widgets; on each real
   * change the pending category from the bundle is tried again.
   */
  private fun setWidgets(list: List<HomeScreenWidget>) {
    if (widgetsAdapter.dataSet.deepEqualTo(list)) {
      Timber.i("Not setting widgets in store since data is same.")
    } else {
      Timber.i("Setting data to store widgets adapter.")
      widgetsAdapter.setData(list)
      performPendingActions()
    }
  }

  /**
   * Hands the cart item to the shared helper: row refreshes come back through the refresh
   * callback, and any event it produces is posted as a CartItemUpdateEvent.
   */
  @Synchronized
  private fun maxItemReachedOrDegradeFromMaxItemUpdateItems(
    cartItemUpdatedPojo: CartItem
  ) {
    maxItemComputationJob = fwdMaxItemReachedOrDegradeFromMaxItemUpdateItems(
      item = cartItemUpdatedPojo,
      ioCoroutineDispatcherProvider = { Dispatchers.IO },
      widgetsProvider = { widgetsAdapter.dataSet as List<WidgetModel> },
      itemChangeAtPositionCallback = { },
      refreshAdapterAndNotifyItemChangedCallback = { i ->
        // The fragment's scope ends with its view (it is never detached), so a refresh still
        // pending when the screen goes reads no binding.
        lifecycleScope.launch(Dispatchers.Main) {
          // Posting to the RecyclerView defers the flag change and notify to the view's message
          // queue on the main thread.
          binding.storeWidgetRecyclerview.post {
            (widgetsAdapter.dataSet[i] as ProductGridRowXWidget).refreshProductItems = true
            widgetsAdapter.notifyItemChangedAtPosition(
              i,
              widgetsAdapter.dataSet[i] as ProductGridRowXWidget
            )
          }
        }
      },
      maxItemReachedOrDegradeFromMaxItemEventAction = { event -> event?.let { postEvent(CartItemUpdateEvent(it)) } }
    )
  }

  /**
   * For every product row widget, clears maxedOut on the item with this sku and dzid, and hides
   * the max item error for the whole row only when that item was the row's sole maxed-out item.
   */
  @Synchronized
  fun maxItemVariantOrProductIsRemovedCompletelyFromCart(skuId: String, dzId: String) {
    maxItemVariantOrProductCompletelyRemovedComputationJob =
      CoroutineScope(Dispatchers.Main).launch {
        // Loops over the widget indices on the main thread and starts one IO coroutine per product
        // row.
        for (index in widgetsAdapter.dataSet.indices) {
          if (widgetsAdapter.dataSet[index] is ProductGridRowXWidget) {
            var isRemovedSkuWasInMaxItemState = false
            var totalNumberOfMaxItem = 0
            val prewidgetModelPojo = widgetsAdapter.dataSet[index] as? ProductGridRowXWidget
            val currentWidgetProductItems = prewidgetModelPojo?.items
            // Each row's counters are captured by its own coroutine, so the rows are counted
            // independently.
            CoroutineScope(Dispatchers.IO).launch {
              if (currentWidgetProductItems != null) {
                for (item in currentWidgetProductItems) {
                  if (item.maxedOut) {
                    totalNumberOfMaxItem++
                  }

                  // Example: items A maxed and B not; removing A gives a count of 1 and the flag
                  // set, so the row's errors are cleared. If A and B were both maxed, the count is
                  // 2 and only A's maxedOut is reset.
                  if (item.skuId == skuId && item.dzid == dzId && item.maxedOut) {
                    isRemovedSkuWasInMaxItemState = true
                    // Edits the adapter's item in place; the row is redrawn only through the
                    // refresh below.
                    item.maxedOut = false
                  }
                }

                // The removed item was the only maxed out one, so the max item error is cleared for the whole widget
                if (isRemovedSkuWasInMaxItemState && totalNumberOfMaxItem == 1) {
                  for (item in currentWidgetProductItems) {
                    item.isMaxItemErrorVisible = false
                  }
                  // Goes back to the main thread and posts to the list before the row is marked
                  // and notified.
                  lifecycleScope.launch(Dispatchers.Main) {
                    binding.storeWidgetRecyclerview.post {
                      (widgetsAdapter.dataSet[index] as ProductGridRowXWidget)
                        .refreshProductItems = true
                      widgetsAdapter.notifyItemChangedAtPosition(
                        index,
                        widgetsAdapter.dataSet[index] as ProductGridRowXWidget
                      )
                    }
                  }
                }
              }
            }
          }
        }
      }
  }

  /**
   * Only product items get a cart stream; any other model throws.
   */
  override fun observable(data: WidgetModel): Observable<TrackingEvent> {
    if (data !is ProductItem) {
      throw RuntimeException("Click listeners not set for $data")
    }
    return Observable.create<TrackingEvent> {
      // Tied to this fragment's lifecycle. The emitter never completes; it emits once per model
      // update until the subscription is disposed, which removes the observer.
      val observer = Observer<StoreModel> observe@{ storeModel ->
        val cartItems = storeModel.currentCartItems ?: return@observe
        // Keeps the cart lines that match this product's skuId and the dzid of their product.
        val mutableList: List<CartItem> =
          cartItems.filter { cartItem ->
            cartItem.skuId == data.skuId && cartItem.product?.dzid == data.dzid
          }
        if (mutableList.isNotEmpty()) {
          // Maps each selected variant id to its cart count; a later line with the same variant id
          // replaces the earlier count.
          val variantCount: MutableMap<String, Int> = mutableMapOf()
          var shouldDisableItem = true
          if (data.hasVariants()) {
            for (cartItem in mutableList) {
              if (cartItem.product?.hasVariants() == true) {
                if (cartItem.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(
                    0
                  ) != null
                ) {
                  variantCount.put(
                    cartItem.product?.customizationData?.variantTypes?.get(0)?.selectedVariants?.get(0)!!.variantId!!,
                    cartItem.count!!
                  )
                }
              }
            }

            // A variant is maxed out once its quantity in the cart reaches its limit
            data.customizationData?.variantTypes?.get(0)?.variants?.forEach { a ->
              a.maxAddLimitReached = if (variantCount.containsKey(a.variantId)) {
                (
                  (variantCount[a.variantId] ?: 0) >=
                    (a.limit?.value ?: Int.MAX_VALUE)
                  )
              } else {
                false
              }

              // The item stays disabled only if every variant reached its limit; with no variants
              // listed it also stays disabled.
              if (a.maxAddLimitReached == false) {
                shouldDisableItem = false
              }
            }

            // Writes the result onto each matching cart line's product, which the checks on
            // sortedData below then read.
            for (cartItem in mutableList) {
              cartItem.product?.maxedOut = shouldDisableItem
            }
          }

          // Sums the counts, with a missing count taken as 1: counts 2, null and 1 give 4.
          val totalQuantity: Int = mutableList.fold(0) { accumulator, a ->
            accumulator + (a.count ?: 1)
          }
          val selectedCartItemsMapWithPriorities: Int =
            mutableList.size

          // Newest cart line first; the list is non-empty in this branch, so sortedData[0] always
          // exists.
          val sortedData: List<CartItem> =
            mutableList.sortedByDescending { a -> a.updatedTimeStamp }

          var selectedCartItem: AddOn? = null

          // For variant products, the max item computation runs when the newest line is maxed out
          // or its product was last in the max item error state.
          if (sortedData[0].product?.hasVariants() == true) {
            if (sortedData[0].product?.maxedOut == true) {
              maxItemReachedOrDegradeFromMaxItemUpdateItems(sortedData[0])
            } else if (sortedData[0].product?.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView == true) {
              maxItemReachedOrDegradeFromMaxItemUpdateItems(sortedData[0])
            }

            // Used when the newest line has no selected variant; for products without variants
            // selectedCartItem stays null.
            val defaultAddon = AddOn()
            val selectedCartVariant: AddOn? =
              sortedData[0]
                .product?.customizationData?.variantTypes?.firstOrNull()
                ?.selectedVariants?.firstOrNull()
            selectedCartItem = if (selectedCartVariant != null) {
              // Copies the matching variant's availability from the listed product; when no
              // variant id matches, it becomes null.
              selectedCartVariant.availabilityStatus = data.customizationData?.variantTypes?.firstOrNull()
                ?.variants?.firstOrNull { a -> a.variantId == selectedCartVariant.variantId }
                ?.availabilityStatus
              getSelectedItemWithPriority(data, selectedCartVariant)
            } else {
              defaultAddon
            }
          }

          // Emits quantity, line count, selected variant and disabled flag for the product's view.
          it.onNext(
            CartObserver(
              totalQuantity,
              selectedCartItemsMapWithPriorities,
              selectedCartItem,
              shouldDisableItem
            )
          )
        } else {
          // No cart line matches, so every variant limit flag is reset and the emission below
          // reports zero quantity and zero lines.
          if (data.hasVariants()) {
            data.customizationData?.variantTypes?.get(0)?.variants?.forEach { a ->
              a.maxAddLimitReached = false
            }
          }
          val totalQuantity: Int = mutableList.fold(0) { a, b ->
            a + (b.count ?: 1)
          }
          it.onNext(
            CartObserver(
              totalQuantity,
              mutableList.size
            )
          )
        }
      }
      // LiveData delivers to this observer only while the fragment is at least started, and drops
      // it when the fragment is destroyed.
      viewModel.models.observe(this, observer)
      it.setCancellable { viewModel.models.removeObserver(observer) }
    }
  }

  /**
   * Opens the category given in the bundle through onItemClicked, the same path as a tap, but only
   * when the bundle has both a category and a screen context.
   */
  private fun performPendingActions() {
    if (screenData.storeBundle.category.isNotNull() && screenData.storeBundle.storeScreenContext.isNotNull()) {
      onItemClicked(
        StoreCategoryPageAction(
          category = screenData.storeBundle.category!!,
          type = "",
          context = screenData.storeBundle.storeScreenContext!!,
          viewAll = false,
          dzid = screenData.dzid,
          funnelId = screenData.taskSession.funnelId,
          tag = screenData.taskSession.tag ?: "",
          subTag = screenData.taskSession.subTag ?: "",
          categoryType = screenData.storeBundle.categoryType,
          categoryBundle = CategoryBundle(
            StoreCategoryScreenData(
              dzid = screenData.dzid,
              category = screenData.storeBundle.category!!,
              taskSession = screenData.taskSession,
              screenContext = screenData.storeBundle.storeScreenContext!!,
              source = pageId,
              analyticsEventMeta = null,
              vegFilterEnabled = screenData.storeBundle.vegFilterEnabled ?: false,
              storeBundle = screenData.storeBundle,
              fromAddMoreFlow = screenData.storeBundle.fromAddMoreFlow ?: false,
              searchHint = viewModel.model.storeResponse?.storePageDetails?.storeInfo?.searchGhostText,
              viewAll = false,
              udfDiscount = screenData.storeBundle.udfDiscount,
              location = Location(screenData.taskSession.selectedAddress.lat, screenData.taskSession.selectedAddress.lng),
              subCategory = null
            ),
            screenData.storeBundle
          ),
          fromStorePage = true,
          analyticsEventMeta = null
        )
      )
    } else {
      Timber.i("StoreListingFragment - Failed to open pending action, category or context is null")
    }
  }

  /**
   * Releases the video players before the base class tears the fragment down.
   */
  override fun onDestroy() {
    myVideoFactory?.releaseAll()
    super.onDestroy()
  }

  /**
   * Dropped after the view is destroyed, so the binding does not hold the old view.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  private fun getScrollEvents(): Observable<Int> = binding.storeWidgetRecyclerview.observeScrollEvents()

  /**
   * Subscribes on the IO scheduler; the first visible range is posted on subscribe, so widgets
   * shown before any scroll are tracked too.
   */
  private fun observeRecyclerViewScroll(observable: Observable<Int>): Disposable =
    observable
      .subscribeOn(schedulersProvider.io)
      .doOnSubscribe { trackingBus.postFocusEvent(binding.storeWidgetRecyclerview.getVisibleRange()) }
      .subscribe { trackingBus.postFocusEvent(binding.storeWidgetRecyclerview.getVisibleRange()) }

  /**
   * API 33 and up uses the typed getParcelable, older versions cast the result; missing arguments
   * or data of another type end in the exception below.
   */
  private fun unBundle() {
    arguments
      ?.let {
        val extras =
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            it.getParcelable(
              BUNDLE_EXTRAS,
              StoreFragmentScreenData::class.java
            )
          } else {
            @Suppress("DEPRECATION")
            it.getParcelable(BUNDLE_EXTRAS) as? StoreFragmentScreenData
          }
        if (extras != null) {
          screenData = extras
          source = extras.source
          return
        }
      }

    throw RuntimeException("Cannot be started without bundle.")
  }

  companion object {
    /**
     * The key newInstance writes and unBundle reads.
     */
    const val BUNDLE_EXTRAS = "data_for_starting_store_fragment"
    const val TAG = "StoreListingFragment"
    const val VIDEO_COUNT = 4
    /**
     * The lowest index a scroll action may target.
     */
    private const val firstIndexValue = 0

    @JvmStatic
    fun newInstance(
      storeFragmentScreenData: StoreFragmentScreenData
    ): StoreListingFragment =
      StoreListingFragment().apply {
        // Puts the screen data under BUNDLE_EXTRAS, where unBundle looks for it.
        arguments = Bundle().apply { putParcelable(BUNDLE_EXTRAS, storeFragmentScreenData) }
      }
  }
}
