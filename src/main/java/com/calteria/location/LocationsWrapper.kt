/*
 * Turns one location fix from CalteriaLocationManager into callbacks for one
 * AddressLocationListener per className, and can reverse-geocode that fix into an Addresses value.
 * A request stores the listener and asks the manager for a fix with a timeout. On delivery it
 * caches lastLocation, reports the location, then either geocodes it or reports a null address.
 * Every address callback is followed by removing that listener. The constructor is private, so
 * getInstance is the only way to get the wrapper and the only place locationManager is set.
 */
package com.calteria.location

import android.location.Address
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.os.ResultReceiver
import com.calteria.pojo.Addresses
import com.calteria.services.FetchAddressUtil
import com.calteria.utils.BaseUrlProvider
import com.google.android.gms.maps.model.LatLng
import logging.AppLogger

class LocationsWrapper private constructor() {

    private lateinit var locationManager: CalteriaLocationManager
    var lastLocation: Location? = null
    var currentAddress: Addresses? = null

    /**
     * Keyed by className; a later request with the same className replaces the earlier listener,
     * so callbacks go to the most recent one.
     */
    private val listeners: MutableMap<String, AddressLocationListener> = hashMapOf()

    @Synchronized
    private fun fetchAddress(location: Location, className: String, shouldRegister: Boolean) {
        AppLogger.i("LocationsWrapper, ***** outside fetch address ${listeners[className]}")
        // Without shouldRegister no geocoding runs, and the listener stays in the map having
        // received only the location.
        if (!shouldRegister) return
        val address = LatLng(location.latitude, location.longitude)
        // Created on the calling thread's looper, so onReceiveResult runs on that thread.
        val mHandler = Handler()
        FetchAddressUtil.fetchAddress(
            address,
            object : ResultReceiver(mHandler) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle) {

                    AppLogger.i("LocationsWrapper, ***** Address Received: listener is ${listeners[className]} resultCode: $resultCode")
                    // Code 0 carries an Address in the bundle; 1 and any other code are handled
                    // alike and report a null address.
                    when (resultCode) {
                        0 -> {

                            AppLogger.i(javaClass.simpleName, "***** inside if fetch address success $className  $listeners")

                            val selectedAddress: Address? =
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {

                                    (resultData.getParcelable(BaseUrlProvider.EXTRA_ADDRESS_OBJECT_KEY, Address::class.java)
                                            )
                                } else {
                                    resultData.getParcelable<Parcelable>(BaseUrlProvider.EXTRA_ADDRESS_OBJECT_KEY) as? Address
                                }
                            val addresses = AddressUtil.toAddresses(selectedAddress)!!
                            addresses.addedBy = "user"
                            // Cached so later readers see the address for lastLocation; it was
                            // reset to null when the location arrived.
                            currentAddress = addresses
                            listeners[className]?.onAddressReceived(addresses)
                            listeners.remove(className)
                        }
                        1 -> {

                            AppLogger.i(javaClass.simpleName, "***** inside if else fetch address failure $className  $listeners")

                            listeners[className]?.onAddressReceived(null)
                            listeners.remove(className)
                        }
                        else -> {

                            AppLogger.i(javaClass.simpleName, "***** inside else fetch address failure $className  $listeners")

                            listeners[className]?.onAddressReceived(null)
                            listeners.remove(className)
                        }
                    }
                }
            }
        )
    }

    fun requestLocation(
        className: String,
        shouldRegister: Boolean,
        onLocationListener: AddressLocationListener
    ) {
        // Uses a 10000 ms timeout; if no fix arrives by then the manager delivers null, which is
        // passed on as a null location and then a null address.
        requestLocationWithDelay(className, shouldRegister, onLocationListener, 10000)
    }

    fun requestLocationWithDelay(
        className: String,
        shouldRegister: Boolean,
        onLocationListener: AddressLocationListener,
        delay:Long
    ) {
        listeners[className] = onLocationListener
        AppLogger.d("******** LocationWrapper - fetchLocation - ******** $className  delay: $delay")
        locationManager.fetchLocation(
            className = className,
            shouldRegister = shouldRegister,
            object : LocationReceiver{
                override fun onLocationReceived(location: Location?) {
                    AppLogger.d("******** LocationWrapper - onLocationReceived - ******** $listeners $location")
                    // Both caches are overwritten even when location is null, so a timeout clears
                    // the previous fix.
                    lastLocation = location
                    currentAddress = null
                    listeners[className]?.let { listener ->
                        AppLogger.i("LocationsWrapper, Location Received: $location listener is $listener")
                        listener.onLocationReceived(location)
                        location?.let {
                            fetchAddress(it, className, shouldRegister)
                        } ?: kotlin.run {
                            listeners[className]?.onAddressReceived(null)
                            listeners.remove(className)
                        }
                    } ?: listeners.remove(className)
                }
            },
            delay
        )
    }

    /**
     * Same flow as requestLocationWithDelay but never geocodes. shouldFetch only decides whether
     * the manager registers the location, and after a non-null fix the listener stays in the map
     * until replaced.
     */
    fun requestLocationQuietly(className: String, shouldFetch: Boolean,
                               onLocationListener: AddressLocationListener,
                               delay: Long) {

        listeners[className] = onLocationListener
        locationManager.fetchLocation(className, shouldFetch, object :
            LocationReceiver{
            override fun onLocationReceived(location: Location?) {
                lastLocation = location
                currentAddress = null
                listeners[className]?.let { listener ->
                    listener.onLocationReceived(location)
                    location?.let { } ?: kotlin.run {
                        listeners[className]?.onAddressReceived(null)
                        listeners.remove(className)
                    }
                } ?: listeners.remove(className)
            }
        }, delay)
    }

    companion object LocationsWrapperCompanion{

        private var instance: LocationsWrapper? = null

        @JvmStatic
        fun getInstance():LocationsWrapper{
            synchronized(LocationsWrapper::class.java){
                if (instance == null) {
                    instance = LocationsWrapper()
                }
            }
            // Assigned on every call, outside the lock. CalteriaLocationManager.getInstance always
            // returns the same instance, so the value does not change.
            instance!!.locationManager = CalteriaLocationManager.getInstance()
            return instance!!
        }
    }
}
