package com.calteria.utils

import com.calteria.pojo.Addresses

/**
 * Address helpers for analytics events.
 */
object AddressUtils {

    /**
     * The address as analytics events report it: its full address (line and city), or null when
     * there is no address.
     */
    @JvmStatic
    fun toAnalyticsString(address: Addresses?): String? = address?.fullAddress
}
