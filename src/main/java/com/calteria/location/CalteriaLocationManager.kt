package com.calteria.location

import android.annotation.SuppressLint
import android.location.Location
import android.os.Handler
import android.text.TextUtils
import com.calteria.activities.ChatApplication
import com.calteria.network.API
import com.calteria.pojo.BaseResponse
import com.calteria.pojo.LocationRegistration
import com.calteria.pojo.OrderFormPojo.Instruction.LocationData
import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.UserSession
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import logging.AppLogger
import logging.CrashlyticsLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each fetch tries the last known location first, then live updates, and is bounded by a timeout.
 * A listener is removed before it is called, so each className gets at most one
 * onLocationReceived.
 */
class CalteriaLocationManager {

    private val TAG = "CalteriaLocationManager"

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var bestLocation: Location? = null
    private var locationListeners = hashMapOf<String, LocationReceiver?>()
    private var locationCallbacks = hashMapOf<String, LocationCallback>()

    /**
     * One handler serves every className. Each className's pending timeout is kept in timeouts
     * so it can be cancelled without touching other callers.
     */
    private var handler = Handler()
    private val timeouts = hashMapOf<String, Runnable>()

    /**
     * Removes live updates only for this className.
     */
    fun stopLocationUpdates(className: String) {
        timeouts.remove(className)?.also { handler.removeCallbacks(it) }
        locationCallbacks.remove(className)?.also { callback ->
            fusedLocationClient?.removeLocationUpdates(callback)
        }
    }

    /**
     * The earlier request for this className is stopped before the new listener is stored.
     * Otherwise its callback or timeout could deliver to the new listener.
     */
    fun fetchLocation(className: String, shouldRegister: Boolean, listener: LocationReceiver?, delay: Long) {
        stopLocationUpdates(className)
        locationListeners[className] = listener
        initLocationClient(className, shouldRegister)
        scheduleTimeout(className, delay)
    }

    /**
     * bestLocation is shared across classNames and kept between fetches. A fix is reported only if
     * it beats every fix accepted so far.
     */
    private fun createLocationCallback(className: String, shouldRegister: Boolean): LocationCallback {
        //Location Callback gives current location
        AppLogger.d("******* CalteriaLocationManager - callback attached - getLocationCallback *******")
        return object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                AppLogger.d("******* CalteriaLocationManager - getLocationCallback -  *******")

                val locationFound = result.lastLocation

                if (locationFound != null) {
                    AppLogger.d("******* CalteriaLocationManager - if success - *******")
                    // A fix that is not better is ignored, and updates keep running until a better
                    // one arrives or the timeout fires.
                    if (isBetterLocation(locationFound, bestLocation)) {
                        CrashlyticsLogger.log("onLocationChanged -> locaiton found is best : $locationFound")
                        AppLogger.d("******* CalteriaLocationManager - inside if- *******")
                        bestLocation = locationFound
                        if (shouldRegister)
                            registerUserLocation2(LocationData(locationFound))
                        locationListeners.remove(className)?.onLocationReceived(locationFound)
                        stopLocationUpdates(className)
                    }
                }
            }
        }
    }



    /**
     * Polls every 1 s, accepting updates as often as every 0.5 s, at high accuracy. Updates stop
     * after the first accepted fix.
     */
    private fun createLocationRequest() =
        LocationRequest().apply {
            interval = 1000
            fastestInterval = 500
            priority =
                LocationRequest.PRIORITY_HIGH_ACCURACY
        }

    /**
     * Determines whether one Location reading is better than the current Location fix.
     *
     * @param location            The new Location that you want to evaluate
     * @param currentBestLocation The current Location fix, to which you want to compare the new one
     */
    private fun isBetterLocation(
        location: Location, currentBestLocation: Location?
    ): Boolean {
        if (currentBestLocation == null) {
            // A new location is always better than no location
            return true
        }

        // Check whether the new location fix is newer or older
        val timeDelta = location.time - currentBestLocation.time
        // TWO_MINUTES is 120000 ms.
        val isSignificantlyNewer =
            timeDelta > TWO_MINUTES
        val isSignificantlyOlder =
            timeDelta < -TWO_MINUTES
        val isNewer = timeDelta > 0

        // If it's been more than two minutes since the current location, use the new location
        // because the user has likely moved
        if (isSignificantlyNewer) {
            return true
            // If the new location is more than two minutes older, it must be worse
        } else if (isSignificantlyOlder) {
            return false
        }

        // Check whether the new location fix is more or less accurate
        val accuracyDelta = (location.accuracy - currentBestLocation.accuracy).toInt()
        val isLessAccurate = accuracyDelta > 0
        val isMoreAccurate = accuracyDelta < 0
        // Worse by more than 200 m.
        val isSignificantlyLessAccurate = accuracyDelta > 200

        // Check if the old and new location are from the same provider
        val isFromSameProvider =
            stringsEqual(location.provider, currentBestLocation.provider)

        // Determine location quality using a combination of timeliness and accuracy
        return when {
            // For example, a fix 30 s newer at 50 m against 20 m is accepted only if it comes from
            // the same provider (delta 30).
            isMoreAccurate -> true
            isNewer && !isLessAccurate -> true
            isNewer && !isSignificantlyLessAccurate && isFromSameProvider -> true
            else -> false
        }
    }

    /** Checks if two providers are the same  */
    private fun stringsEqual(string1: String?, string2: String?): Boolean {
        return string1 == string2
    }

    private fun initLocationClient(className: String, shouldRegister: Boolean) {
        // The client is fetched anew on every fetchLocation.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(ChatApplication.getInstance().applicationContext)
        requestLastKnownLocation(className, shouldRegister)
    }

    @Synchronized
    private fun registerUserLocation2(locationData: LocationData){
        // Registration is skipped when disabled, when there is no auth token, or when it has
        // already succeeded. The flag is set only on a successful response.
        if (ConfigPreferences.isLocationRegistrationDisabled()) return
        if (TextUtils.isEmpty(UserSession.getInstance().userAuthToken))
            return
        else if (UserSession.getInstance().isUserLocationRegistered )
            return
        val locationRegistration = LocationRegistration()
        locationRegistration.location = locationData
        API.getInstanceWithContext(ChatApplication.getInstance()).tasksApi
            .registerUserLocation(locationRegistration)
            .enqueue(object : Callback<BaseResponse> {
                override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                    AppLogger.e(t)
                }

                override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                    if (response.isSuccessful) {
                        UserSession.getInstance().isUserLocationRegistered =  true
                    } else {
                        AppLogger.e("$TAG:error response: ${response.code()}")
                    }
                }
            })
    }

    companion object CalteriaLocationManagerCompanion {

        /**
         * Location are compared with known before location. There is nuance associated
         * with comparing two locations
         * */
        private const val TWO_MINUTES = 1000 * 60 * 2


        /**
         * Volatile so the double-checked read in getInstance sees a fully built instance.
         */
        @Volatile
        private var instance: CalteriaLocationManager? = null



        fun getInstance(): CalteriaLocationManager {
            if(peekInstance() == null){
                synchronized(CalteriaLocationManager::class.java){
                    if (peekInstance() == null){
                        setInstance(CalteriaLocationManager())
                    }
                }
            }
            return peekInstance()!!
        }

        private fun setInstance(f: CalteriaLocationManager) {
            instance = f
        }

        private fun peekInstance() = instance
    }

    @SuppressLint("MissingPermission")
    private fun requestLastKnownLocation(className: String, shouldRegister: Boolean) {
        AppLogger.d("******* CalteriaLocationManager - requestLastKnownLocation - *******")
        // A null or not-better last location falls through to live updates.
        fusedLocationClient?.lastLocation?.addOnSuccessListener { location ->
            AppLogger.d("******* CalteriaLocationManager - success - requestLastKnownLocation - *******")
            if (location != null) {
                // Got last known location. In some rare situations this can be null.
                if (isBetterLocation(location, bestLocation)) {
                    AppLogger.d("******* CalteriaLocationManager - if - requestLastKnownLocation - *******")
                    CrashlyticsLogger.recordLog("getFusedLocation is the current best location")
                    // The last known coordinates are saved to the session only on this path, not
                    // from live updates.
                    UserSession.getInstance().setLastKnownLocation(location.latitude, location.longitude)
                    if (shouldRegister)
                        registerUserLocation2(LocationData(location))
                    locationListeners.remove(className)?.onLocationReceived(location)
                    stopLocationUpdates(className)
                    return@addOnSuccessListener
                }
            }

            AppLogger.d("******* CalteriaLocationManager - else - requestLastKnownLocation - *******")
            startLocationUpdates(className, shouldRegister)
        }?.addOnFailureListener {
            // If the last-location task fails, the timeout fires at once (0 ms) and reports null.
            scheduleTimeout(className, 0)
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates(className: String, shouldRegister: Boolean) {
        // Stored so stopLocationUpdates can find and remove this callback. A null looper delivers
        // callbacks on the calling thread.
        locationCallbacks.remove(className)?.also { previous ->
            fusedLocationClient?.removeLocationUpdates(previous)
        }
        locationCallbacks[className] = createLocationCallback(className, shouldRegister)
        locationCallbacks[className]?.let {
            fusedLocationClient?.requestLocationUpdates(createLocationRequest(), it, null)
        }
    }

    /**
     * Replaces this className's pending timeout. When it fires, null is delivered only if the listener is still
     * registered.
     */
    private fun scheduleTimeout(
        className: String,
        delayed:Long
    ) {
        timeouts.remove(className)?.also { handler.removeCallbacks(it) }
        val timeout = Runnable {
            // Timed out: report no location and stop listening
            locationListeners.remove(className)?.onLocationReceived(null)
            stopLocationUpdates(className)
        }
        timeouts[className] = timeout
        handler.postDelayed(timeout, delayed)
    }
}
