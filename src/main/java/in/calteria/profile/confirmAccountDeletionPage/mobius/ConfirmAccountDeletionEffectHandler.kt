/*
 * Carries out the effects of the account deletion screen. A deletion request effect becomes an API
 * call, and its outcome comes back as a success or failure event. Dialog, back-navigation and
 * logout effects go to the Navigator on the UI scheduler. Only the API path produces events; the
 * navigation consumers return nothing to the loop.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.mobius

import com.spotify.mobius.rx2.RxMobius
import logging.CrashlyticsLogger
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.profile.confirmAccountDeletionPage.api.ConfirmAccountDeletionAPI
import io.reactivex.ObservableTransformer

class ConfirmAccountDeletionEffectHandler {

    private fun fetchConfirmAccountDeletionPageEffect(api: ConfirmAccountDeletionAPI): ObservableTransformer<RequestAccountDeletion, ConfirmAccountDeletionEvent> {
        // flatMapSingle runs requests concurrently, so when several are in flight their results
        // arrive in completion order rather than request order.
        return ObservableTransformer { requestAccountDeletion ->
            requestAccountDeletion
                .flatMapSingle { event ->
                    api.requestAccountDeletion(event.data)
                        .map {
                           // A response with null data counts as a failure even though the call
                           // itself succeeded, so the model never receives a success event without
                           // data.
                           if (it.data != null){
                               ApiSuccessEvent(it)
                           }else{
                               ApiFailureEvent(Throwable("Something went wrong."))
                           }
                        }
                        .doOnError {
                            // The error is logged here before onErrorReturn turns it into an
                            // ApiFailureEvent, which keeps the effect stream alive after a failed
                            // request.
                            CrashlyticsLogger.recordError(it)
                        }
                        .onErrorReturn {
                            ApiFailureEvent(it)
                        }
                }
        }
    }

    fun createEffectHandler(
        confirmAccountDeletionApiService: ConfirmAccountDeletionAPI,
        scheduler: DefaultSchedulersProvider,
        navigator: Navigator
    ): ObservableTransformer<ConfirmAccountDeletionEffect, ConfirmAccountDeletionEvent> {
        return RxMobius.subtypeEffectHandler<ConfirmAccountDeletionEffect, ConfirmAccountDeletionEvent>()
            .addTransformer(
                RequestAccountDeletion::class.java,
                fetchConfirmAccountDeletionPageEffect(confirmAccountDeletionApiService)
            )
            .addConsumer(
                OpenDialogForDeleteConfirmation::class.java,
                { _ ->
                    navigator.openDeleteRequestConfirmationBox()
                }, scheduler.ui
            )
            .addConsumer(
                NavigateBackToProfileSettingsEffect::class.java,
                { _ ->
                    navigator.navigateToProfileSettings()
                }, scheduler.ui
            )
            .addConsumer(
                UserLogoutEffect::class.java,
                { _ ->
                    navigator.logoutUser()
                }, scheduler.ui
            )
            .build()
    }


}
