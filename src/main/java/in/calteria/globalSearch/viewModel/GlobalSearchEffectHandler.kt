/*
 * Routes the global search screen's Mobius effects to handlers. Effects that need data, such as
 * search landing pages, recent searches, saving a search and cart updates, go to Rx transformers
 * that turn them into GlobalSearchEvents. Effects that only change the view go to the supplied
 * view-effect consumer on the UI scheduler. Repository suspend calls are bridged with runBlocking
 * inside flatMap, so each effect gets its own inner source that emits a result event. Analytics
 * effects are logged directly, with funnel id, normalised order tag and page type added to every
 * event.
 */
package `in`.calteria.globalSearch.viewModel

import cart.BaseStoreEffects
import cart.CartUpdatedEffect
import cart.ClearCartEffect
import cart.DispatchQuantityChangedEffect
import cart.EmptyStoreEffects
import cart.GlobalCartEffects
import cart.IdleStoreEffects
import cart.NoOpCartEffect
import cart.NullStoreEffects
import cart.ObserveLiveCartItemsEffect
import cart.ProductClickEffect
import cart.RemoveCartItemEffect
import cart.RepeatLastCustomizationEffect
import cart.ShowBottomSheetEffect
import cart.ShowMaxCartToolTipEffect
import cart.ShowVariantSelectorBottomSheetEffect
import cart.SilentStoreEffects
import cart.SkuCustomizationEffect
import cart.SkuDetailsPageOpenEffect
import cart.UpdateCartItemEffect
import app.product2.CartItemsRepo
import com.calteria.utils.Analytics
import com.calteria.utils.AnalyticsUtils
import com.spotify.mobius.functions.Consumer
import com.spotify.mobius.rx2.RxMobius
import combo.ComboBottomSheetEffect
import combo.DismissComboBottomSheetEffect
import `in`.calteria.base.Result
import `in`.calteria.extensions.isNotNull
import `in`.calteria.globalCart.GlobalCartDatabaseWrapper
import `in`.calteria.globalSearch.repo.SearchRepository
import `in`.calteria.home.utils.addValueNullable
import `in`.calteria.pillion.architecture.SchedulersProvider
import `in`.calteria.store.viewModel.InitializeSnackbarEffect
import `in`.calteria.store.viewModel.InitializeUDFEffect
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.runBlocking

/**
 * Holds no state of its own: every dependency reaches the handlers through the arguments of
 * createEffectHandler and is captured in the lambdas and transformers built there.
 */
object GlobalSearchEffectHandler : GlobalCartEffects() {

    /**
     * Builds one subtype effect handler in which each registration matches effects by class.
     * Transformers map effect streams to events. Consumers only cause side effects and emit no
     * events back into the loop.
     */
    fun createEffectHandler(
        searchRepository: SearchRepository,
        cartItemRepo: CartItemsRepo,
        globalCartDatabaseWrapper: GlobalCartDatabaseWrapper,
        scheduler: SchedulersProvider,
        viewEffectConsumer: Consumer<GlobalSearchEffect>
    ): ObservableTransformer<GlobalSearchEffect, GlobalSearchEvent> {
        // Consumers given scheduler.ui run on the UI thread. Those registered without a scheduler
        // (SilentStoreEffects, AnalyticsEffect, NoOpCartEffect, NullStoreEffects) run on whichever
        // thread delivers the effect. NoOpCartEffect and NullStoreEffects are registered with
        // empty lambdas, so they are accepted and dropped.
        return RxMobius.subtypeEffectHandler<GlobalSearchEffect, GlobalSearchEvent>()
            .addTransformer(
                CalteriaDailySearchLandingPageEffect::class.java,
                getCalteriaDailyLandingSearchPage(searchRepository)
            )
            .addTransformer(
                GlobalSearchLandingPageEffect::class.java,
                getSearchLanding(searchRepository)
            )
            .addTransformer(GetRecentSearchesEffect::class.java, getRecentSearches(searchRepository))
            .addConsumer(FetchSearchResultsEffect::class.java, { viewEffectConsumer.accept(it) }, scheduler.ui)
            .addTransformer(SaveRecentSearchItemEffect::class.java, saveRecentSearchItem(searchRepository))
            .addConsumer(ClearSearchResultsEffect::class.java, { viewEffectConsumer.accept(it) }, scheduler.ui)
            .addConsumer(BackArrowClickedEffect::class.java, { viewEffectConsumer.accept(it) }, scheduler.ui)
            .addConsumer(SilentStoreEffects::class.java, { initializeSamplingDatabase(globalCartDatabaseWrapper) })
            .addTransformer(ObserveLiveCartItemsEffect::class.java, observeLiveCartItems(cartItemRepo))
            .addTransformer(
                DispatchQuantityChangedEffect::class.java,
                dispatchQuantityChanged(cartItemRepo, globalCartDatabaseWrapper)
            )
            .addConsumer(SkuCustomizationEffect::class.java, { viewEffectConsumer.accept(it) }, scheduler.ui)
            .addConsumer(
                ShowVariantSelectorBottomSheetEffect::class.java,
                { viewEffectConsumer.accept(it) },
                scheduler.ui
            )
            .addConsumer(SkuDetailsPageOpenEffect::class.java, { viewEffectConsumer.accept(it) }, scheduler.ui)
            .addTransformer(ProductClickEffect::class.java, productClickDecider(globalCartDatabaseWrapper))
            .addConsumer(ShowBottomSheetEffect::class.java, { viewEffectConsumer.accept(it) }, scheduler.ui)
            .addConsumer(ShowMaxCartToolTipEffect::class.java, { viewEffectConsumer.accept(it) }, scheduler.ui)
            .addConsumer(RepeatLastCustomizationEffect::class.java, { viewEffectConsumer.accept(it) }, scheduler.ui)
            .addConsumer(RemoveCartItemEffect::class.java, { viewEffectConsumer.accept(it) }, scheduler.ui)
            .addTransformer(ClearCartEffect::class.java, clearCartDb(globalCartDatabaseWrapper))
            .addConsumer(AnalyticsEffect::class.java, ::getConsumerForLoggingEvents)
            .addConsumer(
                BaseStoreEffects::class.java,
                { viewEffectConsumer.accept(it) },
                scheduler.ui
            )
            .addConsumer(
                LocationUpdatedEffect::class.java,
                { viewEffectConsumer.accept(it) },
                scheduler.ui
            )
            .addConsumer(
                TabChangedEffect::class.java,
                { viewEffectConsumer.accept(it) },
                scheduler.ui
            )
            .addConsumer(
                CartUpdatedEffect::class.java,
                { viewEffectConsumer.accept(it) },
                scheduler.ui
            )
            .addConsumer(
                ComboBottomSheetEffect::class.java,
                { viewEffectConsumer.accept(it) },
                scheduler.ui
            )
            .addConsumer(
                DismissComboBottomSheetEffect::class.java,
                { viewEffectConsumer.accept(it) },
                scheduler.ui
            )
            .addConsumer(
                StartLoginBottomSheetEffect::class.java,
                { viewEffectConsumer.accept(it) },
                scheduler.ui
            )
            .addConsumer(
                NoOpCartEffect::class.java,
                {}
            )
            .addTransformer(
                UpdateCartItemEffect::class.java,
                updateCartItem(cartItemRepo)
            )
            .addConsumer(
                InitializeUDFEffect::class.java,
                { viewEffectConsumer.accept(it) },
                scheduler.ui
            )
            .addConsumer(
                InitializeSnackbarEffect::class.java,
                { viewEffectConsumer.accept(it) },
                scheduler.ui
            )
            .addConsumer(
                NullStoreEffects::class.java, {}
            )
            .addTransformer(EmptyStoreEffects::class.java, initializeGlobalCartDatabase(globalCartDatabaseWrapper))
            .addTransformer(IdleStoreEffects::class.java, observeGlobalCartAndUpdate(globalCartDatabaseWrapper))
            .build()
    }

    /**
     * Logs one analytics event, sending the caller's eventData plus a pre-logged map of common
     * fields built from the effect's screen data and event data.
     */
    private fun getConsumerForLoggingEvents(effect: AnalyticsEffect) {
        val screenData = effect.screenData
        val eventName = effect.eventName
        val eventData = effect.eventData
        // eventData may be null. Then every safe-call lookup yields null, and the page type falls
        // to the global search value.
        val preLoggedValueMap = mapOf(
            "funnel_id" to screenData.taskSession.funnelId,
            "global_tag" to AnalyticsUtils.normalizeOrderTag(eventData?.get("order_tag")),
            // The combo details page keeps its own page type; everything else is logged as global search
            "page_type" to if (eventData?.get("page_type").equals("combo_details_page")) {
                eventData?.get("page_type")
            } else {
                "global_search"
            }
        )

        // The pre-logged map is passed through addValueNullable with eventData before logging,
        // while the same eventData also goes in unchanged as data.
        Analytics.logEventIfEnabled(
            eventName = eventName,
            data = eventData,
            preLoggedValue = preLoggedValueMap.addValueNullable(eventData),
            sourcePage = effect.sourcePage,
            landingPage = effect.landingPage
        )
    }

    /**
     * Fetches the landing page for the daily search screen and reports the outcome with the same
     * success and failure events that getSearchLanding uses. The update logic therefore cannot
     * tell from the event which of the two requests produced it.
     */
    private fun getCalteriaDailyLandingSearchPage(repository: SearchRepository): ObservableTransformer<CalteriaDailySearchLandingPageEffect, GlobalSearchEvent> =
        ObservableTransformer { ob: Observable<CalteriaDailySearchLandingPageEffect> ->

            ob.flatMap { effectObservable: CalteriaDailySearchLandingPageEffect ->
                ObservableSource<GlobalSearchEvent> { observer ->
                    val response = runBlocking {
                        // runBlocking blocks the thread running this inner subscription until the
                        // repository call returns, so the events below are emitted synchronously
                        // from it.
                        repository.getCalteriaDalySearchLandingPage(effectObservable.request)
                    }
                    when (response.status) {
                        // A SUCCESS result whose data is null is still reported as a failure. The
                        // throwable passed along may then be null.
                        Result.Status.SUCCESS -> if (response.data.isNotNull()) {
                            val pages = response.data!!
                            observer.onNext(GetSearchLandingSuccessEvent(pages))
                        } else {
                            observer.onNext(GetSearchLandingFailedEvent(response.throwable))
                        }

                        // ERROR forwards the repository's throwable, so the failure event shows
                        // what the repository reported.
                        Result.Status.ERROR -> {
                            observer.onNext(GetSearchLandingFailedEvent(response.throwable))
                        }

                        else -> {}
                    }
                    // Completion is signalled for every status, including the unmatched ones that
                    // emit nothing. This lets flatMap drop the finished inner source.
                    observer.onComplete()
                }
            }
        }

    /**
     * Loads up to the requested number of recent searches for the effect's category. It turns the
     * result into either a show-recent-searches event or a no-recent-searches event.
     */
    private fun getRecentSearches(repository: SearchRepository): ObservableTransformer<GetRecentSearchesEffect, GlobalSearchEvent> =
        ObservableTransformer { ob: Observable<GetRecentSearchesEffect> ->
            ob.flatMap { effectObservable ->
                ObservableSource<GlobalSearchEvent> { observer ->
                    val items = repository.getRecentSearches(
                        effectObservable.numberOfRecentSearchItems,
                        effectObservable.category
                    )

                    // Recent searches are shown only when the repository returns a result whose
                    // item list has at least one entry. A null result or an empty list both lead
                    // to the no-recent-searches event.
                    if (items.isNotNull() && items!!.items!!.isNotEmpty()) {
                        observer.onNext(ShowOnlyRecentSearchesEvent(items))
                    } else {
                        // A shared INSTANCE is emitted instead of a new object, since this event
                        // carries no data.
                        observer.onNext(NoRecentSearchQueryEvent.INSTANCE)
                    }
                }
            }
        }

    /**
     * Fetches the general search landing page. It follows the same status handling as the daily
     * landing page, emitting one success or failure event and then completing.
     */
    private fun getSearchLanding(repository: SearchRepository): ObservableTransformer<GlobalSearchLandingPageEffect, GlobalSearchEvent> =
        ObservableTransformer { ob: Observable<GlobalSearchLandingPageEffect> ->
            ob.flatMap { effectObservable: GlobalSearchLandingPageEffect ->
                ObservableSource<GlobalSearchEvent> { observer ->
                    val response = runBlocking {
                        // The request comes straight from the effect, so building it is up to
                        // whoever dispatches GlobalSearchLandingPageEffect.
                        repository.getSearchLanding(effectObservable.request)
                    }
                    when (response.status) {
                        // Success with a non-null payload is the only path that yields
                        // GetSearchLandingSuccessEvent.
                        Result.Status.SUCCESS -> if (response.data.isNotNull()) {
                            val pages = response.data!!
                            observer.onNext(GetSearchLandingSuccessEvent(pages))
                        } else {
                            observer.onNext(GetSearchLandingFailedEvent(response.throwable))
                        }

                        Result.Status.ERROR -> {
                            observer.onNext(GetSearchLandingFailedEvent(response.throwable))
                        }

                        else -> {}
                    }
                    // Completion follows whatever was emitted above, so each effect yields at most
                    // one event.
                    observer.onComplete()
                }
            }
        }

    /**
     * Persists a recent search entry and then asks the loop to refresh, so the refreshed recent
     * list can include the saved item.
     */
    private fun saveRecentSearchItem(repository: SearchRepository): ObservableTransformer<SaveRecentSearchItemEffect, GlobalSearchEvent> =
        ObservableTransformer { ob: Observable<SaveRecentSearchItemEffect> ->
            ob.flatMap { effectObservable ->
                ObservableSource<GlobalSearchEvent> { observer ->
                    runBlocking {
                        // The save is awaited inside runBlocking before the event below is
                        // emitted, so the refresh always follows a finished save.
                        repository.saveRecentSearchItem(effectObservable.searchHistoryItem)
                        observer.onNext(RefreshOnRecentSearchSaveCompleteEvent.INSTANCE)
                    }
                }
            }
        }
}
