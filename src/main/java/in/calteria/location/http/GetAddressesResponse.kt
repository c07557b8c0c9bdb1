/*
 * Serializable holder for an optional GetAddressData payload plus optional error text and code.
 */
package `in`.calteria.location.http

import java.io.Serializable

/**
 * Every field defaults to null; only error and code are reassignable.
 */
data class GetAddressesResponse(val data: GetAddressData? = null, var error: String? = null, var code: String? = null): Serializable
