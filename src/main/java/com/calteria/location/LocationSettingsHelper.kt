/*
 * Prompts for device location through the Play services settings API and reads saved addresses
 * from the address content provider. checkLocationSettings reuses one prebuilt settings request
 * and hands the outcome to LocationSettingsResultCallback. getSavedLocations maps each matching
 * row to an Addresses object, newest first, leaving out ids found in excludedLocations.
 */
package com.calteria.location

import android.app.Activity
import android.content.Context
import com.calteria.pojo.Addresses
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.SavedAddressUtils
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import contracts.AddressContract

object LocationSettingsHelper {

    /**
     * Asks for high accuracy with a 30000 ms interval and a 5000 ms fastest interval, built once
     * and shared by every check.
     */
    private val locationRequest =
        LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 1000 * 30.toLong()
            fastestInterval = 1000 * 5.toLong()
        }
    private val locationSettingsRequest =
        LocationSettingsRequest.Builder().addLocationRequest(locationRequest).let {
            it.setAlwaysShow(true)
            it.build()
        }

    fun checkLocationSettings(
        activity: Activity,
        googleApiClient: GoogleApiClient,
        eventsLogAction: () -> Unit
    ) {
        // The check runs and eventsLogAction is invoked only when checkPlayServices returns true
        // and isLocationEnabled returns false; otherwise nothing happens.
        if (AppHelpers.checkPlayServices(activity) && !CalteriaUtils.isLocationEnabled()) {
            val result =
                LocationServices.SettingsApi.checkLocationSettings(
                    googleApiClient,
                    locationSettingsRequest
                )
            eventsLogAction()
            result.setResultCallback(LocationSettingsResultCallback(activity))
        }
    }

    fun getSavedLocations(context: Context, excludedLocations: Set<String>?): List<Addresses> {
        val addresses = ArrayList<Addresses>()
        // The selection compares against the text 'null', not SQL NULL, so rows whose tag_name or
        // apartment_address hold that text are skipped, as are rows with an empty
        // apartment_address.
        val cursor = context.contentResolver.query(
                AddressContract.CONTENT_URI, null,
                "saved_location = '1' AND tag_name != 'null' AND apartment_address != 'null' AND apartment_address != ''",
                null,
                "created_time_in_epoc DESC"
            )
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // A row that fails to convert is printed and skipped, so the rest of the
                    // cursor is still read.
                    try {
                        val address = SavedAddressUtils.addressFromCursor(cursor)
                        if (excludedLocations == null || !excludedLocations.contains(address.id)) {
                            addresses.add(address)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } while (cursor.moveToNext())
            }
            cursor.close()
        }
        return addresses
    }
}
