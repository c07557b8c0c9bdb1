/*
 * Runs the order screen where a user picks pickup and delivery addresses, package contents,
 * estimated value, instructions, tip, delivery type and OTP protection, then confirms or pays.
 * User input becomes PnDIntention events: RxBinding streams and the allOtherIntentions subject are
 * merged, and bindingFunction passes them with a PndUseCases instance to PnDModel. Each PnDState
 * it returns is drawn in renderFunction by PnDViewDriver. One-off effects such as dialogs,
 * navigation and errors come back through this class's PnDView and PnDTransientViewDriver methods.
 * postCreate has to run its setup steps in order, and results from other screens wait in fields
 * until postBind or postResume turns them into intentions.
 */
package `in`.calteria.pnd

import com.calteria.user.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

import com.calteria.activities.ChatApplication
import com.calteria.database.room.CalteriaRoomDatabase
import com.calteria.newpayments.paymentGateway.dortarix.DortarixPaymentService
import com.calteria.pojo.Addresses
import com.calteria.pojo.checkout.SavingsBanner
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.Analytics
import com.calteria.utils.AppInfoHelper
import com.calteria.utils.AppPreferences
import com.calteria.utils.BaseUrlProvider.PageContext
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.setVisibleOrGone
import com.calteria.views.CustomTipWidget
import com.calteria.views.TippingWidget

import com.calteria.user.databinding.PndInvoiceRowBinding
import com.calteria.user.databinding.ActivityPndBinding
import com.calteria.user.databinding.PndTotalAmountRowBinding

import app.images.ImageLoadRequest

import `in`.core.checkout.model.DeliveryRequestCheckData
import `in`.calteria.app_navigation.ActionPerformer
import `in`.calteria.app_navigation.DummyEvent
import `in`.calteria.app_navigation.RxBus
import `in`.calteria.app_navigation.registerInBus
import `in`.calteria.checkout.pojo.SelectedTipOption
import `in`.calteria.checkout.pojo.TippingData
import `in`.calteria.defer.AppSubscription
import `in`.calteria.defer.LoginEvent
import `in`.calteria.deferredregistration.BottomSheetLoginUtils
import `in`.calteria.deferredregistration.model.LoginFromScreen
import `in`.calteria.deferredregistration.model.OnBoardingWithBottomSheetScreenData
import `in`.calteria.di.ActionPerformerModule
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.AnalyticsExtras
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ErrorPresentationType
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.errors.ServerErrorResponse.ServerError
import `in`.calteria.extensions.clickWithThrottle
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotBlank
import `in`.calteria.extensions.parseColorSafe
import `in`.calteria.extensions.parseStringWithUnicode
import `in`.calteria.extensions.setVisibility
import `in`.calteria.extensions.showWhenDataIsAvailable
import `in`.calteria.extensions.toHtml
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.GlobalCartBottomSheetError
import `in`.calteria.globalCart.pndCart.PndCartItemRepo
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.action.PillionAction
import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.location.LocationChooserActivity
import `in`.calteria.location.di.LocationChooserAnalyticsData
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.paymentblocker.PaymentBlockerBottomSheet
import `in`.calteria.paymentblocker.data.PendingPaymentsRepository
import `in`.calteria.paymentblocker.data.PendingPaymentsResponse
import `in`.calteria.pillion.architecture.VanillaMviActivity
import `in`.calteria.pnd.analytics.DefaultPndAnalytics
import `in`.calteria.pnd.analytics.TrackingInfo
import `in`.calteria.pnd.clickSubjects.ClickSubjects
import `in`.calteria.pnd.clickSubjects.DeliveryAddressClearClicked
import `in`.calteria.pnd.clickSubjects.DeliveryAddressPickerClicked
import `in`.calteria.pnd.clickSubjects.PickupAddressClearClicked
import `in`.calteria.pnd.clickSubjects.PickupAddressPickedClicked
import `in`.calteria.pnd.config.SharedPrefsPndConfiguration
import `in`.calteria.pnd.data.PnDScreenData
import `in`.calteria.pnd.di.DaggerPnDComponent
import `in`.calteria.pnd.di.PnDComponent
import `in`.calteria.pnd.di.PnDModule
import `in`.calteria.pnd.drivers.PnDTransientViewDriver
import `in`.calteria.pnd.drivers.PnDViewDriver
import `in`.calteria.pnd.help.PnDHelpActivity
import `in`.calteria.pnd.http.GetPndPricingResponse
import `in`.calteria.pnd.http.OtpWidgetData
import `in`.calteria.pnd.http.PnDApi
import `in`.calteria.pnd.http.PndConfirmOrderRequest
import `in`.calteria.pnd.http.PndContact
import `in`.calteria.pnd.http.toPndContact
import `in`.calteria.pnd.usecases.PndUseCases
import `in`.calteria.polling.StateSyncLogic
import `in`.calteria.revampedorderlisting.data.OrderRepository
import `in`.calteria.revampedtasktracking.TaskTrackingActivity
import `in`.calteria.upfrontPricing.UpfrontPricingUtil
import `in`.calteria.util.ReadQueueEventActions
import `in`.calteria.util.ThemeManager

import javax.inject.Inject

import logging.CrashlyticsLogger
import logging.DefaultLoggerProvider
import logging.LogInterface

/**
 * One activity is the view, the one-off effect driver and the package-contents listener. Its own
 * handlers mostly just push intentions into allOtherIntentions and leave the state changes to the
 * model.
 */
class PnDActivity : VanillaMviActivity<PnDState>(), PnDView,
    PnDTransientViewDriver, PackageContentsBottomSheetDialog.PackageContentsSelectedListener {

    /**
     * Filled in by daggerComponent.inject in injectDependencies and passed to PndUseCases. It must
     * not be read before postCreate has called injectDependencies, or lateinit throws.
     */
    @Inject
    lateinit var pndApi: PnDApi

    /**
     * Injected like pndApi. It is shared by PndUseCases and by the upfrontPricing calls that fetch
     * task data after a task-already-created error or a payment result.
     */
    @Inject
    lateinit var orderRepository: OrderRepository

    /**
     * Created in injectDependencies, then shared with PndUseCases and with the clear-address
     * subscription from setupClickSubject. onDestroy disposes it, so any subscription added to it
     * lives until the activity is destroyed.
     */
    private lateinit var compositeDisposable: io.reactivex.disposables.CompositeDisposable
    private lateinit var binding: ActivityPndBinding
    /**
     * Built in injectDependencies over the Room database from CalteriaRoomDatabase.getDatabase and
     * handed to PndUseCases.
     */
    private lateinit var pndCartItemRepo: PndCartItemRepo
    /**
     * Created in postCreate before the first changeStatusBarColor call, because that call reads
     * primaryTheme. onResume reloads its values from preferences, so theme changes made on other
     * screens show up when the user comes back.
     */
    private lateinit var themeManager: ThemeManager

    @Inject
    lateinit var actionPerformer: ActionPerformer

    /**
     * Supplies the text for the clear-cart bottom sheet in showGlobalCartError.
     */
    private val bottomSheetMessage = GlobalCartBottomSheetError

    /**
     * Cart type that gates the address pickers and the package-contents picker: they open only
     * when this is NONE or PND, otherwise a global-cart error is raised. injectDependencies
     * overwrites the PND default with screenData.cartType, and performClearCartAction sets it back
     * to PND.
     */
    private var screenCartType: String = CartType.PND.value

    /**
     * Shared input channel for every intention that does not come from the RxBinding streams in
     * intentions. Callbacks, dialogs, activity results and lifecycle hooks all push into it, and
     * bindingFunction merges it into the model's stream.
     */
    private val allOtherIntentions = io.reactivex.subjects.PublishSubject.create<PnDIntention>()

    @Inject
    lateinit var pendingPaymentsRepository: PendingPaymentsRepository

    /**
     * Lazily built because it reads binding, so it has to be first read after setupViewBinding.
     * skipInitialValue drops the text the edit fields already hold at subscription time, so only
     * edits the user makes later reach the model.
     */
    private val intentions: PnDIntentions by fastLazy {
        PnDIntentions(
            selectPackageContentClickSubject,
            com.jakewharton.rxbinding2.widget.RxTextView.textChanges(binding.estimatedValueEditText).skipInitialValue(),
            com.jakewharton.rxbinding2.widget.RxTextView.textChanges(binding.instructionEditText).skipInitialValue(),
            com.jakewharton.rxbinding2.view.RxView.clicks(binding.confirmOrderButton),
            guestLogsInEvents
        )
    }


    /**
     * Makes checkPricingCallInProgress skip the first onResume, which comes straight after
     * creation. Every later resume sends CheckPricingCallInProgressIntention.
     */
    private var isFirstTimeVisited = true

    /**
     * Fed to PnDIntentions as the guest-login stream. postResume fires it once after the login
     * result sets guestLoggedIn.
     */
    private val guestLogsInEvents = io.reactivex.subjects.PublishSubject.create<Unit>()

    private val prefs = AppPreferences.getInstance()

    /**
     * Built on first use from the application's base subcomponent. It reads trackingInfo.funnelId
     * for ActionPerformerModule, so the intent must already carry KEY_TRACKING_INFO when
     * injectDependencies runs.
     */
    private val daggerComponent: PnDComponent by lazy(LazyThreadSafetyMode.NONE) {
        DaggerPnDComponent.builder()
            .appSubComponent(ChatApplication.getInstance().baseSubcomponent)
            .actionPerformerModule(
                ActionPerformerModule(
                    PAGE_ID,
                    this,
                    trackingInfo.funnelId
                )
            )
            .pnDModule(PnDModule())
            .build()
    }
    /**
     * Reads this screen's title, subtitle, terms text and package-contents title.
     */
    private val config: SharedPrefsPndConfiguration by fastLazy {
        SharedPrefsPndConfiguration(this)
    }
    /**
     * Holds a delivery address returned by the location chooser until postBind turns it into
     * DeliveryAddressSelectedIntention and clears it. It is set only when the returned address has
     * a non-null id.
     */
    private var deliveryAddressFromLocationPicker: Addresses? = null
    /**
     * Pickup counterpart of deliveryAddressFromLocationPicker, filled by the pickup branch of
     * onActivityResult and consumed the same way in postBind.
     */
    private var pickupAddressFromLocationPicker: Addresses? = null


    /**
     * Read from the launching intent's extras with a non-null assertion and a cast. Starting the
     * activity without the extras that start() puts in throws on first access.
     */
    private val screenData by fastLazy {
        intent.extras!!.get(KEY_SCREEN_DATA) as PnDScreenData
    }
    /**
     * The caller's TrackingInfo with landingPage replaced by PAGE_ID. Every analytics call on this
     * screen therefore reports this page as the landing page, whatever the caller passed.
     */
    private val trackingInfo by fastLazy {
        (intent.extras!!.get(KEY_TRACKING_INFO) as TrackingInfo).copy(landingPage = PAGE_ID)
    }
    /**
     * Last OTP choice sent to the model. The checkbox listener compares against it so that an
     * unchanged value sends no new OtpSelectedIntention.
     */
    private var isOtpEnabledForTask = false

    /**
     * Emits true when the package-contents row is tapped and the cart type allows picking, and
     * false otherwise. PnDIntentions consumes it as the first stream.
     */
    private val selectPackageContentClickSubject: io.reactivex.subjects.PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.create()

    private val errorLoggingConstants = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())

    /**
     * When non-null, postBind sends InvalidInvoiceIntention once and resets it to null.
     */
    private var invalidInvoiceId: Boolean? = null

    /**
     * Set from onTippingUnselected and passed as focus to the next addWidgets call in
     * showTippingWidget. It is then reset, so the focus request applies to a single redraw.
     */
    private var giveFocusToCustomTip = false

    /**
     * Shared by both address holders. setupClickSubject tells pickup and delivery clear and pick
     * clicks apart by the ClickSubjects object each holder emits.
     */
    private val clearAddressFieldClickSubject = io.reactivex.subjects.PublishSubject.create<ClickSubjects>()

    /**
     * Lazy because findViewById only works after setContentView in setupViewBinding. The "pickup"
     * label and the shared subject are handed to the holder.
     */
    private val pickupAddressFieldLayoutHolder by fastLazy {
        AddressFieldLayoutHolder(
            findViewById(R.id.pickupAddressFieldLayout),
            "pickup",
            clearAddressFieldClickSubject
        )
    }

    /**
     * Delivery twin of the pickup holder. It writes into the same clearAddressFieldClickSubject.
     */
    private val deliveryAddressFieldLayoutHolder by fastLazy {
        AddressFieldLayoutHolder(
            findViewById(R.id.deliveryAddressFieldLayout),
            "delivery",
            clearAddressFieldClickSubject
        )
    }

    private val viewDriver: PnDViewDriver by fastLazy { PnDViewDriver() }
    /**
     * Set to true by the login result branch of onActivityResult. postResume turns it into a
     * single LoginEvent broadcast plus a guestLogsInEvents emission, then clears it.
     */
    private var guestLoggedIn: Boolean? = null
    private val pndAnalytics: DefaultPndAnalytics by fastLazy { DefaultPndAnalytics() }
    private val upfrontPricing: UpfrontPricingUtil by fastLazy { UpfrontPricingUtil() }

    /**
     * Opens a new package-contents bottom sheet with this activity as listener, so the user's
     * choice comes back through onPackageContentsSelected.
     */
    override fun showPackageContents(
        availablePackageContents: List<String>,
        selectedPackageContents: List<String>
    ) {
        PackageContentsBottomSheetDialog(
            this,
            config.getAvailablePackageContentsTitle(),
            availablePackageContents,
            selectedPackageContents,
            this,
            trackingInfo
        ).show()
    }

    /**
     * Passes the sheet's selection to the model as an intention rather than updating the view
     * directly. The view changes when the next state is rendered.
     */
    override fun onPackageContentsSelected(packageContents: List<String>) {
        allOtherIntentions.onNext(PackageContentsSelectedIntention(packageContents))
    }

    override fun enablePackageContents() {
        binding.packageContentsContainer.setVisibility(View.VISIBLE)
    }

    override fun disablePackageContents() {
        // INVISIBLE rather than GONE keeps the container's space in the layout, so the fields
        // below do not shift when it is toggled.
        binding.packageContentsContainer.visibility = View.INVISIBLE
    }

    override fun enableDeliveryAddress() {
        binding.separatorTop.visibility = View.VISIBLE
        deliveryAddressFieldLayoutHolder.enabled(true)
    }

    override fun disableDeliveryAddress() {
        // Hides the separator but keeps its space, and disables the delivery field through its
        // holder.
        binding.separatorTop.visibility = View.INVISIBLE
        deliveryAddressFieldLayoutHolder.enabled(false)
    }

    override fun enablePickupAddress() {
        pickupAddressFieldLayoutHolder.setInitialState()
    }

    /**
     * Hides the invoice, the savings banner, the price row and the delivery-type widget together.
     * This is the screen with no pricing shown.
     */
    override fun hideInvoiceRelatedData() {
        binding.invoiceTextView.setVisibility(false)
        binding.invoiceLayout.setVisibility(false)
        binding.savingsSection.checkoutBannerContainer.setVisibility(false)
        binding.priceLayout.setVisibility(false)
        binding.searchBar.deliveryTypeContainer.visibility = View.GONE
        binding.deliveryTypeSeparator.visibility = View.GONE
    }

    override fun showSelectedPackageContents(selectedPackageContents: List<String>) {
        // Swaps the icon to its selected form and shows the chosen items comma-joined. For example
        // ["Documents", "Keys"] becomes "Documents, Keys".
        binding.tailSection.packageContentsIcon.setImageResource(R.drawable.package_contents_selected)
        binding.tailSection.selectedContentsText.apply {
            text = selectedPackageContents.joinToString(", ")
            setTextColor(resources.getColor(R.color.packageContentsTextColor))
        }
    }

    /**
     * Shows the plain confirm label and logs upfront=false. showPayNowButton logs the true case,
     * so analytics can tell which primary action was offered.
     */
    override fun showConfirmOrderButton() {
        binding.confirmOrderButton.setText(R.string.pnd_confirm_order)
        logIsUpfront(false)
    }

    /**
     * Hands payment to UpfrontPricingUtil with the order request, pickup location and total amount
     * value (null when totalAmount is null). onReInitiate calls this method again with the same
     * arguments, a pending-payments callback becomes PendingPaymentIntention, and the other
     * callbacks do nothing on this screen.
     */
    override fun askUserForPayment(
        request: PndConfirmOrderRequest,
        pickupLocation: RedefinedLocation,
        paymentMetaData: PaymentMetaData,
        totalAmount: GetPndPricingResponse.TotalAmount?
    ) {
        upfrontPricing.upfrontPricingApiPND(
            this, request, object : UpfrontPricingUtil.Callbacks {

                override fun onReInitiate() {
                    askUserForPayment(request, pickupLocation, paymentMetaData, totalAmount)
                }

                override fun pendingPayments() {
                    allOtherIntentions.onNext(PendingPaymentIntention)
                }

                override fun reloadCheckout() {
                }

                override fun showPaymentScreen() {
                }

                override fun invoiceChangeFailure() {
                }

                override fun showSavedAddressBottomSheetAfterOnClickOfPayNow() {
                }

            }, pickupLocation, paymentMetaData, trackingInfo.funnelId, totalAmount?.value
        )
    }

    /**
     * Must run before anything that touches binding, including the lazy intentions and the address
     * holders. postCreate calls it first for that reason.
     */
    private fun setupViewBinding() {
        binding = ActivityPndBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Launches MainActivity with FLAG_ACTIVITY_CLEAR_TOP and clears stored user data.
     * startActivities then opens TaskTrackingActivity for the new task with MainActivity beneath
     * it, so Back from tracking lands on the main screen.
     */
    override fun goToPostOrder(taskId: String) {

        val mainActivityIntent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        startActivity(mainActivityIntent)

        CalteriaUtils.clearAllUserData()
        val intents: Array<Intent> =
            arrayOf(
                mainActivityIntent,
                TaskTrackingActivity.getIntent(this, taskId, PAGE_ID)
            )
        startActivities(intents)
    }

    /**
     * Opens the login flow for result with PND_SCREEN as the request type. The result is handled
     * in onActivityResult, where the login branch only acts when the returned type is PND_SCREEN
     * and the result is OK.
     */
    override fun askUserToLogin() {
        BottomSheetLoginUtils.openLoginActivityWithBottomSheet(
            BottomSheetLoginUtils.OpenLoginActivityData(
                context = this,
                requestType = LoginFromScreen.PND_SCREEN,
                funnelId = trackingInfo.funnelId,
                sourcePage = "PND_SCREEN"
            ){
                intent,requestCode ->
                startActivityForResult(intent, requestCode)
            }
        )
    }

    /**
     * A null message falls back to the generic error string for the toast, while the analytics
     * record always logs the common error string. additionalInfo holds the method name that
     * reflection reports for the empty lambda's enclosing method, or null.
     */
    override fun confirmOrderFailed(message: String?) {
        val errorMessage = message ?: getString(R.string.something_went_wrong)
        ErrorHandler.showToast(
            this,
            errorMessage,
            Toast.LENGTH_LONG,
            AnalyticsExtras(
                errorType = "SystemError",
                errorSourceApi = "/api/v4/createTask/",
                errorMessage = getString(R.string.common_error),
                additionalInfo = {}::class.java.enclosingMethod?.name,
                errorPresentationType = ErrorPresentationType.TOAST.toString(),
                landingPage = trackingInfo.landingPage,
                source = trackingInfo.sourcePage
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_help, menu)
        return true
    }

    /**
     * Disposing here ends the subscriptions that were added to compositeDisposable, including the
     * ones PndUseCases added. It relies on injectDependencies having created the disposable.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * Shows the help item only when PnD banner data exists and is non-empty. In every other case
     * the item keeps the visibility declared in the menu resource.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        ConfigPreferences.getPnDBannerData()?.let {
            if (it.isEmpty().not()) {
                menu.findItem(R.id.pndHelp)?.isVisible = true
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The toolbar home item is consumed here. The help item opens PnDHelpActivity with sourcePage
     * set to this page and then still falls through to the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.pndHelp -> {
                PnDHelpActivity.start(
                    this,
                    trackingInfo.copy(
                        sourcePage = PAGE_ID
                    ),
                    screenData
                )

            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The payment SDK is terminated on every exit path through finish, matching the initialisation
     * in onResume.
     */
    override fun finish() {
        DortarixPaymentService.terminateSdk()
        super.finish()
    }

    /**
     * The Dortarix SDK is initialised on every resume with this screen's root view. finish() and
     * onBackPressed terminate it.
     */
    override fun onResume() {
        super.onResume()
        // Uses the binding root as the payment SDK's container, so binding must already exist,
        // which postCreate guarantees.
        DortarixPaymentService.initialiseWithContainer(
            this,
            binding.root,
            PAGE_ID
        )
        changeStatusBarColor()
        themeManager.initValuesFromPrefs()
        binding.toolbar.setBackgroundColor(themeManager.primaryTheme)
        binding.emptyLayout.setBackgroundColor(themeManager.primaryTheme)
        // Registered per resume with this screen's task id, and undone in onPause by
        // disposeReadQueueEvent.
        ReadQueueEventActions.setReadQueueListener(this, PAGE_ID, screenData.taskId)
        // Paired with unsubscribeFromActions in onPause, so bus actions are handled only while the
        // screen is in the foreground.
        subscribeToActions()
        checkPricingCallInProgress()
    }

    private fun setUpPnDBannerLayout(coroutineScope: LifecycleCoroutineScope) {
        binding.bannerUi.setUp(coroutineScope)
    }

    /**
     * Listens on the sticky bus for HomeScreenAction on the main thread. Each action except
     * PillionAction goes to the injected ActionPerformer, and in every case a DummyEvent is then
     * posted as the sticky value.
     */
    private fun subscribeToActions() {

        RxBus.stickyBus
            .ofType(HomeScreenAction::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                timber.log.Timber.e(" received action $it")
                if (it !is PillionAction) {
                    actionPerformer.perform(it)
                }
                RxBus.sendSticky(DummyEvent("DummyAction"))
            }.registerInBus(this)
    }

    private fun unsubscribeFromActions() {
        RxBus.unregister(this)
    }

    override fun onPause() {
        super.onPause()
        ReadQueueEventActions.disposeReadQueueEvent()
        unsubscribeFromActions()
    }

    /**
     * The first call after creation only flips the flag. For example the first resume sends
     * nothing, while returning from the location chooser or the payment screen sends
     * CheckPricingCallInProgressIntention.
     */
    private fun checkPricingCallInProgress() {
        if (isFirstTimeVisited.not()) {
            allOtherIntentions.onNext(CheckPricingCallInProgressIntention)
        } else {
            isFirstTimeVisited = false
        }

    }

    /**
     * Raised when a picker is tapped while screenCartType is neither NONE nor PND. It logs the
     * alert and shows a dismissible bottom sheet whose Clear cart and Cancel buttons lead to
     * performClearCartAction and performCancelAction.
     */
    override fun showGlobalCartError() {
        Analytics.pndCartAlertShown(
            screenData.globalCartDzid,
            CartType.PND.value,
            "pnd",
            trackingInfo.globalTag,
            trackingInfo.sourcePage,
            trackingInfo.landingPage
        )

        // The message is built from this screen's cart type, the existing cart's type and the
        // store name in screenData.
        val clearCart = bottomSheetMessage.getMessage(
            CartType.PND.value,
            screenData.cartType,
            screenData.storeName,
            null
        )

        val serverError = ServerErrorResponse.ServerError(
            "CLEAR_CART",
            "Clear cart?",
            clearCart,
            null
        )

        ErrorHandler.showBottomSheetError(
            this,
            serverError,
            ActionButton("Clear cart") {
                performClearCartAction()
            },
            ActionButton(getString(R.string.pnd_cancel))
            {
                performCancelAction()
            },
            R.drawable.ic_cancel_task,
            dismissible = true,
            extras = AnalyticsExtras(
                errorType = "CLEAR_CART",
                errorSourceApi = "",
                errorMessage = clearCart,
                underlyingError = serverError.toString(),
                errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
                source = trackingInfo.sourcePage,
                landingPage = trackingInfo.landingPage
            )
        )
    }

    /**
     * Loads the already created task's data on a new IO coroutine scope using screenData.taskId.
     * The passed error itself is not read.
     */
    override fun taskAlreadyCreatedError(error: ServerError) {
        upfrontPricing.getTaskData(
            this,
            orderRepository,
            screenData.taskId,
            PAGE_ID,
            coroutineIOScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO),
            userId = prefs.userId,
            source = trackingInfo.sourcePage
        )

    }

    /**
     * Resets screenCartType to PND before sending SelectPickupAddressIntention, so the pickup
     * picker passes the cart-type gate from now on. The global cart is cleared with a null
     * argument.
     */
    private fun performClearCartAction() {
        screenCartType = CartType.PND.value
        CalteriaUtils.clearGlobalCart(null)
        allOtherIntentions.onNext(SelectPickupAddressIntention)
        logCartAlertClickedEvent("Clear")
    }


    private fun performCancelAction() {
        logCartAlertClickedEvent("Cancel")
    }

    /**
     * Each tap on the package-contents row runs three steps in order: it logs, posts a focus
     * request to the row's field, then emits true or false on the click subject depending on
     * screenCartType. post defers the focus until the current click has been handled.
     */
    private fun attachPackageContentPublisher() {
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.tailSection.containerLayout)
            .doOnNext {
                logSelectCategoryClickedEvent()
            }
            .doOnNext {
                binding.tailSection.containerLayout.post {
                    binding.tailSection.packageContentsField.requestFocus()
                }

            }
            .doOnNext {
                if (screenCartType == CartType.NONE.value || screenCartType == CartType.PND.value) {
                    selectPackageContentClickSubject.onNext(true)
                } else {
                    selectPackageContentClickSubject.onNext(false)
                }
            }
            .doOnDispose { selectPackageContentClickSubject.onComplete() }
            .subscribe()
    }

    /**
     * A null color string falls back to the black passed to parseColorSafe, and the view is made
     * visible even when subtitle is null.
     */
    private fun setSubtitle(tvCounter: TextView, subtitle: String?, textColor: String?) {
        tvCounter.setVisibility(View.VISIBLE)
        tvCounter.text = subtitle
        tvCounter.setTextColor(parseColorSafe(textColor, "#000000"))
    }

    /**
     * Each inner list is one group, followed by a separator. For example [[base, distance], [tip]]
     * adds base, distance, separator, tip, separator, and showInvoice then adds the total row.
     */
    private fun addPricingItems(
        inflater: LayoutInflater,
        itemList: List<List<GetPndPricingResponse.Pricing>>
    ) {
        itemList.forEach { list ->
            list.forEach { item ->
                addPricingItem(inflater, item)
            }
            addPricingItemSeparator(inflater)
        }
    }

    /**
     * The local binding shadows the activity field, so this.binding is needed below to reach the
     * activity's invoiceLayout. Only PricingItemWithBreakdown rows get the optional icon row and
     * the breakdown button.
     */
    private fun addPricingItem(
        inflater: LayoutInflater,
        pricing: GetPndPricingResponse.Pricing
    ) {
        val binding = PndInvoiceRowBinding.inflate(inflater, binding.invoiceLayout, false)
        binding.titleText.text = pricing.keyHtml.toHtml()
        binding.counterText.text = pricing.valueHtml.toHtml()
        if (pricing is GetPndPricingResponse.PricingItemWithBreakdown) {
            if (pricing.keyRightIcon.isNotNull()) {
                binding.actionRow.visibility = View.VISIBLE
                pricing.keyRightIcon?.let { keyRightIcon ->
                    binding.subtitleText.text = keyRightIcon.keyHtml?.toHtml()

                    keyRightIcon.imgUrl?.let {
                        ImageLoadRequest.ImageRequestBuilder(binding.surgeIcon, it).loadWithState()
                    }
                    (binding.actionRow.background as GradientDrawable).apply {
                        setColor(parseColorSafe(keyRightIcon.backgroundColor, "#FFF7E1"))
                        cornerRadius = 24.0f
                    }
                }
            } else {
                binding.actionRow.visibility = View.GONE
            }

            binding.breakdownImageButton.run {
                visibility = View.VISIBLE
                // The click sends the row's keyHtml and breakdownTitle as
                // ViewPricingBreakdownIntention, leaving it to the model how the breakdown is
                // shown.
                setOnClickListener {
                    allOtherIntentions.onNext(
                        ViewPricingBreakdownIntention(
                            pricing.keyHtml, pricing.breakdownTitle
                        )
                    )
                }
                // Widens the small breakdown button's tap area. See
                // setupTouchDelegateForViewPricingBreakdownButton for the sizes.
                setupTouchDelegateForViewPricingBreakdownButton(this)

            }
        }
        this.binding.invoiceLayout.addView(binding.root)
    }


    /**
     * Row inflation follows the same shadowing pattern as addPricingItem: the row is inflated
     * against invoiceLayout without attaching, then added explicitly.
     */
    private fun addTotalAmountItem(
        inflater: LayoutInflater,
        totalAmount: GetPndPricingResponse.TotalAmount
    ) {
        val binding = PndTotalAmountRowBinding.inflate(inflater, binding.invoiceLayout, false)
        binding.title.text = totalAmount.keyHtml.toHtml()
        binding.subtitle.text = totalAmount.valueHtml.toHtml()
        this.binding.invoiceLayout.addView(binding.root)
    }

    private fun addPricingItemSeparator(inflater: LayoutInflater) {
        // Passing true attaches the separator to invoiceLayout directly, so no addView call is
        // needed here.
        inflater.inflate(R.layout.listitem_view_separator, this.binding.invoiceLayout, true)
    }

    override fun showPricingBreakdown(
        title: String,
        breakdown: List<GetPndPricingResponse.Pricing>
    ) {
        PricingBreakdownDialog(this, title, breakdown).show()
    }

    /**
     * Pickup address and contact are set through the holder. The contact may be null.
     */
    override fun showPickupAddress(pickupAddress: RedefinedLocation, contact: PndContact?) {
        pickupAddressFieldLayoutHolder.setAddress(pickupAddress)
        pickupAddressFieldLayoutHolder.setContact(contact)
    }

    override fun showDeliveryAddress(deliveryAddress: RedefinedLocation, contact: PndContact?) {
        deliveryAddressFieldLayoutHolder.setAddress(deliveryAddress)
        deliveryAddressFieldLayoutHolder.setContact(contact)
    }

    /**
     * Opens the location chooser for pickup with this page as source and
     * screenData.selectedLocation as the reference location. The result comes back to the pickup
     * branch of onActivityResult.
     */
    override fun selectPickupAddress(data: RedefinedLocation?) {
        LocationChooserActivity.choosePickupLocation(
            activity = this,
            address = data,
            source = PAGE_ID,
            checkForCloseByLocation = true,
            analyticsData = getAnalyticsData(),
            referenceLocation = screenData.selectedLocation
        )
    }

    /**
     * Delivery variant of selectPickupAddress. It passes no reference location, and its result
     * comes back to the delivery branch of onActivityResult.
     */
    override fun selectDeliveryAddress(data: RedefinedLocation?) {
        LocationChooserActivity.chooseDeliveryLocation(
            activity = this,
            address = data,
            source = PAGE_ID,
            checkForCloseByLocation = true,
            analyticsData = getAnalyticsData()
        )
    }

    override fun setSpecialInstructions(instructions: String) {
        binding.instructionEditText.setText(instructions)
    }

    /**
     * INVISIBLE keeps the progress view's space reserved while it is hidden.
     */
    override fun hideNetworkRequestProgress() {
        binding.progressSection.run {
            progressView.visibility = View.INVISIBLE
        }
    }

    override fun showNetworkRequestProgress() {
        binding.progressSection.run {
            progressView.visibility = View.VISIBLE
        }
    }

    override fun showTotalAmount(
        totalAmount: GetPndPricingResponse.TotalAmount,
        invoiceTncUrl: String?
    ) {
        // The click stream created here is never subscribed
        com.jakewharton.rxbinding2.view.RxView.clicks(binding.priceTextView)
        // When a total is shown the price row becomes visible. The T&C text is only written when
        // invoiceTncUrl is non-null, and the underline is ORed into the existing paint flags so
        // the others are kept.
        binding.priceLayout.visibility = View.VISIBLE
        binding.priceTextView.text = totalAmount.valueHtml.toHtml()
        invoiceTncUrl?.let {
            binding.infoText.run {
                text = invoiceTncUrl
                paintFlags = binding.infoText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
        }
    }

    /**
     * All pricing errors go through the inline snackbar. Its retry button, wired in
     * setupRetryInSnackbar, sends RetryGetPricingIntention.
     */
    override fun showGetPricingFailedUnknownError() {
        val errorMessage = getString(R.string.message_unable_to_fetch_pricing)
        showSnackbar(errorMessage)
    }

    override fun showGetPricingKnownError(errorMessage: String) {
        showSnackbar(errorMessage)
    }

    override fun showInvalidInvoiceIdError(error: ServerError) {
        val errorMessage = getString(R.string.message_unable_to_fetch_pricing)
        showSnackbar(errorMessage)
    }


    /**
     * Non-dismissible sheet whose only button opens the home tab, so the user cannot go on with
     * this order from the error.
     */
    override fun showRainError(serverError: ServerError) {
        ErrorHandler.showBottomSheetError(
            this,
            serverError,
            ActionButton(getString(R.string.go_back_to_home)) {
                MainActivity.openHomeTab(this)
            },
            null,
            imageRes = -1,
            dismissible = false,
            extras = AnalyticsExtras(
                errorType = serverError.type,
                errorSourceApi = serverError.failedUrl,
                additionalInfo = {}::class.java.enclosingMethod?.name,
                errorMessage = serverError.subtitle,
                underlyingError = serverError.toString(),
                errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
                landingPage = trackingInfo.landingPage,
                source = trackingInfo.sourcePage
            )
        )
    }

    /**
     * Same sheet layout as showRainError, but it passes no analytics extras.
     */
    override fun showStockOutError(serverError: ServerError) {
        ErrorHandler.showBottomSheetError(
            this,
            serverError,
            ActionButton(getString(R.string.go_back_to_home)) {
                MainActivity.openHomeTab(this)
            },
            null,
            -1,
            false,
            null
        )
    }

    /**
     * Non-dismissible, and its button leads to the order listing tab rather than home.
     */
    override fun showMultipleTaskError(serverError: ServerError) {
        ErrorHandler.showBottomSheetError(
            this,
            serverError,
            ActionButton(getString(R.string.track_ongoing_orders)) {
                MainActivity.openOrderListingTab(this)
            },
            null,
            imageRes = -1,
            dismissible = false,
            extras = AnalyticsExtras(
                errorType = serverError.type,
                errorSourceApi = serverError.failedUrl,
                additionalInfo = {}::class.java.enclosingMethod?.name,
                errorMessage = serverError.subtitle,
                underlyingError = serverError.toString(),
                errorPresentationType = ErrorPresentationType.BOTTOM_SHEET.toString(),
                landingPage = trackingInfo.landingPage,
                source = trackingInfo.sourcePage
            )
        )
    }


    /**
     * Sets the same label as showConfirmOrderButton but logs no upfront event.
     */
    override fun showDefaultPrimaryActionButton() {
        binding.confirmOrderButton.setText(R.string.pnd_confirm_order)
    }

    override fun openPendingPaymentPageFailedCase(error: ServerError?) {
        //do nothing
    }

    override fun disablePrimaryActionButton() {
        binding.confirmOrderButton.isEnabled = false
    }

    override fun enablePrimaryActionButton() {
        binding.confirmOrderButton.isEnabled = true
    }

    /**
     * The in-layout snackbar stays visible until hideGetPricingFailedError or the retry button
     * hides it, because no timeout is set here.
     */
    private fun showSnackbar(message: String) {
        binding.chipSection.run {
            snackbarLayout.visibility = View.VISIBLE
            snackbarText.text = message
        }
    }

    override fun hideGetPricingFailedError() {
        binding.chipSection.snackbarLayout.visibility = View.GONE
    }

    /**
     * Returns a lambda that builds the model source: both intention sources merged, plus a
     * PndUseCases carrying this activity as transient driver, the shared compositeDisposable and a
     * new IO CoroutineScope. Every value it reads must be initialised before the lambda runs,
     * including lateinit repositories and pndCartItemRepo.
     */
    override fun bindingFunction(): () -> io.reactivex.Observable<PnDState> = {
        val allIntentions = intentions.intentions()
            .mergeWith(allOtherIntentions)
        PnDModel.createSource(
            bindings,
            allIntentions,
            PndUseCases(
                screenData = screenData,
                states,
                pnDApi = pndApi,
                orderRepository = orderRepository,
                transientViewDriver = this,
                trackingInfo = trackingInfo,
                pndAnalytics = pndAnalytics,
                sessionId = AppInfoHelper.getFraudDetectionJson(this),
                pndCartItemRepo = pndCartItemRepo,
                compositeDisposable = compositeDisposable,
                preferences = AppPreferences.getInstance(),
                configPreferences = ConfigPreferences,
                coroutineScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO),
                pendingPaymentsRepository = pendingPaymentsRepository,
                errorLoggingConstantsMarker = errorLoggingConstants,
                saleEventTrigger =  StateSyncLogic,
                calteriaLogInterface = CrashlyticsLogger.getInstance(DefaultLoggerProvider.get())
            )
        )
    }

    /**
     * A null TippingData hides both tipping containers. Otherwise the title, optional icon,
     * subtitle and footer are styled from the data before the tip widgets are added.
     */
    override fun showTippingWidget(tippingData: TippingData?) {
        if (tippingData != null) {
            binding.tippingLayout.tippingContainer.visibility = View.VISIBLE
            binding.tippingSection.visibility = View.VISIBLE

            // The raw bgColor string is also given to the widget itself, so the container and
            // widget are colored from the same value.
            tippingData.bgColor?.let {
                binding.tippingLayout.tippingContainer.setBackgroundColor(
                    parseColorSafe(
                        it,
                        "FFFDF2"
                    )
                )
                binding.tippingLayout.tippingWidget.setBgColor(it)
            }

            binding.tippingLayout.tipTitle.text = tippingData.titleObj.text
            tippingData.titleObj.textColor?.let {
                binding.tippingLayout.tipTitle.setTextColor(parseColorSafe(it, "#000000"))
            }
            if (tippingData.titleObj.iconUrl.isNotNullAndNotBlank()) {
                binding.tippingLayout.titleIconImageView.visibility = View.VISIBLE
                ImageLoadRequest.ImageRequestBuilder(
                    binding.tippingLayout.titleIconImageView,
                    tippingData.titleObj.iconUrl
                ).loadWithState()
            }

            // Subtitle text goes through parseStringWithUnicode before it is shown, unlike the
            // footer text.
            if (tippingData.subtitleObj.isNotNull()) {
                setSubtitle(
                    binding.tippingLayout.subTitleTv,
                    tippingData.subtitleObj?.text?.parseStringWithUnicode(),
                    tippingData.subtitleObj?.textColor
                )
            } else {
                binding.tippingLayout.subTitleTv.visibility = View.GONE
            }

            if (tippingData.footerText.isNotNull()) {
                setFooter(
                    binding.tippingLayout.footerTv,
                    tippingData.footerText?.text,
                    tippingData.footerText?.textColor
                )
            } else {
                binding.tippingLayout.footerTv.visibility = View.GONE
            }

            // While the custom tip has an error, the footer shows the custom tip's maxLimit text
            // and color. onErrorRemoved puts the normal footer back.
            binding.tippingLayout.tippingWidget.addWidgets(
                tippingData,
                object : CustomTipWidget.OnErrorUpdates {
                    override fun onError() {
                        setFooter(
                            binding.tippingLayout.footerTv,
                            tippingData.customTip?.maxLimit?.text,
                            tippingData.customTip?.maxLimit?.textColor
                        )
                    }

                    override fun onErrorRemoved() {
                        setFooter(
                            binding.tippingLayout.footerTv,
                            tippingData.footerText?.text,
                            tippingData.footerText?.textColor
                        )
                    }
                }, isStartActivity = false, focus = giveFocusToCustomTip
            )
            // Focus is requested only in the single redraw that follows an unselect, so later
            // state renders do not keep pulling focus into the custom tip.
            if (giveFocusToCustomTip) {
                giveFocusToCustomTip = false
            }

            binding.tippingLayout.tippingWidget.setOnTippingUpdate(object :
                TippingWidget.OnTippingUpdates {
                // The tip change is sent before RetryGetPricingIntention, so the model receives
                // the new tip ahead of the retry.
                override fun onTippingSelected(tip: Int, position: Int) {
                    allOtherIntentions.onNext(
                        ChangeTippingTypeIntention(
                            SelectedTipOption(
                                position,
                                tip
                            )
                        )
                    )
                    allOtherIntentions.onNext(RetryGetPricingIntention)
                }

                // A null option clears the tip, and pricing is asked for again. The focus flag is
                // kept for the next showTippingWidget call.
                override fun onTippingUnselected(focus: Boolean) {
                    allOtherIntentions.onNext(ChangeTippingTypeIntention(null))
                    allOtherIntentions.onNext(RetryGetPricingIntention)
                    giveFocusToCustomTip = focus
                }
            })

        } else {
            binding.tippingLayout.tippingContainer.visibility = View.GONE
            binding.tippingSection.visibility = View.GONE
        }
    }

    /**
     * Like setSubtitle: a missing color falls back to black and the view becomes visible even for
     * null text.
     */
    private fun setFooter(tv: TextView, text: String?, textColor: String?) {
        tv.setVisibility(View.VISIBLE)
        tv.text = text
        tv.setTextColor(parseColorSafe(textColor, "#000000"))
    }

    private fun setupEstimatedValueTitle() {
        binding.titleText.text = getString(R.string.html_estimated_value_of_contents_title).toHtml()
    }

    /**
     * Any change of checked state sends ChangeDeliveryTypeIntention, including changes made from
     * code such as in showDeliveryTypeWidget, because CompoundButton notifies on every real
     * change.
     */
    private fun setupDeliveryTypeCheckBox() {
        binding.searchBar.deliveryTypeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            allOtherIntentions.onNext(ChangeDeliveryTypeIntention(isChecked))
        }
    }

    /**
     * The widget shows only when requestKey is non-blank. A null selectedState unchecks the box,
     * and each color that is missing keeps the view's current color.
     */
    override fun showDeliveryTypeWidget(data: DeliveryRequestCheckData?) {
        if (data?.requestKey.isNotNullAndNotBlank()) {
            binding.searchBar.deliveryTypeContainer.visibility = View.VISIBLE
            binding.deliveryTypeSeparator.visibility = View.VISIBLE
            // If this changes the checked value, the listener from setupDeliveryTypeCheckBox sends
            // the new value back to the model as ChangeDeliveryTypeIntention.
            binding.searchBar.deliveryTypeCheckBox.isChecked = data?.selectedState ?: false
            binding.searchBar.deliveryTypeTitle.text = data?.title
            data?.subtitle?.apply {
                binding.searchBar.deliveryTypeSubtitle.text = this
            }

            data?.titleColor?.apply {
                binding.searchBar.deliveryTypeTitle.setTextColor(
                    parseColorSafe(this, "#000000")
                )
            }

            data?.subtitleColor?.apply {
                binding.searchBar.deliveryTypeSubtitle.setTextColor(
                    parseColorSafe(this, "#888D9D")
                )
            }

            data?.bgColor?.apply {
                binding.searchBar.deliveryTypeContainer.setBackgroundColor(
                    parseColorSafe(this, "#FFFDF2")
                )
            }
        } else {
            binding.searchBar.deliveryTypeContainer.visibility = View.GONE
            binding.deliveryTypeSeparator.visibility = View.GONE
        }
    }

    /**
     * Null or blank text hides the promo bar. Otherwise the text is written into the bar's
     * offerTextView.
     */
    override fun showOfferText(text: String?) {
        if (text.isNullOrBlank()) {
            binding.promoBar.container.visibility = View.GONE
        } else {
            binding.promoBar.container.visibility = View.VISIBLE
            binding.promoBar.container.findViewById<TextView>(R.id.offerTextView).text = text
        }
    }

    /**
     * Acts only on true. null and false leave the button and snackbar as they are, so this method
     * never re-enables the button.
     */
    override fun renderInvoiceIdError(invalidInvoiceId: Boolean?) {
        CrashlyticsLogger.verboseTagged(TAG, "renderInvoiceIdError $invalidInvoiceId")
        if (invalidInvoiceId != null && invalidInvoiceId) {
            val errorMessage = getString(R.string.message_unable_to_fetch_pricing)
            binding.confirmOrderButton.isEnabled = false
            showSnackbar(errorMessage)
        }
    }

    /**
     * Each state first goes to PnDViewDriver. Focus is then adjusted, so the focus moves happen
     * after the fields have been updated.
     */
    override fun renderFunction(): (PnDState) -> Unit = { state ->
        timber.log.Timber.d("PnDState -> $state.")
        viewDriver.render(this, state)
        moveFieldHighlightBasedOnSelection(state)
    }

    /**
     * Moves focus only while the state is not valid and the pickup field holds it. With a pickup
     * and no delivery, focus goes to the delivery field. With both set and no package contents, it
     * goes to the package-contents field.
     */
    private fun moveFieldHighlightBasedOnSelection(state: PnDState) {

        if (!state.isValid()) {
            val needDeliveryAddress = state.pickupAddress != null && state.deliveryAddress == null
            if (needDeliveryAddress && binding.bottomSection.pickupField.isFocused) {
                findViewById<View>(R.id.deliveryAddressFieldLayout).requestFocus()
            }

            val needPackageContent =
                state.pickupAddress != null && state.deliveryAddress != null && state.selectedPackageContents.isEmpty()
            if (needPackageContent && binding.bottomSection.pickupField.isFocused) {
                binding.tailSection.packageContentsField.requestFocus()
            }
        }
    }

    /**
     * Counterpart of showConfirmOrderButton: it shows the pay-now label and logs upfront=true.
     */
    override fun showPayNowButton() {
        binding.confirmOrderButton.setText(R.string.pay_now_title)
        logIsUpfront(true)
    }

    override fun showInvoice(
        pricing: List<List<GetPndPricingResponse.Pricing>>,
        totalAmount: GetPndPricingResponse.TotalAmount,
        banner: SavingsBanner?
    ) {

        // The banner shows when either the title or the subtitle is non-empty. For example title
        // "" and subtitle "Saved 20" still shows it, and a null banner hides it.
        if (banner != null) {
            if (banner.title != "" || banner.subTitle != "") {
                binding.savingsSection.checkoutBannerContainer.visibility = View.VISIBLE
                val imageTarget = binding.savingsSection.totalTaskSavingsImage
                ImageLoadRequest.ImageRequestBuilder(imageTarget, banner.image)
                    .setPlaceholder(R.drawable.backdrop).setRadius(6.0f).loadWithState()
                binding.savingsSection.savingsTitle.text = banner.title
                binding.savingsSection.savingsSubtitle.text = banner.subTitle
            } else {
                binding.savingsSection.checkoutBannerContainer.visibility = View.GONE
            }
        } else {
            binding.savingsSection.checkoutBannerContainer.visibility = View.GONE
        }

        // Clearing first makes a repeated pricing response replace the old rows instead of adding
        // to them.
        binding.invoiceLayout.removeAllViews()
        binding.invoiceTextView.visibility = View.VISIBLE
        binding.invoiceLayout.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(this)
        addPricingItems(inflater, pricing)
        addTotalAmountItem(inflater, totalAmount)
    }

    /**
     * A null OtpWidgetData hides the widget and its bottom divider. Otherwise the title and
     * subtitle are shown when present, and each color falls back to its default.
     */
    override fun showOtpWidget(otpWidgetData: OtpWidgetData?) {
        if (otpWidgetData != null) {
            binding.secureOtpLayout.pndOtpLayout.setVisibleOrGone(true)
            binding.otpBottomView.setVisibleOrGone(true)
            binding.secureOtpLayout.tvPndOtpTitle.showWhenDataIsAvailable(otpWidgetData.title)
            otpWidgetData.titleColor?.let {
                binding.secureOtpLayout.tvPndOtpTitle.setTextColor(
                    parseColorSafe(
                        it,
                        "#0f1938"
                    )
                )
            }
            binding.secureOtpLayout.tvPndOtpSubTitle.showWhenDataIsAvailable(otpWidgetData.subTitle)
            otpWidgetData.subTitleColor?.let {
                binding.secureOtpLayout.tvPndOtpSubTitle.setTextColor(
                    parseColorSafe(
                        it,
                        "#888D9D"
                    )
                )
            }

            otpWidgetData.widgetBgColor?.let {
                binding.secureOtpLayout.pndOtpLayout.setBackgroundColor(
                    parseColorSafe(it, "#FFFFFF")
                )
            }

            otpWidgetData.iconUrl?.apply {
                ImageLoadRequest.ImageRequestBuilder(
                    binding.secureOtpLayout.ivPndOtp,
                    this
                ).loadWithState()
            }

        } else {
            binding.secureOtpLayout.pndOtpLayout.setVisibleOrGone(false)
            binding.otpBottomView.setVisibleOrGone(false)
        }
    }

    /**
     * allOtherIntentions is a PublishSubject and keeps nothing for later, so this intention
     * reaches the model only if the merged stream is already subscribed when postCreate runs.
     */
    private fun setupInstructions() {
        allOtherIntentions.onNext(
            ShowInstructionIntention(screenData.specialInstruction)
        )
    }

    /**
     * A retry also hides the snackbar at once, before any new pricing result arrives.
     */
    private fun setupRetryInSnackbar() {
        binding.chipSection.retryButton.setOnClickListener {
            allOtherIntentions.onNext(RetryGetPricingIntention)
            binding.chipSection.snackbarLayout.visibility = View.GONE
        }
    }

    private fun setupSelectedPackageContentsLayout() {
        binding.tailSection.packageContentsTitle.text =
            getString(R.string.html_select_package_contents).toHtml()
        binding.tailSection.packageContentsIcon.setImageResource(R.drawable.ic_line_box)
    }

    /**
     * LinkMovementMethod makes links inside the configured terms text clickable, and the
     * transparent highlight stops the tapped span from being tinted.
     */
    private fun setupTnc() {
        binding.counterText.run {
            text = config.getTnc()
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Clear clicks always go to the model. Pick clicks open the chooser only when screenCartType
     * is NONE or PND, and otherwise send GlobalCartErrorIntention, which ends in
     * showGlobalCartError. Pick clicks are logged either way.
     */
    private fun setupClickSubject() {
        compositeDisposable.add(
            clearAddressFieldClickSubject.subscribe { clickSubject ->
                when (clickSubject) {
                    DeliveryAddressClearClicked -> {
                        allOtherIntentions.onNext(ClearDeliveryAddressIntention)
                    }
                    DeliveryAddressPickerClicked -> {
                        if (screenCartType == CartType.NONE.value || screenCartType == CartType.PND.value) {
                            allOtherIntentions.onNext(SelectDeliveryAddressIntention)
                        } else {
                            allOtherIntentions.onNext(GlobalCartErrorIntention)
                        }
                        logDeliveryAddressClickedEvent()
                    }
                    PickupAddressClearClicked -> {
                        allOtherIntentions.onNext(ClearPickupAddressIntention)
                    }
                    PickupAddressPickedClicked -> {
                        if (screenCartType == CartType.NONE.value || screenCartType == CartType.PND.value) {
                            allOtherIntentions.onNext(SelectPickupAddressIntention)
                        } else {
                            allOtherIntentions.onNext(GlobalCartErrorIntention)
                        }
                        logPickupAddressClickedEvent()
                    }
                }
            }
        )
    }

    /**
     * Injection comes first because the lines below, and later setup, need the injected fields.
     * screenCartType is taken from screenData here, replacing its PND default.
     */
    private fun injectDependencies() {
        daggerComponent.inject(this)
        compositeDisposable = io.reactivex.disposables.CompositeDisposable()
        pndCartItemRepo = PndCartItemRepo(CalteriaRoomDatabase.getDatabase(this))
        screenCartType = screenData.cartType
    }

    /**
     * When PnD banner data exists the subtitle is hidden, because the banner occupies that space.
     * With no banner data, the configured subtitle is shown.
     */
    private fun setToolBarTitleAndSubTitle(){
        binding.toolbarSection.toolbarTitle.text = config.getTitle()
        binding.toolbarSection.toolbarTitle.setTextColor(Color.WHITE)
        binding.toolbarSection.toolbarSubtitle.setTextColor(Color.WHITE)

        val bannerData = ConfigPreferences.getPnDBannerData()
        if(bannerData.isNullOrEmpty()){
            binding.toolbarSection.toolbarSubtitle.text = config.getSubtitle()
        }else{
            binding.toolbarSection.toolbarSubtitle.visibility = View.GONE
        }
    }

    /**
     * The back button is throttled against repeated taps. The default action bar home, icon and
     * title are turned off, because this layout draws its own.
     */
    private fun setupToolbar() {
        binding.backButton.clickWithThrottle { onBackPressed() }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(false)
        }
        setToolBarTitleAndSubTitle()
    }

    /**
     * Grows the button's touch area by 16dp on each side. At a density of 2.75 that is 44px, so a
     * hit rect of (100,20,148,68) becomes (56,-24,192,112). A parent holds a single TouchDelegate,
     * so a later call for a button under the same parent replaces this one.
     */
    private fun setupTouchDelegateForViewPricingBreakdownButton(button: ImageButton) {
        val delegateAreaInDp = 16
        val delegateArea = Rect()
        val density = Resources.getSystem().displayMetrics.density
        val delegatePx = (delegateAreaInDp * density).toInt()
        // The hit rect is read inside post because before layout it would be empty.
        button.post {
            button.getHitRect(delegateArea)
            delegateArea.apply {
                left -= delegatePx
                top -= delegatePx
                right += delegatePx
                bottom += delegatePx
            }
            (button.parent as ViewGroup).touchDelegate =
                TouchDelegate(delegateArea, button)
        }
    }

    private fun changeStatusBarColor() {
        window.statusBarColor = themeManager.primaryTheme
    }

    private fun logIsUpfront(isUpfront: Boolean) {
        pndAnalytics.logIsUpfront(trackingInfo, isUpfront)
    }

    private fun logScreenLoadEvent() {
        pndAnalytics.pndPageLoad(trackingInfo)
    }

    /**
     * The chooser records this page as the source, while tag, subtag, funnel and global tag come
     * from trackingInfo.
     */
    private fun getAnalyticsData() = LocationChooserAnalyticsData(
        tag = trackingInfo.tag,
        subtag = trackingInfo.subTag,
        funnelId = trackingInfo.funnelId,
        globalTag = trackingInfo.globalTag,
        sourcePage = PAGE_ID
    )

    /**
     * Logs an analytics event each time the estimated value or the instruction field gains focus.
     * Losing focus logs nothing.
     */
    private fun setListenersForAnalytics() {
        binding.estimatedValueEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                Analytics.pndEstimatedValueClicked(
                    trackingInfo.tag,
                    trackingInfo.subTag,
                    trackingInfo.funnelId,
                    tagSourcePage = trackingInfo.sourcePage,
                    globalTag = trackingInfo.globalTag,
                    landingPage = trackingInfo.landingPage
                )
            }
        }

        binding.instructionEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                Analytics.pndInstructionsClicked(
                    trackingInfo.tag,
                    trackingInfo.subTag,
                    trackingInfo.funnelId,
                    tagSourcePage = trackingInfo.sourcePage,
                    globalTag = trackingInfo.globalTag,
                    landingPage = trackingInfo.landingPage
                )
            }
        }
    }

    /**
     * Sends a smaller parameter set than the address events: no global tag or landing page.
     */
    private fun logSelectCategoryClickedEvent() {
        Analytics.pndSelectCategoryClicked(
            trackingInfo.tag,
            trackingInfo.subTag,
            trackingInfo.funnelId,
            tagSourcePage = trackingInfo.sourcePage
        )
    }

    private fun logDeliveryAddressClickedEvent() {
        Analytics.pndDeliveryAddressClicked(
            trackingInfo.tag,
            trackingInfo.subTag,
            trackingInfo.funnelId,
            tagSourcePage = trackingInfo.sourcePage,
            globalTag = trackingInfo.globalTag,
            landingPage = trackingInfo.landingPage
        )
    }

    private fun logDeliveryAddressSelectedEvent() {
        Analytics.pndDeliveryAddressSelected(
            trackingInfo.tag,
            trackingInfo.subTag,
            trackingInfo.funnelId,
            tagSourcePage = trackingInfo.sourcePage,
            globalTag = trackingInfo.globalTag,
            landingPage = trackingInfo.landingPage
        )
    }

    private fun logPickupAddressClickedEvent() {
        Analytics.pndPickupAddressClicked(
            trackingInfo.tag,
            trackingInfo.subTag,
            trackingInfo.funnelId,
            tagSourcePage = trackingInfo.sourcePage,
            globalTag = trackingInfo.globalTag,
            landingPage = trackingInfo.landingPage
        )
    }

    private fun logPickupAddressSelectedEvent() {
        Analytics.pndPickupAddressSelected(
            trackingInfo.tag,
            trackingInfo.subTag,
            trackingInfo.funnelId,
            tagSourcePage = trackingInfo.sourcePage,
            globalTag = trackingInfo.globalTag,
            landingPage = trackingInfo.landingPage
        )
    }

    /**
     * tagValue is "Clear" or "Cancel", depending on the button pressed in the clear-cart sheet.
     */
    private fun logCartAlertClickedEvent(tagValue: String) {
        Analytics.pndCartAlertClicked(
            tagValue,
            CartType.PND.value,
            screenData.globalCartDzid,
            tagIncidentalValue = "pnd",
            landingPage = PAGE_ID,
            sourcePage = trackingInfo.sourcePage
        )
    }

    private fun setupHighlights(screenData: PnDScreenData) {
        if (screenData.pickupAddress == null) {
            binding.bottomSection.pickupField.requestFocus()
        } else if (screenData.deliveryAddress == null) {
            binding.bottomSection.pickupField.requestFocus()
        }
    }

    /**
     * Acts only when the keyboard closes and the tipping container is visible. It then finds the
     * custom tip widget by its tag and lets it react; a view with that tag that is not a
     * CustomTipWidget would make the cast throw.
     */
    private fun setupKeyboardListener() {
        net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent.setEventListener(this, object : net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isVisible: Boolean) {
                if (isVisible) return
                if (binding.tippingLayout.tippingContainer.visibility != View.VISIBLE) return
                val view = binding.tippingLayout.tippingContainer.findViewWithTag<View>("customTipWidgetTag") as CustomTipWidget?
                view?.onKeyboardDown()
            }

        })
    }

    /**
     * The listener is attached before the initial value is set. When screenData enables secure
     * OTP, that first setChecked(true) differs from the false default, so
     * OtpSelectedIntention(true) is sent at startup. A false start triggers no event.
     */
    private fun setSecureOtpForTaskCheckBox() {
        binding.secureOtpLayout.otpCheckBox.setOnCheckedChangeListener { _, newValue ->
            if (newValue.equals(isOtpEnabledForTask).not()) {
                isOtpEnabledForTask = newValue
                allOtherIntentions.onNext(OtpSelectedIntention(newValue))
            }
        }
        binding.secureOtpLayout.otpCheckBox.isChecked = screenData.isSecureOtpEnabled
    }

    override fun onBackPressed() {
        // The payment SDK is terminated before the default back handling, as in finish.
        DortarixPaymentService.terminateSdk()
        super.onBackPressed()
        allOtherIntentions.onNext(SaveInstructionIntention(binding.instructionEditText.text.toString()))
    }

    override fun showProceedButton() {
        binding.confirmOrderButton.setText(R.string.pnd_proceed)
    }

    override fun showSignButton() {
        binding.confirmOrderButton.setText(R.string.sign)
    }

    override fun openPendingPaymentPage(data: PendingPaymentsResponse) {
        PaymentBlockerBottomSheet.showNewInstance(supportFragmentManager, data,"")
    }

    /**
     * Results are matched on request code. Two branches read addresses from the location chooser,
     * one reads a payment result with an optional server error, and one reads the login result.
     * Addresses are only stored here and are sent to the model later in postBind.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.let {
                        logPickupAddressSelectedEvent()
                        val addresses = LocationChooserActivity.getPickedAddress(it)
                        CrashlyticsLogger.recordLog("Log to crashlytics request pickup - Address Id null :- ${addresses?.id}")
                        // A returned address without an id is rejected: the user sees a toast,
                        // Crashlytics records it, and nothing is stored, so the pickup stays as it
                        // was.
                        if (addresses?.id == null) {
                            Toast.makeText(
                                this,
                                R.string.select_address_error,
                                Toast.LENGTH_SHORT
                            ).show()
                            CrashlyticsLogger.log(
                                Log.DEBUG,
                                TAG,
                                "address id in Pnd activity is null in pickup"
                            )
                            CrashlyticsLogger
                                .recordThrowable(Exception("ADDRESS_ID_NULL_IN_PND_ACTIVITY_PICKUP"))
                        } else {
                            pickupAddressFromLocationPicker = addresses
                        }
                    }
                }
            }
            4 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.let {
                        val addresses = LocationChooserActivity.getPickedAddress(it)
                        CrashlyticsLogger.recordLog("Log to crashlytics request delivery - Address Id null :- ${addresses?.id}")
                        logDeliveryAddressSelectedEvent()
                        // Same rejection as in the pickup branch, but the selection event has
                        // already been logged before the id check.
                        if (addresses?.id == null) {
                            Toast.makeText(
                                this,
                                R.string.select_address_error,
                                Toast.LENGTH_SHORT
                            ).show()
                            CrashlyticsLogger.log(
                                Log.DEBUG,
                                TAG,
                                "address id in Pnd activity is null in drop"
                            )
                            CrashlyticsLogger
                                .recordThrowable(Exception("ADDRESS_ID_NULL_IN_PND_ACTIVITY_DROP"))
                        } else {
                            deliveryAddressFromLocationPicker = addresses
                        }
                    }
                }
            }
            9898 -> {
                var serverErrorResponse: ServerErrorResponse? = null
                // From API 33 the typed getParcelableExtra overload is used. Older versions read
                // it untyped and keep it only if it is a ServerErrorResponse.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    serverErrorResponse = data?.getParcelableExtra(
                        "SERVER_ERROR",
                        ServerErrorResponse::class.java
                    )
                } else {
                    val temp = data?.getParcelableExtra<Parcelable>("SERVER_ERROR")
                    if (temp is ServerErrorResponse) {
                        serverErrorResponse = temp
                    }
                }

                // Only these three error types get special handling. Any other error, or no error
                // at all, goes to the general path below.
                if (serverErrorResponse != null &&
                    (serverErrorResponse.error.type == "TASK_ALREADY_CREATED" ||
                            serverErrorResponse.error.type == "INVALID_INVOICE_ID" ||
                            serverErrorResponse.error.type == "SnoozeError")
                ) {
                    when (serverErrorResponse.error.type) {
                      "INVALID_INVOICE_ID" -> {
                          allOtherIntentions.onNext(InvalidInvoiceIntention)
                      }
                        "TASK_ALREADY_CREATED" -> {
                            upfrontPricing.getTaskData(this, orderRepository,
                              screenData.taskId, PAGE_ID,
                                coroutineIOScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO),
                                userId = prefs.userId,
                                source = trackingInfo.sourcePage
                            )
                        }
                        "SnoozeError" -> {
                            // A snooze error reuses the partner stock-out sheet, which lets the
                            // user retry the primary action.
                            showPartnerStockoutError(serverErrorResponse.error)
                        }
                    }
                } else {
                    // Only a successful result clears the cart and checkout data and terminates the
                    // Dortarix SDK, and this happens before upfrontPricing handles the result.
                    if (resultCode == Activity.RESULT_OK) {
                        CalteriaUtils.clearAllUserData()
                        DortarixPaymentService.terminateSdk()
                    }
                    upfrontPricing.onActivityResult(
                        requestCode,
                        resultCode,
                        data,
                        this@PnDActivity,
                        screenData.taskId,
                        orderRepository, kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO),
                        extras = AnalyticsExtras(
                            pageContext = PageContext.PND,
                            landingPage = trackingInfo.landingPage
                        ),
                        userId = prefs.userId,
                        source = trackingInfo.sourcePage
                    )
                }
            }

            2329 -> {
                // Uses the typed getSerializableExtra overload from API 33 and a safe cast before
                // that, so a missing or foreign extra gives null.
                val onboardingWithBottomSheetScreenData: OnBoardingWithBottomSheetScreenData? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {data?.getSerializableExtra(
                        "onboardingwithbottomsheetscreendatakey",
                        OnBoardingWithBottomSheetScreenData::class.java
                    )} else {
                        (data?.getSerializableExtra(
                            "onboardingwithbottomsheetscreendatakey"
                        ) as? OnBoardingWithBottomSheetScreenData)
                    }


                CrashlyticsLogger.verboseTagged(
                    TAG,
                    "+++++ login callback ++++ ${onboardingWithBottomSheetScreenData?.type}"
                )

                onboardingWithBottomSheetScreenData?.type?.apply {
                    // Only a successful login started from this screen sets the flag. postResume
                    // acts on it.
                    if (this == LoginFromScreen.PND_SCREEN && resultCode == Activity.RESULT_OK) {
                        guestLoggedIn = true
                    }
                }
            }
        }
    }

    /**
     * Sends any buffered pickup and delivery choices to the model, each at most once, because each
     * field is cleared after sending. The same applies to the invalid-invoice flag.
     */
    override fun postBind() {
        pickupAddressFromLocationPicker?.let {
            val redefinedLocation = RedefinedLocation.locationRedefinedParser(it)
            val contact = it.contactDetails?.toPndContact()
            CrashlyticsLogger.recordLog("Log to crashlytics postBind() pickup- Address Id null :- ${redefinedLocation?.id}")
            allOtherIntentions.onNext(PickupAddressSelectedIntention(redefinedLocation, contact))
            pickupAddressFromLocationPicker = null
        }
        deliveryAddressFromLocationPicker?.let {
            val redefinedLocation = RedefinedLocation.locationRedefinedParser(it)
            val contact = it.contactDetails?.toPndContact()
            CrashlyticsLogger.recordLog("Log to crashlytics postBind() delivery - Address Id null :- ${redefinedLocation?.id}")
            allOtherIntentions.onNext(DeliveryAddressSelectedIntention(redefinedLocation, contact))
            deliveryAddressFromLocationPicker = null
        }
        invalidInvoiceId?.let {
            allOtherIntentions.onNext(InvalidInvoiceIntention)
            invalidInvoiceId = null
        }

    }

    /**
     * The confirm button reuses whatever label the primary button shows right now. Tapping it
     * sends PrimaryActionIntention(true) and logs snooze_opt_in with the task id and error title.
     */
    override fun showPartnerStockoutError(error: ServerError) {
        val confirmTitle = binding.confirmOrderButton.text.toString()
        val cancelTitle = getString(R.string.go_home_text)
        ErrorHandler.showSnoozeBottomSheetError(
            this,
            error,
            ActionButton(confirmTitle) {
                allOtherIntentions.onNext(PrimaryActionIntention(true))
                Analytics.logEvent("snooze_opt_in",
                mutableMapOf("task_id" to screenData.taskId, "eta_message" to error.title))

            },
            ActionButton(cancelTitle) {
                MainActivity.openHomeTab(this)
            },
            imageRes = -1,
            dismissible = true,
            extras = AnalyticsExtras(
                errorType = error.type,
                taskId = screenData.taskId,
                additionalInfo = "$confirmTitle / $cancelTitle",
                errorTitle = error.title,
                landingPage = trackingInfo.landingPage,
                source = trackingInfo.sourcePage
            ),
        )
    }

    /**
     * The order matters: binding first, then the theme manager that changeStatusBarColor reads,
     * then injection, which creates compositeDisposable and sets screenCartType before
     * setupClickSubject and the other steps use them.
     */
    override fun postCreate() {
        setupViewBinding()
        themeManager = ThemeManager(this, this)
        changeStatusBarColor()
        injectDependencies()
        setupToolbar()
        setUpPnDBannerLayout(lifecycleScope)
        setupClickSubject()
        setupSelectedPackageContentsLayout()
        setupEstimatedValueTitle()
        setupTnc()
        setupRetryInSnackbar()
        setupInstructions()
        setupHighlights(screenData)
        logScreenLoadEvent()
        setListenersForAnalytics()
        setupDeliveryTypeCheckBox()
        setupKeyboardListener()
        setSecureOtpForTaskCheckBox()
        attachPackageContentPublisher()
    }

    /**
     * Broadcasting LoginEvent and emitting guestLogsInEvents here, after the resume, happens once
     * per successful login because the flag is cleared.
     */
    override fun postResume() {
        super.postResume()

        guestLoggedIn?.let {
            AppSubscription.broadcast(LoginEvent)
            guestLogsInEvents.onNext(Unit)
            guestLoggedIn = null
        }
    }


    /**
     * PAGE_ID serves as this screen's page name in analytics, navigation sources and the DI
     * module.
     */
    companion object {
        private const val TAG = "PnDActivity"

        private const val KEY_SCREEN_DATA = "screenData"
        private const val KEY_TRACKING_INFO = "trackingInfo"
        private const val PAGE_ID = "pnd_page_load"
        /**
         * The only shown way to build this screen's intent. It puts in both extras that the lazy
         * screenData and trackingInfo read with non-null assertions.
         */
        fun start(context: Context, screenData: PnDScreenData, trackingInfo: TrackingInfo) {
            Intent(context, PnDActivity::class.java).apply {
                putExtra(KEY_SCREEN_DATA, screenData)
                putExtra(KEY_TRACKING_INFO, trackingInfo)

            }.also {
                context.startActivity(it)
            }
        }
    }
}
