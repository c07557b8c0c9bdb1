package eta

import `in`.core.checkout.model.EtaApiResponse

/**
 * Receives the result of an ETA fetch: the response, or the failure (its cause may be unknown).
 */
interface EtaApiCallback {
    fun onSuccess(etaApiResponse: EtaApiResponse)

    fun onError(e: Throwable?)
}
