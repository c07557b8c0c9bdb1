package `in`.calteria.pillion.cancellation

import android.content.Context
import com.calteria.activities.ChatApplication
import com.calteria.utils.BaseUrlProvider
import logging.CrashlyticsLogger
import `in`.calteria.pillion.network.PillionConfirmCancelRequest
import `in`.calteria.pillion.network.PillionConfirmCancelResponse
import `in`.calteria.pillion.network.PillionRequestCancelRequest
import javax.inject.Inject
import pf.s_2
import sj.AppLogger
import tf.b_2
import tf.c_2
import app.functional.a_2

/**
 * Sends ride-cancellation calls and reports each result to the listener passed with that call.
 */
class PillionCancellation(val context: Context, val disposable: b_2) {
    companion object {
        private const val TAG = "PillionCancellation"
    }
    @Inject
    lateinit var pillionCancelRideApi: PillionCancelRideApi
    /**
     * Property initializers run in declaration order, so baseurl is already set when the init
     * block reads it.
     */
    private val baseurl: String = BaseUrlProvider.getBaseUrl()

    /**
     * Injection happens here, so pillionCancelRideApi is ready once the constructor returns. Using
     * it before then would throw, since it is lateinit.
     */
    init {
        val builder = DaggerPillionCancelRideComponent.builder()
                .appSubComponent(ChatApplication.appComponent().baseSubcomponent)
        builder.pillionCancelRideModule(PillionCancelRideModule(baseurl))
                .build().inject(this)
    }

    fun confirmCancelRide(taskId : String, request: PillionConfirmCancelRequest, listener: PillionConfirmCancellationListener) {
        val responseObservable = pillionCancelRideApi.confirmCancelRide(taskId, request);
        // Success and failure are both delivered as a_2 values (c_2 on success, b_2 on error)
        responseObservable
                .g { AppLogger.e(it, "Get PaymentPAge API failed.") }
                .v(og.a_2.b())
                .p(sf.a_2.a())
                .o {
                    return@o v2.b_2.d(it) as a_2<Throwable, PillionConfirmCancelResponse>
                }.q {
                    return@q v2.b_2.c(it)
                }.y()
                .subscribe(
                        object : s_2<a_2<Throwable, PillionConfirmCancelResponse>> {
                            override fun onSubscribe(d: c_2) {
                                CrashlyticsLogger.info2(TAG, "onSubscribe $d")
                            }

                            // The listener is called only from here; onError and onComplete only
                            // log.
                            override fun onNext(value: a_2<Throwable, PillionConfirmCancelResponse>) {
                                CrashlyticsLogger.info2(TAG, "onNext $value")
                                // If the value is neither c_2 nor b_2, the listener is not called
                                // at all.
                                if (value is a_2.c_2) {
                                    listener.rideCancelledSuccess(value.g())
                                } else if (value is a_2.b_2) {
                                    listener.errorConfirmingCancel(value.g())
                                }
                            }

                            override fun onError(e: Throwable) {

                                CrashlyticsLogger.info2(TAG, "onError $e")
                            }

                            override fun onComplete() {

                                CrashlyticsLogger.info2(TAG, "onComplete")
                            }
                        }
                )
    }

    /**
     * Same pipeline as confirmCancelRide, but results go to the request-cancellation listener
     * methods.
     */
    fun requestCancellation(taskId: String, request: PillionRequestCancelRequest, listener: PillionRequestCancellationListener) {
        val responseObservable = pillionCancelRideApi.requestCancelRide(taskId, request);
        responseObservable
                .g { AppLogger.e(it, "Get PaymentPAge API failed.") }
                .v(og.a_2.b())
                .p(sf.a_2.a())
                .o {
                    return@o v2.b_2.d(it) as a_2<Throwable, PillionRequestCancelRideResponseV2>
                }.q {
                    return@q v2.b_2.c(it)
                }.y()
                .subscribe(
                        object : s_2<a_2<Throwable, PillionRequestCancelRideResponseV2>> {
                            override fun onSubscribe(d: c_2) {
                                CrashlyticsLogger.info2(TAG, "onSubscribe $d")
                            }

                            // As in confirmCancelRide, only this callback notifies the listener.
                            override fun onNext(value: a_2<Throwable, PillionRequestCancelRideResponseV2>) {
                                CrashlyticsLogger.info2(TAG, "onNext $value")
                                if (value is a_2.c_2) {
                                    listener.requestCancellationSuccess(value.g())
                                } else if (value is a_2.b_2) {
                                    listener.errorRequestingCancellation(value.g())
                                }
                            }

                            override fun onError(e: Throwable) {

                                CrashlyticsLogger.info2(TAG, "onError $e")
                            }

                            override fun onComplete() {

                                CrashlyticsLogger.info2(TAG, "onComplete")
                            }
                        }
                )

    }
}
