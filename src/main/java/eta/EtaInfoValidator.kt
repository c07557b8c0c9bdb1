package eta

import `in`.core.checkout.model.EtaInfo

/**
 * An eta can be fetched only when its info is present with a url to call.
 */
object EtaInfoValidator {
    fun isValidEtaInfo(etaInfo: EtaInfo?): Boolean = etaInfo != null && etaInfo.url.isNotBlank()
}
