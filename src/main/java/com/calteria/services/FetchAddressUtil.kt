/*
 * Turns a latitude and longitude into an address in the background and hands the outcome to a
 * caller's ResultReceiver. enqueueAddressWork stores the receiver in pendingReceivers under a
 * fresh work id and schedules an AddressWorker that needs a network connection. The worker asks
 * the Google API wrapper for the address and falls back to a direct HTTP call to the geocode web
 * service on IOException. It then calls notifyReceiver, which removes the receiver under the
 * object's lock and sends code 0 with an address or code 1 without one.
 */
package com.calteria.services

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.os.ResultReceiver
import android.text.TextUtils
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.calteria.activities.ChatApplication
import com.calteria.pojo.places.CalteriaAddress
import com.calteria.user.R
import com.calteria.utils.BaseUrlProvider
import com.calteria.utils.CalteriaUtils
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.perf.network.FirebasePerfHttpClient
import `in`.calteria.googleApi.GoogleAPIWrapper
import logging.CrashlyticsLogger
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.apache.http.HttpResponse
import org.apache.http.client.methods.HttpGet
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.util.EntityUtils
import org.json.JSONException
import org.json.JSONObject

object FetchAddressUtil {
    val googleApiWrapper = GoogleAPIWrapper(ChatApplication.getInstance())

    private val geocoder = Geocoder(ChatApplication.getInstance(), Locale.getDefault())

    /**
     * Maps a work id to its waiting receiver. Entries live only in memory, so a worker running in
     * a new process finds no entry and its result is only logged. Each entry is removed by the
     * first notifyReceiver for that id.
     */
    val pendingReceivers = LinkedHashMap<String, ResultReceiver>()

    @Synchronized
    fun fetchAddress(location: LatLng, receiver: ResultReceiver) {
        enqueueAddressWork(location.latitude, location.longitude, receiver)
    }

    @Synchronized
    fun enqueueAddressWork(lat : Double, lng : Double, receiver: ResultReceiver) {
        // The work is held back until the device has a connected network.
        val constraints: Constraints = Constraints.Builder()
            .setRequiresCharging(false)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The same id goes into the input data, the work tag and the receiver map, which is how
        // the worker finds its receiver.
        val workId: String = CalteriaUtils.generateSessionId()
        val data: Data = Data.Builder()
            .putDouble("lat", lat)
            .putDouble("lng", lng)
            .putString("id", workId)
            .build()
        // Registered before enqueue, so the entry exists by the time the worker reaches
        // notifyReceiver.
        pendingReceivers[workId] = receiver
        val addressWork: OneTimeWorkRequest = OneTimeWorkRequest.Builder(AddressWorker::class.java)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 30L, TimeUnit.SECONDS)
            .setInputData(data)
            .addTag(workId)
            .build()

        CrashlyticsLogger.infoTagged("FetchAddressUtil", "For work id: $workId : lat $lat, lng: $lng")
        CrashlyticsLogger.infoTagged("FetchAddressUtil", "starting fetching location for work id $workId")
        WorkManager.getInstance(ChatApplication.getInstance()).enqueue(addressWork)
    }

    /**
     * The bundle always carries the location and serviceability type, even with code 1 and a null
     * address; with no receiver, the result is dropped and only logged.
     */
    private fun sendResult(code: Int, address: Address?, location: LatLng?, receiver : ResultReceiver?, serviceabilityType: String? = null) {
        val bundle = Bundle()
        bundle.putParcelable(BaseUrlProvider.EXTRA_ADDRESS_OBJECT_KEY, address)
        bundle.putParcelable("LOCATION_DATA_EXTRA", location)
        bundle.putString("SERVICEABILITY_TYPE",serviceabilityType)
        if (receiver != null) {
            receiver.send(code, bundle)
        } else {
            CrashlyticsLogger.debugTagged("FetchAddressUtil", "trying to send result while mReceiver is null")
        }
    }

    fun reverseGeocodeViaHttp(latitude: Double, longitude: Double): List<Address>? {
        // Formatting with Locale.ENGLISH keeps a dot as the decimal separator whatever the device
        // locale, and %f prints six decimals, so 12.97 and 77.5 become latlng=12.970000,77.500000;
        // only the language parameter follows the device locale.
        val url = String.format(
                Locale.ENGLISH,
                "http://maps.googleapis.com/maps/api/geocode/json?latlng=%1\$f,%2\$f&sensor=false&language=" +
                        Locale.getDefault().language,
                latitude, longitude
        )
        val get = HttpGet(url)
        val httpClient = DefaultHttpClient()
        httpClient.params.setParameter(
                "http.useragent", "Mozilla/5.0 (Java) Gecko/20081007 java-geocoder"
        )
        // Connecting may take up to 5 seconds and waiting for data up to 25 seconds; the params
        // take milliseconds.
        httpClient.params.setIntParameter("http.connection.timeout", 5000)
        httpClient.params.setIntParameter("http.socket.timeout", 25000)
        // Stays null when the request or the JSON parse fails. Once the body parses it becomes an
        // empty list, and it stays empty if the status is not OK or there are no results.
        var addressList: ArrayList<Address>? = null
        try {
            val httpResponse: HttpResponse = FirebasePerfHttpClient.execute(httpClient, get)
            val response = EntityUtils.toString(httpResponse.entity, "UTF-8")
            val jsonResponse = JSONObject(response)
            addressList = ArrayList()
            if ("OK".equals(jsonResponse.getString("status"), ignoreCase = true)) {
                CrashlyticsLogger.infoTagged("FetchAddressUtil", "respnse from reverse geocode API : $response")
                val results = jsonResponse.getJSONArray("results")
                if (results.length() > 0) {
                    // Only the first result is turned into an Address.
                    val result = results.getJSONObject(0)
                    val address = Address(Locale.getDefault())
                    val addressComponents = result.getJSONArray("address_components")
                    var premise = ""
                    var fullAddress = ""
                    var streetNo = ""
                    var route = ""
                    var subLocality = ""
                    var locality = ""
                    var country = ""
                    var pinCode = ""
                    // A component may carry several types and so fill several fields; a later
                    // component of the same type overwrites an earlier one.
                    for (i in 0 until addressComponents.length()) {
                        val component = addressComponents.getJSONObject(i)
                        val typeArray = component.getJSONArray("types")
                        for (j in 0 until typeArray.length()) {
                            val type = typeArray.getString(j)
                            if (type != null) {
                                when (type) {
                                    "premise" -> premise = component.getString("long_name")
                                    "street_number" -> streetNo = component.getString("long_name")
                                    "route" -> route = component.getString("long_name")
                                    "sublocality" -> subLocality = component.getString("long_name")
                                    "locality" -> locality = component.getString("long_name")
                                    "country" -> country = component.getString("long_name")
                                    "postal_code" -> pinCode = component.getString("long_name")
                                }
                            }
                            CrashlyticsLogger.infoTagged("FetchAddressUtil", "Address component Type : $type")
                        }
                    }

                    // The service's formatted address is preferred. Otherwise the non-empty parts
                    // are joined: route Main Road, locality Springfield, country India and postal
                    // code 400001 give "Main Road, Springfield, India - 400001", while a missing
                    // postal code leaves a trailing space after the country.
                    if(result.has("formatted_address")){
                        fullAddress = result.getString("formatted_address")
                    } else {
                        if (!TextUtils.isEmpty(premise)) fullAddress =
                            fullAddress + premise + ", "
                        if (!TextUtils.isEmpty(streetNo)) fullAddress =
                            fullAddress + streetNo + ", "
                        if (!TextUtils.isEmpty(route)) fullAddress =
                            fullAddress + route + ", "
                        if (!TextUtils.isEmpty(subLocality)) fullAddress =
                            fullAddress + subLocality + ", "
                        if (!TextUtils.isEmpty(locality)) fullAddress =
                            fullAddress + locality + ", "
                        if (!TextUtils.isEmpty(country)) fullAddress =
                            fullAddress + country + " "
                        if (!TextUtils.isEmpty(pinCode)) fullAddress =
                            fullAddress + "- $pinCode"
                    }
                    address.setAddressLine(0, fullAddress)
                    address.countryName = country
                    address.postalCode = pinCode
                    address.locality = subLocality
                    address.latitude = latitude
                    address.longitude = longitude
                    address.premises = premise
                    addressList.add(address)
                }
            }
        } catch (e: IOException) {
            CrashlyticsLogger.warnTagged("FetchAddressUtil", "Error calling Google geocode webservice.", e)
        } catch (e: JSONException) {
            CrashlyticsLogger.warnTagged("FetchAddressUtil", "Error parsing Google geocode webservice response.", e)
        } finally {
            // Runs on every path, including exceptions not caught above, so the client's
            // connections are released.
            httpClient.connectionManager.shutdown()
        }

        return addressList
    }

    class AddressWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        /**
         * NaN defaults mark a coordinate missing from the input data.
         */
        val lat = inputData.getDouble("lat", Double.NaN)
        val lng = inputData.getDouble("lng", Double.NaN)
        /**
         * enqueueAddressWork always sets the id; without it, this throws a NullPointerException
         * when the worker is created.
         */
        val workId : String = inputData.getString("id")!!
        override fun doWork(): Result {
            // A missing coordinate still answers the receiver, with a 0,0 location and no address,
            // so the receiver gets code 1.
            if (lat.isNaN() || lng.isNaN()) {
                notifyReceiver(workId, LatLng(0.0, 0.0), null)
                return Result.failure()
            }
            val location = LatLng(lat, lng)
            try {
                // A blocking call is acceptable here because Worker.doWork runs on a WorkManager
                // background thread.
                val googleAddress = googleApiWrapper.getBlockingGoogleReverseGeocode(lat, lng)
                val addresses: MutableList<Address> = ArrayList()
                // Null fields from the API become empty strings before they reach the Address
                // setters.
                var pinCode: String = googleAddress.postal_code ?: ""
                val country: String = googleAddress.country ?: ""
                val locality: String = googleAddress.area ?: ""
                val addressString: String = googleAddress.address_text ?: ""
                val premises : String = googleAddress.location_name ?: ""

                val address = CalteriaAddress(Locale.getDefault())
                address.setAddressLine(0, addressString)
                address.countryName = country
                address.postalCode = pinCode
                address.locality = locality
                address.latitude = lat
                address.longitude = lng
                address.premises = premises

                val city: String? = googleAddress.city
                address.setCity(city ?: "")

                val state: String? = googleAddress.state
                address.setState(state ?: "")

                addresses.add(address)
                notifyReceiver(workId, location, addresses, googleAddress.serviceability_type)
            }
            catch(e : IOException) {
                val errorMessage = getResourceString(R.string.service_not_available)
                CrashlyticsLogger.errorWithThrowableTagged("FetchAddressUtil", errorMessage, e)
                val addressFromAPI = reverseGeocodeViaHttp(location.latitude, location.longitude)
                CrashlyticsLogger.warningTagged("FetchAddressUtil","Address from API")
                CrashlyticsLogger.recordError(Throwable("IOException while fetching address $e"))
                notifyReceiver(workId, location, addressFromAPI)

            } catch (e: IllegalArgumentException) {
                CrashlyticsLogger.recordError(Throwable("IllegalArgumentException while fetching address $e"))
                notifyReceiver(workId, location, null)
                CrashlyticsLogger.errorWithThrowableTagged(
                    "FetchAddressUtil",
                    getResourceString(R.string.invalid_lat_long_used) + ". Latitude = " +
                            lat +
                            ", Longitude = " +
                            lng, e
                )

            } catch (e: NullPointerException) {
                CrashlyticsLogger.recordError(Throwable("NullPointerException while fetching address $e"))
                notifyReceiver(workId, location, null)
                e.printStackTrace()
            } catch (e: SecurityException) {
                CrashlyticsLogger.recordError(Throwable("SecurityException while fetching address $e"))
                notifyReceiver(workId, location, null)
                CrashlyticsLogger.debugTagged("FetchAddressUtil",
                    "====================SecurityException======================")
            } catch (e: Exception){
                notifyReceiver(workId, location, null)
                CrashlyticsLogger.debug("Failed to fetch ReverseGeocode $e")
            }
            // Success is returned on every path after the coordinate check, so the outcome reaches
            // the caller only through the result code, and WorkManager does not retry the work.
            return Result.success(inputData)
        }

        fun getResourceString(resourceId: Int): String {
            return ChatApplication.getInstance().resources.getString(resourceId)
        }

        // Result code 0 carries the found address, 1 signals that none was found
        fun notifyReceiver(workId: String, location: LatLng?, addresses: List<Address>?, serviceabilityType: String? = null) {
            CrashlyticsLogger.infoTagged("FetchAddressUtil", "sending result  for work id $workId")
            // Locks the same object monitor that the @Synchronized fetchAddress and
            // enqueueAddressWork hold, so removal cannot overlap a registration. remove makes each
            // id deliver at most one result.
            val mReceiver = synchronized(FetchAddressUtil) { pendingReceivers.remove(workId) }
            if (addresses == null || addresses.isEmpty()) {
                sendResult(1, null, location, mReceiver)
            } else {
                val address = addresses[0]
                if (address.maxAddressLineIndex < 0) {
                    sendResult(1, null, location, mReceiver)
                } else {
                    // The reported coordinates are reset to the requested location; every caller
                    // in this file passes a non-null location.
                    address.latitude = location!!.latitude
                    address.longitude = location.longitude
                    CrashlyticsLogger.infoTagged("FetchAddressUtil", "Address Found for workd id $workId")
                    sendResult(0, address, location, mReceiver, serviceabilityType)
                }
            }
        }
    }



}
