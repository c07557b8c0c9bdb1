/*
 * Builds a checkout for one cart from the intent extras and hands its state to the base activity's
 * Mobius loop. Widget taps and activity results come in as CheckoutEvents through postEvent. The
 * renderer draws each model through this class's view methods, and effects come back as calls to
 * its navigator and executor methods. Screen data, cart context and injected repositories are
 * fixed in setup and read by every later step, so setup must run before the model, loop or
 * adapters are touched. Callbacks read state from viewModel.model, and the order sent to payment
 * is kept across recreation so its result can open tracking.
 */
package `in`.calteria.checkout.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.feedback.action.ScreenAction
import app.cart.UdfCartBottomSheet
import app.product2.CartItemsRepo
import cart.AddOrRemoveClickEvent
import cart.FetchCartItemsEvent
import com.calteria.activities.ChatApplication
import com.calteria.activities.PaymentsWrapperActivity
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.ProductItem
import com.calteria.preferences.ConfigPreferences
import com.calteria.store.sku.AddonsActivity
import com.calteria.store.sku.SkuCartBottomSheet
import com.calteria.user.R
import com.calteria.user.databinding.ActivityRevampedCheckoutBinding
import com.calteria.utils.AppPreferences
import com.calteria.utils.CalteriaUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.spotify.mobius.Init
import com.spotify.mobius.Update
import com.spotify.mobius.functions.Consumer
import `in`.core.AddSkuAction
import `in`.core.AddressChangeClicked
import `in`.core.ComfirmButtonClickAction
import `in`.core.OpenDeliverySlotsBottomSheet
import `in`.core.RemoveSingleSkuAction
import `in`.core.SetDeliverLaterAction
import `in`.core.SetDeliverLaterAndCallCheckoutApiAction
import `in`.core.SetDeliverySlotsApiPayload
import `in`.core.SetEtaText
import `in`.core.checkout.model.ImageUploadData
import `in`.core.checkout.model.PayNowConfirmOrder
import `in`.core.checkout.model.PricingItem
import `in`.core.checkout.model.QuickPayData
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.checkout.components.AddPrescriptionPathEvent
import `in`.calteria.checkout.components.AddNewPrescriptionEvent
import `in`.calteria.checkout.components.AddPrescriptionImageData
import `in`.calteria.checkout.components.PrescriptionImageUploadFailedEvent
import `in`.calteria.checkout.components.ShowDeletePrescriptionBottomSheet
import `in`.calteria.checkout.components.ShowPrescriptionImageView
import `in`.core.PrescriptionAddNew
import `in`.core.PrescriptionClicked
import `in`.core.PrescriptionRemoved
import `in`.core.PrescriptionUploadFailed
import `in`.core.PrescriptionUploadSuccess
import `in`.core.checkout.model.AddPrescription
import widget.ImageListEvent
import `in`.calteria.checkout.components.CancelledClearCartEvent
import `in`.calteria.checkout.components.CheckoutEffect
import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.ClearCartDataEvent
import `in`.calteria.checkout.components.ConfirmButtonClickedEvent
import `in`.calteria.checkout.components.CouponCodeAppliedEvent
import `in`.calteria.checkout.components.DelayedDeliverySlotSelectedEvent
import `in`.calteria.checkout.components.MakeFinalConfirmationCallEvent
import `in`.calteria.checkout.components.OpenTaskTrackingEvent
import `in`.calteria.checkout.components.RefreshEvent
import `in`.calteria.checkout.components.RemovePrescriptionImage
import `in`.calteria.checkout.components.UpdateConfirmButtonAction
import `in`.calteria.checkout.components.RemoveCouponEvent
import `in`.calteria.checkout.components.RemoveWidgetEvent
import `in`.calteria.checkout.components.SetDeliverySlotsApiPayloadEvent
import `in`.calteria.checkout.components.SetEtaTextEvent
import `in`.calteria.checkout.components.SetToDeliverLaterEvent
import `in`.calteria.checkout.components.ResetAlertDialog
import `in`.calteria.checkout.components.ResetBottomAlert
import `in`.calteria.checkout.components.UpdateDropAddress
import `in`.calteria.checkout.components.effects.CheckoutEffectHandler
import `in`.calteria.checkout.components.state.CheckoutModel
import `in`.calteria.checkout.components.view.CheckoutViewRender
import `in`.calteria.checkout.delayeddelivery.DeliverySlotsBottomSheet
import `in`.calteria.checkout.delayeddelivery.model.Slot
import `in`.calteria.checkout.delayeddelivery.model.Timing
import `in`.calteria.checkout.adapter.BaseCheckoutAdapter
import `in`.calteria.checkout.di.DaggerCheckoutComponent
import `in`.calteria.checkout.di.CheckoutDbModule
import `in`.calteria.checkout.http.BottomAlert
import `in`.calteria.checkout.http.BottomStickyAlert
import `in`.calteria.checkout.http.CheckoutToolbarHeader
import `in`.calteria.checkout.logic.CheckoutInitLogic
import `in`.calteria.checkout.logic.CheckoutLogic
import `in`.calteria.checkout.logic.TaskInterface
import `in`.calteria.checkout.navigator.CheckoutExecutor
import `in`.calteria.checkout.navigator.CheckoutNavigator
import `in`.calteria.checkout.oos.OOSBottomSheetDialog
import `in`.calteria.checkout.pojo.mobius.CheckoutData
import `in`.calteria.checkout.repository.CheckoutRepository
import `in`.calteria.checkout.sampling.SamplingRepoImpl
import `in`.calteria.checkout.util.ActionComposer
import `in`.calteria.checkout.util.CheckoutAnalyticsLogger
import `in`.calteria.checkout.util.CheckoutExtras
import `in`.calteria.checkout.ui.contract.CheckoutView
import `in`.calteria.checkout.wrapper.CreateTaskWrapper
import `in`.calteria.couponCode.CouponListingActivity
import `in`.calteria.couponCode.model.CouponAlertData
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.errors.OthersErrorHandlerUtil
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.action.AgeVerificationStartAction
import `in`.calteria.home.action.BottomSheetAction
import `in`.calteria.home.action.FullScreenImagesSliderAction
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.BaseCalteriaWidget
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.homepage.VariantSelectorBottomSheetHelper
import `in`.calteria.location.LocationChooserActivity
import `in`.calteria.location.di.LocationChooserAnalyticsData
import `in`.calteria.others.http.CreateBuyTaskRequest
import `in`.calteria.paymentblocker.PaymentBlockerBottomSheet
import `in`.calteria.paymentblocker.data.PendingPaymentsRepository
import `in`.calteria.paymentblocker.data.PendingPaymentsResponse
import `in`.calteria.pendingPayment.PendingPaymentEvent
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pnd.http.GetPndPricingResponse
import `in`.calteria.pnd.tnc.WebActivity
import `in`.calteria.polling.StateSyncLogic
import `in`.calteria.productdetails.ui.activities.ProductDetailsActivity
import `in`.calteria.productdetails.ui.screendata.ProductDetailsScreenData
import `in`.calteria.revampedageverification.finalverification.ui.AgeVerifySource
import `in`.calteria.revampedorderdetails.activities.FullScreenImageActivity
import `in`.calteria.revampedorderlisting.data.OrderRepository
import `in`.calteria.revampedorderlisting.data.local.OrderListing
import `in`.calteria.revampedtasktracking.TaskTrackingActivity
import `in`.calteria.revampedtasktracking.data.remotemodels.ConfirmItemImageData
import `in`.calteria.store.base.BaseMobiusVVMActivity
import `in`.calteria.store.data.Location
import `in`.calteria.store.di.GlobalCartDatabaseWrapperModule
import `in`.calteria.store.udf.RevampedUDFPopUpLayoutManager
import `in`.calteria.task.TaskSession
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject
import json.adapters.WidgetModel
import logging.CrashlyticsLogger
import app.feedback.action.WidgetEvent
import hd.AddressWidgetData
import widget.AddressEvent
import widget.TrackingEvent
import widget.WidgetCallback

/**
 * The checkout screen: the cart of one store (or a sample) with its address, bill, coupons and
 * the pay button, drawn as server widgets and run by a Mobius loop over [CheckoutModel]. The loop's
 * update is [CheckoutLogic], its start [CheckoutInitLogic]; [CheckoutEffectHandler] carries the
 * effects out through this screen as [CheckoutNavigator] and [CheckoutExecutor], and
 * [CheckoutViewRender] draws each model through [CheckoutView]. Opened with [startActivity].
 */
class CheckoutActivity :
    BaseMobiusVVMActivity<CheckoutModel, CheckoutEvent, CheckoutEffect, Any>(),
    CheckoutView, CheckoutNavigator, CheckoutExecutor, TaskInterface, WidgetCallback,
    DeliverySlotsBottomSheet.TimingSelectionListener {

    @Inject
    lateinit var actionPerformer: ActionPerformer

    @Inject
    lateinit var globalCartDatabaseWrapper: GlobalCartDatabaseWrapper

    @Inject
    lateinit var checkoutRepository: CheckoutRepository

    @Inject
    lateinit var cartItemsRepo: CartItemsRepo

    @Inject
    lateinit var pendingPaymentsRepository: PendingPaymentsRepository

    @Inject
    lateinit var orderRepository: OrderRepository

    @Inject
    lateinit var getSamplingCartItemImpl: SamplingRepoImpl

    @Inject
    lateinit var udfPopupLayoutManager: RevampedUDFPopUpLayoutManager

    /**
     * Set by setupViewBinding. Every view method reaches its views through it.
     */
    private lateinit var binding: ActivityRevampedCheckoutBinding
    /**
     * Set only in readExtras, which throws rather than leave it unset. The title, task session,
     * dzid and source used across the screen all come from here.
     */
    private lateinit var screenData: CheckoutData
    /**
     * Null when the opener passed no cart context. openSkuDetailsPage then does nothing, and the
     * other screens receive the null as it is.
     */
    private var cartContext: CartContext? = null
    /**
     * Only initialModel reads these two, and source wins over page_id. For example, source null
     * with page_id "home" gives the model the source "home".
     */
    private var source: String? = null
    private var pageIdExtra: String? = null

    /**
     * Shared with the global cart module built in setup and cleared in onDestroy, so anything that
     * module adds to it is disposed of when the screen is destroyed.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * NONE lazies take no lock, so each must first be read from a single thread. The renderer is
     * built on the first render.
     */
    private val renderer by lazy(LazyThreadSafetyMode.NONE) { CheckoutViewRender(this) }
    /**
     * Reads screenData.isSampling, so it may only be built after readExtras. setupViewBinding is
     * the first to touch it.
     */
    private val checkoutAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BaseCheckoutAdapter(widgetCallback = this, isSamplingFlow = screenData.isSampling)
    }
    /**
     * The two sticky lists get adapters without the sampling flag.
     */
    private val topStickyAdapter by lazy(LazyThreadSafetyMode.NONE) { BaseCheckoutAdapter(widgetCallback = this) }
    private val stickyAdapter by lazy(LazyThreadSafetyMode.NONE) { BaseCheckoutAdapter(widgetCallback = this) }

    /**
     * The dialogs are kept so the show methods can refuse a second copy while one is up, and so
     * they can be dismissed later.
     */
    private var bottomAlertDialog: BottomSheetDialog? = null
    private var alertDialog: AlertDialog? = null
    private var comboBottomSheet: SkuCartBottomSheet? = null
    private var oosBottomSheet: BottomSheetDialog? = null

    /** Every render asks for the removal again; one delayed removal at a time. */
    private var widgetRemovalPending = false

    /** The order a payment page was opened for, so its result can open tracking. */
    private var pendingOrderId: String? = null

    override val pageName: String get() = PAGE_ID

    override val lifeCycle: Lifecycle get() = lifecycle

    /**
     * Null when the system service is not an AudioManager, because of the safe cast.
     */
    override val audioManager: AudioManager?
        get() = getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /**
     * Runs before super.onCreate (see BaseMobiusVVMActivity): the extras are read and the fields
     * injected here, because the loop built in onCreate needs both.
     */
    override fun setup() {
        // Must come first, because the modules built below read the funnel id and the selected
        // address from screenData.
        readExtras()
        // ActionPerformerModule is given the funnel id and selected address read from the extras
        // at this moment.
        DaggerCheckoutComponent.builder()
            .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
            .checkoutDbModule(CheckoutDbModule(CalteriaRoomDatabase.getDatabase(applicationContext)))
            .actionPerformerModule(
                ActionPerformerModule(
                    pageId = PAGE_ID,
                    activity = this,
                    funnelId = screenData.taskSession.funnelId,
                    selectedAddresses = screenData.taskSession.selectedAddress
                )
            )
            .globalCartDatabaseWrapperModule(
                GlobalCartDatabaseWrapperModule(context = this, compositeDisposable = compositeDisposable)
            )
            .build()
            .inject(this)
    }

    private fun readExtras() {
        // A missing bundle becomes an empty one, so absent data ends in the
        // IllegalArgumentException below rather than in a null dereference.
        val extras = intent.extras ?: Bundle()
        // Android 13 and later pass the class to the lookup. Older versions use the deprecated
        // form with a safe cast, so a value of another type reads as null.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable(EXTRA_CHECKOUT_DATA, CheckoutData::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.getParcelable<Parcelable>(EXTRA_CHECKOUT_DATA) as? CheckoutData
        }
        screenData = data ?: throw IllegalArgumentException("CheckoutActivity - checkout data is missing.")
        // Unlike the checkout data, a missing cart context is allowed and stays null.
        cartContext = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable(EXTRA_CART_CONTEXT, CartContext::class.java)
        } else {
            @Suppress("DEPRECATION")
            extras.getParcelable<Parcelable>(EXTRA_CART_CONTEXT) as? CartContext
        }
        source = extras.getString(EXTRA_SOURCE)
        pageIdExtra = extras.getString(EXTRA_PAGE_ID)
    }

    override fun setupViewBinding() {
        binding = ActivityRevampedCheckoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // There are three lists, each with its own layout manager and adapter: the main widgets
        // and two sticky strips.
        binding.rvCheckout.layoutManager = LinearLayoutManager(this)
        binding.rvCheckout.adapter = checkoutAdapter
        binding.rvTopSticky.layoutManager = LinearLayoutManager(this)
        binding.rvTopSticky.adapter = topStickyAdapter
        binding.rvSticky.layoutManager = LinearLayoutManager(this)
        binding.rvSticky.adapter = stickyAdapter
        binding.backButton.setOnClickListener { onBackPressed() }
        // Retry refreshes with no cart-item list, unlike the clear-cart dialog, which passes the
        // items it was shown.
        binding.btnRetry.setOnClickListener { postEvent(RefreshEvent(null)) }
        // The title is a placeholder until showToolbarInfo supplies a delivery message.
        binding.tvStoreName.text = screenData.title.orEmpty()
    }

    /**
     * The extras were read in setup; the screen data is required there, so nothing is left to
     * check here.
     */
    override fun parseExtras() = Unit

    /**
     * The store's saved prescriptions are restored into the first model, or null when none were
     * saved. The source extra, or page_id when it is absent, replaces the model's source.
     */
    override fun initialModel(): CheckoutModel =
        CheckoutModel.initialModel(
            screenData = screenData,
            dropAddress = screenData.taskSession.selectedAddress,
            imageUploadData = readSavedPrescriptions(),
            cartContextId = null,
            selectedTipOption = null,
            voucherFailureReason = null,
            userId = CheckoutExtras.userId,
            skuCartContext = cartContext,
        ).copy(source = source ?: pageIdExtra)

    /**
     * Each call builds a fresh logic object, and these share the cart wrapper injected in setup.
     */
    override fun init(): Init<CheckoutModel, CheckoutEffect> =
        CheckoutInitLogic(CheckoutExtras, AppPreferences.getInstance(), globalCartDatabaseWrapper, this)

    override fun update(): Update<CheckoutModel, CheckoutEvent, CheckoutEffect> =
        CheckoutLogic(
            ConfigPreferences,
            AppPreferences.getInstance(),
            globalCartDatabaseWrapper,
            VariantSelectorBottomSheetHelper(ConfigPreferences)
        )

    /**
     * The subtype handler takes and gives Any; the loop only sends it checkout effects and only
     * checkout events come back.
     */
    @Suppress("UNCHECKED_CAST")
    override fun effectHandler(consumer: Consumer<Any>): ObservableTransformer<CheckoutEffect, CheckoutEvent> {
        // The handler is wired with this activity as context, navigator and executor, so its
        // effects come back here as the navigator and executor calls below. Its coroutines run in
        // lifecycleScope and are cancelled with it.
        val handler = CheckoutEffectHandler.createEffectHandler(
            context = this,
            repository = checkoutRepository,
            checkoutNavigator = this,
            cartItemRepo = cartItemsRepo,
            pendingPaymentsRepository = pendingPaymentsRepository,
            orderRepository = orderRepository,
            globalCartDatabaseWrapper = globalCartDatabaseWrapper,
            scheduler = DefaultSchedulersProvider,
            createTaskWrapper = CreateTaskWrapper(this, PAGE_ID),
            checkoutExtras = CheckoutExtras,
            executor = this,
            coroutineScope = lifecycleScope,
            getSamplingCartItemImpl = getSamplingCartItemImpl
        )
        // The effect stream is widened to Any for the handler, and each output is narrowed back.
        // An output that is not a CheckoutEvent would throw ClassCastException in map.
        return ObservableTransformer { effects ->
            (effects as Observable<Any>).compose(handler).map { it as CheckoutEvent }
        }
    }

    override fun render(model: CheckoutModel) {
        // Each model the loop emits is drawn by the renderer, which calls back into the view
        // methods below.
        renderer.render(model)
    }

    override fun provideNewTaskId(): String = CalteriaUtils.generateTaskId()

    /** A repeat's checkout left with back is done with the repeat's items: they are cleared as it closes. */
    override fun onBackPressed() {
        // In repeat mode, back only posts ClearCartDataEvent(true) and does not call super, so
        // whether the screen closes is left to the loop.
        if (viewModel.model.isInRepeatMode()) postEvent(ClearCartDataEvent(true)) else super.onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // pendingOrderId survives recreation, for example while the payment page is on top, so the
        // REQUEST_PAYMENT result still knows its order.
        outState.putString(KEY_PENDING_ORDER_ID, pendingOrderId)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // A bundle without the key keeps the current value instead of clearing it.
        pendingOrderId = savedInstanceState.getString(KEY_PENDING_ORDER_ID) ?: pendingOrderId
    }

    override fun onDestroy() {
        // Disposables are cleared and the two bottom sheets are dismissed before super, so none of
        // them outlives the activity.
        compositeDisposable.clear()
        bottomAlertDialog?.dismiss()
        oosBottomSheet?.dismiss()
        super.onDestroy()
    }

    // region CheckoutView

    override fun showWidgets(it: List<HomeScreenWidget>) {
        binding.rvCheckout.visibility = View.VISIBLE
        // setData hands the adapter the full list. hideWidgets passes an empty list before hiding
        // the view.
        checkoutAdapter.setData(it)
    }

    override fun hideWidgets() {
        checkoutAdapter.setData(emptyList())
        binding.rvCheckout.visibility = View.GONE
    }

    override fun refreshCartItems() {
        // Rebinds every row of the main list without supplying a new widget list.
        checkoutAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showError(it: Throwable?) {
        // A null cause is logged as an IllegalStateException so that a record is still kept. The
        // widget list is hidden behind the error layout with its retry button.
        CrashlyticsLogger.recordError(it ?: IllegalStateException("Checkout failed without a cause"))
        binding.rvCheckout.visibility = View.GONE
        binding.errorLayout.visibility = View.VISIBLE
    }

    override fun hideError() {
        binding.errorLayout.visibility = View.GONE
    }

    override fun showToolbarInfo(
        delieveryMessage: String?,
        deliveryTimeMessage: String?,
        isOutOfHours: Boolean?,
        baseEtaEnabled: Boolean
    ) {
        // Without a delivery message, the store title stays. The time line shows only when it has
        // text and isOutOfHours is not true: "25 mins" with isOutOfHours null shows, while the
        // same text with true hides it.
        binding.tvStoreName.text = delieveryMessage ?: screenData.title.orEmpty()
        binding.tvDeliveryTime.text = deliveryTimeMessage.orEmpty()
        binding.tvDeliveryTime.visibility =
            if (deliveryTimeMessage.isNullOrEmpty() || isOutOfHours == true) View.GONE else View.VISIBLE
    }

    override fun hideToolbarInfo() {
        binding.tvDeliveryTime.visibility = View.GONE
    }

    override fun showTopStickyWidget(it: List<HomeScreenWidget>) {
        binding.rvTopSticky.visibility = View.VISIBLE
        topStickyAdapter.setData(it)
    }

    override fun hideTopStickyWidget() {
        topStickyAdapter.setData(emptyList())
        binding.rvTopSticky.visibility = View.GONE
    }

    /**
     * Besides showing the widgets, this reads the action of the first PayNowConfirmOrder among
     * them. It posts UpdateConfirmButtonAction only when that action differs from the model's, so
     * showing the same button again posts nothing.
     */
    override fun showStickyWidgets(it: List<HomeScreenWidget>) {
        binding.rvSticky.visibility = View.VISIBLE
        stickyAdapter.setData(it)
        // The confirm button's action (pay now or confirm order) decides what a tap on it does.
        it.filterIsInstance<PayNowConfirmOrder>().firstOrNull()?.data?.actionType()
            ?.takeIf { action -> action != viewModel.model.confirmButtonAction }
            ?.let { action -> postEvent(UpdateConfirmButtonAction(action)) }
    }

    override fun hideStickyWidgets() {
        stickyAdapter.setData(emptyList())
        binding.rvSticky.visibility = View.GONE
    }

    /**
     * A removable widget (the recommendation shown once) stays a moment so the user sees it, then
     * the loop drops it from the model.
     */
    override fun removeRemovableWidgetWithDelay() {
        // A position of -1 means the model's render list holds no widget of REMOVABLE_WIDGET_TYPE.
        val position = viewModel.model.widgetsToRender()
            .indexOfFirst { it.viewTypeForBaseAdapter == REMOVABLE_WIDGET_TYPE }
        if (position < 0 || widgetRemovalPending) return
        widgetRemovalPending = true
        // The index is looked up again after the wait because the list may have changed. A widget
        // at 4 when the removal was scheduled sits at 3 if one before it went, and if it is gone
        // nothing is posted.
        binding.rvCheckout.postDelayed({
            widgetRemovalPending = false
            val current = viewModel.model.widgetsToRender()
                .indexOfFirst { it.viewTypeForBaseAdapter == REMOVABLE_WIDGET_TYPE }
            if (current >= 0) postEvent(RemoveWidgetEvent(current))
        }, REMOVE_WIDGET_DELAY_MS)
    }

    override fun showAlertDialog(it: CouponAlertData) {
        // Only one coupon alert shows at a time, and its message is the subtitle, else the body.
        // Any dismissal, by OK or by back, posts ResetAlertDialog(false).
        if (alertDialog?.isShowing == true) return
        alertDialog = AlertDialog.Builder(this)
            .setTitle(it.title.text)
            .setMessage(it.subtitle?.text ?: it.body?.text)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener { postEvent(ResetAlertDialog(false)) }
            .show()
    }

    override fun showBottomSheet(it: BottomAlert) {
        // Only one bottom alert shows at a time; a request made while one is showing is dropped.
        if (bottomAlertDialog?.isShowing == true) return
        // The sheet is built in code from a title and, when given, a subtitle. The 16 dp padding
        // is converted to pixels, for example 44 px at density 2.75.
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (resources.displayMetrics.density * BOTTOM_SHEET_PADDING_DP).toInt()
            setPadding(padding, padding, padding, padding)
            addView(TextView(this@CheckoutActivity).apply { text = it.title; textSize = TITLE_TEXT_SIZE_SP })
            it.subtitle?.let { subtitle -> addView(TextView(this@CheckoutActivity).apply { text = subtitle }) }
        }
        bottomAlertDialog = BottomSheetDialog(this).apply {
            setContentView(content)
            // Any dismissal by the user posts ResetBottomAlert(false) to the loop.
            setOnDismissListener { postEvent(ResetBottomAlert(false)) }
            show()
        }
    }

    override fun hideBottomSheet() {
        // The listener is removed first, so closing the sheet at the model's request posts no
        // ResetBottomAlert back into the loop.
        bottomAlertDialog?.setOnDismissListener(null)
        bottomAlertDialog?.dismiss()
        bottomAlertDialog = null
    }

    override fun showBottomStickyAlert(it: BottomStickyAlert) {
        binding.tvBottomStickyAlert.text = it.title.text
        binding.tvBottomStickyAlert.visibility = View.VISIBLE
        // The alert is hidden again after toolTipDuration milliseconds.
        binding.tvBottomStickyAlert.postDelayed(
            { binding.tvBottomStickyAlert.visibility = View.GONE },
            it.toolTipDuration
        )
    }

    // endregion

    // region CheckoutNavigator

    override fun openOOSBottomSheet(widgets: List<BaseCalteriaWidget>, action: BottomSheetAction) {
        // Only one OOS sheet is kept: an open one is closed before the new one is shown, and the
        // sheet's own callback dismisses its dialog.
        oosBottomSheet?.dismiss()
        val dialog = BottomSheetDialog(this)
        val view = OOSBottomSheetDialog(this, this, object : OOSBottomSheetDialog.BottomSheetCallback {
            override fun dismiss() {
                dialog.dismiss()
            }
        }).getView(layoutInflater, widgets, action)
        dialog.setContentView(view)
        dialog.show()
        oosBottomSheet = dialog
    }

    override fun openAgeAlertDialog(action: ScreenAction) {
        // Confirming sends the same action through onClick, the dispatch a widget tap would use.
        // Cancel just closes the dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.checkout_age_alert_message)
            .setPositiveButton(R.string.checkout_age_alert_confirm) { _, _ -> onClick(action) }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun dismissLoader() {
        hideLoading()
    }

    override fun dismissComboBottomSheet() {
        // Closes the sheet opened by repeatLastCustomization and forgets it.
        comboBottomSheet?.dismiss()
        comboBottomSheet = null
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Accepting refreshes the cart without the removed items; backing out puts them back.
     */
    override fun showClearCartRationale(cartItems: List<CartItem>?) {
        // The dialog cannot be cancelled, so the user must choose. OK posts RefreshEvent with the
        // items, and cancel posts CancelledClearCartEvent with them.
        AlertDialog.Builder(this)
            .setMessage(R.string.checkout_clear_cart_message)
            .setPositiveButton(R.string.ok) { _, _ -> postEvent(RefreshEvent(cartItems)) }
            .setNegativeButton(R.string.cancel) { _, _ -> postEvent(CancelledClearCartEvent(cartItems)) }
            .setCancelable(false)
            .show()
    }

    override fun navigateToTaskTrackingPage(orderListing: OrderListing) {
        // Sale-event polling starts, then tracking opens for the listed task, then checkout
        // closes.
        StateSyncLogic.startPollingPusherForSaleEvent("CheckoutActivity", true)
        TaskTrackingActivity.startActivity(this, orderListing.taskId, PAGE_ID, screenData.taskSession.funnelId)
        finish()
    }

    override fun openCustomization(
        product: ProductItem,
        cartItem: CartItem?,
        selectionCallback: () -> Unit,
        sourceSellerId: Int
    ) {
        // The add-ons page gets this screen's session, source and cart context, with checkout as
        // its landing page.
        AddonsActivity.start(
            this,
            AddonsActivity.Screen(
                taskSession = screenData.taskSession,
                product = product,
                cartItem = cartItem,
                source = screenData.source,
                landingPage = PAGE_ID,
                cartContext = cartContext
            )
        )
    }

    /**
     * The sku page needs the store's context, which only a cart opened from a store carries.
     */
    override fun openSkuDetailsPage(
        productItem: ProductItem,
        sourceSellerId: Int,
        sourceSearchApiType: Int,
        bundle: Map<String, String>?
    ) {
        // Without a store context, the call returns silently.
        val storeContext = cartContext?.storeScreenContext ?: return
        val address = screenData.taskSession.selectedAddress
        // The product's dzid wins over the screen's. The location is the selected delivery
        // address, and sourceSearchApiType is passed as the item position.
        ProductDetailsActivity.startActivity(
            this,
            ProductDetailsScreenData.from(
                productItem.skuId,
                productItem.dzid ?: screenData.dzid,
                context = storeContext,
                variantID = productItem.latestVariant?.variantId,
                taskSession = screenData.taskSession,
                source = PAGE_ID,
                location = Location(address.lat, address.lng),
                subtag = screenData.secondarySubtag,
                fromCheckout = true,
                product = productItem,
                itemPosition = sourceSearchApiType,
                analyticsEventMeta = bundle
            )
        )
    }

    /**
     * A combo is chosen like any customizable item: its parts are picked on the add-ons page.
     */
    override fun showComboBottomSheet(product: ProductItem) {
        // Opens add-ons with no cart line, an empty callback and seller 0.
        openCustomization(product, null, {}, 0)
    }

    override fun repeatLastCustomization(product: ProductItem, cartItem: CartItem, sourceSellerId: Int) {
        // Kept in comboBottomSheet so dismissComboBottomSheet can close it. Each cart change the
        // sheet reports is posted to the loop as its FetchCartItemsEvent.
        comboBottomSheet = SkuCartBottomSheet(
            this,
            screenData.taskSession,
            cartItem,
            product,
            false,
            screenData.source,
            PAGE_ID,
            SkuCartBottomSheet.CartUpdateListener { event: FetchCartItemsEvent -> postEvent(event) },
            false,
            null,
            cartContext
        ).also { it.show() }
    }

    /**
     * Adding, completing, listing and searching addresses all open the same location chooser.
     */
    override fun addNewAddress() {
        chooseDeliveryAddress()
    }

    override fun addMoreAddressDetails(addressId: String, isInclusive: Boolean, isEditableFlat: Boolean) {
        chooseDeliveryAddress()
    }

    override fun showSavedAddresses() {
        chooseDeliveryAddress()
    }

    override fun showLocationSearch() {
        chooseDeliveryAddress()
    }

    private fun chooseDeliveryAddress() {
        val session = screenData.taskSession
        // The picked address comes back in onActivityResult under REQUEST_DELIVERY_LOCATION and
        // becomes an UpdateDropAddress event.
        LocationChooserActivity.chooseDeliveryLocation(
            this,
            null,
            PAGE_ID,
            true,
            LocationChooserAnalyticsData(session.tag, session.subTag, session.funnelId, session.globalTag, PAGE_ID)
        )
    }

    override fun openWebView(url: String, title: String) {
        WebActivity.start(this, WebActivity.WebScreenData(title, url))
    }

    override fun performNextAction(actionType: CheckoutToolbarHeader.NextActionType) {
        // The next screen is built from the action type, the session, the source and the cart
        // context, and then checkout finishes.
        actionPerformer.perform(
            ActionComposer.getNextAction(actionType, screenData.taskSession, screenData.source, cartContext)
        )
        finish()
    }

    override fun performPendingAction(action: HomeScreenAction?) {
        // A null action does nothing.
        action?.let { actionPerformer.perform(it) }
    }

    override fun openTaskTrackingPage(params: Map<String, Any>) {
        // A missing or empty task id is logged, and nothing opens.
        val taskId = params[KEY_TASK_ID]?.toString()
        if (taskId.isNullOrEmpty()) {
            CrashlyticsLogger.recordError(IllegalArgumentException("CheckoutActivity - task id missing for tracking."))
            return
        }
        // As the paid path does (REQUEST_PAYMENT): the order is fetched and saved before its tracking,
        // which reads the saved order, opens (navigateToTaskTrackingPage, which starts the order's sync).
        postEvent(OpenTaskTrackingEvent(mapOf("task_reference_id" to taskId)))
    }

    override fun showImageOnClick(imageUploadData: ImageUploadData) {
        val image = imageUploadData.url ?: Uri.fromFile(File(imageUploadData.imageFile)).toString()
        FullScreenImageActivity.start(
            this,
            FullScreenImagesSliderAction(
                index = 0,
                imageList = listOf(ConfirmItemImageData(image, listOf(image), null))
            )
        )
    }

    override fun showDeletePrescriptionBottomSheet(prescriptionData: ImageUploadData) {
        // Confirming posts the removal before the repricing call. Cancel leaves the prescription
        // in place.
        AlertDialog.Builder(this)
            .setMessage(R.string.checkout_remove_prescription)
            .setPositiveButton(R.string.ok) { _, _ ->
                postEvent(RemovePrescriptionImage(prescriptionData))
                // The order is priced again without it.
                postEvent(MakeFinalConfirmationCallEvent(CheckoutExtras.requestId))
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun showAddNewPrescriptionBottomSheet() {
        // The chooser's result comes back under REQUEST_PICK_PRESCRIPTION.
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        startActivityForResult(Intent.createChooser(pick, null), REQUEST_PICK_PRESCRIPTION)
    }

    override fun openPaymentPage(
        request: CreateBuyTaskRequest,
        orderId: String,
        totalAmount: GetPndPricingResponse.TotalAmount?,
        couponCode: String?,
        isSuccess: Boolean?,
        taskSession: TaskSession,
        paymentString: String?,
        detailMessage: String?,
        additionalQuickPayData: QuickPayData?,
        isQuickPay: Boolean
    ) {
        // The loader is hidden before leaving for the payment page.
        hideLoading()
        // Stored before the payment page starts, so its result, even after a recreation in
        // between, still has the order to track.
        pendingOrderId = orderId
        val data = Bundle().apply {
            putString(KEY_TASK_ID, orderId)
            // A missing total is sent as 0.0.
            putDouble(KEY_AMOUNT, totalAmount?.value ?: 0.0)
            putString(KEY_COUPON_CODE, couponCode)
            putString(KEY_FUNNEL_ID, taskSession.funnelId)
        }
        // The payment page's result comes back under REQUEST_PAYMENT. Quick pay is allowed only
        // when isQuickPay is set.
        startActivityForResult(
            PaymentsWrapperActivity.createIntent(this, data, null, null, allowQuickPay = isQuickPay),
            REQUEST_PAYMENT
        )
    }

    override fun showBreakdown(breakUpList: List<PricingItem>, paymentString: String) {
        // Each pricing item becomes a row, followed by one row per subtitle, and the payment
        // string closes the sheet as HTML.
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (resources.displayMetrics.density * BOTTOM_SHEET_PADDING_DP).toInt()
            setPadding(padding, padding, padding, padding)
            addView(TextView(this@CheckoutActivity).apply {
                setText(R.string.checkout_bill_details)
                textSize = TITLE_TEXT_SIZE_SP
            })
            breakUpList.forEach { item ->
                addBreakdownRow(this, item)
                item.subtitles?.forEach { addBreakdownRow(this, it) }
            }
            addView(TextView(this@CheckoutActivity).apply {
                text = HtmlCompat.fromHtml(paymentString, HtmlCompat.FROM_HTML_MODE_LEGACY)
            })
        }
        BottomSheetDialog(this).apply { setContentView(content) }.show()
    }

    private fun addBreakdownRow(parent: LinearLayout, item: PricingItem) {
        val row = LinearLayout(this).apply { orientation = LinearLayout.HORIZONTAL }
        // The key takes all the width the value leaves (width 0, weight 1), so each value sits at
        // the end of its row.
        row.addView(
            TextView(this).apply { text = HtmlCompat.fromHtml(item.keyHtml, HtmlCompat.FROM_HTML_MODE_LEGACY) },
            LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        )
        row.addView(TextView(this).apply { text = HtmlCompat.fromHtml(item.valueHtml, HtmlCompat.FROM_HTML_MODE_LEGACY) })
        parent.addView(row)
    }

    /**
     * A refused order goes through the error handler as the others form's does: an order refused
     * while an earlier one is unpaid brings up the pending-payment blocker.
     */
    override fun showApiError(error: ServerErrorResponse.ServerError?, taskError: String) {
        hideLoading()
        // Logged with the task error and the server error's type, which is null when there is no
        // error.
        CrashlyticsLogger.log("Checkout $taskError failed: ${error?.type}")
        // Without a server error, only a generic toast shows.
        if (error == null) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
            return
        }
        OthersErrorHandlerUtil.handleError(this, error, object : OthersErrorHandlerUtil.OthersErrorHandlerCallbackAdapter() {
            // The callback overrides only pendingPayments, which becomes PendingPaymentEvent in
            // the loop.
            override fun pendingPayments() = postEvent(PendingPaymentEvent.INSTANCE)
        }, null, null)
    }

    override fun skuAddOverflow(skuLimit: Int) {
        // skuLimit fills the message's placeholder.
        Toast.makeText(this, getString(R.string.checkout_sku_limit_reached, skuLimit), Toast.LENGTH_SHORT).show()
    }

    override fun updatePrescriptionView(sortedList: List<ImageUploadData>?) {
        checkoutAdapter.notifyDataSetChanged()
    }

    /**
     * The sku has several lines in the cart (customizations), so the user picks the one to drop
     * in the cart sheet; the cart is fetched again when the sheet closes.
     */
    override fun removeCartItem(product: ProductItem) {
        val cartItems = viewModel.model.currentCartItems
        // These are totals for the cart sheet. A line with no count counts as 1, and weight is the
        // first variant's unitWeight times the count. For example, counts 2 and null with first
        // unit weights 250 and none give a quantity of 3 and a weight of 500.
        val totalCartQuantity = cartItems?.map { it.count ?: 1 }?.sum() ?: 0
        val totalWeight = cartItems?.map {
            if (it.variants.isNullOrEmpty()) 0 else it.variants?.get(0)?.unitWeight?.let { unitWeight ->
                unitWeight * (it.count ?: 1)
            } ?: 0
        }?.sum() ?: 0
        // Closing the sheet, by the user or on its own, posts FetchCartItemsEvent so the loop
        // reloads the cart.
        UdfCartBottomSheet(
            this,
            this,
            product.dzid ?: screenData.dzid,
            product.skuId,
            product.title.orEmpty(),
            totalCartQuantity,
            totalWeight,
            screenData.taskSession,
            screenData.source,
            PAGE_ID,
            dismissFunction = { _, _ -> postEvent(FetchCartItemsEvent()) },
            autoDismissFunction = { _, _ -> postEvent(FetchCartItemsEvent()) },
            cartContext = cartContext
        ).show()
    }

    override fun openPendingPaymentPage(pendingPaymentsResponse: PendingPaymentsResponse) {
        // Shown through the fragment manager, with checkout as the source page.
        PaymentBlockerBottomSheet.showNewInstance(supportFragmentManager, pendingPaymentsResponse, PAGE_ID)
    }

    // endregion

    // region CheckoutExecutor

    override fun logAnalytics(
        event: String,
        params: Map<String, String>?,
        model: CheckoutModel,
        source: String,
        screenName: String
    ) {
        CheckoutAnalyticsLogger.logAnalytics(event, params, model, source, screenName)
    }

    override fun notifyUpdatesToRV(others: String) {
        // Rebinds all rows of the main list.
        checkoutAdapter.notifyDataSetChanged()
    }

    /**
     * The effect hands over, in this order: repeat mode, sampling, whether to close the screen,
     * the store and the sub tag. A repeat clears its own items (the variant sheet's way); a repeat
     * or sampling checkout never filled the saved cart, so the saved cart is only cleared for a
     * store cart.
     */
    override fun clearCartData(
        shouldClearBrandPay: Boolean,
        shouldClearPrefs: Boolean,
        clearRecords: Boolean,
        fromScreen: String,
        screenStack: String?
    ) {
        // Traced by the two flags: (true, any) clears the cart table and the repeat sampling
        // record; (false, false) clears the global cart database; (false, true) clears no cart
        // data.
        if (shouldClearBrandPay) {
            CalteriaUtils.clearCartTable()
            CalteriaUtils.deleteRepeatSampling(fromScreen, screenStack)
        } else if (!shouldClearPrefs) {
            globalCartDatabaseWrapper.clearDbData()
        }
        // Every path empties this store's saved prescriptions before the possible finish.
        savePrescriptions(emptyList())
        if (clearRecords) finish()
    }

    override fun fetchDataAndFireAnalyticsEvent(screenLoadSource: String, extraParams: Map<String, String>) {
        // Fires the event with the current model, the screen's source and checkout as the screen
        // name.
        logAnalytics(screenLoadSource, extraParams, viewModel.model, screenData.source, PAGE_ID)
    }

    override fun logErrorApiLoad(throwable: Throwable?) {
        CrashlyticsLogger.recordError(throwable ?: IllegalStateException("Checkout lazy load failed"))
    }

    override fun logWidgetDisappeared(validateErrorString: Map<String, String>) {
        CrashlyticsLogger.log("Checkout widget disappeared: $validateErrorString")
    }

    override fun logRevampedRecommendationItemOOS() {
        CrashlyticsLogger.log("Checkout recommendation item went out of stock")
    }

    override fun removePrescriptionFromPrefs(dataList: List<ImageUploadData>?) {
        savePrescriptions(dataList.orEmpty())
    }

    /**
     * There is one key per store: dzid "s1" gives "prescriptions_s1".
     */
    private fun prescriptionKey() = PRESCRIPTIONS_KEY_PREFIX + screenData.dzid

    /**
     * Prescriptions picked for a store's cart are kept per store, so they are still attached when
     * the user comes back to the same cart.
     */
    private fun savePrescriptions(list: List<ImageUploadData>) {
        // The list is stored as Gson JSON. apply writes in the background, but a read made
        // straight afterwards already sees the new value in memory.
        getSharedPreferences(PRESCRIPTIONS_PREFS, Context.MODE_PRIVATE).edit()
            .putString(prescriptionKey(), Gson().toJson(list))
            .apply()
    }

    private fun readSavedPrescriptions(): ArrayList<ImageUploadData>? {
        // Null when nothing is saved for this store. The JSON is read back as an ArrayList of
        // ImageUploadData.
        val json = getSharedPreferences(PRESCRIPTIONS_PREFS, Context.MODE_PRIVATE)
            .getString(prescriptionKey(), null) ?: return null
        return Gson().fromJson(json, object : TypeToken<ArrayList<ImageUploadData>>() {}.type)
    }

    // endregion

    // region WidgetCallback

    /**
     * Checkout's own actions (sku changes, coupons, address, delivery slot, pay) go into the loop;
     * any other action is a navigation the app performs.
     */
    override fun onClick(action: ScreenAction, resetAction: () -> Unit) {
        // The cases are tried in order, so an action that is also a CheckoutEvent goes to the loop
        // unchanged before any other branch. An action that no branch takes only runs resetAction.
        when (action) {
            is CheckoutEvent -> postEvent(action)
            is AddSkuAction, is RemoveSingleSkuAction -> postEvent(AddOrRemoveClickEvent(action, resetAction))
            is HomeScreenAction -> actionPerformer.perform(action)
            is ComfirmButtonClickAction -> postEvent(ConfirmButtonClickedEvent(CheckoutExtras.userId))
            is AddressChangeClicked -> chooseDeliveryAddress()
            is SetDeliverySlotsApiPayload -> postEvent(SetDeliverySlotsApiPayloadEvent(action.payload))
            is SetEtaText -> postEvent(SetEtaTextEvent(action.etaText))
            is OpenDeliverySlotsBottomSheet ->
                DeliverySlotsBottomSheet.show(supportFragmentManager, action.requestPayload, action.etaText)
            is SetDeliverLaterAction -> postEvent(SetToDeliverLaterEvent(action.toDeliverLater))
            is SetDeliverLaterAndCallCheckoutApiAction -> {
                // Deliver-later is posted before the pricing call, so the loop handles the new
                // choice first.
                postEvent(SetToDeliverLaterEvent(action.toDeliverLater))
                postEvent(MakeFinalConfirmationCallEvent(CheckoutExtras.requestId))
            }
            is PrescriptionAddNew -> postEvent(AddNewPrescriptionEvent.INSTANCE)
            is PrescriptionClicked -> postEvent(ShowPrescriptionImageView(action.imageUploadData))
            is PrescriptionRemoved -> postEvent(ShowDeletePrescriptionBottomSheet(action.imageUploadData))
            is PrescriptionUploadSuccess -> {
                // The prescription whose mid matches gets the uploaded url and UPLOADED status,
                // and the others stay as they are. The whole list then replaces the model's.
                postEvent(AddPrescriptionImageData(prescriptions().map {
                    if (it.mid == action.mid) it.copy(url = action.uploadedAccessUrl, status = ImageUploadData.UploadStatus.UPLOADED) else it
                }))
                // The order is priced again with the uploaded prescription.
                postEvent(MakeFinalConfirmationCallEvent(CheckoutExtras.requestId))
            }
            is PrescriptionUploadFailed -> postEvent(PrescriptionImageUploadFailedEvent(prescriptions().map {
                // Uses the same matching, by the action's id, to mark the entry FAILED. No pricing
                // call follows.
                if (it.mid == action.id) it.copy(status = ImageUploadData.UploadStatus.FAILED) else it
            }))
            else -> resetAction()
        }
    }

    override fun onItemClicked(action: HomeScreenAction) {
        // An age check started from here is given this cart's data and context and the CHECKOUT
        // source before it is dispatched.
        if (action is AgeVerificationStartAction) {
            // The age check started here comes back to this cart's checkout once it is done.
            action.checkoutData = screenData
            action.cartContext = cartContext
            action.ageVerifySource = AgeVerifySource.CHECKOUT
        }
        // CheckoutEvents go to the loop, and any other action is performed by the app.
        if (action is CheckoutEvent) postEvent(action) else actionPerformer.perform(action)
    }

    /** The coupon row's remove icon. */
    override fun sendEvent(event: WidgetEvent) {
        // Any other widget event is ignored.
        if (event == WidgetEvent.REMOVE) postEvent(RemoveCouponEvent.INSTANCE)
    }

    /** The address widget shows the address the checkout delivers to; the prescription widget, the images added. */
    override fun observable(model: WidgetModel): Observable<TrackingEvent> = when (model) {
        is AddressWidgetData -> Observable.just(AddressEvent(viewModel.model.getDropAddress()))
        is AddPrescription -> Observable.just(ImageListEvent(viewModel.model.getListOfPrescriptions()))
        else -> Observable.empty()
    }

    /**
     * Empty when the model holds no prescriptions, so the callers' map calls always work on a
     * list.
     */
    private fun prescriptions(): List<ImageUploadData> = viewModel.model.getListOfPrescriptions().orEmpty()

    /** The delivery slots sheet's choice: a slot, or now (no slot), priced again by the checkout call. */
    override fun onTimingSelected(timing: Timing) {
        // Any timing that is not a Slot is sent as a null slot.
        postEvent(DelayedDeliverySlotSelectedEvent(timing as? Slot, CheckoutExtras.requestId))
    }

    override fun logAnalytics(eventName: String, data: Map<String, String?>?) {
        // Null values are dropped rather than sent as empty, so {a=1, b=null} gives {a=1}. A null
        // map stays null.
        val params = data?.filterValues { it != null }?.mapValues { it.value.orEmpty() }
        logAnalytics(eventName, params, viewModel.model, screenData.source, PAGE_ID)
    }

    // endregion

    /**
     * Results of the address picker, the image picker, the coupon list and the payment page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only a successful pick with data counts, and a null picked address posts nothing.
            LocationChooserActivity.REQUEST_DELIVERY_LOCATION -> if (resultCode == Activity.RESULT_OK && data != null) {
                LocationChooserActivity.getPickedAddress(data)?.let {
                    postEvent(UpdateDropAddress(it, true, CheckoutExtras.requestId, true, false))
                }
            }
            REQUEST_PICK_PRESCRIPTION -> if (resultCode == Activity.RESULT_OK) {
                // The picked content is copied into the cache. The copy's path is posted first,
                // then the model's prescriptions with a new entry for that path appended. A failed
                // copy posts nothing.
                data?.data?.let { uri ->
                    copyToCache(uri)?.let {
                        postEvent(AddPrescriptionPathEvent(it))
                        // The picked image joins the prescriptions; its row uploads it.
                        postEvent(AddPrescriptionImageData(prescriptions() + ImageUploadData(it.absolutePath)))
                    }
                }
            }
            CouponListingActivity.REQUEST_CODE_COUPON_LISTING_PAGE_LAUNCH -> if (resultCode == Activity.RESULT_OK) {
                // The chosen coupon code arrives as a string extra and is applied with the current
                // request id.
                data?.getStringExtra(CouponListingActivity.COUPON_EXTRA_DATA)?.let {
                    postEvent(CouponCodeAppliedEvent(CheckoutExtras.requestId, it))
                }
            }
            REQUEST_PAYMENT -> {
                val orderId = pendingOrderId
                // Only a success with a known order opens tracking. A cancel, a failure or a lost
                // order id refreshes the checkout instead.
                if (resultCode == Activity.RESULT_OK && orderId != null) {
                    // read as ConfirmOrderData (OpenTaskTrackingHandler), whose id is task_reference_id
                    postEvent(OpenTaskTrackingEvent(mapOf("task_reference_id" to orderId)))
                } else {
                    postEvent(RefreshEvent(null))
                }
            }
        }
    }

    private fun copyToCache(uri: Uri): File? = try {
        // Each pick gets a new file under the app's cache directory, named with the current time
        // in milliseconds.
        val file = File(cacheDir, "prescription_${System.currentTimeMillis()}.jpg")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    } catch (e: Exception) {
        CrashlyticsLogger.recordError(e)
        null
    }

    companion object {
        /**
         * Used as the page id for analytics, navigation and the performer module.
         */
        const val PAGE_ID = "checkout"
        private const val EXTRA_CHECKOUT_DATA = "checkout_data"
        private const val EXTRA_CART_CONTEXT = "cart_context"
        private const val EXTRA_SOURCE = "source"
        private const val EXTRA_PAGE_ID = "page_id"
        private const val EXTRA_FROM_HOME_PAGE = "from_home_page"
        /**
         * These are the keys of the bundle given to the payment page.
         */
        private const val KEY_TASK_ID = "task_id"
        private const val KEY_AMOUNT = "amount"
        private const val KEY_COUPON_CODE = "coupon_code"
        private const val KEY_FUNNEL_ID = "funnel_id"
        private const val KEY_PENDING_ORDER_ID = "pending_order_id"
        private const val PRESCRIPTIONS_PREFS = "checkout_prescriptions"
        private const val PRESCRIPTIONS_KEY_PREFIX = "prescriptions_"
        /**
         * These request codes are matched in onActivityResult.
         */
        private const val REQUEST_PICK_PRESCRIPTION = 7101
        private const val REQUEST_PAYMENT = 7102
        /**
         * How long a removable widget stays on screen before its RemoveWidgetEvent is posted.
         */
        private const val REMOVE_WIDGET_DELAY_MS = 1500L
        /**
         * The viewTypeForBaseAdapter value that marks a widget for delayed removal.
         */
        private const val REMOVABLE_WIDGET_TYPE = "RECOMMENDATION_WIDGET_V2_REMOVAL"
        private const val BOTTOM_SHEET_PADDING_DP = 16
        private const val TITLE_TEXT_SIZE_SP = 18f

        /**
         * Opens checkout for the given cart. With an activity and a request code the caller gets
         * the result; otherwise the screen is simply started.
         */
        fun startActivity(
            context: Context,
            checkoutData: CheckoutData,
            fromHomePage: Boolean,
            cartContext: CartContext?,
            source: String?,
            requestCode: Int?,
            pageId: String?,
        ) {
            // The keys match those that readExtras reads on arrival.
            val intent = Intent(context, CheckoutActivity::class.java).putExtras(
                Bundle().apply {
                    putParcelable(EXTRA_CHECKOUT_DATA, checkoutData)
                    putParcelable(EXTRA_CART_CONTEXT, cartContext)
                    putString(EXTRA_SOURCE, source)
                    putString(EXTRA_PAGE_ID, pageId)
                    putBoolean(EXTRA_FROM_HOME_PAGE, fromHomePage)
                }
            )
            // A context that is not an Activity, such as an application, always takes the plain
            // start, even when a request code is given.
            if (context is Activity && requestCode != null) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
