/*
 * Drives the final age-verification confirmation step. startAgeVerifyFinalConfirmation stores the
 * screen data, posts Loading, then runs the use case on the IO dispatcher, caching and posting its
 * result. The other methods read that cached state: getLatestResponse extracts data from a Success
 * or Error, and the action builders copy the stored screen fields and latest error into navigation
 * actions. Until a confirmation has been started, and for response-based values finished, these
 * methods yield nulls or false.
 */
package `in`.calteria.revampedageverification.finalverification.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.calteria.extensions.isNotNull
import `in`.calteria.home.action.AgeVerificationStartAction
import `in`.calteria.home.action.StartCheckoutPostAgeVerificationAction
import `in`.calteria.revampedageverification.finalverification.data.models.AgeVerifyFinalConfirmationResponse
import `in`.calteria.revampedageverification.finalverification.ui.AgeVerifyFinalConfirmationScreenData
import `in`.calteria.revampedageverification.finalverification.usecases.AgeVerifyFinalConfirmationUseCase
import `in`.calteria.revampedageverification.finalverification.util.ResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AgeVerificationViewModel @Inject constructor(
    private val ageVerifyFinalConfirmationUseCase: AgeVerifyFinalConfirmationUseCase
) : ViewModel() {
    /**
     * Kept so the action builders can copy its fields later; only startAgeVerifyFinalConfirmation
     * sets it.
     */
    private var ageVerifyFinalConfirmationScreenData: AgeVerifyFinalConfirmationScreenData? = null
    /**
     * Latest use-case result, cached apart from the LiveData so getters can read it synchronously;
     * null until the first use-case call returns.
     */
    private var response: ResultWrapper<AgeVerifyFinalConfirmationResponse>? = null

    private val _ageVerifyFinalConfirmationObservable = MutableLiveData<ResultWrapper<AgeVerifyFinalConfirmationResponse>>()
    val ageVerifyFinalConfirmationObservable: LiveData<ResultWrapper<AgeVerifyFinalConfirmationResponse>> =
        _ageVerifyFinalConfirmationObservable

    fun getLatestResponse(): AgeVerifyFinalConfirmationResponse? {
        // Both Success and Error may carry a response, so either yields its data; Loading or no
        // result yields null, as does an Error whose data is null.
        return when{
            response.isNotNull() && response is ResultWrapper.Success -> (response as ResultWrapper.Success<AgeVerifyFinalConfirmationResponse>).data
            response.isNotNull() && response is ResultWrapper.Error -> (response as ResultWrapper.Error<AgeVerifyFinalConfirmationResponse>).data
            else -> null
        }
    }

    /**
     * With no stored screen data, each copied field becomes null, replacing whatever the incoming
     * action held.
     */
    fun getUpdatedActionAgeVerifyStartAction(action: AgeVerificationStartAction): AgeVerificationStartAction {
        return action.copy(
            minimumAgeRequired = ageVerifyFinalConfirmationScreenData?.minimumAgeRequired,
            ageVerificationSubtag = ageVerifyFinalConfirmationScreenData?.ageVerificationSubtag,
            checkoutData = ageVerifyFinalConfirmationScreenData?.checkoutData,
            cartContext = ageVerifyFinalConfirmationScreenData?.cartContext,
            ageVerifySource = ageVerifyFinalConfirmationScreenData?.ageVerifySource
        )
    }

    /**
     * ageVerificationError comes from the latest response, so it stays null until the use case has
     * returned with an error.
     */
    fun getUpdatedActionStartCheckoutAction(action: StartCheckoutPostAgeVerificationAction): StartCheckoutPostAgeVerificationAction {
        return action.copy(
            checkoutData = ageVerifyFinalConfirmationScreenData?.checkoutData,
            cartContext = ageVerifyFinalConfirmationScreenData?.cartContext,
            minimumAgeRequired = ageVerifyFinalConfirmationScreenData?.minimumAgeRequired,
            ageVerificationSubtag = ageVerifyFinalConfirmationScreenData?.ageVerificationSubtag,
            ageVerificationError = getLatestResponse()?.error
        )
    }

    /**
     * A missing response counts as failure; otherwise the response judges itself, being passed as
     * its own argument.
     */
    fun isResponseSuccessful() = when(val latestResponse = getLatestResponse()){
        null -> false
        else -> latestResponse.isResponseSuccessful(latestResponse)
    }

    fun startAgeVerifyFinalConfirmation(
        ageVerifyFinalConfirmationScreenData: AgeVerifyFinalConfirmationScreenData
    ) {
        this.ageVerifyFinalConfirmationScreenData = ageVerifyFinalConfirmationScreenData
        // Loading is posted before the IO work starts; because postValue keeps only the latest
        // pending value, a quick result can replace Loading before observers see it.
        viewModelScope.launch {
            _ageVerifyFinalConfirmationObservable.postValue(ResultWrapper.Loading(true))
            // postValue is needed because this block runs on an IO thread, where setValue is not
            // allowed; response is assigned before the post, so getLatestResponse called from an
            // observer matches the posted result.
            withContext(Dispatchers.IO) {
                val resultWrapper = ageVerifyFinalConfirmationUseCase.execute(ageVerifyFinalConfirmationScreenData)
                response = resultWrapper
                _ageVerifyFinalConfirmationObservable.postValue(resultWrapper)
            }
        }
    }
}
