/*
 * Wraps the store screen's API calls so each one emits an Either instead of failing. Every public
 * method runs the same chain: a success becomes Right, the raw throwable is logged,
 * reduceToServerError turns it into a Left tagged with that endpoint's URL constant, and the work
 * is subscribed on the io scheduler. Subscribers therefore get failures as a Left value, never as
 * an onError signal.
 */
package com.calteria.store.http

import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.left
import arrow.core.right
import com.calteria.pojo.sku.requests.SkuSearchStoreRequest
import com.calteria.pojo.sku.response.ListingResponse
import com.calteria.utils.ConstantProvider
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ServerErrorResponse.ServerError
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import logging.AppLogger
import io.reactivex.Observable
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException

object StoreApiWrapper {

  /**
   * subscribeOn moves the upstream network call onto this io scheduler, wherever it sits in the
   * chain.
   */
  private val schedulersProvider = DefaultSchedulersProvider

  /**
   * Each method passes a different field of this as the url, so a network error names the endpoint
   * that failed.
   */
  private val errorLoggingConstants: ErrorLoggingConstants = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())

  // Turns a failed call into a Left holding the server error, if one can be derived
  private fun <T> reduceToServerError(
    throwable: Throwable,
    url: String
  ): Either<Option<ServerError>, T> {

    val error: Option<ServerError>

    // Connection refused and unknown host both give the same no-network error. An HttpException
    // whose body tryParse cannot read gives None, as does any other throwable, so Left(None) means
    // a failure with no known server error.
    error = if (throwable is ConnectException) {
      Some(ServerError.NO_NETWORK_ERROR_WITH_URL.invoke(url))
    } else if (throwable is UnknownHostException) {
      Some(ServerError.NO_NETWORK_ERROR_WITH_URL.invoke(url))
    } else if (throwable is HttpException) {
      val response = ErrorHandler.tryParse(throwable)
      if (response != null) Some(response.error) else None
    } else {
      None
    }

    return error.left()
  }

  fun getStores(globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
                apiService: StoreScreenMessengerAPI,
                request: StoreDetailsRequest, dzid: String, subTag: String)
      : Observable<Either<Option<ServerError>, StoresResponse>> {

    // The copy carries the cart's current taskReferenceId, so the caller's request object is left
    // unchanged.
    return apiService
      .getStores(request.copy(
        taskReferenceId = globalCartDatabaseWrapper.taskReferenceId
      ), dzid, subTag)
      .map { it -> it.right() as Either<Option<ServerError>, StoresResponse> }
      .doOnError { t -> AppLogger.logError(t) }
      .onErrorReturn { throwable ->
        reduceToServerError(throwable, errorLoggingConstants.oldStorePageApi)
      }
      .toObservable()
      .subscribeOn(schedulersProvider.io)
  }

  fun getSkuItemsfromServer(apiService: StoreScreenSKUAPI, dzid: String, subtag: String,
                            request: SkuSearchStoreRequest)
      : Observable<Either<Option<ServerError>, SkuStoreSearchResponse>> {

    // As in every method here, the cast widens the Left type of map's Right so onErrorReturn can
    // emit a Left into the same stream. doOnError comes first so the original throwable is logged
    // before it is replaced.
    return apiService.skuSearch(dzid, subtag, request)
      .map { it -> it.right() as Either<Option<ServerError>, SkuStoreSearchResponse> }
      .doOnError { t -> AppLogger.logError(t) }
      .onErrorReturn { throwable ->
        reduceToServerError(throwable, errorLoggingConstants.oldStoreSkuSearch)
      }
      .toObservable()
      .subscribeOn(schedulersProvider.io)
  }


  fun getSkuListingPaginationFromServer(apiService: StoreScreenSKUAPI, dzid: String, tabTitle: String,
                                        subTag: String, pageNo: String, itemsPerPage: String,
                                        tabTags: String?): Observable<Either<Option<ServerError>, ListingResponse>> {

    // pageNo and itemsPerPage go through as strings, and tabTags may be null and is forwarded
    // unchanged.
    return apiService
      .fetchSkuListingPage(dzid, tabTitle, subTag, pageNo, itemsPerPage, tabTags)
      .map { it -> it.right() as Either<Option<ServerError>, ListingResponse> }
      .doOnError { t -> AppLogger.logError(t) }
      .onErrorReturn { throwable ->
        reduceToServerError(throwable, errorLoggingConstants.oldStorePaginationUrl)
      }
      .toObservable()
      .subscribeOn(schedulersProvider.io)
  }

  fun getStoresDetailsFromServer(apiService: StoreScreenMessengerAPI,
                                 request: StoreDetailsRequest, dzid: String)
      : Observable<Either<Option<ServerError>, StoreDetailsResponse>> {
    // The request is sent as given, without the task reference that getStores adds.
    return apiService.getStoreDetails(request, dzid)

      .map { it -> it.right() as Either<Option<ServerError>, StoreDetailsResponse> }
      .doOnError { t -> AppLogger.logError(t) }
      .onErrorReturn { throwable ->
        reduceToServerError(throwable, errorLoggingConstants.oldStoreAgeDetailsApi)
      }
      .toObservable()
      .subscribeOn(schedulersProvider.io)
  }

  fun getAutoCompleteFromServer(apiService: StoreScreenSKUAPI, dzid: String,
                                subtag: String, query: String):
      Observable<Either<Option<ServerError>, SkuAutocompleteResponse>> {

    // autoComplete takes query before subtag, the reverse of this method's parameter order.
    return apiService.autoComplete(dzid, query, subtag)
      .map { it -> it.right() as Either<Option<ServerError>, SkuAutocompleteResponse> }
      .doOnError { t -> AppLogger.logError(t) }
      .onErrorReturn { throwable ->
        reduceToServerError(throwable, errorLoggingConstants.oldStoreAutocompleteApi)
      }
      .toObservable()
      .subscribeOn(schedulersProvider.io)
  }

}
