/*
 * Drives the pillion booking screen: user actions are gathered into Rx streams and subjects,
 * packed into BookMyRideIntentions, and passed with a dependency bundle to BookMyRideModel.bind,
 * which returns a state stream and a choreographer. States come back through render, which hands
 * them to BookMyRideViewDriver on the UI thread, while direct UI commands such as error sheets,
 * panel switches, shimmer and button state arrive through the driver interfaces this fragment
 * implements. Address picking launches LocationChooserActivity under request code 4 or 5, and the
 * chosen address returns through onActivityResult as a ChooseRecentAddressEvent. The view binding
 * exists only between onViewCreated and onDestroyView, and the dependencies bundle reads
 * mapWrapper with !!, so it must not be first touched before onMapLoaded stores a wrapper.
 */
package `in`.calteria.pillion.bookmyride

import com.calteria.user.R
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.calteria.pojo.Addresses
import com.calteria.pojo.RecentAddresses
import com.calteria.pojo.pillion.ReferralConfig
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.ConstantProvider
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.LoadingDialog
import com.calteria.utils.UserSession
import com.google.gson.Gson
import logging.CrashlyticsLogger
import com.calteria.user.databinding.CheckoutFormBinding
import app.rxview.clicks
import app.images.ImageLoadRequest
import `in`.calteria.errors.ActionButton
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.extensions.fastLazy
import `in`.calteria.extensions.isNotNull
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.homepage.mainActivity.MainActivity
import `in`.calteria.location.LocationChooserActivity
import `in`.calteria.location.di.LocationChooserAnalyticsData
import `in`.calteria.pillion.ChooseRecentAddressEvent
import `in`.calteria.pillion.PillionActivity
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pillion.architecture.MapPadding
import `in`.calteria.pillion.architecture.MapWrapper
import `in`.calteria.pillion.architecture.MviFragment
import `in`.calteria.pillion.base.AddressSuggestion
import `in`.calteria.pillion.base.GoogleMapWrapper
import `in`.calteria.pillion.base.HandlesBackPress
import `in`.calteria.pillion.base.IMapWrapperInit
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.base.toNeoAddress
import `in`.calteria.pillion.base.adapter.BaseRvAdapter
import `in`.calteria.pillion.bookmyride.adapter.SearchResultsAdapter
import `in`.calteria.pillion.bookmyride.choreographer.BookMyRideChoreographer
import `in`.calteria.pillion.bookmyride.driver.BookMyRideTransientUiDriver
import `in`.calteria.pillion.bookmyride.driver.BookMyRideViewDriver
import `in`.calteria.pillion.bookmyride.driver.FirebaseShardedBasePathDriver
import `in`.calteria.pillion.bookmyride.driver.PlacesDriver
import `in`.calteria.pillion.bookmyride.driver.ServiceabilityDriver
import `in`.calteria.pillion.ghostPartner.GhostPartnerApi
import `in`.calteria.pillion.insurance.PillionInsuranceResponse
import `in`.calteria.pillion.network.PillionApi
import `in`.calteria.pillion.ridecharges.RideChargesScreenData
import `in`.calteria.pillion.ui.viewholders.RecentDropLocationViewHolder
import java.util.ArrayList
import javax.inject.Inject
import logging.AppLogger
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import arrow.core.Either

class BookMyRideFragment :
    MviFragment<BookMyRideState, BookMyRideChoreographer>("BookMyRideFragment super"), BookMyRideView,
    BookMyRideTransientUiDriver, PricingErrorDriver, HandlesBackPress, IMapWrapperInit {

    /**
     * Assigned only in onMapLoaded; the dependencies bundle and setPaddingForMap read it
     * afterwards.
     */
    var mapWrapper: MapWrapper? = null

    private var _binding: CheckoutFormBinding? = null
    /**
     * Throws if used before onViewCreated or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    /**
     * Set to true when an enabled insurance response arrives and to false by hideInsuranceDetails;
     * handleInsuranceButtonVisibility and showButton check it before showing the insurance banner.
     */
    private var pillionInsuranceDisplayEnabled = false

    @Inject
    lateinit var pillionApi: PillionApi

    @Inject
    lateinit var pillionEspressoApi: PillionEspressoApi

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var serviceabilityDriver: ServiceabilityDriver

    @Inject
    lateinit var placesDriver: PlacesDriver

    @Inject
    lateinit var ghostPartnerApi: GhostPartnerApi

    /**
     * These subjects turn callbacks such as back presses, error-sheet buttons, activity results
     * and adapter taps into streams handed to the model through intentions. They are created once
     * per fragment instance, so every bind receives the same subjects.
     */
    private val cancelConfirmCustomLocationEvents = PublishSubject.create<Unit>()
    /**
     * Fed both by taps on recent drop addresses and by addresses returned from
     * LocationChooserActivity in onActivityResult.
     */
    internal val recentAddressEvents = PublishSubject.create<ChooseRecentAddressEvent>()
    private val backPressEvents = PublishSubject.create<Unit>()
    private val changeLocationEvents = PublishSubject.create<LocationField>()
    private val toggleInputModeEvents = PublishSubject.create<LocationField>()
    private val retryEvents = PublishSubject.create<LocationField>()
    private val rideCancelledEvents = PublishSubject.create<Unit>()
    /**
     * Pending flag set by cancelledRide(). postBind emits a ride-cancelled event once when it is
     * true and then resets it to null, so the event is sent only after the streams are bound.
     */
    private var cancelledRide: Boolean? = null
    /**
     * The divider is hidden only on the last row. For example, with 3 items the row at position 2
     * gets GONE because 2 + 1 == 3, and every other row gets VISIBLE.
     */
    internal val recentDropLocationAdapter: BaseRvAdapter<Addresses, RecentDropLocationViewHolder> by fastLazy {
        BaseRvAdapter(
            requireContext(),
            R.layout.item_recent_drop_address,
            ::RecentDropLocationViewHolder,
            ArrayList()
        ) { holder, item, position ->
            holder.bind(
                item,
                if (position + 1 == recentDropLocationAdapter.itemCount) View.GONE else View.VISIBLE,
                {
                    // A tap first logs the selection to analytics and then pushes the address into
                    // the model as a WHERE_TO choice.
                    pillionAddressSelected(
                        item.locationType,
                        item.toString(),
                        item.location.lat,
                        item.location.lng,
                        screenData.taskId
                    )
                    recentAddressEvents.onNext(
                        ChooseRecentAddressEvent(
                            LocationField.WHERE_TO,
                            item.toNeoAddress()
                        )
                    )
                }
            )
        }
    }

    private val inputMethodManager: InputMethodManager by lazy(LazyThreadSafetyMode.NONE) {
        // Looked up from the host activity on first use and then kept for the life of the
        // fragment.
        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    private val searchResultsAdapter: SearchResultsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SearchResultsAdapter()
    }

    private val pref: UserSession = UserSession.getInstance()
    /**
     * Built lazily because it needs the injected analytics and the parsed screenData, which are
     * only available after injection and arguments are in place.
     */
    private val viewDriver: BookMyRideViewDriver by lazy(LazyThreadSafetyMode.NONE) {
        BookMyRideViewDriver(
            analytics,
            pref,
            screenData.source,
            screenData.funnelId
        )
    }

    private val screenData: BookMyRideScreenData by fastLazy {
        // On API 33 and above the typed getParcelable is used; on older versions the untyped
        // result is cast with as?, so an entry of another type gives null.
        val data = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_SCREEN_DATA, BookMyRideScreenData::class.java)
            } else {
                it.getParcelable<Parcelable>(ARG_SCREEN_DATA) as? BookMyRideScreenData
            }
        }
        // A missing bundle, missing entry or wrong type all end here, so the fragment has to be
        // created through newInstance.
        data ?: throw NullPointerException("$TAG screen data is null in bundle")
    }

    private val shardedBasePathDriver: FirebaseShardedBasePathDriver by lazy(LazyThreadSafetyMode.NONE) {
        FirebaseShardedBasePathDriver()
    }

    /**
     * The single bundle handed to BookMyRideModel.bind. This fragment serves as both
     * transientUiDriver and pricingErrorDriver, so model-side UI calls land on the override
     * methods below.
     */
    private val dependencies: BookMyRideDependencies by lazy(LazyThreadSafetyMode.NONE) {
        BookMyRideDependencies(
            userId = pref.userId,
            mapWrapper = mapWrapper!!,
            screenData = screenData,
            placesDriver = placesDriver,
            serviceabilityDriver = serviceabilityDriver,
            pillionApi = pillionApi,
            transientUiDriver = this,
            analytics = analytics,
            shardedBasePathDriver = shardedBasePathDriver,
            rideChargesLocaleStringsConfig = screenData.riceChargesScreenLocaleConfigString,
            logger = DefaultLogger(),
            ghostPartnerApi = ghostPartnerApi,
            pillionEspressoApi = pillionEspressoApi,
            pricingErrorDriver = this
        )
    }

    /**
     * Returns a stream of BookMyRideState and the Choreographer associated with that model.
     */
    override fun bind(
        bindings: Observable<Binding>,
        states: Observable<BookMyRideState>
    ): Pair<Observable<BookMyRideState>, BookMyRideChoreographer> {
        // Finishes the whole host activity instead of going back one step.
        binding.closeButton.setOnClickListener {
            requireActivity().finish()
        }

        // A tap anywhere in the where-to container focuses the edit text and forces the soft
        // keyboard open.
        binding.whereToLayout.whereToContainer.setOnClickListener {
            focusAndShowSoftInputKeyboard(binding.whereToEditText)
        }

        // intentions is a getter, so each call to bind builds a fresh set of intention streams
        // from the current views.
        return BookMyRideModel.bind(
            intentions.stream(),
            bindings,
            states,
            dependencies
        )
    }

    override fun onBackPressed() = canHandleBackPress()

    /**
     * Consumes the back press only while the confirm-pickup panel or the shimmer is on screen, and
     * forwards it to the model as a back-press event. Otherwise it returns false so the host
     * handles the press.
     */
    private fun canHandleBackPress(): Boolean {
        return if (binding.confirmPickupLocationLayout.confirmPickupLocationContainer.isShown || binding.bookMyRideShimmer.isShown) {
            backPressEvents.onNext(Unit)
            true
        } else {
            false
        }
    }

    override fun mapPadding(): MapPadding {
        // Uses the measured heights of the top and bottom containers, which are 0 before the first
        // layout pass.
        return MapPadding(top = binding.topContainer.height, bottom = binding.bottomContainer.height)
    }

    /**
     * Focuses the field and then toggles the keyboard through the field's window token using
     * SHOW_FORCED. A null field gives a null token.
     */
    private fun focusAndShowSoftInputKeyboard(text: EditText?) {
        text?.requestFocus()
        inputMethodManager.toggleSoftInputFromWindow(
            text?.applicationWindowToken,
            InputMethodManager.SHOW_FORCED,
            0
        )
    }

    /**
     * Common parameters merged into every analytics event built below. A missing funnel id is sent
     * as an empty string.
     */
    private val analyticsExtra
        get() = mapOf(
            "global_tag" to "Pillion",
            "funnel_id" to (screenData.funnelId ?: ""),
            "order_tag" to "PILLION",
            "order_subtag" to "Pillion",
            "source_page" to screenData.source,
            "landing_page" to "pillion_book_my_ride_page_loaded"
        )

    /**
     * Builds event metadata from possibly-null values merged with analyticsExtra through
     * addValueNullable, then logs the location-click event.
     */
    private fun logPillionLocationClicked(userId: String? = null, locationType: String? = null, taskId: String? = null) {
        val metadata: Map<String, String> = mapOf(
            "user_id" to userId,
            "location_type" to locationType,
            "task_id" to taskId
        ).addValueNullable(analyticsExtra)

        analytics.log("pillion_location_clicked", params = metadata)
    }

    private fun pillionAddressSelected(
        locationType: String?,
        locationAddress: String?,
        lat: String?,
        lng: String?,
        taskId: String?
    ) {
        // location_type is "drop" only when the address type is exactly "DELIVER". Any other
        // value, including null, is reported as "pickup".
        val metadata: Map<String, String> = mapOf(
            "user_id" to pref.userId,
            "location_type" to if (locationType == "DELIVER") "drop" else "pickup",
            "location_address" to locationAddress,
            "lat" to lat,
            "lng" to lng,
            "task_id" to taskId,
            "source" to "where_to_screen",
            "address_type" to "saved_address",
            "funnel_id" to screenData.funnelId
        ).addValueNullable(analyticsExtra)

        analytics.log("pillion_address_selected", value = "PLP", params = metadata)
    }

    private fun pillionConfirmPickupClicked(
        userId: String?,
        locationAddress: String?,
        lat: String?,
        lng: String?,
        taskId: String?
    ) {
        // The coordinates and address come from screenData.from, the pickup passed in at launch,
        // and not from any address chosen later on this screen.
        val metadata: Map<String, String> = mapOf(
            "user_id" to userId,
            "location_address" to locationAddress,
            "lat" to lat,
            "lng" to lng,
            "task_id" to taskId
        ).addValueNullable(analyticsExtra)

        analytics.log(
            "Pillion_location_confirm_pickup_clicked",
            value = "PLP",
            params = metadata
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is not held; binding throws from
        // here on.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // clearGhostDisposables is called both here and in onStop.
        clearGhostDisposables()
    }

    override fun onStop() {
        super.onStop()
        clearGhostDisposables()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Runs after onViewCreated in the fragment lifecycle, so the binding used below is already
        // set.
        super.onActivityCreated(savedInstanceState)
        // Empty listeners make these views consume their own clicks.
        binding.dropLocationWidget.dropLocationContainer.setOnClickListener { }
        binding.confirmPickupLocationLayout.confirmPickupLocationContainer.setOnClickListener { }
        binding.bookMyRideShimmer.setOnClickListener { }
        binding.overlayLayout.overlayContainer.setOnClickListener { }
        // Opens the cash screen from MainActivity through the intent it supplies.
        binding.pillionReferralCalteriaCash.referralContainer.setOnClickListener {
            requireContext().startActivity(MainActivity.getCalteriaCashIntent(requireContext()))
        }
        // The drop button opens the chooser in drop mode (false), and the change-pickup button
        // below opens it in pickup mode (true); both log a location-click event first.
        binding.dropLocationWidget.dropLocationButton.setOnClickListener {
            logPillionLocationClicked(pref.userId, "drop", screenData.taskId)
            startAddressSelectionActivity(false)
        }
        binding.confirmPickupLocationLayout.pickupAddressLayout.changePickupAddressButton.setOnClickListener {
            logPillionLocationClicked(pref.userId, "pickup", screenData.taskId)
            startAddressSelectionActivity(true)
        }
        // Sends the toolbar back tap through the activity's back handling, the same path the
        // system back button takes.
        binding.toolbar.backButton.setOnClickListener {
            (activity as? ComponentActivity)?.onBackPressed()
        }
    }

    /**
     * Model-driven entry points that open the same chooser as the on-screen buttons.
     */
    override fun openWhereToAddressSelection() = startAddressSelectionActivity(false)

    override fun openFromAddressSelection() = startAddressSelectionActivity(true)


    /**
     * Only RESULT_OK results are used, and any other request code is ignored. A pickup result
     * becomes a FROM choice and a drop result a WHERE_TO choice. If the "address" extra is missing
     * or is not an Addresses, the method returns without emitting anything.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            PICKUP_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Uses the typed getSerializableExtra on API 33 and above and a cast with as?
                    // on older versions, as in the drop branch below.
                    val addressResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data?.getSerializableExtra("address", Addresses::class.java)
                    } else {
                        data?.getSerializableExtra("address") as? Addresses
                    }
                    val neoAddress =
                        addressResult?.toNeoAddress() ?: return
                    recentAddressEvents.onNext(ChooseRecentAddressEvent(LocationField.FROM, neoAddress))
                }
            }
            DROP_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    val addressResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data?.getSerializableExtra("address", Addresses::class.java)
                    } else {
                        data?.getSerializableExtra("address") as? Addresses
                    }
                    val neoAddress =
                        addressResult?.toNeoAddress() ?: return
                    recentAddressEvents.onNext(ChooseRecentAddressEvent(LocationField.WHERE_TO, neoAddress))
                }
            }
        }
    }

    /**
     * Read again from ConfigPreferences on every access, so config changes show up without
     * refreshing the fragment.
     */
    private val referralConfig: ReferralConfig?
        get() = ConfigPreferences.pillionAppConfig?.bookMyRideConfig?.referralConfig

    /**
     * Recent pillion addresses are stored as JSON in the user session. The getter returns null
     * when nothing is stored and otherwise parses the JSON with a new Gson on every access.
     */
    private val recentAddressList: List<Addresses>?
        get() {
            val pref = UserSession.getInstance().recentAddressesPillion ?: return null
            return Gson().fromJson(pref, RecentAddresses::class.java).addresses
        }

    /**
     * Built fresh on every access from the current binding, so it is only valid while the view
     * exists. Each stream built with Observable.empty completes at once and never emits, so those
     * intents never reach the model.
     */
    private val intentions: BookMyRideIntentions
        get() {
            // Intents which won't be materialised.
            val pickupFocus = Observable.empty<Boolean>()
            val pickupText = Observable.empty<CharSequence>()
            val whereToFocus = Observable.empty<Boolean>()
            val whereToText = Observable.empty<CharSequence>()
            val selectSuggestionEvents = searchResultsAdapter.selectSuggestionEvents()
            val pickCustomLocation: Observable<LocationField> = searchResultsAdapter.pickCustomLocationEvents()
            val confirmCustomLocationEvents = Observable.empty<Unit>()
            val cancelConfirmCustomLocation = cancelConfirmCustomLocationEvents
            val extendSearchEvents = Observable.empty<Int>()
            // Each confirm-pickup click logs the analytics event inside map, and the stream then
            // emits the logging call's Unit result as the book-ride intent.
            val confirmPickupClicks = binding.confirmPickupLocationLayout.btnConfirmPickupLocation.clicks().map {
                pillionConfirmPickupClicked(pref.userId,
                    screenData.from.address,
                    screenData.from.location.latitude.toString(),
                    screenData.from.location.longitude.toString(),
                    screenData.taskId
                )
            }
            val differentLocationClicks = binding.serviceabilityErrorLayout.useDifferentLocationButton.clicks()
            val parcelSubmitIntent = Observable.empty<String>()
            val discardEvents = Observable.empty<String>()
            val chooseRecentAddressEvents = recentAddressEvents
            val backPressEvents = backPressEvents
            val changeLocationEvents = changeLocationEvents
            val toggleInputModeEvents = toggleInputModeEvents
            val retryEvents = retryEvents
            val rideCancelledEvents = rideCancelledEvents
            return BookMyRideIntentions(
                fromFocusChanges = pickupFocus,
                fromTextChanges = pickupText,
                whereToFocusChanges = whereToFocus,
                whereToTextChanges = whereToText,
                selectSuggestionEvents = selectSuggestionEvents,
                pickCustomLocationEvents = pickCustomLocation,
                confirmCustomLocationClicks = confirmCustomLocationEvents,
                cancelPickCustomLocationEvents = cancelConfirmCustomLocation,
                addressesRecyclerViewVisibilityEvents = extendSearchEvents,
                bookMyRideClicks = confirmPickupClicks,
                chooseDifferentLocationClicks = differentLocationClicks,
                fromKeyboardSearchEvents = parcelSubmitIntent,
                whereToKeyboardSearchEvents = discardEvents,
                chooseRecentAddressEvents = chooseRecentAddressEvents,
                backPressEvents = backPressEvents,
                changeLocationEvents = changeLocationEvents,
                toggleInputModeEvents = toggleInputModeEvents,
                retryEvents = retryEvents,
                rideCancelledEvents = rideCancelledEvents
            )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is attached here first because showBookMyRideAnimation and later callbacks
        // use it.
        _binding = CheckoutFormBinding.bind(view)
        // The host must be PillionActivity. A failed cast is rethrown with a clearer message, and
        // onFragmentLoaded tells the host that this fragment is ready.
        try {
            (context as PillionActivity).onFragmentLoaded(this)
        } catch (ex: ClassCastException) {
            throw ClassCastException("Must be of type PillionActivity")
        }
        showBookMyRideAnimation()
    }

    /**
     * The wrapper is stored, the button label applied and onSetupWhenReCreated called only when
     * both a context and a view exist. toRestoreViewAfterRecreate needs only a context, and the
     * location-type analytics setup runs in every case.
     */
    override fun onMapLoaded(mapWrapper: GoogleMapWrapper) {
        if (context != null) {
            val view = view
            if (view != null) {
                this.mapWrapper = mapWrapper
                googleMapWrapper = mapWrapper
                AppLogger.i("$TAG, +++ onCreate is called and mapWrapper is accessed +++")
                screenData.bookMyRideScreenLocaleConfig?.requestRideButton?.let {
                    binding.requestRideButtonText.text = it
                }
                onSetupWhenReCreated(view, arguments)
            }
            toRestoreViewAfterRecreate(arguments)
        }
        initializeAnalyticEvent()
    }

    override fun postBind() {
        // Emits the pending cancellation at most once, after the streams are bound, and then
        // clears the flag.
        cancelledRide?.let { if (it) rideCancelledEvents.onNext(Unit); cancelledRide = null }
    }

    override fun setPaddingForMap(locationField: LocationField) {
        // Posted to the view queue so it runs after layout, when heights are measured; it does
        // nothing if the fragment is no longer visible.
        binding.toolbar.backButton.post {
            if (!isVisible) return@post
            // In WHERE_TO mode both top and bottom get the banner height plus the drop-widget
            // height, e.g. 100 + 400 = 500 px on each side. Otherwise both use the confirm-pickup
            // panel height.
            val newPadding = if (locationField == LocationField.WHERE_TO) {
                MapPadding(
                    top = binding.insuranceBanner.height + binding.dropLocationWidget.dropLocationContainer.height,
                    bottom = binding.insuranceBanner.height + binding.dropLocationWidget.dropLocationContainer.height
                )
            } else {
                MapPadding(
                    top = binding.confirmPickupLocationLayout.confirmPickupLocationContainer.height,
                    bottom = binding.confirmPickupLocationLayout.confirmPickupLocationContainer.height
                )
            }
            mapWrapper?.mapPadding = newPadding
        }
    }

    override fun showStillFetchingLocation() {
        CalteriaUtils.showMessageToast("We are still fetching location. Please wait.")
    }

    /**
     * Switches to the drop step by showing the insurance and drop widgets and hiding the pickup
     * panel. The title, subtitle and referral image change only when the config has non-blank
     * values, so the layout defaults stay otherwise.
     */
    override fun showDropLocationOption() {
        binding.insuranceBanner.visibility = View.VISIBLE
        binding.insuranceLayout.insuranceCard.visibility = View.VISIBLE
        binding.dropLocationWidget.dropLocationContainer.visibility = View.VISIBLE
        binding.confirmPickupLocationLayout.confirmPickupLocationContainer.visibility = View.GONE

        val config = ConfigPreferences.pillionAppConfig
        config?.let {
            val title = it.bookMyRideConfig?.dropWidget?.title
            if (!title.isNullOrBlank()) {
                binding.dropLocationWidget.dropLocationTitle.text = title
            }
        }
        config?.let {
            val subTitle = it.bookMyRideConfig?.dropWidget?.subtitle
            if (!subTitle.isNullOrBlank()) {
                binding.dropLocationWidget.dropLocationSubtitle.text = subTitle
            }
        }
        config?.let {
            val url = it.bookMyRideConfig?.referralConfig?.referralImageURL
            if (!url.isNullOrBlank()) {
                ImageLoadRequest.ImageRequestBuilder(binding.pillionReferralCalteriaCash.ivPillionReferralLogo, url).loadWithState()
            }
        }
        // With no stored recent addresses the list and its adapter are left untouched.
        val recentAddressList = recentAddressList?: return
        binding.dropLocationWidget.recentDropLocationList.adapter = recentDropLocationAdapter
        // A new ArrayList copy is handed to the adapter, so it does not share the parsed list.
        recentDropLocationAdapter.updateItems(ArrayList(recentAddressList))
    }

    /**
     * Switches to the pickup step. The title is the first comma-separated segment that holds no
     * digit, trimmed, and the full address goes below it. For "4 Lake Street, Old Town, City 1001"
     * the title is "Old Town". If every segment has a digit, the title text stays as it was.
     */
    override fun showPickUpLocationOption(neoAddress: NeoAddress) {
        binding.confirmPickupLocationLayout.confirmPickupLocationContainer.visibility = View.VISIBLE
        binding.insuranceBanner.visibility = View.GONE
        binding.insuranceLayout.insuranceCard.visibility = View.GONE
        binding.dropLocationWidget.dropLocationContainer.visibility = View.GONE
        val addressSplitList = neoAddress.address?.split(",")
        // The regex matches a whole segment that contains any digit, so only segments with no
        // digit at all can be chosen.
        val addressLine1 = addressSplitList?.firstOrNull { !".*\\d.*".toRegex().matches(it) }
        if (addressLine1 != null) {
            binding.confirmPickupLocationLayout.pickupAddressLayout.pickupAddressTitle.text = addressLine1.trim()
        }
        // With a null address neither the title nor the full-address text is changed.
        val addressLine2 = neoAddress.address ?: return
        binding.confirmPickupLocationLayout.pickupAddressLayout.pickupAddressText.text = addressLine2
    }

    override fun hidePickUpLocationOption() {
        binding.confirmPickupLocationLayout.confirmPickupLocationContainer.visibility = View.GONE
    }

    /**
     * Each error sheet below uses the same ErrorHandler call. Its action button sends a
     * change-location event back to the model for the field named in the call.
     */
    override fun showWhereToUnserviceableError(serverError: ServerErrorResponse.ServerError) {
        ErrorHandler.showPillionBottomSheetError(
            requireContext(),
            serverError,
            ActionButton("Change Drop Location") { changeLocationEvents.onNext(LocationField.WHERE_TO) },
            null,
            -1,
            false,
            null,
            null,
            {},
            false
        )
    }

    override fun showInterCityError(interCityError: ServerErrorResponse.ServerError) {
        ErrorHandler.showPillionBottomSheetError(
            requireContext(),
            interCityError,
            ActionButton("Change Drop Location") { changeLocationEvents.onNext(LocationField.WHERE_TO) },
            null,
            -1,
            false,
            null,
            null,
            {},
            false
        )
    }

    /**
     * Although the label says only "Change Location", this also sends the user back to the
     * WHERE_TO field.
     */
    override fun showExactLocationError(exactLocationError: ServerErrorResponse.ServerError) {
        ErrorHandler.showPillionBottomSheetError(
            requireContext(),
            exactLocationError,
            ActionButton("Change Location") { changeLocationEvents.onNext(LocationField.WHERE_TO) },
            null,
            -1,
            false,
            null,
            null,
            {},
            false
        )
    }

    /**
     * The only action here finishes the host activity; no event is sent to the model.
     */
    override fun showInvalidTimingError(serverError: ServerErrorResponse.ServerError) {
        ErrorHandler.showPillionBottomSheetError(
            requireContext(),
            serverError,
            ActionButton("Go back Home") {
                activity?.let {
                    it.finish()
                }
            },
            null,
            -1,
            false,
            null,
            null,
            {},
            false
        )
    }

    /**
     * The only sheet that sends the user back to the pickup field. The extra lambda logs a
     * Crashlytics breadcrumb whenever ErrorHandler calls it.
     */
    override fun showFromUnserviceableError(error: ServerErrorResponse.ServerError) {
        ErrorHandler.showPillionBottomSheetError(
            requireContext(),
            error,
            ActionButton("Change Pickup Location") { changeLocationEvents.onNext(LocationField.FROM) },
            null,
            -1,
            false,
            null,
            null,
            {
                CrashlyticsLogger.infoTagged(TAG, "Where to cancelled")
            },
            false
        )
    }

    override fun showRainModeError(error: ServerErrorResponse.ServerError) {
        ErrorHandler.showPillionBottomSheetError(
            requireContext(),
            error,
            ActionButton("Change Drop Location") { changeLocationEvents.onNext(LocationField.WHERE_TO) },
            null,
            -1,
            false,
            null,
            null,
            {},
            false
        )
    }

    /**
     * Builds a local error carrying the final-confirmation failed URL. Retry replays a click on
     * the confirm-pickup button, which runs that click stream again, including its analytics log.
     * The other lambda sends a FROM retry event to the model.
     */
    override fun showUnknownErrorAndRetry() {
        val serverError = ServerErrorResponse.ServerError(
            "Unknown",
            "We couldn't get the pricing details",
            "Please check your internet connectivity and click on retry to see pricing details",
            null,
            failedUrl = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance()).pillionFinalConfirmation
        )

        ErrorHandler.showPillionBottomSheetError(
            requireContext(),
            serverError,
            ActionButton("Retry") { binding.confirmPickupLocationLayout.btnConfirmPickupLocation.performClick() },
            null,
            R.drawable.ic_pickup_location_error,
            false,
            null,
            null,
            { retryEvents.onNext(LocationField.FROM) },
            true
        )
    }

    override fun showSearchError(locationField: LocationField, query: String?) {
        // Dismisses any loading dialog first, so the empty result is not hidden behind it.
        LoadingDialog.dismiss()
        showNoSearchResults(locationField, query)
    }

    /**
     * Enabled shows the teal background with the confirm-pickup label. Disabled shows the bisque
     * background with the requesting-ride label and blocks further taps.
     */
    override fun enableConfirmPickupButton(isEnable: Boolean) {
        if (isEnable) {
            binding.confirmPickupLocationLayout.btnConfirmPickupLocation.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.teal_rounded_rect)
            binding.confirmPickupLocationLayout.btnConfirmPickupLocation.isEnabled = true
            binding.confirmPickupLocationLayout.btnConfirmPickupLocation.text = getText(R.string.confirm_pick_up)
        } else {
            binding.confirmPickupLocationLayout.btnConfirmPickupLocation.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.bisque_rounded_rect)
            binding.confirmPickupLocationLayout.btnConfirmPickupLocation.isEnabled = false
            binding.confirmPickupLocationLayout.btnConfirmPickupLocation.text = getText(R.string.requesting_ride)
        }
    }

    override fun enableReferralWidget(isEnable: Boolean) {
        if (isEnable) {
            // The widget is shown only when a referral config exists, while disabling always hides
            // it.
            if (referralConfig.isNotNull()) {
                binding.pillionReferralCalteriaCash.referralContainer.visibility = View.VISIBLE
            }
        } else {
            binding.pillionReferralCalteriaCash.referralContainer.visibility = View.GONE
        }
    }

    override fun gotoRideChargesScreen(screenData: RideChargesScreenData) {
        // Navigation goes through the host, which is cast to PillionActivity.
        activity?.let { (it as PillionActivity).navigateToRideCharges(screenData) }
    }

    override fun showBookMyRideShimmer() {
        binding.bookMyRideShimmer.visibility = View.VISIBLE
    }

    override fun hideBookMyRideShimmer() {
        binding.bookMyRideShimmer.visibility = View.GONE
    }

    override fun showInsuranceDetails(pillionInsuranceResponse: PillionInsuranceResponse) {
        setUpInsuranceView(pillionInsuranceResponse)
    }

    override fun render(state: BookMyRideState) {
        // Each state is logged to Crashlytics and then rendered on the UI thread. If the fragment
        // is detached, activity is null and nothing is rendered.
        CrashlyticsLogger.infoTagged(TAG, "render $state")
        activity?.runOnUiThread {
            viewDriver.render(this, state)
        }
    }

    /**
     * Does nothing when the response is disabled. Otherwise it logs the impression, sets the
     * banner text and visibility, and makes the card open the response URL in a Custom Tab,
     * logging the click only when a context is present.
     */
    private fun setUpInsuranceView(pillionInsuranceResponse: PillionInsuranceResponse){
        if (pillionInsuranceResponse.enabled){
            com.calteria.utils.Analytics.logInsuranceShown(pillionInsuranceResponse.display_text, "Pillion")
            pillionInsuranceDisplayEnabled = true
            handleInsuranceButtonVisibility()
            binding.insuranceBanner.findViewById<TextView>(R.id.insuranceText).text = pillionInsuranceResponse.display_text

            binding.insuranceLayout.insuranceCard.setOnClickListener {
                val intentBuilder = CustomTabsIntent.Builder()
                val customTabsIntent = intentBuilder.build()
                val context = context
                if(context != null){
                    customTabsIntent.launchUrl(context, Uri.parse(pillionInsuranceResponse.url))
                    com.calteria.utils.Analytics.logInsuranceClicked(pillionInsuranceResponse.display_text, "Pillion")
                }
            }
        }
    }

    private fun showBookMyRideAnimation() {
        // The referral container and animation appear only when the config and both referral
        // titles are non-null.
        val referralConfig = referralConfig?: return
        referralConfig.referralTitle1?: return
        referralConfig.referralTitle2?: return
        binding.pillionReferralCalteriaCash.referralContainer.visibility = View.VISIBLE
        context?.let {
            ReferralAnimator(referralConfig, binding.pillionReferralCalteriaCash.animatingView, it).animate()
        }
    }

    private fun showButton(view: View, show: Boolean) {
        // INVISIBLE keeps the button's space in the layout. The bottom container is hidden
        // entirely when neither action button is shown.
        view.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.bottomContainer.visibility = if (!atLeastOneActionButtonVisible) View.GONE else View.VISIBLE
        if (pillionInsuranceDisplayEnabled) {
            handleInsuranceButtonVisibility()
        }
    }

    private fun handleInsuranceButtonVisibility(){
        // The banner is shown only while insurance is enabled and the search results container is
        // not on screen.
        if (!binding.whereToLayout.searchResultsContainer.isShown && pillionInsuranceDisplayEnabled){
            binding.insuranceBanner.visibility = View.VISIBLE
        } else {
            binding.insuranceBanner.visibility = View.GONE
        }
    }

    private val atLeastOneActionButtonVisible: Boolean
        get() = binding.bookMyRideButton.isShown || binding.retryBookMyRideButton.isShown

    private fun showNoSearchResults(locationField: LocationField, query: String?) {
        // The not-found toast appears only for a non-blank query, but the empty list is pushed to
        // the adapter either way.
        if (query?.isNotBlank() == true) {
            CalteriaUtils.showToastRes(R.string.location_not_found)
        }
        showSearchResult(locationField, query, emptyList())
    }

    private fun showSearchResult(
        locationField: LocationField,
        query: String?,
        list: List<AddressSuggestion>
    ) {
        // Pushes the results to the adapter and hides the retry button through showButton, which
        // also updates the bottom container and banner.
        searchResultsAdapter.setData(locationField, query, list)
        showButton(binding.retryBookMyRideButton, false)
    }

    override fun hideSearchResults() {
        // Returns early when the view is already destroyed, because showButton needs the binding.
        if (this.view == null) return
        CrashlyticsLogger.infoTagged(TAG, "hideSearchResults")
        showButton(binding.bookMyRideButton, true)
    }

    override fun hideInsuranceDetails() {
        pillionInsuranceDisplayEnabled = false
        handleInsuranceButtonVisibility()
    }

    /**
     * Both branches pass the launch pickup as text and share the analytics data. They differ only
     * in "PICKUP" versus "DELIVER" and in the request code, which onActivityResult uses to route
     * the returned address.
     */
    private fun startAddressSelectionActivity(isFromPickup: Boolean) {
        if (isFromPickup) {
            LocationChooserActivity.startForResult(
                Either.Right(this),
                "BUSINESS",
                "PICKUP",
                PICKUP_REQUEST_CODE,
                screenData.from.toString(),
                null,
                straightToMap = false,
                analyticsData = LocationChooserAnalyticsData(
                    null,
                    null,
                    screenData.funnelId,
                    "Pillion",
                    screenData.source
                ),
                referenceLocationPoint = null,
                isPillionAddress = true,
                taskIdForPillion = screenData.taskId
            )
        }else{
            LocationChooserActivity.startForResult(
                Either.Right(this),
                "BUSINESS",
                "DELIVER",
                DROP_REQUEST_CODE,
                screenData.from.toString(),
                null,
                straightToMap = false,
                analyticsData = LocationChooserAnalyticsData(
                    null,
                    null,
                    screenData.funnelId,
                    "Pillion",
                    screenData.source
                ),
                referenceLocationPoint = null,
                isPillionAddress = true,
                taskIdForPillion = screenData.taskId
            )
        }
    }

    private fun initializeAnalyticEvent() {
        // Marks the session's location type as the current location each time the map finishes
        // loading.
        pref.setLocationType("current_location")
    }

    fun cancelledRide() {
        // Only records the cancellation. The event is sent in postBind, after the streams are
        // bound.
        cancelledRide = true
    }

    override fun layoutResId(): Int = R.layout.checkout_form

    companion object {
        const val TAG = "BookMyRideFragment"
        private const val ARG_SCREEN_DATA = "screenData"
        /**
         * These codes tell onActivityResult which field a returned address belongs to.
         */
        const val PICKUP_REQUEST_CODE = 4
        const val DROP_REQUEST_CODE = 5
        /**
         * The only path shown that stores screenData under ARG_SCREEN_DATA, where the screenData
         * lazy property looks for it.
         */
        fun newInstance(screenData: BookMyRideScreenData): BookMyRideFragment {
            val args = Bundle()
            args.putParcelable(ARG_SCREEN_DATA, screenData)
            val fragment = BookMyRideFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
