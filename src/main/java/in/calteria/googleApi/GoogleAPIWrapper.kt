/*
 * Routes location lookups (reverse geocoding, place autocomplete and place details) through the
 * injected GoogleApi client, building each endpoint URL with
 * InMemoryServerConfigRouter.getLocationBaseUrl from a fixed gateway path. The async methods run
 * the request on the io scheduler and deliver the result to a caller-supplied listener on the
 * Android main thread. getBlockingGoogleReverseGeocode is the only synchronous path. Construction
 * must finish first, because the constructor's Dagger injection fills googleApi.
 */
package `in`.calteria.googleApi

import android.content.Context

import com.calteria.activities.ChatApplication
import com.calteria.utils.BaseUrlProvider.getServerBaseUrl

import `in`.calteria.dns.data.InMemoryServerConfigRouter
import `in`.calteria.googleApi.di.DaggerGoogleApiComponent
import `in`.calteria.googleApi.di.GoogleApiModule
import `in`.calteria.googleApi.http.GoogleApi
import `in`.calteria.googleApi.http.request.PlaceDetailsRequest
import `in`.calteria.googleApi.http.response.GooglePlaceAutoCompleteResponse
import `in`.calteria.googleApi.http.response.GooglePlaceDetailResponse
import `in`.calteria.googleApi.http.response.GoogleReverseGeocodeResponse

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class GoogleAPIWrapper(val context: Context) {

    init {
        // Runs the Dagger injection, built on the application's base subcomponent, that sets
        // googleApi. Reading googleApi before this has run throws
        // UninitializedPropertyAccessException, since it is lateinit.
        DaggerGoogleApiComponent.builder().appSubComponent(ChatApplication.appComponent.getBaseSubcomponent()).googleApiModule(GoogleApiModule(getServerBaseUrl())).build().inject(this)
    }

    @Inject lateinit var googleApi: GoogleApi
    lateinit var disposable: Disposable

    private fun setPlaceDetailCallbacks(observable: Single<GooglePlaceDetailResponse>, placeDetailsResult: PlaceDetailsResult) {
        // In RxKotlin's Single.subscribeBy the first lambda takes the error and the second takes
        // the value, so failures go to onFailure and the response goes to onSuccess, both on the
        // main thread.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy({ placeDetailsResult.onFailure(it) }, { placeDetailsResult.onSuccess(it) })
    }

    /**
     * blockingGet blocks the calling thread until the response arrives, so call this from a
     * background thread. Errors surface as a RuntimeException.
     */
    @Throws(RuntimeException::class)
    fun getBlockingGoogleReverseGeocode(latitude: Double, longitude: Double): GoogleReverseGeocodeResponse {
        val url = InMemoryServerConfigRouter.getLocationBaseUrl("/api/gateway/proxy/location/v1/locations/_address/")
        return googleApi.getGoogleReverseGeocode(url, latitude, longitude, "Android").blockingGet()
    }


    fun getGoogleReverseGeocode(latitude: Double, longitude: Double, reverseGeocodeResult: ReverseGeocodeResult) {
        val url = InMemoryServerConfigRouter.getLocationBaseUrl("/api/gateway/proxy/location/v1/locations/_address/")
        val observable: Single<GoogleReverseGeocodeResponse> = googleApi.getGoogleReverseGeocode(url, latitude, longitude, "Android")
                .map { it }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeBy({
                    reverseGeocodeResult.onFailure(it)
                }, { reverseGeocodeResult.onSuccess(it) })
    }

    /**
     * hitGoogleLocationApi is passed through to the request unchanged. Callbacks follow the same
     * io-then-main-thread order as getGoogleReverseGeocode.
     */
    fun getGoogleAutocomplete(latitude: Double, longitude: Double, query: String, hitGoogleLocationApi: Boolean, autocompleteResult: AutocompleteResult) {
        val url = InMemoryServerConfigRouter.getLocationBaseUrl("/api/gateway/proxy/location/v1/locations/_search/")
        val observable: Single<GooglePlaceAutoCompleteResponse> = googleApi.getGooglePlaceAutocomplete(url, latitude, longitude, query, hitGoogleLocationApi, "Android")
                .map { it }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeBy({
                    autocompleteResult.onFailure(it)
                }, { autocompleteResult.onSuccess(it) })
    }

    fun getGooglePlaceDetails(placeDetailsRequest: PlaceDetailsRequest, placeDetailsResult: PlaceDetailsResult) {
        // This path has no trailing slash, unlike the _address and _search paths.
        val url = InMemoryServerConfigRouter.getLocationBaseUrl("/api/gateway/proxy/location/v1/locations/_details")
        val googlePlaceDetail: Single<GooglePlaceDetailResponse> = googleApi.getGooglePlaceDetails(url, placeDetailsRequest, "Android")
                .map { it }
        setPlaceDetailCallbacks(googlePlaceDetail, placeDetailsResult)
    }
}
