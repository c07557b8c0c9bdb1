/*
 * Loads saved addresses for a location chooser and publishes them through one LiveData. The remote
 * use case returns addresses together with cart info. The cart info is stored for later reads and
 * used to mark addresses whose id is listed as having a stale cart. A null result, or one that
 * carries an error, falls back to addresses from the local repository.
 */
package `in`.calteria.location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calteria.pojo.Addresses
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.homepage.network.api.CartInfoRequestData
import `in`.calteria.homepage.network.api.CartInfoResponseData
import `in`.calteria.location.http.GetAddressesRequest
import `in`.calteria.location.uimodel.LocationStaleCartUiModel
import `in`.calteria.location.usecase.GetAllAddressUseCase
import `in`.calteria.location.usecase.GetAllAddressesLocalDbRepo
import javax.inject.Inject
import kotlinx.coroutines.launch
import coroutines.CoroutineContextProvider

class LocationChooserViewModel @Inject constructor(
    private val getAllAddressUseCase: GetAllAddressUseCase,
    private val getAllAddressesRepo: GetAllAddressesLocalDbRepo,
    private val coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    /**
     * Replaced only on a successful remote load, so the local fallback leaves the previous
     * response in place.
     */
    private var _cartInfoResponseData: CartInfoResponseData? = null
    val cartInfoResponseData get() = _cartInfoResponseData

    private val mutableLiveData = MutableLiveData<List<Addresses?>>()
    fun getLocationChooserLiveData(): MutableLiveData<List<Addresses?>> = mutableLiveData

    fun getAddressWithCartInfo(cartInfoRequestData: CartInfoRequestData) {
        val getAddressesRequest = GetAddressesRequest(cartInfoRequestData = cartInfoRequestData)
        // The values are published with postValue, so they can be sent from whatever thread the
        // provider's context runs on.
        viewModelScope.launch(coroutineContextProvider.context()) {
            getAllAddressUseCase.getAllAddressWithCartInfo(getAddressesRequest).let {
                if (it.isNotNull()) {
                    if (it?.error.isNullOrEmpty()) {
                        val list = arrayListOf<Addresses>()
                        // Stored before the loop because isAddressStaleCart reads it, and in the
                        // other order addresses would be checked against the previous response.
                        _cartInfoResponseData = it?.cartInfoResponseData
                        it?.addresses?.forEach { address -> list.add(address.apply {
                            isAddressStaleCart(this)
                        }) }
                        mutableLiveData.postValue(list)
                    } else {
                        getDataFromContentResolver()
                    }
                } else {
                    getDataFromContentResolver()
                }
            }
        }
    }

    fun getDataFromContentResolver() {
        getAllAddressesRepo.getDataFromContentResolver().also {
            mutableLiveData.postValue(it)
        }
    }

    // Attaches a stale-cart UI model when the address id is listed among the stale-cart addresses
    fun isAddressStaleCart(address: Addresses) {
        // For example, stale ids [a1, a7] and address id a7 match, so a model is attached with the
        // response text or the default wording, while an unlisted id leaves staleCartUiModel
        // unchanged.
        val isAddressStale = _cartInfoResponseData?.addressesIdsForStaleCart?.firstOrNull {
            address.id == it
        }
        if (isAddressStale.isNotNullAndNotEmpty()) {
            address.staleCartUiModel = LocationStaleCartUiModel(
                _cartInfoResponseData?.animationText
                    ?: "Can\u2019t deliver existing cart",
                _cartInfoResponseData?.iconUrl ?: "")
        }
    }
}
