/*
 * The starting screen comes from the intent's mode extra and runs only on a first creation. After
 * that, each screen switch goes through showScreen, which replaces the single content container.
 * Map delivery is a handshake. Whichever comes second, the map callback or a screen's
 * onFragmentLoaded, hands the wrapper to the screen. lookingForPartnerScreenData is kept, and
 * saved across recreation, so that onPartnerNotFound can rebuild the ride charges for the same
 * trip. Final moves to searching, cancelling or no partner first clear the back stack, so back
 * never returns into a finished booking flow.
 */
package `in`.calteria.pillion

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ConstraintSevenViewBinding
import com.calteria.pojo.Addresses
import com.calteria.user.R
import com.calteria.utils.AppPreferences
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import dagger.android.support.DaggerAppCompatActivity
import `in`.calteria.home.action.executor.http.NoPartnerFoundTask
import `in`.calteria.pillion.architecture.Analytics
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.pillion.base.GoogleMapWrapper
import `in`.calteria.pillion.base.HandlesBackPress
import `in`.calteria.pillion.base.IMapWrapperInit
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.base.Trip
import `in`.calteria.pillion.base.toNeoAddress
import `in`.calteria.pillion.bookmyride.BookMyRideFragment
import `in`.calteria.pillion.bookmyride.BookMyRideScreenData
import `in`.calteria.pillion.localization.PillionStrings
import `in`.calteria.pillion.lookingforpartner.LookingForPartnerFragment
import `in`.calteria.pillion.lookingforpartner.LookingForPartnerScreenData
import `in`.calteria.pillion.network.PillionApi
import `in`.calteria.pillion.ridecharges.BookingReason
import `in`.calteria.pillion.ridecharges.RandomUuidTaskIdGenerator
import `in`.calteria.pillion.ridecharges.RideChargesFragment
import `in`.calteria.pillion.ridecharges.RideChargesScreenData
import `in`.calteria.pillion.utils.ScreenDataOfExistingTask
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDS
import `in`.calteria.revampedtasktracking.TaskTrackingActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger

/**
 * Hosts the bike-taxi screens over one shared map: book my ride, ride charges and looking for a
 * partner. Each screen tells the activity when its view is up (onFragmentLoaded) and gets the map
 * wrapper as soon as the map is ready. The screen shown first is chosen by the intent (a new
 * ride, an existing task, a repeat ride or a ride that found no partner).
 */
class PillionActivity : DaggerAppCompatActivity() {

    /**
     * Dagger sets these fields during super.onCreate, so they must not be read before that call.
     */
    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var pillionApi: PillionApi

    @Inject
    lateinit var orderLocalDS: OrderLocalDS

    /**
     * The repeat-ride lookup runs on the io scheduler and delivers its result on the ui scheduler.
     */
    @Inject
    lateinit var schedulersProvider: SchedulersProvider

    /**
     * The loaded map, or null until the map fragment has reported it.
     */
    var googleMap: GoogleMap? = null
        private set

    /**
     * A non-null value means the map is ready. Only the getMapAsync callback sets it.
     */
    private var mapWrapper: GoogleMapWrapper? = null
    /**
     * Only the latest screen that asked before the map was ready is remembered. A second request
     * replaces the first.
     */
    private var pendingMapUser: IMapWrapperInit? = null
    /**
     * Set when the partner search is shown. onPartnerNotFound reads its trip.
     */
    private var lookingForPartnerScreenData: LookingForPartnerScreenData? = null
    /**
     * Cleared in onDestroy, so a repeat-ride result that arrives after that never touches the
     * screens.
     */
    private val disposables = CompositeDisposable()

    private val source: String
        get() = intent.getStringExtra(EXTRA_SOURCE) ?: DEFAULT_SOURCE

    private val funnelId: String?
        get() = intent.getStringExtra(EXTRA_FUNNEL_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ConstraintSevenViewBinding.inflate(layoutInflater).root)
        // Restored before any screen can report that no partner was found, so the trip survives a
        // recreation.
        lookingForPartnerScreenData = savedInstanceState?.let {
            readParcelable(it, STATE_LOOKING_FOR_PARTNER, LookingForPartnerScreenData::class.java)
        }
        // Runs on every creation. After a recreation it finds the restored map fragment instead of
        // adding a second one.
        loadMap()
        // After a recreation the fragment manager restores the screen that was shown.
        if (savedInstanceState == null) {
            showFirstScreen()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when non-null. A missing key reads back as null in onCreate.
        lookingForPartnerScreenData?.let { outState.putParcelable(STATE_LOOKING_FOR_PARTNER, it) }
    }

    override fun onDestroy() {
        // The subscriptions are disposed before the activity tears down.
        disposables.clear()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The shown screen gets the back press first, and only an unhandled one leaves it.
        val current = supportFragmentManager.findFragmentById(PillionActivityKt.CONTENT_VIEW)
        // onBackPressed returns true when the screen consumed the press. Screens that do not
        // implement HandlesBackPress fall through to the default handling.
        if (current is HandlesBackPress && current.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    private fun loadMap() {
        // A new map fragment is committed with commitNow, so it is attached at once.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                supportFragmentManager.beginTransaction().replace(R.id.map, it).commitNow()
            }
        // The callback runs once the map is ready. It creates the wrapper that screens receive.
        mapFragment.getMapAsync { map ->
            googleMap = map
            mapWrapper = GoogleMapWrapper(this)
            // A screen that loaded before the map was ready gets the wrapper here.
            pendingMapUser?.let { deliverMap(it) }
        }
    }

    /**
     * Called by each screen once its view exists. The map wrapper goes to the screen now when the
     * map is ready, else as soon as it is.
     */
    fun onFragmentLoaded(fragment: IMapWrapperInit) {
        // Stored first, so that if the map is not ready yet, the map callback delivers the wrapper
        // later.
        pendingMapUser = fragment
        if (mapWrapper != null) {
            deliverMap(fragment)
        }
    }

    private fun deliverMap(fragment: IMapWrapperInit) {
        // Cleared before delivery, so a later map callback does not hand the wrapper to this
        // screen again.
        pendingMapUser = null
        mapWrapper?.let {
            // The wrapper is cleared before each screen receives it.
            it.clearMap()
            fragment.onMapLoaded(it)
        }
    }

    private fun showFirstScreen() {
        // A missing mode and MODE_EXISTING_TASK both fall through to showExistingTask.
        when (intent.getStringExtra(EXTRA_MODE)) {
            MODE_NEW_TASK -> {
                // With no pickup extra, an empty Addresses is used. With no current address, the
                // pickup is used in its place.
                val pickup = readParcelable(intent.extras, EXTRA_PICKUP_ADDRESS, Addresses::class.java)
                    ?: Addresses()
                val current = readParcelable(intent.extras, EXTRA_CURRENT_ADDRESS, Addresses::class.java)
                    ?: pickup
                showScreen(
                    BookMyRideFragment.newInstance(
                        bookMyRideScreenData(current.toNeoAddress(), pickup.toNeoAddress(), null)
                    ), BookMyRideFragment.TAG, false
                )
            }
            MODE_NO_PARTNER_FOUND -> {
                // The search outcome cannot be shown without the task, so the activity closes.
                val task = readParcelable(intent.extras, EXTRA_NO_PARTNER_FOUND_TASK, NoPartnerFoundTask::class.java)
                if (task == null) {
                    finish()
                    return
                }
                val trip = Trip(AppPreferences.getInstance().userId, task.from, task.whereTo)
                showScreen(
                    RideChargesFragment.newInstance(
                        noPartnerFoundScreenData(trip, task.parentTaskId ?: task.taskId)
                    ), RideChargesFragment.TAG, false
                )
            }
            MODE_REPEAT_RIDE -> showRepeatRide()
            else -> showExistingTask()
        }
    }

    /**
     * The earlier ride's pickup and drop are booked again: book my ride with both filled in and the
     * ride charges for them on top.
     */
    private fun showRepeatRide() {
        // finish returns Unit, so with no task id the function exits here after finishing.
        val oldTaskId = intent.getStringExtra(EXTRA_TASK_ID) ?: return finish()
        val current = readParcelable(intent.extras, EXTRA_CURRENT_ADDRESS, Addresses::class.java) ?: Addresses()
        val strings = pillionStrings()
        // The lookup gets a fresh task id for the new booking. The Single emits a pair that is
        // destructured into the two screens' data.
        disposables.add(
            ScreenDataOfExistingTask(
                oldTaskId,
                newTaskId(),
                strings?.rideChargesScreen,
                strings?.bookMyRideScreen,
                current.toNeoAddress(),
                source,
                funnelId,
                orderLocalDS
            ).getSingle()
                .subscribeOn(schedulersProvider.io)
                .observeOn(schedulersProvider.ui)
                .subscribe({ (bookMyRide, rideCharges) ->
                    showScreen(BookMyRideFragment.newInstance(bookMyRide), BookMyRideFragment.TAG, false)
                    // Ride charges go on the back stack above book my ride, so back returns to the
                    // filled-in booking.
                    navigateToRideCharges(rideCharges)
                }, {
                    // Any failure is logged and the activity closes, since no first screen could
                    // be built.
                    CrashlyticsLogger.recordError(it)
                    finish()
                })
        )
    }

    /**
     * A task already booked: its trip is read from the stored order and the partner search for it
     * is shown; that screen moves on by itself once the task has a partner or none is found.
     */
    private fun showExistingTask() {
        val taskId = intent.getStringExtra(EXTRA_TASK_ID) ?: return finish()
        // lifecycleScope cancels this lookup if the activity is destroyed first.
        lifecycleScope.launch {
            val order = orderLocalDS.fetchOrderListing(taskId)
            val pickup = order?.pickupLocations?.firstOrNull()
            // The first pickup and the last drop make the trip, so for several stops the final
            // drop is used.
            val drop = order?.dropLocations?.lastOrNull()
            if (order == null || pickup == null || drop == null) {
                CrashlyticsLogger.log("PillionActivity: no stored order for task $taskId")
                finish()
                return@launch
            }
            val trip = Trip(AppPreferences.getInstance().userId, pickup.toNeoAddress(), drop.toNeoAddress())
            navigateToLookingForPartner(
                LookingForPartnerScreenData(
                    taskId = taskId,
                    trip = trip,
                    invoiceId = order.invoice.invoiceId.orEmpty(),
                    source = source,
                    funnelId = funnelId
                )
            )
        }
    }

    fun navigateToRideCharges(screenData: RideChargesScreenData) {
        // Added to the back stack, so back returns to the screen underneath.
        showScreen(RideChargesFragment.newInstance(screenData), RideChargesFragment.TAG, true)
    }

    fun navigateToLookingForPartner(screenData: LookingForPartnerScreenData) {
        // Stored before the screen is shown, so that both state saving and onPartnerNotFound see
        // this trip.
        lookingForPartnerScreenData = screenData
        // Earlier booking screens are dropped, so back cannot return to them during the search.
        clearBackStack()
        showScreen(
            LookingForPartnerFragment.newInstance(screenData, screenData.source),
            LookingForPartnerFragment.TAG, false
        )
    }

    /**
     * The user cancelled the search: book my ride opens again with the same pickup and drop.
     */
    fun navigateToUserCancelledScreen(trip: Trip) {
        // The trip's pickup serves as both the current location and the pickup.
        clearBackStack()
        showScreen(
            BookMyRideFragment.newInstance(
                bookMyRideScreenData(trip.fromAddress, trip.fromAddress, trip.whereToAddress)
            ), BookMyRideFragment.TAG, false
        )
    }

    /**
     * A partner took the ride: its tracking replaces this screen.
     */
    fun navigateToPartnerArriving(taskId: String, source: String) {
        // The tracking screen receives the given source together with this activity's funnel id.
        TaskTrackingActivity.startActivity(this, taskId, source, funnelId)
        finish()
    }

    /**
     * No partner took the ride: the ride charges for the same trip open with the no-bikes notice,
     * booking again as a retry of the task.
     */
    fun onPartnerNotFound(taskId: String) {
        // The trip is null when no partner search was shown in this activity and none was
        // restored. There is nothing to retry then, so the activity closes.
        val trip = lookingForPartnerScreenData?.trip
        if (trip == null) {
            finish()
            return
        }
        clearBackStack()
        showScreen(
            RideChargesFragment.newInstance(noPartnerFoundScreenData(trip, taskId)),
            RideChargesFragment.TAG, false
        )
    }

    /**
     * Each call gets a new task id and an empty invoice id, with TIMEOUT as the booking reason.
     */
    private fun noPartnerFoundScreenData(trip: Trip, parentTaskId: String) = RideChargesScreenData(
        taskId = newTaskId(),
        trip = trip,
        reason = BookingReason.TIMEOUT,
        parentTaskId = parentTaskId,
        showNoBikesFound = true,
        rideChargesScreenLocaleConfig = pillionStrings()?.rideChargesScreen,
        invoiceId = "",
        source = source,
        funnelId = funnelId
    )

    /**
     * Each call creates a new task id.
     */
    private fun bookMyRideScreenData(current: NeoAddress, from: NeoAddress, whereTo: NeoAddress?): BookMyRideScreenData {
        val strings = pillionStrings()
        return BookMyRideScreenData(
            taskId = newTaskId(),
            currentLocation = current,
            from = from,
            whereTo = whereTo,
            bookMyRideScreenLocaleConfig = strings?.bookMyRideScreen,
            riceChargesScreenLocaleConfigString = strings?.rideChargesScreen,
            source = source,
            funnelId = funnelId
        )
    }

    /**
     * Null when the app has no pillion locale config. The screens then receive null string
     * configs.
     */
    private fun pillionStrings(): PillionStrings? =
        AppPreferences.getInstance().localeConfig?.pillionConfig?.pillionStrings

    private fun newTaskId(): String = RandomUuidTaskIdGenerator().generateTaskId()

    private fun showScreen(fragment: Fragment, tag: String, addToBackStack: Boolean) {
        // After onSaveInstanceState, a commit would throw. Here the switch is skipped instead, so
        // a result arriving while the activity is stopped shows no screen.
        if (isFinishing || supportFragmentManager.isStateSaved) return
        val transaction = supportFragmentManager.beginTransaction()
            .replace(PillionActivityKt.CONTENT_VIEW, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        // commit is asynchronous. The fragment is attached on a later main-thread pass.
        transaction.commit()
    }

    private fun clearBackStack() {
        if (!supportFragmentManager.isStateSaved) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. This is skipped after
            // state saving for the same reason as in showScreen.
            supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    companion object {
        private const val DEFAULT_SOURCE = "pillion"
        private const val EXTRA_MODE = "pillion_mode"
        private const val EXTRA_TASK_ID = "task_id"
        private const val EXTRA_ANALYTICS_IDENTIFIER = "analytics_identifier"
        private const val EXTRA_PICKUP_ADDRESS = "pickup_address"
        private const val EXTRA_CURRENT_ADDRESS = "current_address"
        private const val EXTRA_NO_PARTNER_FOUND_TASK = "no_partner_found_task"
        private const val EXTRA_SOURCE = "source"
        private const val EXTRA_FUNNEL_ID = "funnel_id"
        private const val STATE_LOOKING_FOR_PARTNER = "looking_for_partner_screen_data"

        private const val MODE_NEW_TASK = "NEW_TASK"
        private const val MODE_EXISTING_TASK = "EXISTING_TASK"
        private const val MODE_REPEAT_RIDE = "REPEAT_RIDE"
        private const val MODE_NO_PARTNER_FOUND = "NO_PARTNER_FOUND"

        /**
         * The casts select putExtra's Parcelable overload, which is how onCreate reads these
         * addresses back.
         */
        @JvmStatic
        fun getIntentForNewTask(
            context: Context,
            analyticsIdentifier: String,
            pickupAddress: Addresses,
            currentAddress: Addresses,
            funnelId: String?,
            source: String
        ): Intent = Intent(context, PillionActivity::class.java)
            .putExtra(EXTRA_MODE, MODE_NEW_TASK)
            .putExtra(EXTRA_ANALYTICS_IDENTIFIER, analyticsIdentifier)
            .putExtra(EXTRA_PICKUP_ADDRESS, pickupAddress as Parcelable)
            .putExtra(EXTRA_CURRENT_ADDRESS, currentAddress as Parcelable)
            .putExtra(EXTRA_FUNNEL_ID, funnelId)
            .putExtra(EXTRA_SOURCE, source)

        /**
         * A new ride from where the user is: the pickup is also the current address.
         */
        @JvmStatic
        fun getIntentForNewTask(
            context: Context,
            analyticsIdentifier: String,
            pickupAddress: Addresses,
            funnelId: String?
        ): Intent = getIntentForNewTask(
            context, analyticsIdentifier, pickupAddress, pickupAddress, funnelId, DEFAULT_SOURCE
        )

        /**
         * Carries no mode-specific data besides the task id. The else branch of showFirstScreen
         * handles it.
         */
        @JvmStatic
        fun getIntentForExistingTask(context: Context, taskId: String): Intent =
            Intent(context, PillionActivity::class.java)
                .putExtra(EXTRA_MODE, MODE_EXISTING_TASK)
                .putExtra(EXTRA_TASK_ID, taskId)

        /**
         * Starts the activity directly. The address passed in becomes the current address of the
         * repeated booking.
         */
        @JvmStatic
        fun startRepeatRide(context: Context, taskId: String, addresses: Addresses, source: String, funnelId: String?) {
            context.startActivity(
                Intent(context, PillionActivity::class.java)
                    .putExtra(EXTRA_MODE, MODE_REPEAT_RIDE)
                    .putExtra(EXTRA_TASK_ID, taskId)
                    .putExtra(EXTRA_CURRENT_ADDRESS, addresses as Parcelable)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_FUNNEL_ID, funnelId)
            )
        }

        @JvmStatic
        @JvmOverloads
        fun showLookingForPartnerScreen(context: Context, taskId: String, currentAddress: NeoAddress? = null) {
            context.startActivity(
                getIntentForExistingTask(context, taskId)
                    .putExtra(EXTRA_CURRENT_ADDRESS, currentAddress)
            )
        }

        /**
         * Like the version below, but also passes the user's current address.
         */
        @JvmStatic
        fun showNoPartnerFoundScreen(context: Context, addresses: Addresses, task: NoPartnerFoundTask) {
            context.startActivity(
                Intent(context, PillionActivity::class.java)
                    .putExtra(EXTRA_MODE, MODE_NO_PARTNER_FOUND)
                    .putExtra(EXTRA_NO_PARTNER_FOUND_TASK, task)
                    .putExtra(EXTRA_CURRENT_ADDRESS, addresses as Parcelable)
            )
        }

        @JvmStatic
        fun showNoPartnerFoundScreen(context: Context, task: NoPartnerFoundTask) {
            context.startActivity(
                Intent(context, PillionActivity::class.java)
                    .putExtra(EXTRA_MODE, MODE_NO_PARTNER_FOUND)
                    .putExtra(EXTRA_NO_PARTNER_FOUND_TASK, task)
            )
        }

        /**
         * Android 13 and later use the typed getParcelable. Older versions use the deprecated
         * untyped call. A null bundle or a missing key gives null.
         */
        private fun <T : Parcelable> readParcelable(bundle: Bundle?, key: String, type: Class<T>): T? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle?.getParcelable(key, type)
            } else {
                @Suppress("DEPRECATION")
                bundle?.getParcelable(key)
            }
    }
}
