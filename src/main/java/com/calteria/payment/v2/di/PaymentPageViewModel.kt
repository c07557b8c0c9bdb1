/*
 * Loads the payment page and changes the invoice for one checkout, building each request from the
 * PaymentPageData passed to the constructor. The init block injects payPageApi through
 * PaymentComponent, so both public methods depend on that injection having run.
 * getPaymentPageStream calls the confirm-order endpoint when the data is urgent and adds the
 * non-critical task data; otherwise it calls the plain page endpoint with no task data. Both
 * requests carry metadata from buildPageMetadata. Both public methods turn failures into
 * Either.Left values, so subscribers receive errors as results rather than as error signals.
 */
package com.calteria.payment.v2.di

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import app.payments.GPayManager
import com.calteria.activities.ChatApplication
import com.calteria.newpayments.model.changeinvoice.ChangeInvoiceRequest
import com.calteria.newpayments.model.changeinvoice.ChangeInvoiceResponse
import com.calteria.payment.PayPageApi
import com.calteria.payment.v2.http.request.Dortarix
import com.calteria.payment.v2.http.request.NonCriticalTaskData
import com.calteria.payment.v2.http.request.PaymentPageMetadata
import com.calteria.payment.v2.http.request.PaymentPageRequest
import com.calteria.payment.v2.http.response.PaymentPageResponse
import com.calteria.utils.AppPreferences
import logging.CrashlyticsLogger
import `in`.core.checkout.model.PaymentPageData
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.Single
import logging.AppLogger

class PaymentPageViewModel @Keep constructor(val paymentPageData: PaymentPageData, val preferences: AppPreferences): ViewModel() {
    /**
     * Filled by the inject call in init; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var payPageApi: PayPageApi

    init {
        CrashlyticsLogger.verbose(PaymentPageViewModel::class.java.simpleName)
        PaymentComponent.builder()
            .setAppSubComponent(ChatApplication.getInstance().baseSubcomponent)
            .setAppModule(PaymentPageModule())
            .build().inject(this)
    }
    /**
     * Returns null when orderReference, addressId and useWallet are all null. Otherwise it starts
     * from NonCriticalTaskData(null) and copies in each non-null field. For example, setting only
     * addressId yields data with just deliveryTypeRequest filled.
     */
    private fun buildNonCriticalTask(): NonCriticalTaskData? {
        var nonCriticalTaskData: NonCriticalTaskData? = null
        if (paymentPageData.orderReference != null || paymentPageData.addressId != null || paymentPageData.useWallet != null) {
            nonCriticalTaskData = NonCriticalTaskData(null)
            // orderReference becomes the only entry of specialInstructions.
            if (paymentPageData.orderReference != null) {
                nonCriticalTaskData =
                    nonCriticalTaskData.copy(specialInstructions = listOf(paymentPageData.orderReference))
            }
            if (paymentPageData.addressId != null) {
                nonCriticalTaskData =
                    nonCriticalTaskData.copy(deliveryTypeRequest = paymentPageData.addressId)
            }
            if (paymentPageData.useWallet != null) {
                nonCriticalTaskData = nonCriticalTaskData.copy(isOtpRequiredForTask = paymentPageData.useWallet)
            }
        }
        return nonCriticalTaskData
    }


    // Logs failures, subscribes on the io scheduler, delivers on the main thread and wraps the result in Either
    fun getPaymentPageStream(forceRefreshPlans: Boolean): Observable<Either<Throwable, PaymentPageResponse>> = (if (paymentPageData.urgent) {
        // The urgent path confirms the order and sends the non-critical task data; the non-urgent
        // path passes null in that slot. Both paths share every other argument.
        payPageApi.confirmOrderAndGetPaymentPage(
            PaymentPageRequest(
                paymentPageData.invoiceId,
                paymentPageData.taskId,
                buildNonCriticalTask(),
                paymentPageData.deliveryPreferences,
                buildPageMetadata(paymentPageData),
                paymentPageData.verified,
                paymentPageData.instructions,
                forceRefreshPlans
            )
        )
    } else payPageApi.getPaymentPage(
        PaymentPageRequest(
            paymentPageData.invoiceId,
            paymentPageData.taskId,
            null,
            paymentPageData.deliveryPreferences,
            buildPageMetadata(paymentPageData),
            paymentPageData.verified,
            paymentPageData.instructions,
            forceRefreshPlans
        )
    )).doOnError {
        // This runs before onErrorReturn, so failures are still logged even though subscribers
        // only see them as Left.
        AppLogger.e(it, "Get PaymentPAge API failed.")
    }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .map {
        // The cast widens Right to the full Either type, so the Left from onErrorReturn matches
        // it.
        it.right() as Either<Throwable, PaymentPageResponse>
    }.onErrorReturn {
        // toObservable adapts the recovered stream to this method's Observable return type.
        it.left()
    }.toObservable()

    /**
     * saveCard comes from the argument, installed applications come from preferences, and the
     * Google Pay flag reflects GPayManager's state at the moment of the call.
     */
    private fun buildPageMetadata(paymentPageData: PaymentPageData): PaymentPageMetadata {
        return PaymentPageMetadata(
            Dortarix(paymentPageData.saveCard),
            preferences.installedApplications,
            GPayManager.isInitialised()
        )
    }

    /**
     * isRemove picks the action string sent: REMOVE when true, ADD when false.
     */
    fun changeInvoice(isRemove: Boolean): Single<Either<Throwable, ChangeInvoiceResponse>> {
        // Without instructions, no network call is made and the method returns an immediate Single
        // holding a Left error.
        return if (paymentPageData.instructions != null) {
            val changeInvoiceRequest = ChangeInvoiceRequest(
                paymentPageData.invoiceId,
                paymentPageData.taskId,
                paymentPageData.instructions,
                if (isRemove) "REMOVE" else "ADD",
                paymentPageData.metaData
            )
            // Subscribes on the io scheduler, delivers on the main thread and wraps the result in Either
            payPageApi.changeInvoiceForOrder(changeInvoiceRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map {
                    // The cast gives Right the declared Either type so that the Left from
                    // onErrorReturn fits it.
                    it.right() as Either<Throwable, ChangeInvoiceResponse>
                }.onErrorReturn {
                    it.left() as Either<Throwable, ChangeInvoiceResponse>
                }
        } else Single.just(
            Throwable("coupon id is null").left()
        )
    }
}
