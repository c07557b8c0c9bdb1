package `in`.calteria.location

import android.net.Uri
import android.provider.ContactsContract
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calteria.activities.ChatApplication
import com.calteria.location.AddressUtil
import com.calteria.network.API
import com.calteria.pojo.AddOrUpdateAddress
import com.calteria.pojo.Addresses
import com.calteria.pojo.ContactDetails
import com.calteria.pojo.Location
import com.calteria.utils.Analytics
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.SavedAddressUtils
import com.calteria.obvetec.result.Event
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import contracts.AddressContract
import `in`.calteria.contactChooser.ContactInfo
import `in`.calteria.globalCart.GlobalCartRepo
import `in`.calteria.location.http.AddOrUpdateAddressResponse
import `in`.calteria.others.RedefinedLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the state of the select-location-on-map screen as LiveData, and runs the address lookup,
 * serviceability check, address save and contact picking that feed it.
 */
class SelectLocationOnMapViewModel : ViewModel() {

    private val appBarTitle = MutableLiveData<String>()
    private val onDeleteClicked = MutableLiveData<Event<Boolean>>()
    private val showDialog = MutableLiveData<Event<Boolean>>()
    private val sendResult = MutableLiveData<Event<Addresses>>()
    private val contactDetails = MutableLiveData<Event<List<ContactDetails>>>()
    private val openPhoneBook = MutableLiveData<Event<Boolean>>()
    private val showToast = MutableLiveData<Event<String>>()
    private val fetchAddressSuccess = MutableLiveData<Event<Addresses>>()
    private val fetchAddressFailure = MutableLiveData<Event<Addresses?>>()
    private val checkServiceabilitySuccessState = MutableLiveData<Event<Addresses>>()
    private val checkServiceabilityFailureState = MutableLiveData<Event<Throwable>>()
    private val serviceabilityAPI = MutableLiveData<ServiceabilityApi>()
    private val checkLocationPermissionGranted = MutableLiveData<Event<Boolean>>()
    private val locationPermissionGrantedListener = MutableLiveData<Event<Boolean>>()
    private val gpsServicesGrantedListener = MutableLiveData<Event<Int>>()
    private var locationPageSource = ""
    private var globalCartRepo: GlobalCartRepo? = null
    private var taskFilledByRider = false

    fun fetchAdress(ltLng: LatLng) {
        // AddressUtil is a shared instance with one listener. It is cleared and replaced on every
        // call, so only the most recent fetch reports back to this ViewModel.
        AddressUtil.getInstance().setListener(null)
        AddressUtil.getInstance().setListener { i, addresses ->
            if (i == 0) {
                setFetchAddressSuccess(addresses)
            } else {
                setFetchAddressFailure()
            }
        }
        AddressUtil.getInstance().fetchAddress(ltLng)
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the listener so the shared AddressUtil keeps no reference to this cleared
        // ViewModel.
        AddressUtil.getInstance().clearListener()
    }

    private fun logLocationPageAddressSavedEditedAnalytics(addresses: Addresses) {
        Analytics.trackAddressSavedEdited(
            addresses.fullAddress,
            addresses.lat,
            addresses.lng,
            null,
            null,
            null,
            null,
            addresses.completeAddress,
            addresses.completeInstructions,
            (addresses.contactDetails?.name + " " + addresses.contactDetails?.phoneNo).trim(),
            addresses.tag,
            addresses.id,
            locationPageSource,
            null
        )
    }

    fun checkServiceability(
        addresses: Addresses?,
        location: RedefinedLocation?,
        type: String,
        checkForCloseByLocation: Boolean,
        serviceabilityAPI: ServiceabilityApi
    ) {
        viewModelScope.launch {
            // A null address ends the check with no state emitted and no progress dialog shown.
            addresses ?: return@launch
            // With no second location there is nothing to compare, so the address counts as
            // serviceable without a network call.
            if (location == null) {
                checkServiceabilitySuccessState.value = Event(addresses)
            } else {
                val loc1 = Location(addresses.lat, addresses.lng)
                val loc2 = Location(location.lat.toString(), location.lng.toString())
                // For "PICKUP" the address goes first and the given location second. Any other
                // type, including a different casing of "PICKUP", reverses the order.
                ServiceabilityCheck(
                    if ("PICKUP" == type) loc1 else loc2,
                    if ("PICKUP" == type) loc2 else loc1,
                    serviceabilityAPI,
                    object : ServiceabilityCheck.Callbacks {
                        override fun onServicibilityCheckNetworkFailed(e: Throwable?) {
                            checkServiceabilityFailureState.value = Event(e!!)
                        }

                        override fun onServicibilityCheckNetworkSuccuess() {
                            checkServiceabilitySuccessState.value = Event(addresses)
                        }

                        override fun onServicibilityCheckDismissProgress() {
                            showDialog.value = Event(false)
                        }

                        override fun onServicibilityCheckShowProgress() {
                            showDialog.value = Event(true)
                        }
                    },
                    checkForCloseByLocation
                ).checkForLocationServiceability()
            }
        }
    }

    fun saveOrUpdateLocation(
        addresses: Addresses,
        finishAfterSave: Boolean,
        flowVersion: Int,
        flowType: String = DEFAULT_FLOW_TYPE
    ) {
        val addOrUpdateAddress = AddOrUpdateAddress()
        addOrUpdateAddress.addresses = arrayOf(addresses)
        addOrUpdateAddress.flowVersion = flowVersion
        addOrUpdateAddress.flowType = flowType
        setShowDialog(true)
        API.getInstance().userApi.addUserAddress(addOrUpdateAddress)
            .enqueue(object : Callback<AddOrUpdateAddressResponse?> {

                override fun onResponse(call: Call<AddOrUpdateAddressResponse?>, response: Response<AddOrUpdateAddressResponse?>) {
                    // Runs in viewModelScope, so the save handling and its IO child are cancelled
                    // once the ViewModel is cleared.
                    viewModelScope.launch {
                        setShowDialog(false)
                        // Success needs all three: an HTTP success, a body, and a body code equal
                        // to the string "200".
                        if (response.isSuccessful
                            && response.body() != null
                            && "200" == response.body()?.code
                        ) {
                            // Only the first returned address is used. If data or addresses is
                            // null, it falls back to an empty Addresses.
                            val copiedObject: Addresses =
                                response.body()?.data?.addresses?.get(0)
                                    ?: Addresses()
                            // The saved flag comes from the server's saveAddress, defaulting to
                            // false. It is stored as 1 or 0 below.
                            copiedObject.setIs_save(response.body()?.data?.saveAddress ?: false)

                            // Storage, the cart update and the result all need a non-empty id from
                            // the server.
                            if (copiedObject.getId() != null && copiedObject.getId().length > 0) {
                                // Store the address locally off the main thread
                                launch(Dispatchers.IO) {
                                    val contactDetailsJsonString =
                                        if (copiedObject.getContactDetails() != null) Gson().toJson(copiedObject.contactDetails) else null

                                    response.body()?.data?.let {
                                        // The address is written locally and logged to analytics
                                        // only when the server marks it as saved.
                                        if (it.saveAddress) {
                                            // An existing row is updated and a new one is
                                            // inserted. Both use the same values: server time as
                                            // the timestamp, and null complete address or
                                            // instructions stored as "".
                                            if (SavedAddressUtils.locationExists(copiedObject.getId())) {
                                                val addressContentValues = AddressContract.createContentValues(
                                                    copiedObject.getId(),
                                                    copiedObject.getAddress_line(),
                                                    copiedObject.getCity(),
                                                    copiedObject.getState(),
                                                    copiedObject.getPin(),
                                                    copiedObject.getCountry(),
                                                    copiedObject.getLandmark(),
                                                    copiedObject.getTag(),
                                                    copiedObject.getLat(),
                                                    copiedObject.getLng(),
                                                    CalteriaUtils.getServerTimeMillis(),
                                                    "TASK_CREATION",
                                                    null,
                                                    copiedObject.getApartment_address(),
                                                    copiedObject.getStreet_address(),
                                                    if (copiedObject.is_save()) 1 else 0,
                                                    contactDetailsJsonString,
                                                    copiedObject.getBuildingName(),
                                                    copiedObject.getLocationInstructions(),
                                                    copiedObject.getUser_edited_address(),
                                                    copiedObject.getCompleteAddress() ?: "",
                                                    copiedObject.getCompleteInstructions() ?: "",
                                                    copiedObject.floorNumber,
                                                    copiedObject.areaId,
                                                    copiedObject.cityId
                                                )
                                                ChatApplication.getInstance().contentResolver.update(
                                                    AddressContract.CONTENT_URI,
                                                    addressContentValues,
                                                    "address_id like '" + copiedObject.getId() + "'",
                                                    null
                                                )
                                            } else {
                                                val addressContentValues = AddressContract.createContentValues(
                                                    copiedObject.getId(),
                                                    copiedObject.getAddress_line(),
                                                    copiedObject.getCity(),
                                                    copiedObject.getState(),
                                                    copiedObject.getPin(),
                                                    copiedObject.getCountry(),
                                                    copiedObject.getLandmark(),
                                                    copiedObject.getTag(),
                                                    copiedObject.getLat(),
                                                    copiedObject.getLng(),
                                                    CalteriaUtils.getServerTimeMillis(),
                                                    "TASK_CREATION",
                                                    null,
                                                    copiedObject.getApartment_address(),
                                                    copiedObject.getStreet_address(),
                                                    if (copiedObject.is_save()) 1 else 0,
                                                    contactDetailsJsonString,
                                                    copiedObject.getBuildingName(),
                                                    copiedObject.getLocationInstructions(),
                                                    copiedObject.getUser_edited_address(),
                                                    copiedObject.getCompleteAddress() ?: "",
                                                    copiedObject.getCompleteInstructions() ?: "",
                                                    copiedObject.floorNumber,
                                                    copiedObject.areaId,
                                                    copiedObject.cityId
                                                )
                                                ChatApplication.getInstance().contentResolver.insert(
                                                    AddressContract.CONTENT_URI,
                                                    addressContentValues
                                                )
                                            }
                                            logLocationPageAddressSavedEditedAnalytics(copiedObject)
                                        }
                                        // The server can report a location it deleted. It is
                                        // removed locally whether or not this address was saved.
                                        response.body()?.data?.deletedLocationId?.let {
                                            SavedAddressUtils.clearSavedLocation(it)
                                        }
                                    }
                                    // This runs for every successful save with an id, including
                                    // ones the server did not mark as saved.
                                    updateAddressInCartIfRequired(copiedObject)
                                }
                                // Emits the server's copy of the address, not the one passed in.
                                if (finishAfterSave) {
                                    setSendResult(copiedObject)
                                }
                            } else {
                                // No id was returned: the error is only logged, and no result is
                                // sent.
                                CrashlyticsLogger.logger.errorTagged(TAG, "Unable to get Location from Server.", null)
                            }
                        } else {
                            // HTTP or body-code failure. The response is handed to the shared
                            // error display.
                            CalteriaUtils.showApiError(response, null, null)
                        }
                    }
                }

                override fun onFailure(call: Call<AddOrUpdateAddressResponse?>, t: Throwable) {
                    // Transport failure. Only the throwable is available to the error display.
                    setShowDialog(false)
                    CalteriaUtils.showApiError(null, t, null)
                }
            })
    }

    fun setAppBarTitle(title: String) {
        appBarTitle.value = title
    }

    val getAppBarTitle: LiveData<String>
        get() = appBarTitle

    val getOnDeleteClicked: LiveData<Event<Boolean>>
        get() = onDeleteClicked

    fun setOnDeleteClicked(state: Boolean) {
        onDeleteClicked.value = Event(state)
    }

    val getShowDialog: LiveData<Event<Boolean>>
        get() = showDialog

    fun setShowDialog(state: Boolean) {
        showDialog.value = Event(state)
    }

    val getSendResult: LiveData<Event<Addresses>>
        get() = sendResult

    fun setSendResult(addresses: Addresses?) {
        sendResult.value = Event(addresses)
    }

    val getContactDetails: LiveData<Event<List<ContactDetails>>>
        get() = contactDetails

    fun setContactDetails(details: List<ContactDetails>) {
        // Called from pickContacts on the IO dispatcher. LiveData.value must be set on the main
        // thread, so this switches to Main.
        viewModelScope.launch(Dispatchers.Main) {
            contactDetails.value = Event(details)
        }
    }

    val getOpenPhoneBook: LiveData<Event<Boolean>>
        get() = openPhoneBook

    fun setOpenPhoneBook(state: Boolean) {
        openPhoneBook.value = Event(state)
    }

    val getShowToast: LiveData<Event<String>>
        get() = showToast

    fun setShowToast(toast: String) {
        // Switches to Main because it is called from the IO coroutine in pickContacts.
        viewModelScope.launch(Dispatchers.Main) {
            showToast.value = Event(toast)
        }
    }

    val getFetchAddressSuccess: LiveData<Event<Addresses>>
        get() = fetchAddressSuccess

    fun setFetchAddressSuccess(address: Addresses) {
        // viewModelScope dispatches on the main thread, so this setter is safe to call from the
        // AddressUtil callback on any thread.
        viewModelScope.launch {
            fetchAddressSuccess.value = Event(address)
        }
    }

    val getFetchAddressFailure: LiveData<Event<Addresses?>>
        get() = fetchAddressFailure

    fun setFetchAddressFailure() {
        // Sets the value directly, so this must be called on the main thread.
        fetchAddressFailure.value = Event(null)
    }

    val getCheckServiceabilitySuccessState: LiveData<Event<Addresses>>
        get() = checkServiceabilitySuccessState

    val getCheckServiceabilityFailureState: LiveData<Event<Throwable>>
        get() = checkServiceabilityFailureState

    val getServiceabilityApi: LiveData<ServiceabilityApi>
        get() = serviceabilityAPI

    fun setServiceability(serviceabilityApi: ServiceabilityApi) {
        serviceabilityAPI.value = serviceabilityApi
    }

    val getLocationPageSource: String
        get() = locationPageSource

    fun setLocationPageSource(source: String) {
        locationPageSource = source
    }

    val getCheckIfLocationPermissionIsGranted: LiveData<Event<Boolean>>
        get() = checkLocationPermissionGranted

    fun setCheckLocationPermissionGranted(check: Boolean) {
        viewModelScope.launch {
            checkLocationPermissionGranted.value = Event(check)
        }
    }

    val getLocationPermissionGrantedListener: LiveData<Event<Boolean>>
        get() = locationPermissionGrantedListener

    fun setLocationPermissionGranted(granted: Boolean) {
        viewModelScope.launch {
            locationPermissionGrantedListener.value = Event(granted)
        }
    }

    val getGpsServicesGrantedListener: LiveData<Event<Int>>
        get() = gpsServicesGrantedListener

    fun setGpsServicesGranted(grantedRequestCode: Int) {
        viewModelScope.launch {
            gpsServicesGrantedListener.value = Event(grantedRequestCode)
        }
    }

    fun setGlobalCartRepo(globalCartRepo: GlobalCartRepo) {
        this.globalCartRepo = globalCartRepo
    }

    fun setTaskFilledByRider(filled: Boolean) {
        taskFilledByRider = filled
    }

    fun updateAddressInCartIfRequired(updatedAddress: Addresses) {
        // Does nothing when no repo is set or no current SKU cart item exists. Otherwise it
        // replaces only the task session's address.
        globalCartRepo
            ?.currentSkuCartItemsWithCartItems
            ?.skuCartItem
            ?.let { it.copy(taskSession = it.taskSession.copy(selectedAddress = updatedAddress)) }
            ?.let { updatedCartItem ->
                globalCartRepo?.updateSkuCartItem(updatedCartItem)
            }
    }

    companion object {
        internal val TAG =
            SelectLocationOnMapViewModel::class.java.name

        /**
         * Default flow type sent with a save request when the caller gives none.
         */
        const val DEFAULT_FLOW_TYPE = "UPDATE"
        const val VERIFICATION_FLOW_TYPE = "VERIFICATION"
    }

    fun pickContacts(uri: Uri?) {
        // A null uri means no contact was picked, so nothing is emitted.
        uri ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val contactDetails: MutableList<ContactInfo> =
                mutableListOf()
            ChatApplication.getInstance().contentResolver.query(
                uri, null, null, null, null
            ).use { cur ->
                if (cur != null) {
                    try {
                        // Only the first row of the picked contact is read.
                        if (cur.moveToFirst()) {
                            val hasPhone = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                            val id = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
                            val name = cur.getString(cur.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME))
                            // The phone rows are queried only when HAS_PHONE_NUMBER is "1".
                            // Otherwise the no-number toast is shown.
                            if (hasPhone == "1") {
                                // Number and type pairs already added, used to skip duplicates
                                var uniqueNumbers = ""
                                ChatApplication.getInstance().contentResolver.query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    arrayOf(id ?: ""),
                                    null
                                )?.use { pCur ->
                                    if (pCur.moveToFirst()) {
                                        do {
                                            val phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                            // Strips hyphens, parentheses and spaces, so "(080)
                                            // 123-4567" becomes "0801234567". A leading "+" is
                                            // kept.
                                            val number = phoneNo.replace("[-() ]".toRegex(), "")
                                            var label: String? = null
                                            // If the type column cannot be read, the label stays
                                            // null and the number is skipped.
                                            try {
                                                label = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))
                                            } catch (e: Exception) {
                                            }
                                            if (label != null && !uniqueNumbers.contains(" $number\$\$$label ")) {
                                                uniqueNumbers += " $number\$\$$label "
                                                contactDetails.add(
                                                    ContactInfo(
                                                        number,
                                                        ContactInfo.getContactTypeString(label),
                                                        false
                                                    )
                                                )
                                            }
                                        } while (pCur.moveToNext())
                                    }
                                }
                                // A single number is sent without its contact type. Several
                                // numbers each carry their type. Zero numbers emit nothing.
                                if (contactDetails.size == 1) {
                                    val contactDetails1 =
                                        ContactDetails(contactDetails[0].number, name)
                                    setContactDetails(listOf(contactDetails1))
                                } else if (contactDetails.size > 1) {
                                    val contactDetailsList: MutableList<ContactDetails> =
                                        java.util.ArrayList()
                                    for (contactDetail in contactDetails) {
                                        val newContactDetail = ContactDetails(contactDetail.number, name, contactDetail.contactType)
                                        contactDetailsList.add(newContactDetail)
                                    }
                                    setContactDetails(contactDetailsList)
                                }
                            } else {
                                setShowToast("This contact has no phone number")
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while reading, such as a missing column in
                        // getColumnIndexOrThrow, is only printed, and nothing is emitted.
                        e.printStackTrace()
                    }
                } else {
                    // Shown when the contact query returns no cursor, and also when a contact's
                    // HAS_PHONE_NUMBER is not "1".
                    setShowToast("This contact has no phone number")
                }
            }
        }
    }
}
