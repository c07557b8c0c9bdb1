/*
 * Connects a Mobius loop for the order listing to its side effects and turns their outcomes back
 * into events. `initialize` builds one subtype handler that sends each effect class to its own
 * entry. Fetch and refresh effects become transformers that call `OrderRepository` and emit
 * events. UI, navigation, reorder, analytics and animation effects become consumers that run on
 * the UI scheduler. Failures from both active and inactive loads pass through
 * `handleFetchOrdersThrowable`, which returns a `ReloadErrorEvent` whose error object depends on
 * the exception type.
 */
package `in`.calteria.revampedorderlisting.effecthandler

import com.calteria.preferences.ConfigPreferences
import com.calteria.utils.Analytics
import com.calteria.utils.StringUtils
import com.calteria.utils.UserSession
import com.spotify.mobius.rx2.RxMobius
import effects.RefreshEffect
import effects.TaskTrackingEffect
import `in`.calteria.base.Result
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.revampedorderlisting.data.OrderRepository
import `in`.calteria.revampedorderlisting.helper.ReorderHelper
import `in`.calteria.revampedorderlisting.navigation.OrderListingNavigator
import `in`.calteria.revampedorderlisting.renderer.OrderListingRenderer
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEffect
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEffect.*
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEvent
import `in`.calteria.revampedorderlisting.viewmodel.OrderListingEvent.*
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.CrashlyticsLogger
import logging.AppLogger
import retrofit2.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException

object OrderListingEffectHandler {
    fun initialize(
        orderListingNavigator: OrderListingNavigator,
        reorderHelper: ReorderHelper,
        renderer: OrderListingRenderer,
        orderRepository: OrderRepository,
        calteriaPreferences: UserSession,
        coroutineScope: CoroutineScope,
        scheduler: SchedulersProvider
    ): ObservableTransformer<OrderListingEffect, OrderListingEvent> {
        // The subtype handler dispatches by effect class, so each class here gets exactly one
        // transformer or consumer. Consumers that receive `scheduler.ui` run there, while the
        // `RefreshEffect` consumer gets no scheduler and does nothing.
        return RxMobius.subtypeEffectHandler<OrderListingEffect, OrderListingEvent>()
            .addTransformer(
                ReloadActiveOrdersEffect::class.java,
                fetchActiveOrdersTransformer(orderRepository, scheduler)
            )
            .addTransformer(
                ReloadInactiveOrdersEffect::class.java,
                fetchInactiveOrdersTransformer(
                    orderRepository,
                    calteriaPreferences,
                    coroutineScope
                )
            )
            .addConsumer(ResetSearchEffect::class.java, {
                renderer.setSearchViewActiveState(false)
            }, scheduler.ui)
            .addConsumer(DisableSearchEffect::class.java, {
                renderer.setSearchEnabled(false)
            }, scheduler.ui)
            .addConsumer(ReloadErrorEffect::class.java, {
                renderer.showEmptyLayout(true)
            }, scheduler.ui)

            .addConsumer(TaskTrackingNavigationEffect::class.java, {
                orderListingNavigator.openTaskTrackingPage(it.taskId, it.source, it.funnelId)
            }, scheduler.ui)
            .addConsumer(OrderDetailsNavigationEffect::class.java, {
                orderListingNavigator.openOrderDetailsPage(it.taskId)
            }, scheduler.ui)
            .addConsumer(SupportNavigationEffect::class.java, {
                orderListingNavigator.openSupportPage(it.taskId)
            }, scheduler.ui)
            .addConsumer(PillionNavigationEffect::class.java, {
                orderListingNavigator.openPillionPage(it.taskId, it.currentAddress)
            }, scheduler.ui)
            .addConsumer(TaskReorderEffect::class.java, {
                reorderHelper.reorderTask(it.listing)
            }, scheduler.ui)
            .addConsumer(BackClickedEffect::class.java, {
                // The search view is collapsed before the navigator closes the listing.
                renderer.setSearchViewActiveState(false)
                orderListingNavigator.closeOrderListing()
            }, scheduler.ui)
            .addTransformer(
                TaskTrackingEffect::class.java,
                refreshUI()
            )
            .addConsumer(RefreshEffect::class.java, {
                // Nothing to do for this effect
            })
            .addTransformer(
                ForceRefreshTaskComponentEffect::class.java,
                forceRefreshTaskDataComponent(orderRepository)
            )
            .addConsumer(ListingAnalyticsEffect::class.java, {
                // The event name and metadata are taken from the effect unchanged and logged on
                // the UI scheduler.
                Analytics.logEvent(it.eventName, it.eventMeta)
            }, scheduler.ui)
            .addConsumer(PauseAnimationEffect::class.java, {
                renderer.pauseAnimations()
            }, scheduler.ui)
            .addConsumer(ResumeAnimationEffect::class.java, {
                renderer.resumeAnimations()
            }, scheduler.ui)
            .build()
    }

    /**
     * `flatMapSingle` starts one fetch per effect and merges the results, so overlapping searches
     * can finish in any order. The repository call runs on `io` and its result is delivered on
     * `ui`.
     */
    private fun fetchActiveOrdersTransformer(orderRepository: OrderRepository, schedulersProvider: SchedulersProvider) =
        ObservableTransformer<ReloadActiveOrdersEffect, OrderListingEvent> { effects ->
            effects.flatMapSingle { effect ->
                orderRepository.fetchActiveOrders(effect.searchedText)
                    .subscribeOn(schedulersProvider.io)
                    .observeOn(schedulersProvider.ui)
                    .map<OrderListingEvent> {
                        ActiveOrdersSuccessEvent(it.listings)
                    }.doOnError {
                        AppLogger.e(it)
                        CrashlyticsLogger.info("Active orders error while fetching $it")
                    }
                    .onErrorReturn {
                        handleFetchOrdersThrowable(error = it)
                    }
            }
        }

    /**
     * Each effect launches its own coroutine in `ioScope` and emits its result from there through
     * the `Observable.create` emitter.
     */
    private fun fetchInactiveOrdersTransformer(
        orderRepository: OrderRepository,
        calteriaPreferences: UserSession,
        ioScope: CoroutineScope
    ) = ObservableTransformer<ReloadInactiveOrdersEffect, OrderListingEvent> { effects ->
        effects.flatMap { it ->
            Observable.create<OrderListingEvent> { emitter ->
                ioScope.launch {
                    // Auth and new-user checks read the `UserSession` singleton, while the page
                    // identifier comes from the injected `calteriaPreferences`.
                    val preferences = UserSession.getInstance()
                    val isNewUser = preferences.isNewUser()
                    // Users without a session or new users have no past orders to load
                    if (isUnauthorizedUser(preferences) || isNewUser) {
                        // This path skips the repository and reports a plain `ReloadErrorEvent`,
                        // because a bare `Throwable` falls to the else branch of
                        // `handleFetchOrdersThrowable`.
                        emitter.onNext(handleFetchOrdersThrowable(Throwable("No-Op as it's a new user")))
                        return@launch
                    }
                    // When the effect has no `nextPage`, the stored `taskNextPageIdentifier` is
                    // used, so loads without an explicit page continue from the saved position.
                    val task = orderRepository.fetchInactiveTasks(
                        it.searchedText,
                        it.nextPage ?: calteriaPreferences.taskNextPageIdentifier,
                        it.loadFromLocalOnly
                    )
                    // A status other than `SUCCESS` or `ERROR` emits no event for that effect.
                    when (task.status) {
                        Result.Status.SUCCESS -> {
                            // The boolean is read from the stored identifier after the fetch
                            // returns. It is true only if that identifier is exactly "-1" at that
                            // moment.
                            task.data?.let {
                                emitter.onNext(
                                    InactiveOrdersSuccessEvent(
                                        it,
                                        calteriaPreferences.taskNextPageIdentifier == "-1"
                                    )
                                )
                            } ?: emitter.onNext(
                                handleFetchOrdersThrowable(
                                    error = task.throwable
                                )
                            )
                        }
                        Result.Status.ERROR -> {
                            CrashlyticsLogger.info("Inactive orders error while fetching ${task.throwable}")
                            emitter.onNext(handleFetchOrdersThrowable(error = task.throwable))
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    private fun forceRefreshTaskDataComponent(orderRepository: OrderRepository) =
        ObservableTransformer<ForceRefreshTaskComponentEffect, OrderListingEvent> { effect ->
            effect.flatMap {
                // `runBlocking` holds the subscribing thread until `updatePaymentStatus` returns.
                // The reload event is emitted only after the task is marked "PAID", so the listing
                // reloads with the new status.
                Observable.create<OrderListingEvent> { emitter ->
                    runBlocking {
                        CrashlyticsLogger.log("PENDING_PAYMENTS", "FORCE TASK COMPONENT CALL")
                        orderRepository.updatePaymentStatus(it.taskId, "PAID")
                        emitter.onNext(OrderListingEvent.ReloadOrdersEvent)
                    }
                }
            }
        }

    /**
     * Example: an `UnknownHostException` gives the no-network error object, an `HttpException`
     * gives the parsed server error (null if parsing fails), and a null error gives the default
     * event.
     */
    private fun handleFetchOrdersThrowable(error: Throwable?): OrderListingEvent {
        return when (error) {
            is HttpException -> {
                val serverErrorError = ErrorHandler.tryParse(error)
                return OrderListingEvent.ReloadErrorEvent(errorObject = serverErrorError?.error)
            }
            is ConnectException -> {
                OrderListingEvent.ReloadErrorEvent(errorObject = ServerErrorResponse.ServerError.NO_NETWORK_ERROR_OBJECT)
            }
            is UnknownHostException -> {
                OrderListingEvent.ReloadErrorEvent(errorObject = ServerErrorResponse.ServerError.NO_NETWORK_ERROR_OBJECT)
            }
            is IOException -> {
                OrderListingEvent.ReloadErrorEvent()
            }
            else -> {
                OrderListingEvent.ReloadErrorEvent()
            }
        }
    }

    /**
     * A user counts as unauthorized if the auth token is blank or the global
     * `ConfigPreferences.isUnauthorized` flag is set, even with a token present.
     */
    private fun isUnauthorizedUser(userSession: UserSession) =
        StringUtils.isBlankString(userSession.userAuthToken) || ConfigPreferences.isUnauthorized

    /**
     * Each `TaskTrackingEffect` becomes exactly one `ReloadOrdersEvent`. The inner observable then
     * completes, so `flatMap` does not keep it open.
     */
    fun refreshUI() =
        ObservableTransformer<TaskTrackingEffect, OrderListingEvent> { effect ->
            effect.flatMap {
                Observable.create<OrderListingEvent> { emitter ->
                    emitter.onNext(OrderListingEvent.ReloadOrdersEvent)
                    emitter.onComplete()
                }
            }
        }
}
