/*
 * Holds carrier name, roaming flag and network type as a check result in which each field may be
 * null, and writes only the non-null fields into the map built from the Result interface's base
 * entries.
 */
package `in`.calteria.sherlock.checks

import `in`.calteria.sherlock.Result
import `in`.calteria.sherlock.Score
import `in`.calteria.sherlock.Summary

data class CarrierResult(
    override val checkName: String,
    override val summary: Summary,
    override val score: Score,
    val carrierNetworkName: String?,
    val isCarrierRoaming: Boolean?,
    val networkType: String?
) : Result {

    /**
     * Null fields are left out instead of stored, because the map values are non-null Any; for
     * example, a null networkType produces no network_type key at all.
     */
    override fun toMap(): Map<String, Any> {
        return super.toMap()
            .toMutableMap()
            .apply {
                carrierNetworkName?.let { put(KEY_CARRIER_NETWORK_NAME, it) }
                isCarrierRoaming?.let { put(KEY_IS_CARRIER_ROAMING, it) }
                networkType?.let { put(KEY_NETWORK_TYPE, it) }
            }
            .toMap()
    }

    companion object {

        const val KEY_CARRIER_NETWORK_NAME = "carrier_network_name"
        const val KEY_IS_CARRIER_ROAMING = "is_carrier_roaming"
        const val KEY_NETWORK_TYPE = "network_type"

        fun passed(carrierNetworkName: String?,
                   carrierRoaming: Boolean?,
                   networkType: String?): CarrierResult {
            return CarrierResult(CarrierCheck.NAME, Summary.PASSED,
                Score.NEUTRAL, carrierNetworkName, carrierRoaming, networkType)
        }
    }
}
