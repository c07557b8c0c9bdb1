/*
 * Handles the outcome of a location settings check. It logs when the settings already satisfy the
 * request, and when they need changing it asks the Play services status to show its resolution
 * dialog from the given activity.
 */
package com.calteria.location

import android.app.Activity
import android.content.IntentSender
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import logging.AppLogger

class LocationSettingsResultCallback(private val activity: Activity) : ResultCallback<Result> {

    fun handleResult(locationSettingResult: LocationSettingsResult) {
        val status = locationSettingResult.status

        when (status.statusCode) {

            LocationSettingsStatusCodes.SUCCESS -> AppLogger.d("GPS enabled now .....")

            LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                AppLogger.d("Location settings resolution required")
                try {
                    // 2000 is the request code the activity gets back in onActivityResult; status
                    // codes other than the two matched fall through with no action.
                    status.startResolutionForResult(activity, 2000)
                } catch (e: IntentSender.SendIntentException) {
                    AppLogger.e("MainActivity, ${e.message}")
                }
            }
        }
    }

    override fun onResult(result: Result) {
        handleResult(result as LocationSettingsResult)
    }
}
