package delivery

import `in`.core.checkout.model.EtaInfo

/**
 * The deliver now option: a scheduled option that also carries the eta to fetch.
 */
interface InstantDeliveryOption : ScheduledDeliveryOption {
    fun getEtaDetails(): EtaInfo?
}
