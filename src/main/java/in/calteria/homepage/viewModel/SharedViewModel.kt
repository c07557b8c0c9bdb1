/*
 * Keeps homepage state that several screens share: the shared data, location permission and GPS
 * flags, blocker statuses, and LiveData streams for the cash badge, saved addresses and the
 * location blocker view state. Callers set the flags through initialModel,
 * updateIsLocationPermissionDenied or initialModelForLocationBlocker.
 * showLocationBlockerIfRequired then reads those flags inside a coroutine, runs the location
 * blocker use case and turns its result into view states for observers. Flags are read when the
 * coroutine body runs, not when the method is called, so they must be set before that.
 * fetchCalteriaCashBadge is separate: it runs its use case and posts the returned data.
 */
package `in`.calteria.homepage.viewModel

import com.calteria.utils.AppHelpers
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calteria.pojo.Addresses
import coroutines.CoroutineContextProvider
import `in`.calteria.dunzocashpage.referral.CalteriaCashTabBadgeResponse
import `in`.calteria.homepage.data.FetchCalteriaCashRequest
import `in`.calteria.homepage.data.LocationBlockerCheckCapsule
import `in`.calteria.homepage.location.LocationPermissionBlockerState
import `in`.calteria.homepage.location.LocationPermissionBlockerState.INITIAL
import `in`.calteria.homepage.location.LocationPermissionBlockerState.UPDATED
import `in`.calteria.homepage.mainActivity.mainActivityComponents.ViewStatus
import `in`.calteria.homepage.network.api.CartInfoRequestData
import `in`.calteria.homepage.network.api.DisabledTabData
import `in`.calteria.homepage.usecase.FetchCalteriaCashUsecase
import `in`.calteria.homepage.usecase.LocationBlockerUsecase
import `in`.calteria.homepage.usecase.LocationBlockerViewState
import `in`.calteria.homepage.usecase.LocationBlockerViewState.FetchLocationAndRefreshHomepage
import `in`.calteria.homepage.usecase.LocationBlockerViewState.HideBottomSheet
import `in`.calteria.homepage.usecase.LocationBlockerViewState.UpdateViewAndShowBottomSheet
import `in`.calteria.homepage.usecase.ResultLocationBlocker
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger as Logger

/**
 * Every coroutine here is launched on contextProvider.context(), so the thread that reads flags
 * and posts values depends on the injected provider. A default CoroutineContextProvider is built
 * when none is passed.
 */
class SharedViewModel @Inject constructor(
    private val fetchCalteriaCashUsecase: FetchCalteriaCashUsecase,
    private val locationBlockerUsecase: LocationBlockerUsecase,
    private val contextProvider: CoroutineContextProvider = CoroutineContextProvider()
) : ViewModel() {

    /**
     * Gates initialModelForLocationBlocker, which acts only while this is INSTANTIATED_AND_SHOWN,
     * and feeds isBottomSheetVisible and isLocationOrAppUpdateBottomSheetVisible.
     */
    var locationBlockerStatus = ViewStatus.UNINSTANTIATED
    var appUpdateBlockerStatus = ViewStatus.UNINSTANTIATED
    private val _sharedData = MutableLiveData<SharedData?>()
    val exposeSharedData: LiveData<SharedData?> get() = _sharedData
    /**
     * Stays null until updateSharedData has been called at least once.
     */
    val sharedDataObj: SharedData? get() = exposeSharedData.value
    var currentCalteriaDailyStoreName: String? = ""
    var isLocationPermissionDenied: Boolean = false
    var isGpsDenied: Boolean = false
    var isLocationPermissionDeniedForever: Boolean = false
    var calteriaCashBottomSheetStatus : ViewStatus = ViewStatus.UNINSTANTIATED
        set(value) {
            field = value
        }
    var ftueShowing = false
        set(value) {
            field = value
        }
    var cartInfoRequestData : CartInfoRequestData?= null
       set(value) {
            field = value
       }

    var disabledTabData : List<DisabledTabData>? = null
       set(value) {
            field = value
       }

    /**
     * Passed into the blocker check, so the use case can tell whether the app update sheet is
     * already on screen.
     */
    private fun isAppUpdateBottomSheetVisible() =
        appUpdateBlockerStatus == ViewStatus.INSTANTIATED_AND_VISIBLE

    var isManuallySelectedAddress: Boolean = false
    /**
     * Starts at INITIAL and is reset to INITIAL synchronously before each blocker check. It moves
     * to UPDATED only through a postValue.
     */
    private var _locationPermissionActionState = MutableLiveData(INITIAL)
    val exposeLocationPermissionActionStateObservable:
        LiveData<LocationPermissionBlockerState> get() = _locationPermissionActionState

    /**
     * Starts as HideBottomSheet, so observers see a hidden sheet before any check has run.
     */
    private val _locationBlockerViewState = MutableLiveData<LocationBlockerViewState>(HideBottomSheet)
    val exposeLocationBlockerViewState : LiveData<LocationBlockerViewState> get() = _locationBlockerViewState

    /**
     * Starts empty and is replaced only when the use case asks for the blocker to be shown.
     */
    private val _listOfAddresses = MutableLiveData<List<Addresses>?>(emptyList())
    val exposeListOfAddresses: LiveData<List<Addresses>?> get() = _listOfAddresses


    /**
     * Uses postValue because the coroutine may run off the main thread. A null data field in the
     * result is posted as null.
     */
    fun fetchCalteriaCashBadge(request: FetchCalteriaCashRequest){
       viewModelScope.launch(contextProvider.context()){
           val result = fetchCalteriaCashUsecase.execute(request)
           _calteriaCashBadgeResponseLive.postValue(result.data)

       }
    }

    /**
     * Declared below the method that writes it, but it is initialised at construction, so it
     * exists before any fetch can run.
     */
    private val _calteriaCashBadgeResponseLive = MutableLiveData<CalteriaCashTabBadgeResponse?>(null)
    val exposeCalteriaCashTabBadgeResponse: LiveData<CalteriaCashTabBadgeResponse?> get() = _calteriaCashBadgeResponseLive


    /**
     * Only sets the flags and does not start a blocker check. isGpsDenied is left unchanged.
     */
    fun initialModel(
        isLocationPermissionDenied: Boolean,
        isLocationPermissionDeniedForever: Boolean,
        isManuallySelectedAddress: Boolean,
    ) {
        this.isLocationPermissionDenied = isLocationPermissionDenied
        this.isLocationPermissionDeniedForever = isLocationPermissionDeniedForever
        this.isManuallySelectedAddress = isManuallySelectedAddress
    }

    fun initialModelForLocationBlocker(
        isGpsOn : Boolean,
        isLocationPermissionGranted:Boolean = false,
        isManuallySelectedAddress: Boolean = false )
    {
        // In any other status the call does nothing, and the flags keep their earlier values.
        if (locationBlockerStatus == ViewStatus.INSTANTIATED_AND_SHOWN) {
            this.isLocationPermissionDenied = false
            this.isLocationPermissionDeniedForever = false
            this.isManuallySelectedAddress = isManuallySelectedAddress
            // Uses setValue, so this must run on the main thread. The INITIAL state is then in
            // place before the check reads it, unless a pending posted value later overwrites it.
            _locationPermissionActionState.value = INITIAL
            showLocationBlockerIfRequired(isGpsOn, isLocationPermissionGranted)
        }
    }

    /**
     * postValue can be called from any thread. The new state is applied later on the main thread,
     * and if several posts arrive before then, only the last one is delivered.
     */
    fun updateLocationPermissionActionState(locationPermissionActionState: LocationPermissionBlockerState) {
        _locationPermissionActionState.postValue(locationPermissionActionState)
    }

    fun updateSharedData(updatedData: SharedData) {
        // Logs whether the pickup address is valid and its tag. Both print as null when there is
        // no pickup address.
        Logger.log("update shared Data in SharedViewModel - ${updatedData.pickupAddress?.let { AppHelpers.isAddressValid(it) }} ${updatedData.pickupAddress?.tag}")
        _sharedData.value = updatedData
    }

    fun updateIsLocationPermissionDenied (isLocationPermissionDenied: Boolean, isLocationPermissionDeniedForever: Boolean) {
        this.isLocationPermissionDenied = isLocationPermissionDenied
        this.isLocationPermissionDeniedForever = isLocationPermissionDeniedForever
    }

    /**
     * UNINSTANTIATED counts as visible here, so before the blocker is set up the sheet is treated
     * as showing. The property below checks INSTANTIATED_AND_VISIBLE instead.
     */
    val isBottomSheetVisible: Boolean
        get() = locationBlockerStatus ==  ViewStatus.INSTANTIATED_AND_SHOWN || locationBlockerStatus == ViewStatus.UNINSTANTIATED

    val isLocationOrAppUpdateBottomSheetVisible: Boolean
        get() = locationBlockerStatus ==  ViewStatus.INSTANTIATED_AND_VISIBLE || appUpdateBlockerStatus == ViewStatus.INSTANTIATED_AND_VISIBLE

    // Asks the use case whether the location blocker is needed and posts the resulting view state.
    fun showLocationBlockerIfRequired(isGpsOn : Boolean, isLocationPermissionGranted :Boolean){
       viewModelScope.launch(contextProvider.context()) {
           val locationBlockerCheckCapsule = LocationBlockerCheckCapsule(
               isManuallySelectedAddress = isManuallySelectedAddress,
               locationPermissionBlockerState = _locationPermissionActionState.value,
               appUpdateBlockerStatus = isAppUpdateBottomSheetVisible(),
               isLocationPermissionDenied = isLocationPermissionDenied,
               isGpsDenied = isGpsDenied,
               isLocationPermissionDeniedForever = isLocationPermissionDeniedForever,
               isGpsOn = isGpsOn,
               isLocationPermissionGranted= isLocationPermissionGranted
           )

           val result = locationBlockerUsecase.execute(locationBlockerCheckCapsule)
           when(result.data){
               ResultLocationBlocker.PermissionGivenForLocationOrManuallySetLocation -> _locationBlockerViewState.postValue(
                   HideBottomSheet
               )
               ResultLocationBlocker.PermissionGivenAndUpdateBlockerStatus -> {
                   updateLocationPermissionActionState(UPDATED)
                   // postValue does not change value at once, so this still reads the state from
                   // before the UPDATED post above. The homepage refresh is set only when the
                   // state was not already UPDATED, on the main thread so observers see both states.
                   val shouldRefresh = exposeLocationPermissionActionStateObservable.value != UPDATED
                   // Two postValue calls made before delivery would collapse into only
                   // HideBottomSheet. Setting the values directly on the main dispatcher delivers
                   // FetchLocationAndRefreshHomepage and then HideBottomSheet.
                   withContext(Dispatchers.Main.immediate) {
                       if (shouldRefresh) {
                           _locationBlockerViewState.value = FetchLocationAndRefreshHomepage
                       }
                       _locationBlockerViewState.value = HideBottomSheet
                   }
               }
               ResultLocationBlocker.PermissionNotGivenButAppUpdateBlockerShown -> {
                   // Once the status is INSTANTIATED_BUT_NOT_SHOWN, later calls to
                   // initialModelForLocationBlocker skip the check.
                   locationBlockerStatus = ViewStatus.INSTANTIATED_BUT_NOT_SHOWN
                   _locationBlockerViewState.postValue(HideBottomSheet)
               }
               is ResultLocationBlocker.PermissionsNotGivenShowBlocker -> {
                   val pojo = result.data as ResultLocationBlocker.PermissionsNotGivenShowBlocker
                   // The addresses are posted before the show state, so observers have the list
                   // queued ahead of UpdateViewAndShowBottomSheet.
                   _listOfAddresses.postValue(pojo.addresses)
                   _locationBlockerViewState.postValue(UpdateViewAndShowBottomSheet)
               }
               // If the use case returns no data, the sheet is hidden rather than left in its
               // previous state.
               null -> {
                   _locationBlockerViewState.postValue(HideBottomSheet)
               }
               else -> {}
           }
       }
    }
}
