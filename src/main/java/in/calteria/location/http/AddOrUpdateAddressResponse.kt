/*
 * Response to adding or updating an address: optional payload, error and code.
 */
package `in`.calteria.location.http

import java.io.Serializable

data class AddOrUpdateAddressResponse(val data: Data?=null, var error: String? = null, var code: String? = null) : Serializable {

    /**
     * The error field is left out of the string form.
     */
    override fun toString(): String {
        return "AddOrUpdateAddressResponse [data = $data, code = $code]"
    }
}
