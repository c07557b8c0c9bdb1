/*
 * Builds Grab defence API requests from the stored user id, three hard-coded strings and per-call
 * values. It also runs a secure scan with a token and only logs the outcome.
 */
package `in`.calteria.grabDefence

import com.component.secure.SecureScanner
import com.component.secure.ScanCallback

import `in`.calteria.grabDefence.retrofit.GrabDefenceRequest
import `in`.calteria.grabDefence.retrofit.GrabScanPlaceType

import logging.AppLogger as Logger

import preferences.DunzoPreferences

class GrabDefenceSdk(private val calteriaPreferences: DunzoPreferences) {

    fun getGraDefenceRequest(
        grabScanPlaceType: GrabScanPlaceType,
        launchSessionId: String
    ): GrabDefenceRequest {
        // The arguments are positional, so their order must match GrabDefenceRequest's
        // constructor; only the user id, place type and session id vary between calls.
        return GrabDefenceRequest(
            calteriaPreferences.getUserId(),
            "3.63.0.0",
            "IN",
            "P_ANDROID",
            grabScanPlaceType,
            launchSessionId
        )
    }

    fun triggerSdkScan(guardianEventToken: String) {
        // A new scanner is made for each call, and both callbacks only log, so the caller gets
        // nothing back.
        SecureScanner().scan(guardianEventToken, object : ScanCallback {
            override fun onFailed(failureData: String) {
                Logger.log(failureData)
            }

            override fun onSuccess(eventId: String) {
                Logger.log(eventId)
            }
        })
    }
}
