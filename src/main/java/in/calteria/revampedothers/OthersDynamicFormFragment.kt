/*
 * Hosts a server-driven "others" order form in a Mobius loop. initialModel restores a saved draft
 * or starts idle, OthersLogic updates the model, and OthersEffectHandler runs the effects, calling
 * back into this fragment as the OthersNavigator. OthersDynamicFormViewRenderer then drives the
 * OthersDynamicFormView methods here. Widget interactions arrive through adapter callbacks and a
 * debounced PublishSubject, and each one becomes a loop event. screenData is read from the
 * arguments in onCreate and must be set before the lazy Dagger component, the initial model or any
 * callback is used, and the view binding exists only between onViewCreated and onDestroyView.
 * Drafts go to the local cart database on stop and after address picks unless a task was created
 * or carts are disabled.
 */
package `in`.calteria.revampedothers

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import arrow.core.left
import arrow.core.right
import com.calteria.R
import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.newpayments.paymentGateway.dortarix.DortarixPaymentService
import com.calteria.pojo.Addresses
import com.calteria.pojo.sku.requests.Product
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.Analytics
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import com.calteria.utils.UserSession
import com.calteria.views.CustomTipWidget
import com.calteria.views.TippingWidget
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.spotify.mobius.Update
import com.calteria.user.databinding.ShimmerListBinding
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.app_navigation.DummyEvent
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.app_navigation.registerInBus
import `in`.calteria.checkout.pojo.AgeConsentDetailsBlockerData
import `in`.calteria.checkout.pojo.AgeDetailsData
import `in`.calteria.checkout.pojo.SelectedTipOption
import `in`.calteria.defer.AppSubscription
import `in`.calteria.defer.LoginEvent
import `in`.calteria.deferredregistration.BottomSheetLoginUtils
import `in`.calteria.deferredregistration.model.LoginFromScreen
import `in`.calteria.deferredregistration.model.OnBoardingWithBottomSheetScreenData
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ContextualErrorViewHolder
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.OthersErrorHandlerUtil
import `in`.calteria.errors.ServerErrorResponse.ServerError
import `in`.calteria.extensions.clickWithThrottle
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.setBackground
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartBottomSheetError
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.globalCart.StringConstants
import `in`.calteria.globalCart.othersCart.OthersCartItem
import `in`.calteria.globalCart.othersCart.OthersCartItemRepo
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.OthersAction
import `in`.calteria.home.action.PillionAction
import `in`.calteria.home.http.CategorySelectorWidget
import `in`.calteria.home.http.LocationSelectorWidget
import `in`.calteria.home.http.MakeYourListWidget
import `in`.calteria.home.http.UnknownWidget
import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.location.LocationChooserActivity
import `in`.calteria.location.di.LocationChooserAnalyticsData
import `in`.calteria.mobius.BaseMobiusFragment
import `in`.calteria.others.BottomSheetHelper
import `in`.calteria.others.OthersActivity
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.others.confirmorder.views.DeliveryBreakupView
import `in`.calteria.others.http.CreateTaskRequest
import `in`.calteria.others.http.GetPricingResponse
import `in`.calteria.others.http.PricingItem
import `in`.calteria.paymentblocker.PaymentBlockerBottomSheet
import `in`.calteria.paymentblocker.data.PendingPaymentsRepository
import `in`.calteria.paymentblocker.data.PendingPaymentsResponse
import `in`.calteria.pendingPayment.PendingPaymentEvent
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.polling.StateSyncLogic
import `in`.calteria.revampedorderlisting.data.OrderRepository
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedothers.di.ApiVersionProvider
import `in`.calteria.revampedothers.di.DaggerOthersDynamicFormComponent
import `in`.calteria.revampedothers.di.OtherDynamicFormModule
import `in`.calteria.revampedothers.di.OthersDynamicFormComponent
import `in`.calteria.revampedothers.effecthandlers.OthersEffectHandler
import `in`.calteria.revampedothers.http.HeaderConfig
import `in`.calteria.revampedothers.http.OtherFormApi
import `in`.calteria.revampedothers.http.OthersFormResponse
import `in`.calteria.revampedothers.http.OthersTaskApi
import `in`.calteria.revampedothers.http.StatusBarConfig
import `in`.calteria.revampedothers.views.OthersDynamicFormView
import `in`.calteria.revampedothers.views.OthersDynamicFormViewRenderer
import `in`.calteria.revampedothers.widgetemitteddata.AddressSelectionData
import `in`.calteria.revampedothers.widgetemitteddata.CategoryListPublishData
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.upfrontPricing.UpfrontPricingUtil
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import app.keyboard.KeyboardVisibilityObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger as ErrorLogger
import org.json.JSONObject
import app.listing.StoreListingAnalyticsExtra
import timber.log.Timber
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts as the Mobius view (render), the navigator that effects call for screen actions, and the
 * API version provider handed to OthersApiWrapper.
 */
class OthersDynamicFormFragment :
    BaseMobiusFragment<OthersModel, OthersEvent, OthersEffect>(),
    OthersNavigator,
    OthersDynamicFormView,
    ApiVersionProvider {

    /**
     * Filled by daggerComponent.inject in onCreate. subscribeToActions uses it to perform each
     * HomeScreenAction taken from the sticky bus.
     */
    @Inject
    lateinit var actionPerformer: ActionPerformer

    /**
     * Assigned before super.onViewCreated, so it already exists for anything the base class runs
     * from there. Cleared in onDestroyView.
     */
    private var _binding: ShimmerListBinding? = null

    @Inject
    lateinit var othersApi: OtherFormApi

    @Inject
    lateinit var othersTaskApi: OthersTaskApi

    @Inject
    lateinit var pendingPaymentsRepository: PendingPaymentsRepository

    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    @Inject
    lateinit var orderRepository: OrderRepository

    /**
     * Built in onCreate from apiWrapper right after injection. effectHandler passes it on, so the
     * handler must not be built before onCreate has finished.
     */
    lateinit var createTaskService: CreateTaskService

    /**
     * Used here only to supply the user id when a payment result is forwarded to
     * upfrontPricingUtil.
     */
    private val prefs = UserSession.getInstance()

    /**
     * Holds the last sheet opened by openAgeDetails or openPricingBreakDownBreakDown. Each opener
     * dismisses the previous sheet first, so at most one of these sheets is shown at a time.
     */
    private var bottomSheet: BottomSheetDialog? = null

    private lateinit var rootViewGroup: ViewGroup

    private lateinit var contextualErrorViewHolder: ContextualErrorViewHolder

    /**
     * Starts as OTHERS and is replaced by screenData.cartType in initializeValues.
     * performClearCartAction sets it to NONE, which makes showBottomSheetFunction false, so later
     * edits no longer ask to clear the cart.
     */
    private var screenCartType = CartType.OTHERS.value

    /**
     * Set once navigation to the order screen starts, so onStop stops saving the form as a draft.
     */
    private var isTaskCreated = false

    private var todoListEventSent = false

    /**
     * Set from onTippingUnselected and handed to the adapter on the next successful pricing
     * render. It is reset only on a success that does not scroll to the bottom.
     */
    private var giveFocusToCustomTip = false

    /**
     * Tip selection is sent to the loop and also kept in the session singleton, where
     * resetOldTipAmountIfCartIsNotRequired and the discard paths clear it. The id field carries
     * the percentage, for example 10% of a 300 total arrives as (10, 30) and becomes
     * SelectedTipOption(value = 30, id = 10).
     */
    private val onTippingUpdate = object : TippingWidget.OnTippingUpdates {
        override fun onTippingSelected(percentage: Int, tipAmount: Int) {
            eventSource.notifyEvent(
                TippingUpdated(
                    SelectedTipOption(
                        value = tipAmount,
                        id = percentage
                    )
                )
            )
            UserSession.getInstance().selectedTipOption =
                SelectedTipOption(
                    value = tipAmount,
                    id = percentage
                )
        }

        override fun onTippingUnselected(giveFocus: Boolean) {
            eventSource.notifyEvent(TippingUpdated(null))
            this@OthersDynamicFormFragment.giveFocusToCustomTip = giveFocus
            UserSession.getInstance().selectedTipOption = null
        }
    }

    /**
     * Created with the fragment but attached to the RecyclerView only on the first
     * renderDynamicForm. Methods that touch it first check that the list has an adapter.
     */
    private val listingAdapter = CalteriaWidgetAdapterWithPricing(
        { eventSource.notifyEvent(DeliveryTypeChangeEvent(it)) },
        onTippingUpdate
    )

    /**
     * Page identifier sent with every analytics call from this screen and given to
     * ActionPerformerModule.
     */
    private val pageId = "othr_others_page_load"

    /**
     * Disposed only in onDestroy, not in onDestroyView. It holds the form subject subscription and
     * is also handed to GlobalCartDatabaseWrapperModule.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Replaced on every showAgeConsentBlocker call and disposed in onDestroyView, so a rebuilt
     * blocker never keeps two click subscriptions.
     */
    private var ageConsentClickDisposable: Disposable? = null

    /**
     * Copies the model's list into the ArrayList type that OthersCartItem takes. An empty input
     * gives an empty list.
     */
    private fun getPackageContents(listData: List<String>): ArrayList<String> {
        val list = ArrayList<String>()
        listData.forEach {
            list.add(it)
        }
        return list
    }

    private fun getTodoListItems(listData: List<Product>): ArrayList<Product> {
        val list = ArrayList<Product>()
        listData.forEach {
            list.add(it)
        }
        return list
    }

    /**
     * FLAG_TRANSLUCENT_STATUS has to be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added before
     * statusBarColor has any effect. A missing config or colour gives the white fallback.
     */
    private fun initStatusBar(statusBarConfig: StatusBarConfig?) {
        val window = (activity as AppCompatActivity).window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = parseColorSafe(statusBarConfig?.bgColor, "#FFFFFF")
    }

    /**
     * The toolbar's own title is blanked because the server title goes into the separate
     * toolbarTitle view. Each colour falls back to the given hex when the config or field is
     * absent.
     */
    private fun initToolBar(headerConfig: HeaderConfig?) {

        val bindingToolBar = binding.toolbar

        bindingToolBar.title = ""
        bindingToolBar.setBackgroundColor(
            parseColorSafe(
                headerConfig?.bgColor,
                "#FFFFFF"
            )
        )

        val bindingTitle = binding.toolbarTitle
        bindingTitle.text = headerConfig?.title
        bindingTitle.setTextColor(
            parseColorSafe(
                headerConfig?.textColor,
                "#162354"
            )
        )

        val appCompatActivity = activity as AppCompatActivity
        // setSupportActionBar must run before supportActionBar is read, or the !! below would
        // throw.
        appCompatActivity.setSupportActionBar(binding.toolbar)
        appCompatActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val arrowColor =
            parseColorSafe(
                headerConfig?.arrowColor,
                "#141F46"
            )
        // mutate() gives this screen its own drawable state, so the tint does not spread to other
        // users of the same back icon.
        val arrow = appCompatActivity.getDrawable(R.drawable.vector_back_icon)?.mutate()

        arrow?.setColorFilter(arrowColor, PorterDuff.Mode.SRC_ATOP)

        appCompatActivity.supportActionBar!!.setHomeAsUpIndicator(arrow)
    }

    /**
     * True only when this form may create a cart and the current cart is a BUY or PND one, meaning
     * an edit would clash with that cart. For example, shouldNotCreateCart false and
     * screenCartType BUY gives true, and after a clear sets NONE it gives false. The adapter also
     * receives it.
     */
    private val showBottomSheetFunction = {
        !screenData.shouldNotCreateCart && screenCartType in listOf(
            CartType.BUY.value,
            CartType.PND.value
        )
    }

    /**
     * Chooses the flow by locationType, and any value other than DROP or PICKUP is ignored. When a
     * cart clash exists, the matching notify function travels inside ShowGlobalCartEvent and runs
     * only after the user clears the cart in performClearCartAction.
     */
    private val addressChanged: (AddressSelectionData) -> Unit = { addressSelectionData ->
        when (addressSelectionData.locationType) {
            "DROP" -> {
                if (showBottomSheetFunction()) {
                    eventSource.notifyEvent(
                        ShowGlobalCartEvent(
                            StringConstants.DROP.value,
                            null,
                            notifySelectDropEvent,
                            addressSelectionData,
                            null
                        )
                    )
                } else {
                    notifySelectDropEvent(addressSelectionData)
                }
            }

            "PICKUP" -> {
                if (showBottomSheetFunction()) {
                    eventSource.notifyEvent(
                        ShowGlobalCartEvent(
                            StringConstants.PICKUP.value,
                            null,
                            notifySelectPickupEvent,
                            addressSelectionData,
                            null
                        )
                    )
                } else {
                    notifySelectPickupEvent(addressSelectionData)
                }
            }
        }
    }

    /**
     * Reached later than it is declared, but addressChanged reads this property only when invoked
     * after construction, so it is never null there. A delete request emits the clear event with
     * no analytics.
     */
    private val notifySelectPickupEvent: (AddressSelectionData) -> Unit = { data ->
        eventSource.notifyEvent(
            when {
                data.delete -> ClearPickupLocationEvent.INSTANCE
                else -> {
                    Analytics.othersLocationClicked(
                        data.meta,
                        tag = screenData.tag,
                        funnelId = screenData.funnelId,
                        source = screenData.source,
                        globalTag = screenData.taskSession.globalTag,
                        page = pageId
                    )
                    PickupClickEvent.INSTANCE
                }
            }
        )
    }

    /**
     * Mirror of notifySelectPickupEvent for the drop side: a delete clears the delivery location,
     * anything else logs the click and emits DeliveryClickEvent.
     */
    private val notifySelectDropEvent: (AddressSelectionData) -> Unit = { data ->
        eventSource.notifyEvent(
            when {
                data.delete -> ClearDeliveryLocationEvent.INSTANCE
                else -> {
                    Analytics.othersLocationClicked(
                        data.meta,
                        tag = screenData.tag,
                        funnelId = screenData.funnelId,
                        source = screenData.source,
                        globalTag = screenData.taskSession.globalTag,
                        page = pageId
                    )
                    DeliveryClickEvent.INSTANCE
                }
            }
        )
    }

    /**
     * The first access reads screenData and requireActivity, so it must come after screenData is
     * set in onCreate. onCreate does this just before inject. NONE skips locking because access is
     * limited to main-thread lifecycle calls.
     */
    val daggerComponent: OthersDynamicFormComponent by lazy(LazyThreadSafetyMode.NONE) {
        DaggerOthersDynamicFormComponent.builder()
            .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .otherDynamicFormModule(OtherDynamicFormModule())
            .actionPerformerModule(
                ActionPerformerModule(
                    pageId,
                    requireActivity(),
                    null,
                    screenData.taskSession.selectedAddress
                )
            )
            .globalCartDatabaseWrapperModule(
                GlobalCartDatabaseWrapperModule(
                    requireContext(),
                    compositeDisposable
                )
            )
            .build()
    }

    private val renderer: OthersDynamicFormViewRenderer by fastLazy {
        OthersDynamicFormViewRenderer(this)
    }

    /**
     * Bound to viewLifecycleOwner, so it stops with the view. When the keyboard closes, it finds
     * the custom tip widget by tag inside the form list and calls onKeyboardDown. A missing list
     * or widget means nothing happens.
     */
    private fun setupKeyboardListener() {
        KeyboardVisibilityObserver.observeKeyboardVisibility(
            requireActivity(),
            viewLifecycleOwner,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    when (isOpen) {
                        true -> {}
                        else -> {
                            val dynamicFormView = rootViewGroup.findViewById<RecyclerView>(
                                R.id.other_dynamic_form_list
                            ) ?: return

                            dynamicFormView.findViewWithTag<CustomTipWidget>("customTipWidgetTag")
                                ?.onKeyboardDown()
                        }
                    }
                }
            }
        )
    }

    /**
     * Hides any earlier error and starts the shimmer until renderDynamicForm hides it.
     */
    override fun showFormLoading() {
        binding.errorLayout.errorContainer.visibility = View.GONE
        binding.shimmerLayout.visibility = View.VISIBLE
        binding.shimmerLayout.startShimmer()
    }

    /**
     * Only the first call builds the screen. Later calls find an adapter already attached and only
     * reset visibility, so a new response does not rebind the widgets or add another subject
     * subscription.
     */
    override fun renderDynamicForm(othersFormResponse: OthersFormResponse) {
        binding.shimmerLayout.visibility = View.GONE
        binding.deliveryChangeLayoutOrder.actionContainer.visibility = View.VISIBLE
        binding.deliveryChangeLayoutOrder.ageConsentBlocker.container.visibility = View.GONE

        if (binding.otherDynamicFormList.adapter != null) {
            return
        }

        senPageLoadAnalytics(othersFormResponse)
        initToolBar(othersFormResponse.headerConfig)
        initStatusBar(othersFormResponse.statusBarConfig)
        binding.deliveryChangeLayoutOrder.primaryActionButton.text =
            othersFormResponse.pageProperties.buttonText
        binding.otherDynamicFormList.adapter = listingAdapter
        binding.otherDynamicFormList.layoutManager =
            LinearLayoutManager(
                binding.otherDynamicFormList.context,
                LinearLayoutManager.VERTICAL,
                false
            )

        // The adapter's widgets publish all their touch and change objects here, and this fragment
        // turns them into loop events.
        val publishSubject: PublishSubject<Any> = PublishSubject.create()

        val disposable = publishSubject.debounce(200, TimeUnit.MILLISECONDS).subscribe {
            when (it) {
                is TodoListChangedSubject -> {
                    eventSource.notifyEvent(UpdateTodosEvent(it.todoListData.todoList))
                    if (!todoListEventSent) {
                        todoListEventSent = true
                        Analytics.othersTodoListUpdated(
                            screenData.tag,
                            screenData.taskSession.subTag,
                            screenData.funnelId,
                            screenData.source,
                            it.todoListData.meta,
                            screenData.taskSession.globalTag,
                            pageId
                        )
                    }
                }

                is TodoListTouchSubject -> {
                    // Touches only open the clear-cart prompt when a cart clash exists, and are
                    // otherwise dropped. resetFunction lets performClearCartAction undo the widget
                    // state afterwards.
                    if (showBottomSheetFunction()) {
                        eventSource.notifyEvent(
                            ShowGlobalCartEvent(
                                StringConstants.TODO_LIST.value,
                                null,
                                null,
                                null,
                                it.resetFunction
                            )
                        )
                    }
                }

                is CategoryListChangedSubject -> {
                    eventSource.notifyEvent(SelectCategoryEvent(it.categoryListData.categoryList))
                    Analytics.othersCategorySelected(
                        screenData.tag,
                        screenData.funnelId,
                        screenData.source,
                        it.categoryListData.meta,
                        screenData.taskSession.globalTag,
                        pageId
                    )
                }

                is CategoryListTouchSubject -> {
                    if (showBottomSheetFunction()) {
                        eventSource.notifyEvent(
                            ShowGlobalCartEvent(
                                StringConstants.CATEGORY_LIST.value,
                                it.categoryListPublishData,
                                null,
                                null,
                                null
                            )
                        )
                    }
                }

                is PricingBreakdownClickedSubject -> {
                    eventSource.notifyEvent(PricingClickedEvent(it.pricingItem))
                }

                is ShowAgeDetailsClickedSubject -> {
                    eventSource.notifyEvent(ShowAgeDetailsClickedEvent(it.ageDetailsData))
                }

                is AgeConsentChangedSubject -> {
                    eventSource.notifyEvent(AgeConsentChangedEvent(it.ageConsentProvided, true))
                }
            }
        }
        // The subject is attached before updateData so the widgets bound there can publish
        // straight away.
        listingAdapter.othersClickPublishSubject = publishSubject

        compositeDisposable.add(disposable)

        // Holds zero or one map, depending on whether the response carried eventMeta.
        val pageMetaData = arrayListOf<Map<String, String>>()
        othersFormResponse.eventMeta?.let { pageMetaData.add(it) }
        // UnknownWidget entries are dropped before binding. A missing drop address becomes an
        // empty Addresses.
        listingAdapter.updateData(
            othersFormResponse.widgets.filter {
                it !is UnknownWidget
            },
            screenData.dropAddress ?: Addresses(),
            StoreListingAnalyticsExtra(screenData.taskSession, pageMetaData, pageId),
            false,
            addressChanged,
            showBottomSheetFunction,
            publishSubject = publishSubject,
            pageId = pageId
        )
    }

    /**
     * Builds a JSON object keyed by widget kind, for example
     * {"CATEGORY_SELECTOR":{"enabled":true,"prefill":false},"PICKUP":{"enabled":true,"prefill":true}}.
     * Location widgets are keyed by their own locationType, so two widgets with the same key leave
     * only the later one. Other widget types are left out.
     */
    private fun senPageLoadAnalytics(othersFormResponse: OthersFormResponse) {
        val widgetListObj = JSONObject()
        othersFormResponse.widgets.forEach {
            val widgetObj = JSONObject()
            when (it) {
                is CategorySelectorWidget -> {
                    widgetObj.put("enabled", it.enabled)
                    widgetObj.put("prefill", false)
                    widgetListObj.put("CATEGORY_SELECTOR", widgetObj)
                }
                is LocationSelectorWidget -> {
                    widgetObj.put("enabled", it.enabled)
                    widgetObj.put("prefill", (it.location != null))
                    widgetListObj.put(it.locationType, widgetObj)
                }
                is MakeYourListWidget -> {
                    widgetObj.put("enabled", it.enabled)
                    widgetObj.put("prefill", (it.prefilledList.isNullOrEmpty().not()))
                    widgetListObj.put("ITEM_LIST", widgetObj)
                }
            }
        }
        Timber.d("widgetList log:- $widgetListObj")
        Analytics.othersPageLoaded(
            data = widgetListObj,
            tag = screenData.tag,
            subTag = null,
            funnelId = screenData.funnelId,
            source = screenData.source,
            eventMeta = othersFormResponse.eventMeta,
            globalTag = screenData.taskSession.globalTag,
            page = pageId
        )
    }

    /**
     * Closes any open sheet, then inflates the age info layout without a parent. Each view is
     * looked up with a safe cast, so a layout missing a view just leaves that part unset.
     */
    override fun openAgeDetails(detailsData: AgeDetailsData) {
        dismissBottomSheet()
        val bottomSheetHelper = BottomSheetHelper()
        val view = LayoutInflater.from(context).inflate(R.layout.layout_age_info_bottom_sheet, null, false)
        (view.findViewById<View>(R.id.titleText) as? TextView)?.let {
            it.text = detailsData.title
        }
        (view.findViewById<View>(R.id.subTitleText) as? TextView)?.let {
            it.text = detailsData.subtitle
        }
        val closeBtn = view.findViewById<View>(R.id.close_btn) as? ImageButton
        closeBtn?.setOnClickListener { dismissBottomSheet() }
        bottomSheet = bottomSheetHelper.show(view, this.requireContext(), false, onDismiss = {})
    }

    /**
     * Swaps the action bar for the consent blocker. The consent flag is read once from
     * currentModel, and the confirm button and checkbox use that snapshot until the blocker is
     * shown again.
     */
    override fun showAgeConsentBlocker(ageConsentDetailsBlockerData: AgeConsentDetailsBlockerData) {
        with(binding.deliveryChangeLayoutOrder) {
            actionContainer.visibility = View.GONE
            ageConsentBlocker.container.visibility = View.VISIBLE
            val isAgeConsentProvided = this@OthersDynamicFormFragment.currentModel.isAgeConsentProvided == true
            ageConsentBlocker.title.text = ageConsentDetailsBlockerData.title
            ageConsentBlocker.subtitle.text = ageConsentDetailsBlockerData.subtitle
            ageConsentBlocker.consentText.text = ageConsentDetailsBlockerData.consensualText
            ageConsentBlocker.warningText.apply {
                text = ageConsentDetailsBlockerData.warningData.text
                setTextColor(parseColorSafe(ageConsentDetailsBlockerData.warningData.textColor, "#E24C4B"))
                setBackground(
                    backgroundDrawable = R.drawable.rect_round_border,
                    backgroundColor = ageConsentDetailsBlockerData.warningData.backgroundColor,
                    defaultBackgroundColor = "#FFE9E9"
                )
            }
            // The button is active and enabled only when consent was already given, so a click
            // always reports that captured value. The second argument is true here and false from
            // the checkbox.
            ageConsentBlocker.confirmButton.apply {
                isActivated = isAgeConsentProvided
                isEnabled = isAgeConsentProvided
                text = ageConsentDetailsBlockerData.buttonText

                // The earlier click stream is disposed first so repeated calls never emit
                // duplicate events. Taps are debounced by 400 ms and handled on the main thread,
                // and errors are only logged.
                ageConsentClickDisposable?.dispose()
                ageConsentClickDisposable = RxView
                    .clicks(this)
                    .debounce(400, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            eventSource.notifyEvent(AgeConsentChangedEvent(isAgeConsentProvided, true))
                        },
                        { t: Throwable -> Timber.e(t) }
                    )
            }
            // isChecked is set before the new listener, which can fire an older listener set on an
            // earlier call. The isPressed check lets only real user taps emit an event.
            ageConsentBlocker.consentCheckbox.apply {
                isChecked = isAgeConsentProvided
                setOnCheckedChangeListener { buttonView, isChecked ->
                    if (buttonView.isPressed) {
                        eventSource.notifyEvent(AgeConsentChangedEvent(isChecked, false))
                    }
                }
            }
            // The close button emits DismissAgeConsentBlockerEvent, leaving the blocker state to
            // the loop.
            ageConsentBlocker.closeButton.setOnClickListener {
                eventSource.notifyEvent(DismissAgeConsentBlockerEvent.INSTANCE)
            }
        }
    }

    override fun showProceedButton() {
        binding.deliveryChangeLayoutOrder.primaryActionButton.text = getString(R.string.proceed)
    }

    override fun showPayNowButton() {
        binding.deliveryChangeLayoutOrder.primaryActionButton.setText(R.string.pay_now)
    }

    override fun showSignInButton() {
        binding.deliveryChangeLayoutOrder.primaryActionButton.text = resources.getString(R.string.sign_in)
    }

    /**
     * Throttled clicks emit PrimaryActionButtonClickedEvent(false). Only the partner stock-out
     * callback sends it with true.
     */
    override fun setup() {
        binding.deliveryChangeLayoutOrder.primaryActionButton.clickWithThrottle {
            eventSource.notifyEvent(PrimaryActionButtonClickedEvent(false))
        }
    }

    /**
     * A null label falls back to the confirm order string.
     */
    override fun showCreateTaskButton(label: String?) {
        binding.deliveryChangeLayoutOrder.primaryActionButton.text =
            label ?: getString(R.string.confirm_order_text)
    }

    /**
     * Set in onCreate from the fragment arguments. Almost every callback reads it, so any access
     * before onCreate throws.
     */
    lateinit var screenData: OthersScreenData

    /**
     * Pricing may start before the form is rendered, so the adapter is touched only if attached.
     * The loading dialog is shown either way and closed by the pricing result methods.
     */
    override fun showPricingFetching() {
        binding.pricingErrorLayout.visibility = View.GONE

        if (binding.otherDynamicFormList.adapter != null) {
            listingAdapter.showLoadingPricing()
        }
        LoadingDialog.getInstance(context).show()
    }

    /**
     * The error, possibly null, goes to the adapter as the right side of an Either, and pricing
     * results go as the left side. Only a non-null error reaches the error handler.
     */
    override fun renderPricingFetchFailed(error: ServerError?) {
        LoadingDialog.dismiss()

        binding.pricingErrorLayout.visibility = View.VISIBLE
        binding.retryPricingButton.setOnClickListener {
            eventSource.notifyEvent(RetryGetPricingEvent.INSTANCE)
        }

        val adapter = binding.otherDynamicFormList.adapter

        (adapter as? CalteriaWidgetAdapterWithPricing)?.showPricingResponse(error.right(), false)
        if (error != null) {
            handleOthersErrorResponse(error)
        }
    }

    /**
     * The scroll is posted so it runs after the adapter has laid out the new pricing rows, and
     * itemCount - 1 is the last row. ScrollCompleteEvent is sent at once, not when the smooth
     * scroll ends. giveFocusToCustomTip stays set in the scrolling case.
     */
    override fun renderPricingFetchedSuccessful(pricingResponse: GetPricingResponse, scrollToBottom: Boolean) {
        LoadingDialog.dismiss()
        Analytics.othersPricingFetched(
            pricingResponse.totalAmount.value,
            screenData.tag,
            screenData.funnelId,
            screenData.source,
            screenData.taskSession.globalTag,
            pageId
        )
        val adapter = binding.otherDynamicFormList.adapter
        if (adapter != null) {
            (binding.otherDynamicFormList.adapter as CalteriaWidgetAdapterWithPricing)
                .showPricingResponse(pricingResponse.left(), giveFocusToCustomTip)
            if (scrollToBottom) {
                binding.otherDynamicFormList.post {
                    binding.otherDynamicFormList.smoothScrollToPosition(adapter.itemCount - 1)
                }
                eventSource.notifyEvent(ScrollCompleteEvent.INSTANCE)
            } else if (giveFocusToCustomTip) {
                giveFocusToCustomTip = false
            }
        }
    }

    /**
     * Maps the handler's callbacks onto navigation or loop events. The trailing block passed to
     * handleError emits ClearErrorInModel, and handleError decides when it runs.
     */
    private fun handleOthersErrorResponse(error: ServerError) {
        OthersErrorHandlerUtil.handleError(
            context = requireContext(),
            serverError = error,
            callbacks = object : OthersErrorHandlerUtil.OthersErrorHandlerCallbackAdapter() {
                override fun stockOutPositive() {
                    OthersErrorHandlerUtil.takeMeToHome(requireContext() as Activity)
                }

                override fun stockOutNegative() {
                    OthersErrorHandlerUtil.takeMeToHome(context!! as Activity)
                }

                override fun pendingPayments() {
                    eventSource.notifyEvent(PendingPaymentEvent.INSTANCE)
                }

                // Resends the primary action with true and logs the opt-in with the task id and
                // the error title.
                override fun onPartnerStockout() {
                    eventSource.notifyEvent(PrimaryActionButtonClickedEvent(true))
                    val partnerStockOutCtaClicked = mapOf(
                        "task_id" to screenData.taskId,
                        "eta_message" to error.title
                    )
                    Analytics.sendEvent("snooze_opt_in", partnerStockOutCtaClicked)
                }

                override fun rainErrorPositive() {
                    OthersErrorHandlerUtil.takeMeToHome(this@OthersDynamicFormFragment.context as Activity)
                }

                // Shows the same error again, this time as a bottom sheet with no callbacks.
                override fun onInvalidInvoiceId() {
                    OthersErrorHandlerUtil.handleError(
                        context = this@OthersDynamicFormFragment.context!!,
                        serverError = error,
                        callbacks = null,
                        defaultMessage = error.title,
                        extras = AnalyticsExtras(
                            errorType = error.type,
                            errorSourceApi = BaseUrlProvider.getBaseUrl() + "/api/gateway/v1/process/create-task/",
                            errorMessage = error.subtitle,
                            additionalInfo = error.toString(),
                            errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
                            source = screenData.source,
                            httpCode = null,
                            landingPage = pageId
                        )
                    )
                }

                override fun onAgeAlertError() {
                    eventSource.notifyEvent(RetryGetPricingEvent.INSTANCE)
                }

                override fun multipleTasksPositive() {
                    OthersErrorHandlerUtil.takeMeToHomeOrderListing(context!! as Activity)
                }

                override fun promoInvalidErrorPositive() {
                    OthersErrorHandlerUtil.takeMeToHomeOrderListing(context!! as Activity)
                }

                override fun closedStorePositive() {
                    OthersErrorHandlerUtil.takeMeToHome(this@OthersDynamicFormFragment.context as Activity)
                }

                override fun alcoholNegative() {
                    OthersErrorHandlerUtil.takeMeToHome(this@OthersDynamicFormFragment.context as Activity)
                }

                override fun differentCityPositive() {
                    eventSource.notifyEvent(ClearErrorInModel.INSTANCE)
                }
            },
            defaultMessage = error.title,
            extras = AnalyticsExtras(
                error.type,
                BaseUrlProvider.getBaseUrl() + "/api/gateway/v1/process/create-task/",
                "400",
                null,
                error.subtitle,
                error.toString(),
                ErrorPresentationType.TOAST.toString(),
                screenData.source,
                actionOptions = "${getPositiveButtonText()} / Go home",
                taskId = screenData.taskId,
                landingPage = pageId,
                errorTitle = error.title
            ),
        ) {
            eventSource.notifyEvent(ClearErrorInModel.INSTANCE)
        }
    }

    /**
     * Used only to fill the analytics actionOptions. Upfront pricing wins, then the form's button
     * text, then the confirm string. A button text of "Place order" gives "Place order / Go home".
     */
    private fun getPositiveButtonText(): String {
        if (currentModel.enableUpfrontPricing) {
            return getString(R.string.pay_now)
        }
        var buttonText = currentModel.formData?.pageProperties?.buttonText
        if (buttonText == null) {
            buttonText = getString(R.string.confirm_order_text)
        }
        return buttonText
    }

    /**
     * The cast is unchecked, so this needs the form to have been rendered already, because a null
     * adapter makes the cast throw.
     */
    override fun hidePricing() {
        LoadingDialog.dismiss()

        val adapter = binding.otherDynamicFormList.adapter

        (adapter as CalteriaWidgetAdapterWithPricing).hidePricingLayout()
    }

    /**
     * onReInitiate calls this method again with the same request. The amount is the model's
     * pricing total, or null when no pricing has been fetched.
     */
    override fun askUserForPayment(createTaskRequest: CreateTaskRequest) {
        StateSyncLogic.startPollingPusherForSaleEvent(TAG, true)
        upfrontPricingUtil.upfrontPricingApiOthers(
            context = requireContext(),
            taskRequest = createTaskRequest,
            callbacks = object : UpfrontPricingUtil.Callbacks {
                override fun onReInitiate() = askUserForPayment(createTaskRequest)

                override fun showSavedAddressBottomSheetAfterOnClickOfPayNow() {}

                override fun reloadCheckout() {}

                override fun invoiceChangeFailure() {}

                override fun showPaymentScreen() {}

                override fun pendingPayments() = eventSource.notifyEvent(PendingPaymentEvent.INSTANCE)
            },
            amount = currentModel.pricingResponse?.totalAmount?.value?.toDouble()
        )
    }

    /**
     * Uses its own checkout page id for analytics. It is declared after askUserForPayment but only
     * read inside methods, so it is set before any use.
     */
    private val upfrontPricingUtil = UpfrontPricingUtil(
        pageId = "othr_checkout_page_load"
    )

    /**
     * MainActivity with FLAG_ACTIVITY_CLEAR_TOP goes at index 0 and the order intents go on top,
     * so leaving the order screens lands on home.
     */
    override fun navigateToPostOrderScreen(task: OrderListing) {
        requireActivity().run {
            StateSyncLogic.startPollingPusherForSaleEvent(TAG, true)
            startActivities(
                AppHelpers.buildOrderIntents(context = this, taskId = task.taskId).toMutableList().apply {
                    add(
                        0,
                        Intent(this@run, MainActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                    )
                }.toTypedArray()
            )
            // Marks the task as created so onStop does not save this form as a draft, and the
            // global cart is cleared only when this flow may own carts.
            isTaskCreated = true
            if (shouldCreateCartCheck()) {
                CalteriaUtils.clearGlobalCart(null)
            }
        }
    }

    /**
     * Ignored until the form adapter is attached, because the adapter has no location widgets to
     * update before then.
     */
    override fun showPickup(location: RedefinedLocation) {
        if (binding.otherDynamicFormList.adapter != null) {
            listingAdapter.showPickup(location)
        }
    }

    override fun showDelivery(location: RedefinedLocation) {
        if (binding.otherDynamicFormList.adapter != null) {
            listingAdapter.showDelivery(location)
        }
    }

    /**
     * Enabling and disabling always swap the background together with isEnabled, so the look
     * matches the state.
     */
    override fun enablePrimaryActionButton() {
        binding.deliveryChangeLayoutOrder.primaryActionButton.isEnabled = true
        binding.deliveryChangeLayoutOrder.primaryActionButton.setBackgroundResource(R.drawable.btn_solid_ctav2)
    }

    override fun disablePrimaryActionButton() {
        binding.deliveryChangeLayoutOrder.primaryActionButton.isEnabled = false
        binding.deliveryChangeLayoutOrder.primaryActionButton.setBackgroundResource(R.drawable.disabled_button_gradient)
    }

    override fun showCreatingTask() {
        binding.creatingTaskLayout.loader.visibility = View.VISIBLE
    }

    /**
     * The loader is always hidden. An error is shown only when present and not skipped, and the
     * loop is told first with CreateTaskErrorShownEvent.
     */
    override fun createTaskFailed(error: ServerError?, shouldSkipError: Boolean) {
        binding.creatingTaskLayout.loader.visibility = View.GONE
        if (error != null && !shouldSkipError) {
            eventSource.notifyEvent(CreateTaskErrorShownEvent.INSTANCE)
            handleOthersErrorResponse(error)
        }
    }

    /**
     * Reads apiWrapper and createTaskService, both set in onCreate. A new IO coroutine scope is
     * made on every call.
     */
    override fun effectHandler(): ObservableTransformer<OthersEffect, OthersEvent> {
        return OthersEffectHandler.create(
            othersApi = othersApi,
            apiWrapper = apiWrapper,
            othersNavigator = this,
            schedulerProvider = DefaultSchedulersProvider,
            configPreferences = ConfigPreferences,
            createTaskService = createTaskService,
            pendingPaymentsRepository = pendingPaymentsRepository,
            coroutineScope = CoroutineScope(Dispatchers.IO)
        )
    }

    override fun layoutResId() = R.layout.shimmer_list

    override fun init() = OthersInitLogic

    /**
     * Each call builds a fresh OthersLogic over the session singleton.
     */
    override fun update(): Update<OthersModel, OthersEvent, OthersEffect> {
        return OthersLogic(
            UserSession.getInstance()
        )
    }

    /**
     * An OTHERS cart type restores the saved draft through getModelFromDb, and any other type
     * starts from the idle model.
     */
    override fun initialModel(): OthersModel {
        return if (screenData.cartType == CartType.OTHERS.value) {
            OthersModel
                .getModelFromDb(screenData)
        } else {
            OthersModel.getIdleModel(screenData)
        }
    }

    override fun render(model: OthersModel) {
        renderer.render(model)
    }

    private lateinit var apiWrapper: OthersApiWrapper

    /**
     * The order matters: screenData must exist before the lazy daggerComponent and the tip reset
     * read it, and apiWrapper must exist before CreateTaskService. The typed getParcelable
     * overload is used from API 33, and the !! throws when the argument is missing or of another
     * type.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenData =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(ARG_SCREEN_DATA, OthersScreenData::class.java)
            } else {
                @Suppress("DEPRECATION")
                requireArguments().getParcelable<Parcelable>(ARG_SCREEN_DATA) as? OthersScreenData
            }!!
        daggerComponent.inject(this)
        resetOldTipAmountIfCartIsNotRequired()

        apiWrapper = OthersApiWrapper(
            apiVersionProvider = this,
            orderRepository = orderRepository,
            othersCartRepo = OthersCartItemRepo(CalteriaRoomDatabase.getDatabase(ChatApplication.getInstance())),
            coroutineIOScope = CoroutineScope(Dispatchers.Default)
        )

        createTaskService = CreateTaskService(apiWrapper)

        initializeValues()

        // Guards against inject having left the field unset. The performer receives the session's
        // address and funnel id.
        if (this::actionPerformer.isInitialized) {
            actionPerformer.setAddress(screenData.taskSession.selectedAddress)
            actionPerformer.setFunnelId(screenData.taskSession.funnelId)
        }
    }

    /**
     * rootViewGroup is the root used for widget lookups and for the contextual error views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = ShimmerListBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        rootViewGroup = view as ViewGroup
        setupKeyboardListener()
    }

    /**
     * Disposing here, not in onDestroyView, keeps the form subscription alive across view
     * recreation until the fragment itself dies.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * The age consent click stream belongs to views of this view hierarchy, so it is released with
     * the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ageConsentClickDisposable?.dispose()
        ageConsentClickDisposable = null
        _binding = null
    }

    /**
     * Bus actions are handled only while resumed. The subscription is registered under this
     * fragment and removed here.
     */
    override fun onPause() {
        super.onPause()
        unsubscribeFromActions()
    }

    /**
     * AppResumedEvent is emitted on every resume, including the first.
     */
    override fun onResume() {
        super.onResume()
        subscribeToActions()
        eventSource.notifyEvent(AppResumedEvent.INSTANCE)
    }

    /**
     * Saves the form as a draft whenever the screen leaves view, unless carts are disabled or a
     * task was already created.
     */
    override fun onStop() {
        super.onStop()
        if (shouldCreateCartCheck() && !isTaskCreated) {
            saveToDbEvent(false)
        }
    }

    /**
     * The !! fails fast when the screen was opened without a cart type. showBottomSheetError and
     * this field both require one.
     */
    private fun initializeValues() {
        screenCartType = screenData.cartType!!
    }

    /**
     * False when the screen came from another source or was told not to create a cart. For
     * example, fromOtherSource false and shouldNotCreateCart false gives true.
     */
    private fun shouldCreateCartCheck(): Boolean =
        !(screenData.fromOtherSource || screenData.shouldNotCreateCart)

    /**
     * Ends the payment SDK session before closing the host activity.
     */
    private fun finishActivityAndTerminateServices() {
        DortarixPaymentService.terminateSdk()
        requireActivity().finish()
    }

    /**
     * The cart type sent is PND for PND, an empty string for BUY and null otherwise.
     * showBottomSheetError uses the same mapping.
     */
    private fun logCartAlertClickedEvent(actionType: String) {
        Analytics.cartAlertClicked(
            actionType = actionType,
            eventCategory = CartType.OTHERS.value,
            cartType = when (screenData.cartType) {
                CartType.PND.value -> CartType.PND.value
                CartType.BUY.value -> ""
                else -> null
            },
            flowType = "others",
            src = screenData.source,
            page = pageId
        )
    }

    private fun performClearCartAction(
        type: String,
        categoryListPublishData: CategoryListPublishData?,
        selectLocation: ((AddressSelectionData) -> Unit)?,
        addressSelectionData: AddressSelectionData?,
        function: (() -> Unit)?
    ) {
        screenCartType = CartType.NONE.value
        when (type) {
            StringConstants.DROP.value -> {
                selectLocation?.invoke(addressSelectionData!!)
            }

            StringConstants.PICKUP.value -> {
                selectLocation?.invoke(addressSelectionData!!)
            }

            StringConstants.TODO_LIST.value -> {
            }

            StringConstants.CATEGORY_LIST.value -> {
                categoryListPublishData?.apply { action(selectedCategoriesView, categorySelectorWidget) }
            }
        }
        function?.invoke()
        CalteriaUtils.clearGlobalCart(null)
        logCartAlertClickedEvent("Clear")
    }

    /**
     * Builds a local CLEAR_CART error and shows it as a bottom sheet with Clear cart and Cancel.
     * The cast means the host must be OthersActivity.
     */
    private fun showBottomSheetError(
        type: String,
        categoryListPublishData: CategoryListPublishData?,
        locationAction: ((AddressSelectionData) -> Unit)?,
        addressData: AddressSelectionData?,
        resetFunction: (() -> Unit)?
    ) {
        val eventCategory = when (screenData.cartType) {
            CartType.PND.value -> CartType.PND.value
            CartType.BUY.value -> ""
            else -> null
        }

        Analytics.cartAlertShown(
            eventCategory,
            CartType.OTHERS.value,
            "others",
            screenData.taskSession.globalTag,
            screenData.source,
            pageId
        )

        // screenData.cartType is required here and the !! throws without it. The message depends
        // on the current cart type and the buy store name.
        val message = GlobalCartBottomSheetError.getMessage(
            CartType.OTHERS.value,
            screenData.cartType!!,
            screenData.buyStoreName,
            null
        )

        val error = ServerError(
            "CLEAR_CART",
            "Clear cart?",
            message,
            null
        )

        val extras = AnalyticsExtras(
            errorType = "CLEAR_CART",
            errorSourceApi = "",
            errorMessage = message,
            additionalInfo = error.toString(),
            source = screenData.source,
            errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
            landingPage = pageId
        )
        ErrorHandler.showBottomSheetError(
            context = activity as OthersActivity,
            serverError = error,
            actionButton = ActionButton("Clear cart") {
                performClearCartAction(type, categoryListPublishData, locationAction, addressData, resetFunction)
            },
            negativeButton = ActionButton("Cancel") { logCartAlertClickedEvent("Cancel") },
            imageRes = R.drawable.empty_cart,
            extras = extras
        )
    }

    /**
     * Fire-and-forget insert on a new Default scope with a fresh repository. It is not tied to the
     * lifecycle, so it can finish after the fragment is gone.
     */
    private fun saveCartToDB(othersCartItem: OthersCartItem) {
        CoroutineScope(Dispatchers.Default).launch {
            OthersCartItemRepo(CalteriaRoomDatabase.getDatabase(ChatApplication.getInstance()))
                .insert(othersCartItem)
        }
    }

    /**
     * When this form may not keep a cart, a tip chosen earlier in the session is dropped so it is
     * not carried over.
     */
    private fun resetOldTipAmountIfCartIsNotRequired() {
        if (!shouldCreateCartCheck()) {
            UserSession.getInstance().selectedTipOption = null
        }
    }

    /**
     * PillionAction instances are skipped, and every other HomeScreenAction goes to
     * actionPerformer. A sticky DummyEvent is sent after each received action.
     */
    private fun subscribeToActions() {
        val disposable = RxBus.stickyBus.ofType(HomeScreenAction::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { action ->
                Timber.e(" received action $action")
                if (action !is PillionAction) {
                    actionPerformer.perform(action)
                }
                RxBus.sendSticky(DummyEvent("DummyAction"))
            }
        disposable.registerInBus(this)
    }

    private fun unsubscribeFromActions() {
        RxBus.unregister(this)
    }

    /**
     * true opens the BUSINESS pickup chooser and gives it the delivery address, and false opens
     * the USER delivery chooser and gives it the pickup address. The other address is passed only
     * once any address is selected. Results return to onActivityResult under the matching request
     * code.
     */
    override fun openLocationPicker(redefineAddress: Boolean, otherScreenData: OthersScreenData) {

        if (redefineAddress) {
            LocationChooserActivity.Companion.startForResult(
                this.right(),
                "BUSINESS",
                "PICKUP",
                PICKUP_REQUEST_CODE,
                screenData.pageType,
                if (currentModel.isAnyAddressSelected) currentModel.deliverAddress else null,
                false,
                analyticsData = LocationChooserAnalyticsData(
                    screenData.tag,
                    null,
                    screenData.funnelId,
                    screenData.taskSession.globalTag,
                    pageId
                ),
                taskSession = screenData.taskSession,
                referenceLocationPoint = screenData.dropAddress?.location
            )
        } else {
            LocationChooserActivity.Companion.startForResult(
                this.right(),
                "USER",
                "DELIVER",
                DELIVERY_REQUEST_CODE,
                screenData.pageType,
                if (currentModel.isAnyAddressSelected) currentModel.pickupAddress else null,
                false,
                analyticsData = LocationChooserAnalyticsData(
                    screenData.tag,
                    null,
                    screenData.funnelId,
                    screenData.taskSession.globalTag,
                    pageId
                ),
                taskSession = screenData.taskSession,
                referenceLocationPoint = screenData.dropAddress?.location
            )
        }
    }

    /**
     * Handles the login, pickup, delivery and upfront payment results. Other request codes are
     * ignored.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // result of the bottom sheet login flow
            2329 -> {
                // The typed getSerializableExtra overload is used from API 33 and a safe cast
                // below it. Missing data gives null.
                val loginCallbackData: OnBoardingWithBottomSheetScreenData? = if (data != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getSerializableExtra(
                            "onboardingwithbottomsheetscreendatakey",
                            OnBoardingWithBottomSheetScreenData::class.java
                        )
                    } else {
                        val serializable = data.getSerializableExtra("onboardingwithbottomsheetscreendatakey")
                        serializable as? OnBoardingWithBottomSheetScreenData
                    }
                } else null
                ErrorLogger.log(TAG, "+++++ login callback ++++ ${loginCallbackData?.type}")
                // Only a successful login started from this form emits GuestLogsInEvent and
                // broadcasts LoginEvent.
                if (resultCode == Activity.RESULT_OK && loginCallbackData?.type == LoginFromScreen.OTHER_DYNAMIC_FORM) {
                    eventSource.notifyEvent(GuestLogsInEvent.INSTANCE)
                    AppSubscription.broadcast(LoginEvent)
                }
            }

            // A cancelled pick or a missing address extra changes nothing. A valid pick goes to
            // the loop and, when carts are allowed, the draft is saved at once.
            PICKUP_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val selectedAddress = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        data?.getSerializableExtra("address") as? Addresses
                    } else {
                        data?.getSerializableExtra("address", Addresses::class.java)
                    }
                    if (selectedAddress != null) {
                        eventSource.notifyEvent(SelectPickupEvent(RedefinedLocation.locationRedefinedParser(selectedAddress)))
                        if (shouldCreateCartCheck()) {
                            saveToDbEvent(false)
                        }
                    }
                }
            }
            DELIVERY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val selectedAddress = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        data?.getSerializableExtra("address") as? Addresses
                    } else {
                        data?.getSerializableExtra("address", Addresses::class.java)
                    }
                    if (selectedAddress != null) {
                        eventSource.notifyEvent(
                            SelectDeliveryEvent(RedefinedLocation.locationRedefinedParser(selectedAddress))
                        )
                        if (shouldCreateCartCheck()) {
                            saveToDbEvent(false)
                        }
                    }
                }
            }

            // result of the upfront pricing payment
            9898 -> {
                // On success the local cart is cleared and the payment SDK ended only when this
                // flow owns carts. The result is always forwarded to upfrontPricingUtil, whatever
                // the result code.
                if (resultCode == Activity.RESULT_OK) {
                    if (shouldCreateCartCheck()) {
                        CalteriaUtils.clearGlobalCart(null)
                        DortarixPaymentService.terminateSdk()
                    }
                }
                upfrontPricingUtil
                    .onActivityResult(
                        requestCode,
                        resultCode,
                        data,
                        requireActivity(),
                        screenData.taskId,
                        orderRepository,
                        CoroutineScope(Dispatchers.Default),
                        AnalyticsExtras(
                            landingPage = pageId,
                            source = screenData.source
                        ),
                        userId = prefs.userId,
                        source = screenData.source
                    )
            }
        }
    }

    private fun dismissBottomSheet() {
        bottomSheet?.dismiss()
    }

    /**
     * Does nothing when the item has no breakdown. Otherwise it replaces any open sheet with the
     * breakdown view, whose close callback dismisses it.
     */
    override fun openPricingBreakDownBreakDown(pricingItem: PricingItem) {
        pricingItem.breakdown?.let {
            dismissBottomSheet()
            val bottomSheetHelper = BottomSheetHelper()
            val view = DeliveryBreakupView().getView(
                LayoutInflater.from(context),
                context,
                pricingItem.breakdown,
                pricingItem.breakdownTitle,
                DeliveryBreakupView.Callbacks { dismissBottomSheet() },
                this.pageId,
                screenData.tag,
                screenData.taskSession.subTag,
                screenData.funnelId
            )
            bottomSheet = bottomSheetHelper.show(view, requireContext(), false, onDismiss = {})
        }
    }

    override fun clearPickup() {
        if (binding.otherDynamicFormList.adapter != null) {
            listingAdapter.clearPickup()
        }
    }

    override fun clearDelivery() {
        if (binding.otherDynamicFormList.adapter != null) {
            listingAdapter.clearDelivery()
        }
    }

    /**
     * Skipped when the fragment is no longer attached to an activity.
     */
    override fun openPendingPaymentPage(response: PendingPaymentsResponse) {
        activity?.supportFragmentManager?.let {
            PaymentBlockerBottomSheet.showNewInstance(
                fragmentManager = it,
                paymentBlockerData = response,
                source = pageId
            )
        }
    }

    override fun useRevampedFinalConfirmationApi(): Boolean {
        return CalteriaUtils.useOthersNewApi()
    }

    /**
     * The start lambda routes through this fragment's startActivityForResult, so the result
     * arrives in this onActivityResult.
     */
    override fun openLoginFlow() {
        BottomSheetLoginUtils.openLoginActivityWithBottomSheet(
            BottomSheetLoginUtils.OpenLoginActivityData(
                requireActivity(),
                LoginFromScreen.OTHER_DYNAMIC_FORM,
                screenData.funnelId,
                "OTHER_DYNAMIC_FORM",
                startActivityForResult = { intent, loginCallbackReqCode
                    ->
                    startActivityForResult(
                        intent,
                        loginCallbackReqCode
                    )
                }
            )
        )
    }

    /**
     * Returns the host activity's component, and the cast needs OthersActivity as host.
     */
    private fun daggerComponent(): OthersDynamicFormComponent {
        return (context as OthersActivity).daggerComponent
    }

    /**
     * Throws outside the span from onViewCreated to onDestroyView, because _binding is null there.
     */
    private val binding: ShimmerListBinding
        get() = _binding!!

    /**
     * Three paths. With carts allowed, an empty form deletes the draft, and also the global cart
     * when this screen's cart type is OTHERS, while a filled form saves a draft keyed by uid. With
     * carts disallowed, a configured bottom sheet offers to discard changes, and isPayNow is
     * ignored on that branch. Otherwise the tip is cleared.
     */
    fun saveToDbEvent(isPayNow: Boolean) {
        if (shouldCreateCartCheck()) {
            if (currentModel.allFieldsAreEmpty()) {
                AppHelpers.deleteOthersCart(ChatApplication.getInstance())
                // Uses screenCartType, so after a clear-cart action (NONE) the global cart is not
                // removed here.
                if (screenCartType == CartType.OTHERS.value) {
                    CoroutineScope(Dispatchers.Default).launch {
                        globalCartDatabaseWrapper.removeGlobalCart()
                    }
                }
                if (isPayNow) {
                    finishActivityAndTerminateServices()
                }
            } else {
                // screenData.uid is required, and the !! throws without it. A null subTag is
                // stored as an empty string.
                val othersCartItem =
                    OthersCartItem(
                        screenData.uid!!,
                        pickupAddress = currentModel.pickupAddress,
                        deliveryAddress = currentModel.deliverAddress,
                        selectedPackageContents = getPackageContents(currentModel.categoryList),
                        todoListItems = getTodoListItems(currentModel.todos),
                        otherActionData = OthersAction(
                            screenData.tag,
                            screenData.taskSession.subTag ?: "",
                            screenData.funnelId,
                            null,
                            screenData.pageType,
                            screenData.pageData,
                            screenData.shouldNotCreateCart,
                            "OTHERS"
                        )
                    )
                saveCartToDB(othersCartItem)
                if (isPayNow) {
                    finishActivityAndTerminateServices()
                }
            }
        } else {
            when {
                currentModel.formData?.bottomSheetConfig != null -> {
                    OthersErrorHandlerUtil
                        .handleError(
                            requireContext(),
                            currentModel.formData?.bottomSheetConfig!!,
                            object : OthersErrorHandlerUtil.OthersErrorHandlerCallbackAdapter() {
                                // Discarding clears the tip and closes the screen, and the base
                                // behaviour runs first.
                                override fun discardUserChanges() {
                                    super.discardUserChanges()
                                    UserSession.getInstance().selectedTipOption = null
                                    finishActivityAndTerminateServices()
                                }
                            },
                            currentModel.formData?.bottomSheetConfig?.title,
                            null,
                            null,
                            null
                        )
                }

                else -> {
                    UserSession.getInstance().selectedTipOption = null
                    if (isPayNow) {
                        finishActivityAndTerminateServices()
                    }
                }
            }
        }
    }

    /**
     * Checks showBottomSheetFunction again when the effect arrives, because a clear action may
     * have set the cart type to NONE after the event was sent.
     */
    override fun showGlobalCart(
        type: String,
        locationAction: ((AddressSelectionData) -> Unit)?,
        categoryListPublishData: CategoryListPublishData?,
        addressData: AddressSelectionData?,
        resetFunction: (() -> Unit)?
    ) {
        if (showBottomSheetFunction()) {
            showBottomSheetError(type, categoryListPublishData, locationAction, addressData, resetFunction)
        }
    }

    /**
     * Replaces the form area with a full-screen error. Retry emits RetryFormFetchEvent, then hides
     * the error and shows the content again.
     */
    override fun showFormFetchingFailed(error: ServerError?) {
        contextualErrorViewHolder = ErrorHandler.showUnknownContextualError(
            rootViewGroup,
            R.id.contextual_error_container,
            R.id.form_content,
            AnalyticsExtras(
                "SystemError",
                BaseUrlProvider.getBaseUrl() + "/api/gateway/proxy/espresso/v4/appui/get-page-layout/",
                null,
                null,
                error?.subtitle,
                // name of this method, sent along with the error analytics
                object {}.javaClass.enclosingMethod?.name,
                ErrorPresentationType.FULLSCREEN.toString(),
                screenData.source,
                landingPage = pageId
            )
        ) {
            eventSource.notifyEvent(RetryFormFetchEvent.INSTANCE)
            contextualErrorViewHolder.hideError()
            contextualErrorViewHolder.showContent()
        }
    }

    /**
     * The request codes are used both when starting the location chooser and when matching its
     * result. ARG_SCREEN_DATA is the key that onCreate reads.
     */
    companion object {
        const val ARG_SCREEN_DATA = "screenData"
        const val TAG = "OthersDynamicFormFragment"
        const val PICKUP_REQUEST_CODE = 4
        const val DELIVERY_REQUEST_CODE = 5

        /**
         * Stores the screen data under ARG_SCREEN_DATA, so onCreate can read it back after the
         * fragment is recreated.
         */
        fun newInstance(screenData: OthersScreenData): OthersDynamicFormFragment {
            val args = Bundle()
            args.putParcelable(ARG_SCREEN_DATA, screenData)
            val fragment = OthersDynamicFormFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
