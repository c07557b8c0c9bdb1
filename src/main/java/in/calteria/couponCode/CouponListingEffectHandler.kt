/*
 * Builds the Mobius effect handler for the coupon listing screen by sending each effect subtype to
 * its own handler. Transformers do the work that yields events: a page fetch or coupon validation
 * goes through the repository and becomes a success or failure event, and a validation success
 * writes the coupon to the global cart database and then asks for the screen to close. Consumers
 * only turn an effect into a view effect or an analytics call and emit no event. All handlers
 * share the one view effect consumer passed in.
 */
package `in`.calteria.couponCode

import com.spotify.mobius.functions.Consumer
import com.spotify.mobius.rx2.RxMobius
import `in`.calteria.couponCode.util.CouponCodeAnalyticsLogger
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import logging.CrashlyticsLogger

object CouponListingEffectHandler {

    fun createEffectHandler(
        repository: CouponListingRepository,
        viewEffectConsumer: Consumer<CouponListingViewEffect>,
        globalCartDatabaseWrapper: GlobalCartDatabaseWrapper
    ): ObservableTransformer<CouponListingEffect, CouponListingEvent> {
        // The subtype handler picks a handler by each effect's class, so every effect type the
        // loop can emit has to be registered here.
        return RxMobius.subtypeEffectHandler<CouponListingEffect, CouponListingEvent>()
            // ApiCall
            .addTransformer(
                FetchCouponListingPageEffect::class.java,
                callCouponListingApi(repository, viewEffectConsumer)
            )
            .addConsumer(CouponListingFetchSuccessEffect::class.java) {
                // Consumers copy fields from the effect into a view effect unchanged; nothing
                // flows back into the update loop.
                viewEffectConsumer.accept(RenderCouponsListEffect(it.widgets))
            }
            .addConsumer(CouponListingFetchFailedEffect::class.java) {
                viewEffectConsumer.accept(RenderCouponsErrorEffect(it.throwable))
            }
            .addConsumer(EmptyCouponListingResponseEffect::class.java) {
                viewEffectConsumer.accept(RenderNoCouponsErrorEffect(it.response))
            }
            .addConsumer(CouponValidationFailedDialogEffect::class.java) {
                // The refresh flag is passed through as is, so the view decides whether to reload
                // after the dialog.
                viewEffectConsumer.accept(RenderCouponValidationFailedDialogEffect(it.dialog, it.shouldRefreshPage))
            }
            .addTransformer(
                CallValidateApiEffect::class.java,
                callValidateApi(repository, viewEffectConsumer)
            )
            .addConsumer(UpdateCouponListEffect::class.java) {
                viewEffectConsumer.accept(RenderUpdateFilteredCouponWidgetsViewEffect(it.tag, it.widgets))
            }
            .addTransformer(
                CouponValidationSuccessEffect::class.java,
                saveCouponIdAndCodeToDB(globalCartDatabaseWrapper)
            )
            .addConsumer(DismissScreenEffect::class.java) {
                viewEffectConsumer.accept(RenderCouponValidationSuccessViewEffect(it.couponId))
            }
            .addConsumer(CouponListingLogAnalyticsEffect::class.java) {
                logAnalytics(it.eventName, it.eventData, it.source, it.pageId)
            }
            .build()
    }

    private fun callCouponListingApi(
        couponListingRepository: CouponListingRepository,
        viewEffectConsumer: Consumer<CouponListingViewEffect>
    ): ObservableTransformer<FetchCouponListingPageEffect, CouponListingEvent> {
        // flatMapSingle lets several fetches run at once, so responses can arrive in a different
        // order from the effects. The loading view effect is sent as each effect arrives, before
        // its request starts.
        return ObservableTransformer<FetchCouponListingPageEffect, CouponListingEvent> { effect ->
            effect.flatMapSingle { fetchCouponListingEffect ->
                viewEffectConsumer.accept(RenderLoadingStateViewEffect(fetchCouponListingEffect.isPageFetchedForFirstTime))
                // Errors are recorded to Crashlytics and then turned into a failure event, so one
                // failed request ends only that request and leaves the effect stream running.
                couponListingRepository.fetchCouponListingPage(fetchCouponListingEffect.request)
                    .map { couponListingResponse ->
                        CouponListingApiSuccessEvent(couponListingResponse) as CouponListingEvent
                    }
                    .doOnError { throwable ->
                        CrashlyticsLogger.recordThrowable(throwable)
                    }
                    .onErrorReturn {
                        CouponListingApiFailureEvent(it)
                    }
            }
        }
    }

    private fun callValidateApi(
        couponListingRepository: CouponListingRepository,
        viewEffectConsumer: Consumer<CouponListingViewEffect>
    ): ObservableTransformer<CallValidateApiEffect, CouponListingEvent> {
        return ObservableTransformer<CallValidateApiEffect, CouponListingEvent> { effect ->
            effect.flatMapSingle { validateCouponEffect ->
                viewEffectConsumer.accept(RenderLoadingStateViewEffect(false, true))
                couponListingRepository.fetchValidationStatus(validateCouponEffect.request)
                    .map { couponValidationResponse ->
                        if (couponValidationResponse.isValidated()) {
                            // The coupon code is taken from the request, because the success event
                            // needs it and this code never reads it from the response.
                            CouponAppliedSuccessEvent(couponValidationResponse, validateCouponEffect.request.couponCode) as CouponListingEvent
                        } else {
                            CouponAppliedFailureEvent(couponValidationResponse)
                        }
                    }
                    .doOnError { throwable ->
                        CrashlyticsLogger.recordThrowable(throwable)
                    }.onErrorReturn { CouponValidateApiFailedEvent(it)
                    }
            }
        }
    }

    private fun logAnalytics(event_name: String, eventData: Map<String, String>?, source: String, page_id: String) {
        CouponCodeAnalyticsLogger.logAnalytics(event_name, eventData,source, page_id)
    }

    /**
     * The database write runs inside Observable.create, so it happens when flatMap subscribes to
     * the inner observable.
     */
    private fun saveCouponIdAndCodeToDB( globalCartDatabaseWrapper: GlobalCartDatabaseWrapper): ObservableTransformer<CouponValidationSuccessEffect, CouponListingEvent> {
        return ObservableTransformer<CouponValidationSuccessEffect, CouponListingEvent> { observable ->
            observable.flatMap { validationSuccessEffect ->
                Observable.create<CouponListingEvent> { observer ->
                   globalCartDatabaseWrapper.updateCouponIdAndCode(validationSuccessEffect.response.couponCodeId, validationSuccessEffect.couponCode)
                    // The id is saved even when it is null, but a screen-dismiss event is sent
                    // only for a non-null id. Without an id the stream just completes and the
                    // screen stays open.
                    if(validationSuccessEffect.response.couponCodeId != null) {
                        observer.onNext(DismissScreenEvent(validationSuccessEffect.response.couponCodeId))
                    }
                    // Completing the inner observable lets flatMap release it once the write is
                    // done.
                    observer.onComplete()
                }
            }
        }
    }
}
