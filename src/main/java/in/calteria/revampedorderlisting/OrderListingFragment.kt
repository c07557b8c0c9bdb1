/*
 * Hosts the order listing screen on a Mobius loop set up by BasePageFragment. initialModel builds
 * the starting model from the session user id and the required source argument,
 * OrderListingInitLogic and OrderListingLogic produce state and effects, and
 * OrderListingEffectHandler carries out effects using navigation, reorder, repository and renderer
 * objects. Widget clicks, screen actions, analytics calls and lifecycle changes become
 * OrderListingEvent values through postEvent, and each model is handed to
 * OrderListingRendererImpl. The renderer shares this fragment's CompositeDisposable and
 * PerformanceLogger, and the view binding is valid only between onViewCreated and onDestroyView.
 */
package `in`.calteria.revampedorderlisting

import com.calteria.user.R
import app.feedback.action.ScreenAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import base.BasePageFragment
import com.calteria.utils.UserSession
import com.jakewharton.rxbinding3.view.clicks
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.functions.Consumer
import dagger.android.support.AndroidSupportInjection
import app.ui.binding.ContainerLayoutBinding
import `in`.core.OrderListingAction
import `in`.calteria.analytics.AnalyticsInterface
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.app_navigation.AppNavigator
import `in`.calteria.extensions.setVisibility
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.PayAction
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.revampedorderdetails.room.PageType
import `in`.calteria.revampedorderlisting.data.OrderRepository
import `in`.calteria.revampedorderlisting.effecthandler.OrderListingEffectHandler
import `in`.calteria.revampedorderlisting.helper.ReorderHelper
import `in`.calteria.revampedorderlisting.model.OrderListingModel
import `in`.calteria.revampedorderlisting.navigation.OrderListingNavigation
import `in`.calteria.revampedorderlisting.renderer.OrderListingRendererImpl
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEffect
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEvent
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingInitLogic
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingLogic
import `in`.calteria.util.ThemeManager
import `in`.calteria.util.performance.PerformanceLogger
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import logging.CrashlyticsLogger
import app.sync.PushBasedSystem
import timber.log.Timber
import widget.AnalyticsLogger
import widget.TrackingEvent
import widget.WidgetCallback
import json.adapters.WidgetModel

class OrderListingFragment : BasePageFragment<OrderListingModel, OrderListingEvent, OrderListingEffect>(PageType.ORDER_LISTING),
  WidgetCallback,AnalyticsInterface,AnalyticsLogger {

  override var pageId: String = "order_listing_page_load"
  override var source: String = ""
  private var _binding: ContainerLayoutBinding? = null
  /**
   * Throws a NullPointerException if read before onViewCreated or after onDestroyView, because the
   * backing field is null outside that window.
   */
  private val binding get() = _binding!!
  private val disposables = CompositeDisposable()
  private val performanceLogger = PerformanceLogger("order_list_page")
  /**
   * Built at field initialisation, before any view exists, and given this fragment three times for
   * its callback roles plus the shared disposables and performance logger.
   */
  private val renderer = OrderListingRendererImpl(this,this,this,disposables,performanceLogger)
  /**
   * Assigned in setupTheme from onViewCreated; onResume reads it, so it relies on the view having
   * been created first.
   */
  private lateinit var themeManager: ThemeManager
  private var showBackArrow: Boolean = false
  /**
   * Created lazily, either in render once the model has a funnelId or on the first widget click,
   * whichever comes first.
   */
  private var actionPerformer: ActionPerformer? = null

  @Inject
  lateinit var orderRepository: OrderRepository
  override fun layoutResId(): Int = R.layout.container_layout
  override fun logTag(): String = "OrderListingFragment"
  override fun initialModel(): OrderListingModel {
    val userId = UserSession.getInstance().userId
    // The !! throws if the fragment was created without the source argument that newInstance
    // always puts in.
    val source = requireArguments().getString(ARG_SOURCE_PAGE)!!
    return OrderListingModel(
      userId = userId,
      source = source
    )
  }
  override fun init(): Init<OrderListingModel, OrderListingEffect> = OrderListingInitLogic
  override fun update(): Update<OrderListingModel, OrderListingEvent, OrderListingEffect> = OrderListingLogic(UserSession.getInstance())
  override fun effectHandler(consumer: Consumer<OrderListingEvent>): ObservableTransformer<OrderListingEffect, OrderListingEvent> {
    // Reads the lateinit orderRepository, so it depends on injection in onAttach having already
    // run.
    return OrderListingEffectHandler.initialize(
      orderListingNavigator = OrderListingNavigation(requireActivity()),
      reorderHelper = ReorderHelper(requireActivity()),
      renderer = renderer,
      orderRepository = orderRepository,
      calteriaPreferences = UserSession.getInstance(),
      coroutineScope = CoroutineScope(Dispatchers.IO),
      scheduler = DefaultSchedulersProvider
    )
  }

  override fun observable(model: WidgetModel): Observable<TrackingEvent> {
    // Emits no tracking events and completes at once.
    return Observable.empty<TrackingEvent>()
  }

  override fun logAnalytics(eventName: String, attributes: Map<String, String?>?) {
    // Analytics are routed through the loop as an event rather than logged here.
    postEvent(OrderListingEvent.AnalyticsEvent(eventName,attributes))
  }

  override val lifeCycle: Lifecycle get() {
    return  lifecycle
  }

  override val identifier: String get() {
   return TAG
  }

  override val pageName: String get() {
    return TAG
  }

  // ---- Widget click opener ----

  override fun onItemClicked(action: HomeScreenAction) {
    if (actionPerformer == null) {
      // Fallback path: a click arrived before render built the performer, so it is logged and
      // built from the current model's pageId and funnelId.
      CrashlyticsLogger.log("HomeScreenAction attempted before initializing ActionPerformer")
      val appNavigator =
        AppNavigator(
          pageId = (viewModel.model as OrderListingModel).pageId,
          context = requireActivity(),
          funnelId = (viewModel.model as OrderListingModel).funnelId
        )
      actionPerformer = ActionPerformer(appNavigator)
    }
    // A pay action marks its task as waiting for payment
    if(action is PayAction){
      val taskId = action.taskId
      // Posted before the action is performed, so the task id can be in the model as
      // taskIdForPendingPayment when the payment result comes back.
      postEvent(OrderListingEvent.PendingPaymentForTaskEvent(taskId))
    }
   actionPerformer!!.perform(action)
  }

  // ---- Screen action ----

  override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
    // Other ScreenAction types are ignored, and resetAction is never invoked here.
    if (action is OrderListingAction) {
      if(action.event is OrderListingEvent.LoadMoreInactiveOrdersEvent){
        // Shows a loading row immediately, before the loop processes the load-more event.
        renderer.addLoadingItem()
      }
      postEvent(action.event)
    }
  }


  // ---- Fragment lifecycle ----

  override fun onAttach(context: Context) {
    // Tracing starts before injection and the base class attach, so the page load timing covers
    // both.
    performanceLogger.startPageLoadTracing()
    AndroidSupportInjection.inject(this)
    super.onAttach(context)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Assigned before super.onViewCreated and before setupTheme and handleBackButton, which both
    // read binding.
    _binding = ContainerLayoutBinding.bind(view)
    super.onViewCreated(view, savedInstanceState)
    setupTheme()
    handleBackButton()
    performanceLogger.onCreateComplete(view)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the view references; any later binding access would throw.
    _binding = null
  }

  override fun onResume() {
    super.onResume()
    // Re-applies colours only when initValuesFromPrefs reports true.
    if (themeManager.initValuesFromPrefs()) {
      applyTheme()
    }
    // Orders are reloaded on every resume, including returning from another screen.
    postEvent(OrderListingEvent.ReloadOrdersEvent)
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    // The hidden flag is forwarded to the loop; the push system is restarted only when the
    // fragment becomes visible.
    postEvent(OrderListingEvent.ChangeAnimationStateEvent(hidden))
    if (!hidden) {
      PushBasedSystem.startPushSystem()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Result of the payment flow for the task with a pending payment
    if (requestCode == 9898) {
      // On success the item is updated with false and a forced component update is posted; any
      // other result code updates the same item with true instead.
      if (resultCode == Activity.RESULT_OK) {
        (viewModel.model as OrderListingModel).taskIdForPendingPayment?.let {
          renderer.updateItem(it,false)
          postEvent(OrderListingEvent.ForceUpdateTaskComponentEvent(it))
        }
        // Returns so the non-success branch below is not also applied.
        return
      }
      (viewModel.model as OrderListingModel).taskIdForPendingPayment?.let {
        renderer.updateItem(it,true)
      }
    }

  }

  private fun setupTheme() {
    themeManager = ThemeManager(this, requireContext())
    applyTheme()
  }

  private fun applyTheme() {
    activity?.window?.statusBarColor = themeManager.primaryTheme
    binding.container.setBackgroundColor(themeManager.primaryTheme)
    binding.searchBar.background = themeManager.toolbarBackground().gradientDrawable
    binding.searchInput.setTextColor(themeManager.foregroundTheme)
    binding.searchInput.setHintTextColor(themeManager.foregroundTheme)
  }

  private fun handleBackButton(){
    // Defaults to false when there are no arguments or the key is absent.
    showBackArrow = arguments?.getBoolean(SHOW_BACK_ARROW) ?: false
    binding.icon.setVisibility(showBackArrow)
    // Debouncing by 400 ms turns taps 100 ms apart into one back press, fired 400 ms after the
    // last tap; debounce emits on a background scheduler by default, hence observeOn the main
    // thread before touching the activity.
    binding.icon.clicks()
      .debounce(400L, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        activity?.onBackPressed()
      },{ Timber.e(it) })
  }

  override fun render(model: OrderListingModel) {
    // Builds the performer once, as soon as a model carries a non-null funnelId while the fragment
    // is attached.
    if (actionPerformer == null && model.funnelId != null && activity != null) {
      actionPerformer =  ActionPerformer(AppNavigator(
        pageId = model.pageId,
        context = requireActivity(),
        funnelId = model.funnelId
      ))
    }
    renderer.render(model)
  }

  companion object {
    const val TAG = "ORDER_LISTING"
    private const val ARG_SOURCE_PAGE = "SOURCE_PAGE"
    private const val SHOW_BACK_ARROW = "SHOW_BACK_ARROW"
    @JvmStatic
    fun newInstance(source: String, showBackArrow: Boolean? = false): OrderListingFragment {
      val fragment = OrderListingFragment()
      val args = Bundle().apply {
        putString(ARG_SOURCE_PAGE, source)
        putBoolean(SHOW_BACK_ARROW, showBackArrow ?: false)
      }
      fragment.arguments = args
      return fragment
    }
  }

  fun reloadOrders(){
    postEvent(OrderListingEvent.ReloadOrdersEvent)
  }
  fun isSearchActive():Boolean{
    // Delegates to the renderer, which owns the search view state.
    return renderer.isSearchViewActive()
  }
  fun reset(){
    // Posts a reset event for the loop to restore the UI state.
    postEvent(OrderListingEvent.ResetUIEvent)
  }
}
