/*
 * Shows the waiting screen for a pillion ride request until a partner is found, hosting the
 * toolbar, a progress bar and a map. Cancel-menu and try-again clicks flow into
 * LookingForPartnerModel as intentions, and LookingForPartnerViewDriver renders the resulting
 * states. The model's choreographer calls back into the navigation and transient-UI methods here.
 * Navigation that arrives while the fragment is not resumed is held in flags and replayed in
 * onResume. A five-minute progress animation is saved to UserSession on stop and resumed from that
 * value when the task id matches.
 */
package `in`.calteria.pillion.lookingforpartner

import com.calteria.user.R
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import com.calteria.dataclasses.PillionDisplayState
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import com.calteria.utils.UserSession
import com.calteria.user.databinding.ScreenWithToolbarBinding
import app.rxview.clicks
import app.images.ImageLoadRequest
import `in`.calteria.extensions.fastLazy
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.paymentblocker.PaymentBlockerBottomSheet
import `in`.calteria.paymentblocker.data.PendingPaymentsResponse
import `in`.calteria.pillion.PillionActivity
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pillion.architecture.MapPadding
import `in`.calteria.pillion.architecture.MapWrapper
import `in`.calteria.pillion.architecture.MviFragment
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.pillion.base.GoogleMapWrapper
import `in`.calteria.pillion.base.HandlesBackPress
import `in`.calteria.pillion.base.IMapWrapperInit
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.ghostPartner.GhostPartnerApi
import `in`.calteria.pillion.lookingforpartner.choreographer.LookingForPartnerChoreographer
import `in`.calteria.pillion.lookingforpartner.driver.LegacyPillionTaskDriver
import `in`.calteria.pillion.lookingforpartner.driver.LookingForPartnerTransientUiDriver
import `in`.calteria.pillion.lookingforpartner.driver.PillionBookingDriver
import `in`.calteria.pillion.lookingforpartner.driver.PillionTaskDriver
import `in`.calteria.pillion.network.PillionApi
import `in`.calteria.revampedorderlisting.data.OrderRepository
import javax.inject.Inject
import logging.AppLogger
import logging.CrashlyticsLogger
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Acts as the MVI view, the transient-UI driver the model calls back into, the back-press handler
 * and the map-init listener for PillionActivity.
 */
class LookingForPartnerFragment :
    MviFragment<LookingForPartnerState, LookingForPartnerChoreographer>(),
    LookingForPartnerView,
    LookingForPartnerTransientUiDriver,
    HandlesBackPress,
    IMapWrapperInit {

    @Inject
    lateinit var orderRepository: OrderRepository
    @Inject
    lateinit var pillionApi: PillionApi
    @Inject
    lateinit var schedulersProvider: SchedulersProvider
    @Inject
    lateinit var pillionBookingDriver: PillionBookingDriver
    @Inject
    lateinit var analytics: Analytics
    @Inject
    lateinit var ghostPartnerApi: GhostPartnerApi

    /**
     * Shared session that supplies userId for analytics and dependencies, and holds the saved
     * pillionProgress across stops.
     */
    val pref: UserSession = UserSession.getInstance()
    private var progressAni: ObjectAnimator? = null
    var mapWrapper: MapWrapper? = null

    /**
     * The cancel menu item pushes Unit here, and intentions receive it through hide() so the model
     * can only observe it.
     */
    private val cancelRideClicks: PublishSubject<Unit> = PublishSubject.create()
    private var _binding: ScreenWithToolbarBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding
        get() = _binding!!
    /**
     * Its first access reads the try-again button from binding, so it must happen while the view
     * exists.
     */
    private val intentions by fastLazy { LookingForPartnerIntentions(cancelRideClicks.hide(), binding.lookingForPartnerFailedLayout.lookingForPartnerTryAgainButton.clicks()) }
    private var pillionDisplayState : PillionDisplayState? = null
    /**
     * This flag and the next hold navigation requested while not resumed; onResume clears them and
     * repeats the call.
     */
    private var gotoPartnerNotFoundOnResume = false
    private var gotoPartnerArrivingOnResume = false
    /**
     * On API 33 and above the typed getParcelable is used; older versions use the untyped call
     * with a safe cast, so a missing or wrong-typed argument ends in the NullPointerException
     * below.
     */
    private val screenData by fastLazy {
        requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_SCREEN_DATA, LookingForPartnerScreenData::class.java)
            } else {
                it.getParcelable<Parcelable>(ARG_SCREEN_DATA) as? LookingForPartnerScreenData
            }
        } ?: throw NullPointerException("LookingForPartnerFragment screenData is null")
    }

    /**
     * May be null; showPendingPayments passes an empty string in that case.
     */
    private val source: String? by lazy {
        requireArguments().getString(ARG_SOURCE)
    }

    private val pillionTaskDriver: PillionTaskDriver by fastLazy {
        LegacyPillionTaskDriver(screenData.taskId, orderRepository)
    }
    private val viewDriver: LookingForPartnerViewDriver by fastLazy { LookingForPartnerViewDriver() }
    /**
     * Dereferences mapWrapper with !!, so the first access, made through bind, requires
     * onMapLoaded to have stored the map wrapper already.
     */
    private val dependencies: LookingForPartnerDependencies by fastLazy {
        LookingForPartnerDependencies(mapWrapper!!, pref.userId, screenData.taskId, screenData, pillionApi, pillionTaskDriver, pillionBookingDriver, this, analytics, ghostPartnerApi)
    }

    /**
     * Set when the ride leaves this screen as cancelled or not found, telling onStop to clear the
     * saved progress instead of saving it; onStop resets it.
     */
    private var progressBarCancel = false

    /**
     * Parameters appended to every analytics event here; a null funnelId is sent as an empty
     * string.
     */
    private fun getAnalyticsExtra() = mapOf(
        "global_tag" to "Pillion",
        "funnel_id" to (screenData.funnelId ?: ""),
        "order_tag" to "PILLION",
        "order_subtag" to "Pillion",
        "source_page" to screenData.source,
        "landing_page" to "pillion_looking_for_partner_page_loaded"
    )

    private fun logPillionCancelRideOptionClicked(userId : String? = null, taskId : String? = null) {
        val hashMap = mapOf(
            "user_id" to userId,
            "task_id" to taskId
        )
        analytics.log("cancel_clicked", params = hashMap.addValueNullable(getAnalyticsExtra()))
    }

    private fun logPillionErrorMessageInLookingForPartner(userId : String? = null, taskId  : String? = null,
                                                            errorMessage : String? = null) {
        val hashMap = mapOf(
            "user_id" to userId,
            "task_id" to taskId,
            "error_message" to errorMessage
        )
        analytics.log("Pillion_gets_the_no_partner_found_message", params = hashMap.addValueNullable(getAnalyticsExtra()))
    }

    private fun logPillionLookingForPartnerStateLoad(userId : String? = null, taskId : String? = null, messageShown : String? = null) {
        val hashMap = mapOf(
            "user_id" to userId,
            "task_id" to taskId,
            "message_shown" to messageShown
        )
        analytics.log("pillion_looking_for_partner_state_load", params = hashMap.addValueNullable(getAnalyticsExtra()))
    }

    private fun logPillionModuleErrorMessage(userId: String? = null, taskId: String? = null, errorMessage: String? = null) {
        val hashMap = mapOf(
            "user_id" to userId,
            "task_id" to taskId,
            "error_message" to errorMessage
        )
        analytics.log("pillion_error_message_log", params = hashMap.addValueNullable(getAnalyticsExtra()))
    }

    private fun logPillionThreeDotsClickedInLookingForPartnerScreen(userId : String? = null, taskId : String? = null) {
        val hashMap = mapOf(
            "user_id" to userId,
            "task_id" to taskId
        )
        analytics.log("three_dots_clicked", params = hashMap.addValueNullable(getAnalyticsExtra()))
    }

    override fun layoutResId(): Int {
        return R.layout.screen_with_toolbar
    }

    /**
     * Hands the intention stream, bindings, prior states and dependencies to
     * LookingForPartnerModel and returns its state stream together with the choreographer.
     */
    override fun bind(bindings: Observable<Binding>, states: Observable<LookingForPartnerState>): Pair<Observable<LookingForPartnerState>, LookingForPartnerChoreographer> {
        return LookingForPartnerModel.bind(
            intentions = intentions.stream(),
            bindings = bindings,
            states = states,
            dependencies = dependencies
        )
    }

    /**
     * Both addresses are unused. Unlike the other navigations this one is not deferred: when not
     * resumed it only dismisses the dialog and marks progress for clearing, and no navigation
     * happens.
     */
    override fun gotoBookMyRideScreen(fromAddress: NeoAddress, whereToAddress: NeoAddress) {
        LoadingDialog.dismiss()
        progressBarCancel = true
        if (isResumed) {
            (activity as? PillionActivity)?.navigateToUserCancelledScreen(screenData.trip)
        }
    }

    /**
     * When not resumed, onResume calls this again once the fragment resumes.
     */
    override fun gotoPartnerArriving(taskId: String) {
        if (isResumed) {
            (activity as? PillionActivity)?.navigateToPartnerArriving(taskId, TAG)
        } else {
            gotoPartnerArrivingOnResume = true
        }
    }

    override fun gotoPartnerNotFound(taskId: String) {
        // Set before the resumed check, so a deferred result still clears saved progress when the
        // fragment stops.
        progressBarCancel = true
        if (isResumed) {
            // Both error events are logged only on the resumed path, so a deferred call logs once,
            // when onResume replays it.
            logPillionErrorMessageInLookingForPartner(pref.userId, screenData.taskId, getString(R.string.partner_not_found_desc))
            logPillionModuleErrorMessage(pref.userId, screenData.taskId, getString(R.string.partner_not_found_desc))
            (activity as? PillionActivity)?.onPartnerNotFound(taskId)
        } else {
            gotoPartnerNotFoundOnResume = true
        }
    }

    override fun hideCancelRideProgress() {
        LoadingDialog.dismiss()
    }

    override fun hideConfirmBookingFailed() {
        binding.lookingForPartnerFailedLayout.confirmBookingFailedText.visibility = View.INVISIBLE
        binding.lookingForPartnerFailedLayout.lookingForPartnerTryAgainButton.visibility = View.GONE
    }

    /**
     * Pads the map's bottom by the content container's height so the map stays visible above the
     * panel.
     */
    override fun mapPadding(): MapPadding = MapPadding(bottom = binding.contentContainer.height)

    override fun notifyCancellationFailed() {
        CalteriaUtils.showTryAgainError()
    }

    /**
     * Always consumes the back press by returning to MainActivity with CLEAR_TOP, so the ride
     * request is not popped.
     */
    override fun onBackPressed(): Boolean {
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_pillion_booked, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Ghost disposables are also cleared in onStop; clearing them again here covers teardown
     * reached by another path.
     */
    override fun onDestroy() {
        super.onDestroy()
        super.clearGhostDisposables()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onMapLoaded(mapWrapper: GoogleMapWrapper) {
        // Skipped when the fragment has no context, for example after it was detached before the
        // map finished loading.
        if (context != null) {
            this.mapWrapper = mapWrapper
            super.googleMapWrapper = mapWrapper
            AppLogger.i("LookingForPartnerFragment, +++ onCreate is called and mapWrapper is accessed +++")
            (activity as? AppCompatActivity)?.let { activity ->
                activity.setSupportActionBar(binding.toolbar)
                activity.supportActionBar?.setDisplayShowTitleEnabled(false)
                binding.toolbar.inflateMenu(R.menu.menu_pillion_booked)
            }
            CrashlyticsLogger.infoTagged(TAG, " pillionDisplayState $pillionDisplayState")
            // Applies a display state that arrived before the map loaded, since
            // updateLookingForPartnerStatus only stores it while not resumed.
            pillionDisplayState?.let { setDisplayState(it) }
            setHasOptionsMenu(true)
            super.onSetupWhenReCreated(requireView(), arguments)
            super.toRestoreViewAfterRecreate(arguments)
        }
    }

    /**
     * Only the cancel item is handled here: it is logged and pushed into cancelRideClicks for the
     * model; every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_pillion_booked_cancel_ride) {
            logPillionCancelRideOptionClicked(pref.userId, screenData.taskId)
            cancelRideClicks.onNext(Unit)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Runs each time the menu is prepared, which is how opening the overflow menu is counted.
        logPillionThreeDotsClickedInLookingForPartnerScreen(pref.userId, screenData.taskId)
    }

    override fun onResume() {
        super.onResume()
        // Deferred navigations are replayed before the progress animator is rebuilt.
        if (gotoPartnerArrivingOnResume) {
            gotoPartnerArrivingOnResume = false
            gotoPartnerArriving(screenData.taskId)
        }
        if (gotoPartnerNotFoundOnResume) {
            gotoPartnerNotFoundOnResume = false
            gotoPartnerNotFound(screenData.taskId)
        }

        val progress = pref.pillionProgress
        // Saved progress is reused only for the same task; for example, a saved value of 400 for
        // this task animates 400→1000, while a saved value for another task, or none, starts at 0.
        progressAni = if (progress == null || progress.taskID != screenData.taskId) {
            ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 1000)
        } else {
            ObjectAnimator.ofInt(binding.progressBar, "progress", progress.progress, 1000)
        }
        progressAni?.apply {
            // 5 × 60 × 1000 = 300000 ms, so a fresh run reaches 1000 after five minutes, slowing
            // toward the end because of the decelerate interpolator.
            duration = 5 * 60 * 1000L
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    override fun onStop() {
        super.onStop()
        super.clearGhostDisposables()
        // A cancelled or not-found ride clears the saved value, so a later screen starts from
        // zero; otherwise the current animated value is saved for onResume.
        if (progressBarCancel) {
            pref.pillionProgress = null
            progressBarCancel = false
        } else {
            val progress = PillionProgress(screenData.taskId, progressAni?.animatedValue as Int)
            pref.pillionProgress = progress
        }
        // Cancelled after its value is read, so the saved number is the last frame shown.
        progressAni?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = ScreenWithToolbarBinding.bind(view)
        // The hosting activity must be a PillionActivity; any other host fails here with a clearer
        // message.
        try {
            (context as PillionActivity).onFragmentLoaded(this@LookingForPartnerFragment)
        } catch (ex: ClassCastException) {
            throw ClassCastException("Must be of type PillionActivity")
        }
        // Consume clicks so they don't reach the views beneath
        binding.contentContainer.setOnClickListener {}
    }

    override fun render(state: LookingForPartnerState) {
        AppLogger.d(state.toString())
        // All state-driven drawing is delegated to the view driver, which calls back into the
        // show/hide methods here.
        viewDriver.render(this, state)
    }

    override fun showCancelRideProgress() {
        LoadingDialog.getInstance(context).show()
    }

    override fun showConfirmBookingFailed() {
        binding.lookingForPartnerFailedLayout.confirmBookingFailedText.visibility = View.VISIBLE
        binding.lookingForPartnerFailedLayout.lookingForPartnerTryAgainButton.visibility = View.VISIBLE
    }

    override fun showPendingPayments(pendingPaymentsResponse: PendingPaymentsResponse) {
        PaymentBlockerBottomSheet.showNewInstance(requireActivity().supportFragmentManager, pendingPaymentsResponse, source.orEmpty())
    }

    override fun updateLookingForPartnerStatus(pillionDisplayState: PillionDisplayState) {
        CrashlyticsLogger.infoTagged(TAG, "displayState :- $pillionDisplayState")
        // Logs only when the title changes; for example, null→"Searching" logs, but a repeat of
        // "Searching" does not.
        if (this.pillionDisplayState?.title != pillionDisplayState.title){
            logPillionLookingForPartnerStateLoad(pref.userId, screenData.taskId, pillionDisplayState.title)
        }
        // Stored even when not resumed so onMapLoaded can apply it later.
        this.pillionDisplayState = pillionDisplayState
        if (isResumed) {
            setDisplayState(pillionDisplayState)

            // Pad the map by the content container's height
            binding.contentContainer.post {
                mapWrapper?.mapPadding =
                    MapPadding(bottom = binding.contentContainer.height)
            }
        }
    }

    private fun setDisplayState(pillionDisplayState: PillionDisplayState) {
        // Null or blank fields leave the previous text or image in place. The target views are
        // nullable bindings, so their absence in a layout is tolerated.
        if (pillionDisplayState.title.isNullOrBlank().not()) {
            binding.titleText?.text = pillionDisplayState.title
        }
        if (pillionDisplayState.subTitle.isNullOrBlank().not()) {
            binding.subtitleText?.text = pillionDisplayState.subTitle
        }
        if (pillionDisplayState.riderImageUrl.isNullOrBlank().not() && binding.progressImageView != null) {
            ImageLoadRequest.ImageRequestBuilder(binding.progressImageView, pillionDisplayState.riderImageUrl)
                .loadWithState()
        }
    }

    companion object {

        private const val MIX_PANEL_IDENTIFIER = "LookingForPartnerFragment"
        const val TAG = MIX_PANEL_IDENTIFIER
        private const val ARG_SCREEN_DATA = "screenData"
        private const val ARG_SOURCE = "source"

        /**
         * Packs the screen data and source into arguments, where the lazy screenData and source
         * properties read them back.
         */
        fun newInstance(lookingForPartnerScreenData: LookingForPartnerScreenData, source: String): LookingForPartnerFragment {
            return LookingForPartnerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_SCREEN_DATA, lookingForPartnerScreenData)
                    putString(ARG_SOURCE, source)
                }
            }
        }
    }
}
