/*
 * Sends the two cancellation calls for a pillion ride, one requesting a cancellation and one
 * confirming it, and reports each result to a listener. Construction injects the Retrofit API
 * through a Dagger component built with the app's base URL, so the API is set before either method
 * runs. Each method runs its call on the IO scheduler, folds success and failure into an Either
 * and delivers it on the Android main thread. Subscriptions go into the caller's
 * CompositeDisposable, and disposing it stops pending results from reaching listeners.
 */
package `in`.calteria.pillion.cancellation

import android.content.Context
import com.calteria.activities.ChatApplication
import com.calteria.utils.BaseUrlProvider
import logging.CrashlyticsLogger
import `in`.calteria.pillion.network.PillionConfirmCancelRequest
import `in`.calteria.pillion.network.PillionConfirmCancelResponse
import `in`.calteria.pillion.network.PillionRequestCancelRequest
import javax.inject.Inject
import io.reactivex.Observer
import logging.AppLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import arrow.core.Either

class PillionCancellation(val context: Context, val disposable: CompositeDisposable) {
    companion object {
        private const val TAG = "PillionCancellation"
    }
    @Inject
    lateinit var pillionCancelRideApi: PillionCancelRideApi
    /**
     * Read once at construction, so later changes to the provider's URL do not reach this
     * instance's API.
     */
    private val baseurl: String = BaseUrlProvider.getBaseUrl()

    /**
     * Runs before any method and fills pillionCancelRideApi; it needs ChatApplication.appComponent
     * to exist, and reading the lateinit field before inject returns would throw.
     */
    init {
        val builder = DaggerPillionCancelRideComponent.builder()
                .appSubComponent(ChatApplication.appComponent.baseSubcomponent)
        builder.pillionCancelRideModule(PillionCancelRideModule(baseurl))
                .build().inject(this)
    }

    /**
     * Calls confirmCancelRide for taskId and hands the outcome to rideCancelledSuccess or
     * errorConfirmingCancel on the main thread.
     */
    fun confirmCancelRide(taskId : String, request: PillionConfirmCancelRequest, listener: PillionConfirmCancellationListener) {
        val responseObservable = pillionCancelRideApi.confirmCancelRide(taskId, request);
        // Success and failure are both delivered as Either values (Right on success, Left on error)
        responseObservable
                .doOnError { AppLogger.e(it, "Get PaymentPAge API failed.") }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map {
                    return@map Either.Right(it) as Either<Throwable, PillionConfirmCancelResponse>
                }.onErrorReturn {
                    return@onErrorReturn Either.Left(it)
                }.toObservable()
                .subscribe(
                        object : Observer<Either<Throwable, PillionConfirmCancelResponse>> {
                            override fun onSubscribe(d: Disposable) {
                                CrashlyticsLogger.infoTagged(TAG, "onSubscribe $d")
                                // Kept in the shared CompositeDisposable so the owner can cancel
                                // the request; once it is disposed, no listener method runs.
                                disposable.add(d)
                            }

                            override fun onNext(value: Either<Throwable, PillionConfirmCancelResponse>) {
                                CrashlyticsLogger.infoTagged(TAG, "onNext $value")
                                // If the value is neither Right nor Left, the listener is not called
                                // at all.
                                if (value is Either.Right) {
                                    listener.rideCancelledSuccess(value.value)
                                } else if (value is Either.Left) {
                                    listener.errorConfirmingCancel(value.value)
                                }
                            }

                            // Only logs, since failures from the call already reach the listener
                            // as Left values and nothing more is passed on here.
                            override fun onError(e: Throwable) {

                                CrashlyticsLogger.infoTagged(TAG, "onError $e")
                            }

                            override fun onComplete() {

                                CrashlyticsLogger.infoTagged(TAG, "onComplete")
                            }
                        }
                )
    }

    /**
     * Same flow as confirmCancelRide: the decoded PillionRequestCancelRideResponseV2 goes to
     * requestCancellationSuccess and any failure goes to errorRequestingCancellation.
     */
    fun requestCancellation(taskId: String, request: PillionRequestCancelRequest, listener: PillionRequestCancellationListener) {
        val responseObservable = pillionCancelRideApi.requestCancelRide(taskId, request);
        responseObservable
                .doOnError { AppLogger.e(it, "Get PaymentPAge API failed.") }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map {
                    return@map Either.Right(it) as Either<Throwable, PillionRequestCancelRideResponseV2>
                }.onErrorReturn {
                    return@onErrorReturn Either.Left(it)
                }.toObservable()
                .subscribe(
                        object : Observer<Either<Throwable, PillionRequestCancelRideResponseV2>> {
                            override fun onSubscribe(d: Disposable) {
                                CrashlyticsLogger.infoTagged(TAG, "onSubscribe $d")
                                disposable.add(d)
                            }

                            override fun onNext(value: Either<Throwable, PillionRequestCancelRideResponseV2>) {
                                CrashlyticsLogger.infoTagged(TAG, "onNext $value")
                                if (value is Either.Right) {
                                    listener.requestCancellationSuccess(value.value)
                                } else if (value is Either.Left) {
                                    listener.errorRequestingCancellation(value.value)
                                }
                            }

                            override fun onError(e: Throwable) {

                                CrashlyticsLogger.infoTagged(TAG, "onError $e")
                            }

                            override fun onComplete() {

                                CrashlyticsLogger.infoTagged(TAG, "onComplete")
                            }
                        }
                )

    }
}
