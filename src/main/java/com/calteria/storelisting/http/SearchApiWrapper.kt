/*
 * Wraps the store-listing and search API calls in RxJava Observables that run on the IO scheduler.
 * Each success is turned into a right or Success value, and each error is turned into a value too,
 * so the stream emits the error instead of terminating with it. Three methods copy the request
 * with the cart's taskReferenceId before sending it. Category-store and global-search failures go
 * through reduceToServerError, which also overwrites the shared categoryStoresErrorDetails.
 * Trending-search failures are emitted as the raw Throwable.
 */
package com.calteria.storelisting.http

import androidx.lifecycle.LiveData
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.left
import arrow.core.right
import com.calteria.utils.ConstantProvider
import core.result.ServerFailure
import core.result.UnknownFailure
import `in`.calteria.base.ApiException
import `in`.calteria.base.Result
import `in`.calteria.base.networkLiveData
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ErrorLoggingConstants
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.globalSearch.data.GlobalSearchRequest
import `in`.calteria.globalSearch.repo.SearchDetailsRepoDS
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import java.net.ConnectException
import java.net.UnknownHostException
import io.reactivex.Observable
import retrofit2.HttpException
import timber.log.Timber

object SearchApiWrapper {

    /**
     * All fields are filled by reduceToServerError: the API tag it was given, the parsed server
     * error type, the throwable's message, and the HTTP status as text.
     */
    data class ErrorDetails(
        var errorSourceApi: String? = null,
        var errorType: String? = null,
        var underlyingErrorMessage: String? = null,
        var httpCode: String? = null
    )

    private val schedulersProvider = DefaultSchedulersProvider
    /**
     * Stays null until reduceToServerError first runs. It is shared by every caller of this
     * object.
     */
    var categoryStoresErrorDetails: ErrorDetails? = null
    private val errorLoggingConstants = ErrorLoggingConstants.getInstance(ConstantProvider.getInstance())

    fun getCategoryStoresRevampFromServer(
        globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
        apiService: StoreListingApi,
        request: StoreListingRequest,
        subtag: String,
        page: Int,
        pageSize: Int
    ): Observable<Either<Option<ServerErrorResponse.ServerError>, StoresResponse>> {
        // The request is copied, not mutated, so the caller's instance keeps its original
        // taskReferenceId.
        return apiService.getCategoryStoresRevamp(
            request.copy(
                taskReferenceId = globalCartDatabaseWrapper.taskReferenceId
            ),
            subtag,
            page,
            pageSize,
            false
        ).map {
            // right() infers a Nothing left type, so the cast widens it to the declared Either and
            // lets onErrorReturn emit a left of the same type.
            it.right() as Either<Option<ServerErrorResponse.ServerError>, StoresResponse>
        }.doOnError {
            Timber.e(it)
        }.onErrorReturn {
            // The storeListingApi constant is passed as the failed-URL tag, so it is what ends up
            // in ErrorDetails.errorSourceApi.
            reduceToServerError<StoresResponse>(it, errorLoggingConstants.storeListingApi)
        }.toObservable().subscribeOn(schedulersProvider.io)
    }

    /**
     * A server error becomes a ServerFailure carrying it; a failure without one an UnknownFailure.
     */
    fun getCategoryStoresFromServer(
        apiService: StoreListingApi,
        request: StoreListingRequest,
        subtag: String,
        page: Int,
        pageSize: Int
    ): Observable<core.result.Result> {
        // Unlike the revamp call, this request is sent without stamping the taskReferenceId. For
        // example, an HttpException whose body tryParse cannot read becomes None, which then
        // becomes UnknownFailure.
        return apiService.getCategoryStores(request, subtag, page, pageSize)
            .map<core.result.Result> { core.result.Result.Success(it) }
            .doOnError {
                Timber.e(it)
            }.onErrorReturn { throwable ->
                reduceToServerError<StoreListingResponse>(throwable, errorLoggingConstants.storeListingApi).fold(
                    { serverError -> core.result.Result.Failure(serverError.fold({ UnknownFailure }, { ServerFailure(it) })) },
                    { core.result.Result.Success(it) }
                )
            }.toObservable().subscribeOn(schedulersProvider.io)
    }

    fun getGlobalSearches(
        globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
        apiService: StoreListingApi,
        request: StoreListingRequest,
        page: Int,
        pageSize: Int
    ): Observable<Either<Option<ServerErrorResponse.ServerError>, GlobalSearchResponse>> {
        return apiService.getGlobalStores(
            request.copy(
                taskReferenceId = globalCartDatabaseWrapper.taskReferenceId
            ), page, pageSize, false
        ).map {
            it.right() as Either<Option<ServerErrorResponse.ServerError>, GlobalSearchResponse>
        }.doOnError {
            Timber.e(it)
        }.onErrorReturn {
            // Same error handling as the category call, but tagged with the global-search page
            // constant.
            reduceToServerError<GlobalSearchResponse>(it, errorLoggingConstants.globalSearchPageApi)
        }.toObservable().subscribeOn(schedulersProvider.io)
    }

    fun getStoresForSearch(
        searchDetailsRepoDS: SearchDetailsRepoDS,
        globalSearchRequest: GlobalSearchRequest
    ): LiveData<Result<`in`.calteria.globalSearch.data.GlobalSearchResponse>> {
        return networkLiveData {
            // The search type is fixed to "global".
            searchDetailsRepoDS.getSearchResults(globalSearchRequest, "global")
        }
    }

    fun getTrendingSearches(
        globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
        apiService: StoreListingApi,
        request: TrendingSearchRequest
    ): Observable<Either<Throwable, TrendingSearchResponse>> {
        // Errors here skip reduceToServerError, so they never touch categoryStoresErrorDetails and
        // are not parsed into a server error.
        return apiService.getTrendingSearchers(
            request.copy(
                taskReferenceId = globalCartDatabaseWrapper.taskReferenceId,
            )
        ).map {
            it.right() as Either<Throwable, TrendingSearchResponse>
        }.doOnError {
            Timber.e(it)
        }.onErrorReturn {
            it.left()
        }.toObservable().subscribeOn(schedulersProvider.io)
    }

    /**
     * Maps a failure to a server error wrapped in a left value and records its details
     * in [categoryStoresErrorDetails].
     */
    fun <T> reduceToServerError(e: Throwable?, failedUrl: String): Either<Option<ServerErrorResponse.ServerError>, T> {
        // A null throwable gives an empty type name, and because null matches no is-check below,
        // it falls through to the dummy error with that empty type.
        val errorType = e?.javaClass?.name ?: ""
        val underlyingErrorMessage = e?.message
        // Only HTTP failures carry a status code. For example, a 404 response records "404", and
        // every other failure records null.
        val codeStr = if (e is HttpException) {
            e.code().toString()
        } else {
            null
        }

        // An HttpException can still give null when its body has no error. ConnectException and
        // UnknownHostException both map to the same no-network error for failedUrl.
        val serverError = when (e) {
            is HttpException -> ErrorHandler.tryParse(e)?.error
            is ApiException -> ErrorHandler.tryParse(e)
            is ConnectException -> ServerErrorResponse.ServerError.NO_NETWORK_ERROR_WITH_URL(failedUrl)
            is UnknownHostException -> ServerErrorResponse.ServerError.NO_NETWORK_ERROR_WITH_URL(failedUrl)
            else -> ServerErrorResponse.ServerError.DUMMY_SERVER_ERROR_OBJECT(
                errorType,
                "Something went bad. Please try again! If the problem persists please contact quickmart team at support@quickmart.example",
                "",
                "",
                failedUrl
            )
        }

        // Every failure routed here overwrites this, whichever API it came from, so it only holds
        // the most recent one, tagged with the API it came from.
        categoryStoresErrorDetails = ErrorDetails(
            failedUrl,
            serverError?.type,
            underlyingErrorMessage,
            codeStr
        )

        // Every path returns a left value. None means the failure could not be parsed into a
        // server error, and Some carries the error that was found.
        if (serverError == null) {
            return None.left()
        }
        return Some(serverError).left()
    }

}
