/*
 * Builds the Mobius effect handler that turns each OthersEffect subtype into work and feeds the
 * results back to the loop as OthersEvent values. Network effects (form fetch, pricing, task
 * creation, the background-task listener and the pending-payment lookup) become transformers: each
 * request's success maps to a success event. Each request's error is logged and then turned into a
 * failed event by onErrorReturn, so one failing request does not end the shared effect stream.
 * Every other effect becomes a consumer that calls the navigator and emits no event.
 */
package `in`.calteria.revampedothers.effecthandlers

import com.calteria.preferences.ConfigPreferences
import com.spotify.mobius.rx2.RxMobius
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.paymentblocker.data.PendingPaymentsRepository
import `in`.calteria.pendingPayment.OpenPreviousPendingPaymentEffect
import `in`.calteria.pendingPayment.PendingPaymentEffectHandler
import `in`.calteria.pendingPayment.PreviousTaskPendingPaymentEffect
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.revampedothers.AppResumedEffect
import `in`.calteria.revampedothers.CreateTaskEffect
import `in`.calteria.revampedothers.CreateTaskFailedEvent
import `in`.calteria.revampedothers.CreateTaskService
import `in`.calteria.revampedothers.CreateTaskSuccessEffect
import `in`.calteria.revampedothers.CreateTaskSuccessEvent
import `in`.calteria.revampedothers.DeliverySelectionEffect
import `in`.calteria.revampedothers.FormFetchFailedEvent
import `in`.calteria.revampedothers.FormFetchSuccessEvent
import `in`.calteria.revampedothers.GetPricingEffect
import `in`.calteria.revampedothers.GetPricingFailedEvent
import `in`.calteria.revampedothers.GetPricingSuccessEvent
import `in`.calteria.revampedothers.MakePaymentEffect
import `in`.calteria.revampedothers.OpenLoginFlowEffect
import `in`.calteria.revampedothers.OthersApiFetchFormEffect
import `in`.calteria.revampedothers.OthersApiWrapper
import `in`.calteria.revampedothers.OthersEvent
import `in`.calteria.revampedothers.OthersNavigator
import `in`.calteria.revampedothers.OthersEffect
import `in`.calteria.revampedothers.PickupSelectionEffect
import `in`.calteria.revampedothers.PricingBreakDownEffect
import `in`.calteria.revampedothers.ShowAgeDetailsClickedEffect
import `in`.calteria.revampedothers.ShowGlobalCartEffect
import `in`.calteria.revampedothers.http.OtherFormApi
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import app.error.ServerErrorParser
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Holds no state. Every dependency is passed into create, so each call builds a separate handler
 * around whatever instances the caller supplies.
 */
object OthersEffectHandler {
    /**
     * Each registration is keyed by the effect's concrete class, so a new OthersEffect subtype
     * does nothing here until it gets its own addTransformer or addConsumer line.
     */
    fun create(
        othersApi: OtherFormApi,
        apiWrapper: OthersApiWrapper,
        othersNavigator: OthersNavigator,
        schedulerProvider: SchedulersProvider,
        configPreferences: ConfigPreferences,
        createTaskService: CreateTaskService,
        pendingPaymentsRepository: PendingPaymentsRepository,
        coroutineScope:CoroutineScope
    ): ObservableTransformer<OthersEffect, OthersEvent> {
        // Consumers given schedulerProvider.ui run on that scheduler. The MakePaymentEffect and
        // OpenPreviousPendingPaymentEffect consumers get no scheduler, so they run on whatever
        // thread delivers the effect.
        return RxMobius.subtypeEffectHandler<OthersEffect, OthersEvent>()
            .addTransformer(OthersApiFetchFormEffect::class.java, getOthersFormFetchTransformer(othersApi,configPreferences))
            .addTransformer(GetPricingEffect::class.java, getPricingTransformer(apiWrapper))
            .addTransformer(CreateTaskEffect::class.java, getCreateTaskTransformer(createTaskService))
            .addTransformer(AppResumedEffect::class.java, getTaskCreatedInBackgroundTransformer(createTaskService))
            .addConsumer(PickupSelectionEffect::class.java, getPickupConsumer(othersNavigator), schedulerProvider.ui)
            .addConsumer(DeliverySelectionEffect::class.java, getDeliveryConsumer(othersNavigator), schedulerProvider.ui)
            .addConsumer(PricingBreakDownEffect::class.java, getPricingClickedConsumer(othersNavigator), schedulerProvider.ui)
            .addConsumer(MakePaymentEffect::class.java, getMakePaymentConsumer(othersNavigator))
            .addConsumer(OpenLoginFlowEffect::class.java, getOpenLoginConsumer(othersNavigator), schedulerProvider.ui)
            .addConsumer(CreateTaskSuccessEffect::class.java, navigateToPostOrderConsumer(othersNavigator), schedulerProvider.ui)
            .addConsumer(ShowAgeDetailsClickedEffect::class.java, getAgeDetailsClickedConsumer(othersNavigator), schedulerProvider.ui)
            .addConsumer(ShowGlobalCartEffect::class.java,
                {
                    // Passes the effect's five fields straight through, including resetFunction,
                    // which the navigator receives as is.
                    othersNavigator.showGlobalCart(
                        it.type,it.locationAction,
                        it.categoryListPublishData,
                        it.addressData,it.resetFunction)
                }, schedulerProvider.ui)
            .addTransformer(
                PreviousTaskPendingPaymentEffect::class.java,
                ObservableTransformer<PreviousTaskPendingPaymentEffect, OthersEvent> { effects ->
                    // Pending-payment events are OthersEvents too; the cast only widens the type.
                    effects.compose(PendingPaymentEffectHandler.fetchPendingPayment<OthersEvent>(coroutineScope = coroutineScope, pendingPaymentsRepository = pendingPaymentsRepository))
                        .cast(OthersEvent::class.java)
                }
            )
            .addConsumer(OpenPreviousPendingPaymentEffect::class.java, {
                // No scheduler is given for this consumer, unlike most navigation consumers here,
                // so any UI work depends on the thread the effect arrives on.
                othersNavigator.openPendingPaymentPage(it.data)
            })
            .build()
    }

    /**
     * Forwards only ageDetailsData. Threading comes from the UI scheduler given at registration.
     */
    private fun getAgeDetailsClickedConsumer(othersNavigator: OthersNavigator): Consumer<ShowAgeDetailsClickedEffect> =
        Consumer {
            othersNavigator.openAgeDetails(it.ageDetailsData)
        }

    /**
     * Turns each CreateTaskEffect into exactly one CreateTaskSuccessEvent or
     * CreateTaskFailedEvent. Errors are converted inside the inner Single, so they never reach the
     * outer stream.
     */
    private fun getCreateTaskTransformer(createTaskService: CreateTaskService): ObservableTransformer<CreateTaskEffect, OthersEvent> {
        return ObservableTransformer {
            // flatMapSingle subscribes to every request without cancelling earlier ones. If two
            // effects overlap, their events come back in completion order, not request order.
            it.flatMapSingle { createTaskEffect ->
                createTaskService.createTask(createTaskEffect.request)
                    .map<OthersEvent> {
                        // The typed map<OthersEvent> widens the result so the failure branches
                        // below can return a different event type.
                        return@map CreateTaskSuccessEvent(it)
                    }
                    .doOnError { AppLogger.e(it) }
                    .onErrorReturn { throwable ->
                        if(throwable is HttpException){
                            // HTTP errors are decoded by the service's own parseError rather than
                            // the shared ErrorHandler used for the form fetch.
                            CreateTaskFailedEvent(createTaskService.parseError(throwable))
                        } else if(throwable is ConnectException) {
                            // ConnectException and UnknownHostException both produce the same
                            // no-network error. The string passed only records which transformer
                            // produced it.
                            CreateTaskFailedEvent(
                                ServerErrorResponse.ServerError.NO_NETWORK_ERROR_WITH_URL("OthersEffectHandler -> getCreateTaskTransformer"))
                        } else if(throwable is UnknownHostException) {
                            CreateTaskFailedEvent(
                                ServerErrorResponse.ServerError.NO_NETWORK_ERROR_WITH_URL("OthersEffectHandler -> getCreateTaskTransformer"))
                        } else {
                            // Any other throwable becomes a placeholder error built from its class
                            // name and message. A null message becomes an empty string; for
                            // example, a bare IllegalStateException yields its class name with an
                            // empty message.
                            CreateTaskFailedEvent(
                                ServerErrorResponse.ServerError.DUMMY_SERVER_ERROR_OBJECT(
                                    throwable::class.java.name,
                                    throwable.message ?: "",
                                    "",
                                    "",
                                    "OthersEffectHandler -> getCreateTaskTransformer"
                                )
                            )
                        }
                    }
            }
        }
    }

    /**
     * Shares openLocationPicker with the pickup consumer. The first argument is false here and
     * true there, and that flag is the only difference between the two calls.
     */
    private fun getDeliveryConsumer(othersNavigator: OthersNavigator): Consumer<DeliverySelectionEffect> {
        return Consumer {
            othersNavigator.openLocationPicker(false, it.screenData)
        }
    }

    /**
     * Hands the whole createTaskRequest to the navigator. It runs without the UI scheduler, so it
     * must be called from a thread that may touch the UI.
     */
    private fun getMakePaymentConsumer(othersNavigator: OthersNavigator): Consumer<MakePaymentEffect> {
        return Consumer {
            othersNavigator.askUserForPayment(it.createTaskRequest)
        }
    }

    /**
     * Carries no data from the effect; only its arrival matters.
     */
    private fun getOpenLoginConsumer(othersNavigator: OthersNavigator): Consumer<OpenLoginFlowEffect> {
        return Consumer {
            othersNavigator.openLoginFlow()
        }
    }

    /**
     * Fetches the form and reads the guest-mode setting from configPreferences at the time each
     * response arrives.
     */
    private fun getOthersFormFetchTransformer(
        othersApi: OtherFormApi,
        configPreferences: ConfigPreferences
    ): ObservableTransformer<OthersApiFetchFormEffect, OthersEvent> {
        return ObservableTransformer {
            it.flatMapSingle {
                othersApi.fetchOthersPageForm(it.request)
                    .map<OthersEvent> {
                        // A response with an empty widgets list is reported as
                        // FormFetchFailedEvent with no error argument, even though the call itself
                        // succeeded. Only a non-empty list reaches FormFetchSuccessEvent.
                        if (it.widgets.isNotEmpty()) FormFetchSuccessEvent(it,configPreferences.isGuestModeEnabled())

                        else FormFetchFailedEvent()
                    }
                    .doOnError { error -> AppLogger.e(error) }
                    .onErrorReturn { throwable ->
                        if(throwable is HttpException){
                            // tryParse can return null, in which case the failed event carries a
                            // null error.
                            FormFetchFailedEvent(ErrorHandler.tryParse(throwable)?.error)
                        } else if(throwable is ConnectException) {
                            FormFetchFailedEvent(
                                ServerErrorResponse.ServerError.NO_NETWORK_ERROR_WITH_URL("OthersEffectHandler -> getOthersFormFetchTransformer"))
                        } else if(throwable is UnknownHostException) {
                            FormFetchFailedEvent(
                                ServerErrorResponse.ServerError.NO_NETWORK_ERROR_WITH_URL("OthersEffectHandler -> getOthersFormFetchTransformer"))
                        } else {
                            FormFetchFailedEvent(
                                ServerErrorResponse.ServerError.DUMMY_SERVER_ERROR_OBJECT(
                                    throwable::class.java.name,
                                    throwable.message ?: "",
                                    "",
                                    "",
                                    "OthersEffectHandler -> getOthersFormFetchTransformer"
                                )
                            )
                        }
                    }
            }
        }
    }

    /**
     * Same navigator call as the delivery consumer, with true as the first argument.
     */
    private fun getPickupConsumer(othersNavigator: OthersNavigator): Consumer<PickupSelectionEffect> {
        return Consumer {
            othersNavigator.openLocationPicker(true, it.screenData)
        }
    }

    /**
     * Passes only pricingItem to the navigator.
     */
    private fun getPricingClickedConsumer(othersNavigator: OthersNavigator): Consumer<PricingBreakDownEffect> {
        return Consumer {
            othersNavigator.openPricingBreakDownBreakDown(it.pricingItem)
        }
    }

    /**
     * Requests the final confirmation price and maps the result to GetPricingSuccessEvent or
     * GetPricingFailedEvent. Errors are contained per request, as in the other transformers.
     */
    private fun getPricingTransformer(apiWrapper: OthersApiWrapper): ObservableTransformer<GetPricingEffect, OthersEvent> {
        return ObservableTransformer {
            it.flatMapSingle {
                apiWrapper.finalConfirmationApi(it.request)
                    .map<OthersEvent> {
                        return@map GetPricingSuccessEvent(
                            it
                        )
                    }
                    .doOnError { AppLogger.e(it) }
                    .onErrorReturn { throwable -> 
                        if(throwable is HttpException){
                            // apiWrapper.isNewFlow is read when the error occurs, not when the
                            // handler is built. If the flag changes between requests, it changes
                            // which parser decodes the HTTP error body.
                            if (apiWrapper.isNewFlow) {
                                // Either parser may yield null, leaving the failed event without
                                // an error.
                                GetPricingFailedEvent(ServerErrorParser.parse(throwable)?.error)
                            } else {
                                GetPricingFailedEvent(ErrorHandler.tryParse(throwable)?.error)
                            }

                        } else if(throwable is ConnectException) {
                            GetPricingFailedEvent(
                                ServerErrorResponse.ServerError.NO_NETWORK_ERROR_WITH_URL("OthersEffectHandler -> getPricingTransformer"))
                        } else if(throwable is UnknownHostException) {
                            GetPricingFailedEvent(
                                ServerErrorResponse.ServerError.NO_NETWORK_ERROR_WITH_URL("OthersEffectHandler -> getPricingTransformer"))
                        } else {
                            GetPricingFailedEvent(
                                ServerErrorResponse.ServerError.DUMMY_SERVER_ERROR_OBJECT(
                                    throwable::class.java.name,
                                    throwable.message ?: "",
                                    "",
                                    "",
                                    "OthersEffectHandler -> getPricingTransformer"
                                )
                            )
                        }
                    }
            }
        }
    }


    /**
     * Each AppResumedEffect starts a new subscription to listenForTaskCreatedInBackground, and
     * earlier subscriptions are not cancelled. A task created in the background is reported with
     * the same CreateTaskSuccessEvent as a direct creation, so downstream handling treats both
     * alike.
     */
    private fun getTaskCreatedInBackgroundTransformer(createTaskService: CreateTaskService): ObservableTransformer<AppResumedEffect, OthersEvent> {
        return ObservableTransformer {
            it.flatMapSingle {
                createTaskService.listenForTaskCreatedInBackground()
                    .map<OthersEvent> {
                        return@map CreateTaskSuccessEvent(it)
                    }
                    .doOnError { AppLogger.e(it) }
                    .onErrorReturn { throwable ->
                        if(throwable is HttpException){
                            // Uses the same error classification as getCreateTaskTransformer, but
                            // with its own tag string so failures can be told apart.
                            CreateTaskFailedEvent(createTaskService.parseError(throwable))
                        } else if(throwable is ConnectException) {
                            CreateTaskFailedEvent(
                                ServerErrorResponse.ServerError.NO_NETWORK_ERROR_WITH_URL("OthersEffectHandler -> getTaskCreatedInBackgroundTransformer"))
                        } else if(throwable is UnknownHostException) {
                            CreateTaskFailedEvent(
                                ServerErrorResponse.ServerError.NO_NETWORK_ERROR_WITH_URL("OthersEffectHandler -> getTaskCreatedInBackgroundTransformer"))
                        } else {
                            CreateTaskFailedEvent(
                                ServerErrorResponse.ServerError.DUMMY_SERVER_ERROR_OBJECT(
                                    throwable::class.java.name,
                                    throwable.message ?: "",
                                    "",
                                    "",
                                    "OthersEffectHandler -> getTaskCreatedInBackgroundTransformer"
                                )
                            )
                        }
                    }
            }
        }
    }

    /**
     * Runs after the update logic turns a successful creation into CreateTaskSuccessEffect, and
     * opens the post-order screen with the created task.
     */
    private fun navigateToPostOrderConsumer(othersNavigator: OthersNavigator): Consumer<CreateTaskSuccessEffect> {
        return Consumer {
            othersNavigator.navigateToPostOrderScreen(it.task)
        }
    }

}
