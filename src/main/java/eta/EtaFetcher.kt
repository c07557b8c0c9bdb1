package eta

/**
 * Fetches an eta for a widget: the url to call, the callback that gets the result, and the
 * request payload to send, if any.
 */
interface EtaFetcher {
    fun fetchEta(url: String, etaApiCallback: EtaApiCallback, requestPayload: String?)
}
