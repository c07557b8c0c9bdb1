/*
 * Shows the pillion ride charges screen: it turns view clicks into a RideChargesIntentions stream,
 * builds RideChargesDependencies from injected APIs and screen data, and hands both to
 * RideChargesModel.bind, which returns states and a choreographer. Each state goes to
 * RideChargesViewDriver, which calls back into the fragment's show/hide methods. The fragment also
 * acts as the transient UI driver the model uses for navigation, dialogs and login. Login runs as
 * a round trip: openLoginActivity starts the bottom sheet, onActivityResult sets guestLoggedIn,
 * and postResume emits into guestLogsInEvents once. The binding exists only between onViewCreated
 * and onDestroyView, and getDependencies needs mapWrapper, which onMapLoaded sets.
 */
package `in`.calteria.pillion.ridecharges

import com.calteria.user.R
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.TaskStatusUpdater
import com.calteria.utils.UserSession
import logging.AppLogger as TagLogger
import app.rxview.clicks
import logging.AppLogger
import `in`.calteria.defer.AppSubscription
import `in`.calteria.defer.LoginEvent
import `in`.calteria.deferredregistration.BottomSheetLoginUtils
import `in`.calteria.deferredregistration.model.LoginFromScreen
import `in`.calteria.deferredregistration.model.OnBoardingWithBottomSheetScreenData
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.PillionActivity
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pillion.architecture.MapPadding
import `in`.calteria.pillion.architecture.MapWrapper
import `in`.calteria.pillion.architecture.MviFragment
import `in`.calteria.pillion.base.GoogleMapWrapper
import `in`.calteria.pillion.base.IMapWrapperInit
import `in`.calteria.pillion.ghostPartner.GhostPartnerApi
import `in`.calteria.pillion.lookingforpartner.LookingForPartnerScreenData
import `in`.calteria.pillion.lookingforpartner.driver.TimeProvider
import `in`.calteria.pillion.network.MapApi
import `in`.calteria.pillion.network.PillionApi
import `in`.calteria.pillion.ridecharges.choreographer.RideChargesChoreographer
import `in`.calteria.pillion.ridecharges.driver.EtaDriver
import `in`.calteria.pillion.ridecharges.driver.EtaDriverParams
import `in`.calteria.pillion.ridecharges.driver.LegacyUiWidgetPaymentDriver
import `in`.calteria.pillion.ridecharges.driver.PaymentMethodDriver
import `in`.calteria.pillion.ridecharges.driver.RideChargesTransientUiDriver
import `in`.calteria.pillion.ridecharges.driver.RideChargesViewDriver
import com.calteria.user.databinding.RideChargesPillionBinding
import javax.inject.Inject
import io.reactivex.Observable

class RideChargesFragment : MviFragment<RideChargesState, RideChargesChoreographer>(),
    RideChargesView, RideChargesTransientUiDriver, IMapWrapperInit, PaymentSelectorListener {
    /**
     * Computed on first access from the arguments put by newInstance and then cached without
     * locking; the cast throws if the argument is absent or of another type.
     */
    private val screenData: RideChargesScreenData by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().get(ARG_SCREEN_DATA) as RideChargesScreenData
    }
    /**
     * Disposed in onDestroy.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Supplies the user id attached to every analytics event below.
     */
    val pref = UserSession.getInstance()

    @Inject
    lateinit var pillionApi: PillionApi

    @Inject
    lateinit var mapApi: MapApi

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var ghostPartnerApi: GhostPartnerApi

    /**
     * Gives the creation time stamped into EtaDriverParams.
     */
    private val timeProvider = TimeProvider()

    /**
     * Stays null until onMapLoaded stores the wrapper; getDependencies asserts it is non-null.
     */
    var mapWrapper: MapWrapper? = null

    private var _binding: RideChargesPillionBinding? = null
    /**
     * Throws NullPointerException when read before onViewCreated or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Null means no pending login to report; onActivityResult sets true and postResume consumes it
     * back to null.
     */
    private var guestLoggedIn: Boolean? = null
    /**
     * A PublishSubject passes an event only to subscribers present when it is emitted; earlier
     * emissions are not replayed.
     */
    private val guestLogsInEvents: io.reactivex.subjects.PublishSubject<Unit> = io.reactivex.subjects.PublishSubject.create()
    private val viewDriver: RideChargesViewDriver by lazy(LazyThreadSafetyMode.NONE) {
        RideChargesViewDriver()
    }

    /**
     * Keeps map content above the request ride panel; before layout the height is 0, so no bottom
     * padding is applied.
     */
    override fun mapPadding(): MapPadding {
        return MapPadding(bottom = binding.actionSection.requestRideContainer.height)
    }

    /**
     * The whole block is skipped when the fragment has no context; the cast to MapWrapper throws
     * if a different GoogleMapWrapper type arrives.
     */
    override fun onMapLoaded(mapWrapper: GoogleMapWrapper) {
        context?.run {
            this@RideChargesFragment.mapWrapper = mapWrapper as MapWrapper
            super.googleMapWrapper = mapWrapper
            AppLogger.info("RideChargesFragment, +++ onCreate is called and mapWrapper is accessed +++")
            (activity as AppCompatActivity).run {
                setSupportActionBar(binding.toolbar)
                supportActionBar?.let {
                    it.setDisplayHomeAsUpEnabled(true)
                    it.setDisplayShowHomeEnabled(true)
                    it.setDisplayShowTitleEnabled(false)
                    it.setHomeAsUpIndicator(R.drawable.ic_chevron_left)
                }
            }
            // Subtitle is replaced only when the locale config and its rideCharges text are both
            // present; otherwise the layout's text stays.
            screenData.rideChargesScreenLocaleConfig?.run {
                val title = this.rideCharges
                if (title != null) {
                    binding.subtitleText.text = title
                }
            }
            screenData.rideChargesScreenLocaleConfig?.run {
                val caption = this.rideChargesConfirmLayout
                if (caption != null) {
                    binding.captionText.text = caption
                }
            }

            // Restoration runs after the toolbar and texts are set, so restored state can change
            // them.
            super.onSetupWhenReCreated(requireView(), arguments)
            super.toRestoreViewAfterRecreate(arguments)
        }
    }

    /**
     * The click streams and dependencies are built here, so this reads the binding and mapWrapper
     * and fails if either is still null.
     */
    override fun bind(
        bindings: Observable<Binding>,
        states: Observable<RideChargesState>,
    ): Pair<Observable<RideChargesState>, RideChargesChoreographer> {
        return RideChargesModel.bind(
            getIntentions().stream(),
            bindings,
            states,
            getDependencies(),
        )
    }

    /**
     * The created time is read at each call, so every new EtaDriver gets the current time rather
     * than the screen's load time.
     */
    private fun getEtaDriverParams(): EtaDriverParams {
        return EtaDriverParams(
            taskId = screenData.taskId,
            from = screenData.trip.fromAddress.location,
            whereTo = screenData.trip.whereToAddress.location,
            created = timeProvider.getCurrentTime(),
            initialTtl = screenData.etaRefreshTtl,
        )
    }

    private fun getPaymentMethodDriver(): PaymentMethodDriver {
        return LegacyUiWidgetPaymentDriver(binding.actionSection.paymentMethodLayout)
    }

    /**
     * The fragment passes itself as transientUiDriver so the model can trigger dialogs, navigation
     * and login; configPreferences receives the ConfigPreferences object itself.
     */
    private fun getDependencies(): RideChargesDependencies {
        return RideChargesDependencies(
            mapWrapper = mapWrapper!!,
            screenData = screenData,
            mapApi = mapApi,
            etaDriver = EtaDriver(
                etaDriverParams = getEtaDriverParams(),
                pillionApi = pillionApi,
            ),
            paymentMethodDriver = getPaymentMethodDriver(),
            transientUiDriver = this,
            pillionApi = pillionApi,
            analytics = analytics,
            ghostPartnerApi = ghostPartnerApi,
            configPreferences = ConfigPreferences
        )
    }

    /**
     * Breakdown and primary action clicks log analytics inside map, so each emitted item is the
     * Unit those log functions return and logging happens once per click; the two try-again
     * buttons are merged into one stream.
     */
    private fun getIntentions(): RideChargesIntentions {
        return RideChargesIntentions(
            viewBreakdownClicks = binding.actionSection.rideChargesIcon.clicks()
                .map {
                    pillionPaymentBreakupInfoClicked()
                },
            primaryActionClicks = binding.actionSection.btnPrimaryAction.clicks()
                .map { pillionRequestRideClicked() },
            tryAgainClicks = Observable.merge(
                binding.footerSection.confirmRideTryAgainButton.clicks(),
                binding.priceSection.partnerCancelledTryAgainButton.clicks(),
            ),
            guestLoggedInIntention = guestLogsInEvents,
        )
    }

    override fun render(state: RideChargesState) {
        viewDriver.render(this, state)
    }


    override fun layoutResId(): Int {
        return R.layout.ride_charges_pillion
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Result of the bottom sheet login flow
        if (requestCode == 2329) {
            // On API 33 and later the typed getSerializableExtra is used; older versions use the
            // untyped call with a safe cast, which yields null on a type mismatch.
            val onBoardingWithBottomSheetScreenData =
                if (intent == null) {
                    null

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("onboardingwithbottomsheetscreendatakey",
                        OnBoardingWithBottomSheetScreenData::class.java)
                } else {
                    intent.getSerializableExtra("onboardingwithbottomsheetscreendatakey") as? OnBoardingWithBottomSheetScreenData

                }



            TagLogger.log(TAG, "+++++ login callback ++++ " + onBoardingWithBottomSheetScreenData?.type)

            // Only results whose type is RIDE_CHARGES_PILLION count, so logins started from other
            // screens are ignored here.
            if (onBoardingWithBottomSheetScreenData?.type ==
                LoginFromScreen.RIDE_CHARGES_PILLION) {
                // A cancelled or failed login leaves guestLoggedIn
                // unchanged, so postResume emits nothing.
                if (resultCode == Activity.RESULT_OK) {
                    guestLoggedIn = true

                }
            }
        }
    }

    /**
     * Ghost disposables are also cleared in onStop; this catches any created after the last stop.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
        clearGhostDisposables()
    }


    /**
     * Prices come from screenData, while the payment method is read from the widget at click time,
     * so it reflects the user's current choice.
     */
    private fun pillionRequestRideClicked() {

        val extraData = mapOf(
                "user_id" to pref.getUserId(),
                "task_id" to screenData.taskId,
                "actual_price" to screenData.rideCharges?.actualTotal,
                "discounted_price" to screenData.rideCharges?.total,
                "default_payment_method" to binding.actionSection.paymentMethodLayout.getSelectedPaymentMethod()
            ).addValueNullable(getAnalyticsExtra())
        this.analytics.log("pillion_request_ride_clicked", "PLP", extraData)
    }

    /**
     * Shared keys merged into every event; a null funnelId becomes an empty string, while a null
     * source is left as null.
     */
    private fun getAnalyticsExtra(): Map<String, String?> = mapOf(
        "global_tag" to "Pillion",
        "funnel_id" to (screenData.funnelId ?: ""),
        "order_tag" to "PILLION",
        "order_subtag" to "Pillion",
        "source_page" to screenData.source,
        "landing_page" to "pillion_confirm_ride_charges_page_loaded",
    )

    private fun pillionPaymentMethodSelected(paymentMethodSelected: String) {

        val extraData =
            mapOf("user_id" to pref.getUserId(),
                    "payment_method_chosen" to paymentMethodSelected,
                    "task_id" to screenData.taskId).addValueNullable(getAnalyticsExtra())
        this.analytics.log("Pillion_payment_method_selected", "PLP", extraData)
    }

    private fun pillionPaymentBreakupInfoClicked() {

        val extraData = mapOf(
                "user_id" to pref.getUserId(),
                "task_id" to screenData.taskId).addValueNullable(getAnalyticsExtra())

        this.analytics.log("Pillion_payment_breakup_info_clicked", "PLP", extraData)
    }

    private fun pillionPaymentMethodSelectionClicked() {

        val extraData = mapOf(
            "user_id" to pref.getUserId(),
            "task_id" to screenData.taskId).addValueNullable(getAnalyticsExtra())

        this.analytics.log("Pillion_payment_method_selection_clicked", "PLP", extraData)
    }

    /**
     * Logged once from onActivityCreated; the ETA is sent in seconds as a string, and the payment
     * mode is whatever the widget shows at that moment.
     */
    private fun pillionPricingScreenLoaded() {
        val extraData = mapOf("user_id" to pref.getUserId(),
            "ETA" to screenData.trip.etaInSeconds.toString(),
            "ride_charges" to screenData.rideCharges?.actualTotal,
            "discounted_amount" to screenData.rideCharges?.total,
            "default_payment_mode" to binding.actionSection.paymentMethodLayout.getCurrentPaymentMode(),
            "task_id" to screenData.taskId).addValueNullable(getAnalyticsExtra())

        this.analytics.log("pillion_pricing_screen_loaded", "PLP", extraData)
    }

    override fun showLoading() {
        binding.bannerFrame.visibility = VISIBLE
    }

    override fun hideLoading() {
        binding.bannerFrame.visibility = GONE
    }

    /**
     * Unlike showUnableToConfirmRideError, this also leaves the screen through a back press, since
     * there is no price to show.
     */
    override fun showErrorFetchingPricing() {
        CalteriaUtils.showTryAgainError()
        activity?.onBackPressed()
    }

    override fun showUnableToConfirmRideError() {
        CalteriaUtils.showTryAgainError()
    }

    /**
     * A non-null distance is formatted into the kilometres string, for example 3.2 fills its
     * placeholder; a null distance uses the plain distance string.
     */
    override fun showDistance(distance: Double?) {
        binding.titleText.text = if (distance != null) getString(R.string.ride_charges_distance_kms, distance)
            ?: getString(R.string.ride_charges_distance) else getString(R.string.ride_charges_distance)
    }

    /**
     * The same amount is written to both the action section and the badge.
     */
    override fun showRideCharges(totalAmount: String?) {
        binding.actionSection.rideChargesText.text = totalAmount
        binding.badgeText.text = totalAmount
    }

    override fun hideRideCharges() {
        binding.innerLayout.visibility = INVISIBLE
    }

    override fun showActualRideCharges(totalAmount: String?) {
        binding.footnoteText.text = totalAmount
        binding.actionSection.actualRideChargesText.text = totalAmount
    }

    /**
     * The binding is created first because everything after it reads views through it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = RideChargesPillionBinding.bind(view)
        // A host that is not PillionActivity is reported by rethrowing ClassCastException with its
        // own message.
        try {
            (context as PillionActivity).onFragmentLoaded(this)
        } catch (e: ClassCastException) {
            throw ClassCastException("Must be of type PillionActivity")
        }
        binding.toolbarSection.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        // Swallows taps on the request ride container
        binding.actionSection.requestRideContainer.setOnClickListener { }
    }

    /**
     * The load event is logged before super, and the listener is attached afterwards so
     * onPaymentSelection and onPaymentSelectionClicked reach analytics.
     */
    override fun onActivityCreated(savedInstance: Bundle?) {
        pillionPricingScreenLoaded()
        super.onActivityCreated(savedInstance)
        binding.actionSection.paymentMethodLayout.setPaymentSelectorListener(this)
    }

    override fun onPaymentSelection(selectedPayment: String) {
        pillionPaymentMethodSelected(selectedPayment)

    }

    override fun onPaymentSelectionClicked() {
        pillionPaymentMethodSelectionClicked()
    }

    /**
     * The payment layout's subscriptions are cleared while the binding still exists; the support
     * action bar set in onMapLoaded is detached before the binding is dropped.
     */
    override fun onDestroyView() {
        binding.actionSection.paymentMethodLayout.clearSubscriptions()
        super.onDestroyView()
        (activity as AppCompatActivity).run {
            setSupportActionBar(null)
        }
        _binding = null
    }

    /**
     * Navigation is skipped when the fragment is detached, since the cast needs a host context.
     */
    override fun gotoLookingForPartner(screenData: LookingForPartnerScreenData) {

        TagLogger.log(TAG, "gotoLookingForPartner  ..... $screenData")
        if (this.context != null) {
            (context as PillionActivity).navigateToLookingForPartner(screenData)
        }
    }

    /**
     * Auto-cancelled orders are cleared at once only while resumed; otherwise onResume clears them
     * when it finds the no-bikes view visible.
     */
    override fun showNoBikesAvailableTryAgain() {
        showNoBikesAvailableTryAgain(true)
        if (isResumed)
            TaskStatusUpdater.clearAutoCancelledOrders();
    }

    override fun hideNoBikesAvailableTryAgain() {
        showNoBikesAvailableTryAgain(false)
    }


    /**
     * Nothing in this fragment hides this view again.
     */
    override fun showPartnerCancelledTryAgain() {
        binding.priceSection.partnerCancelledView.visibility = VISIBLE
    }

    /**
     * The no-bikes view and the inner layout always take opposite visibility, and INVISIBLE rather
     * than GONE keeps their space in the layout.
     */
    private fun showNoBikesAvailableTryAgain(show: Boolean) {
        binding.footerSection.noBikesView.visibility = if (show) VISIBLE else INVISIBLE
        binding.innerLayout.visibility = if (show) INVISIBLE else VISIBLE
    }

    override fun toggleCTAtoSignIn() {
        binding.actionSection.btnPrimaryAction.setText(R.string.sign_in_and_continue)
    }

    override fun toggleCTAtoConfirmOrder() {
        binding.actionSection.btnPrimaryAction.setText(R.string.confirm_order)
    }

    override fun showCalteriaCashApplied(calteriaCashDiscountDescription: String) {
        binding.actionSection.calteriaCashText.text = calteriaCashDiscountDescription
        binding.actionSection.calteriaCashText.visibility = VISIBLE
    }

    /**
     * The dialog is shown only while a context is available.
     */
    override fun viewBreakdown(
        rideCharges: RideCharges,
    ) {
        context?.let {
            RideChargesBreakdownDialog(context = it, rideCharges = rideCharges).show()
        }
    }

    /**
     * The lambda routes the launch through this fragment's startActivityForResult, so the result
     * returns to onActivityResult above.
     */
    override fun openLoginActivity() {
        BottomSheetLoginUtils.openLoginActivityWithBottomSheet(
            BottomSheetLoginUtils.OpenLoginActivityData(
                requireActivity(),
                LoginFromScreen.RIDE_CHARGES_PILLION,
                screenData.funnelId,
                "RIDE_CHARGES_PILLION",
                { intent, pendingCode ->
                    startActivityForResult(intent,
                        pendingCode)
                }
            )
        )

    }

    /**
     * Resetting to null makes each successful login emit and broadcast exactly once, however many
     * times the fragment resumes.
     */
    override fun postResume() {
        guestLoggedIn?.let {
            guestLogsInEvents.onNext(Unit)
            AppSubscription.broadcast(LoginEvent)
            guestLoggedIn = null
        }
    }

    /**
     * Covers the case where showNoBikesAvailableTryAgain ran while the fragment was not resumed.
     */
    override fun onResume() {
        super.onResume()

        if (binding.footerSection.noBikesView.visibility == VISIBLE) {
            TaskStatusUpdater.clearAutoCancelledOrders();
        }
    }

    override fun onStop() {
        super.onStop()
        clearGhostDisposables()
    }

    /**
     * Bundle(1) sizes the bundle for its single entry, the parcelable screen data read back by
     * screenData.
     */
    companion object {
        private const val ARG_SCREEN_DATA = "screenData"
        const val TAG = "RideChargesFragment"
        fun newInstance(screenData: RideChargesScreenData) =
            RideChargesFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable(ARG_SCREEN_DATA, screenData)
                }
            }
    }
}
