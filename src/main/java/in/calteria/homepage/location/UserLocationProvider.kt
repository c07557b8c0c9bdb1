/*
 * Looks up the address for a LatLng through FetchAddressUtil and reports the outcome to the given
 * callback. The ResultReceiver is bound to the given Handler, so the result and the callback run
 * on that Handler's thread.
 */
package `in`.calteria.homepage.location

import android.location.Address
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.ResultReceiver
import com.calteria.location.AddressUtil
import com.calteria.services.FetchAddressUtil
import com.calteria.utils.BaseUrlProvider
import com.google.android.gms.maps.model.LatLng

class UserLocationProvider : ProvideUserLocation {
    override fun fetchAddress(
        latLong: LatLng,
        handler: Handler,
        userLocationProviderResult: UserLocationProviderResult
    ) {
        FetchAddressUtil.fetchAddress(latLong, object : ResultReceiver(handler) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                // 0 is the success result code
                if (resultCode == 0) {
                    val address: Address? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            resultData.getParcelable(
                                BaseUrlProvider.EXTRA_ADDRESS_OBJECT_KEY,
                                Address::class.java
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            resultData.getParcelable<Parcelable>(BaseUrlProvider.EXTRA_ADDRESS_OBJECT_KEY) as? Address
                        }
                    // A missing address is passed to AddressUtil as null, and success is still
                    // reported.
                    val addresses = AddressUtil.toAddresses(address)
                    userLocationProviderResult.onFetchSuccessful(addresses)
                } else {
                    userLocationProviderResult.onFetchFailure()
                }
            }
        })
    }
}
