/*
 * Fetches addresses with cart info through the location service client and reduces the network
 * result to its data payload or null. A success with a null or empty error field yields its data.
 * A success that carries an error, or any non-success response, yields null, and non-success
 * responses are logged first.
 */
package `in`.calteria.location.usecase

import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.location.http.GetAddressData
import `in`.calteria.location.http.GetAddressesRequest
import `in`.calteria.location.http.GetAddressesResponse
import `in`.calteria.location.networking.LocationServiceClient
import `in`.calteria.util.domain.NetworkResponse
import javax.inject.Inject
import logging.AppLogger

class GetAllAddressUseCase @Inject constructor(private val locationServiceClient: LocationServiceClient) {

    suspend fun getAllAddressWithCartInfo(getAddressesRequest: GetAddressesRequest) : GetAddressData? {

        val allAddressesResponse = locationServiceClient.getAddressWithCartInfo(getAddressesRequest)
        var getAddressData :GetAddressData? = null

        when(allAddressesResponse){
            is NetworkResponse.Success -> {
                // The cast assumes every success body is a GetAddressesResponse; any other body
                // type throws ClassCastException here.
                val getAddressesResponse =allAddressesResponse.body as GetAddressesResponse
                if(getAddressesResponse.error.isNullOrEmpty()){
                   getAddressData = (allAddressesResponse.body as GetAddressesResponse).data
                }
            }

            else -> {
                AppLogger.e(allAddressesResponse.toString())
            }
        }
        return getAddressData
    }
}
