/*
 * Wires up the ride-booking screen. bind splits the incoming intention stream by type and gives
 * each slice to a use case that acts as a stream transformer. It then merges every resulting state
 * stream into one and returns it paired with a choreographer. Several use cases also emit
 * pick-location or ride-cancelled events: bind subscribes to these immediately and pushes them
 * into this object's subjects, which are merged into the choreographer's input. The choreographer
 * must be built first, because most use cases take it as a constructor argument.
 */
package `in`.calteria.pillion.bookmyride

import com.calteria.activities.ChatApplication
import com.calteria.utils.AppInfoHelper

import `in`.calteria.pillion.architecture.Binding
import `in`.calteria.pillion.architecture.MapWrapper
import `in`.calteria.pillion.architecture.Model
import `in`.calteria.pillion.architecture.ObjectWrapper
import `in`.calteria.pillion.base.NeoAddress
import `in`.calteria.pillion.base.NeoLocation
import `in`.calteria.pillion.bookmyride.choreographer.BookMyRideChoreographer
import `in`.calteria.pillion.bookmyride.choreographer.ClearLocationEvent
import `in`.calteria.pillion.bookmyride.choreographer.PickLocationEvent
import `in`.calteria.pillion.bookmyride.usecases.BackPressUseCase
import `in`.calteria.pillion.bookmyride.usecases.BookRideUseCase
import `in`.calteria.pillion.bookmyride.usecases.ChangeLocationUseCase
import `in`.calteria.pillion.bookmyride.usecases.ChooseDifferentLocationUseCase
import `in`.calteria.pillion.bookmyride.usecases.CustomLocationUseCase
import `in`.calteria.pillion.bookmyride.usecases.DismissSearchUseCase
import `in`.calteria.pillion.bookmyride.usecases.KeywordSearchUseCase
import `in`.calteria.pillion.bookmyride.usecases.NearbySearchUseCase
import `in`.calteria.pillion.bookmyride.usecases.NewBindingUseCase
import `in`.calteria.pillion.bookmyride.usecases.RecentAddressUseCase
import `in`.calteria.pillion.bookmyride.usecases.RestoredBindingUseCase
import `in`.calteria.pillion.bookmyride.usecases.RetryUseCase
import `in`.calteria.pillion.bookmyride.usecases.RideCancelledUseCase
import `in`.calteria.pillion.bookmyride.usecases.SelectAddressSuggestionUseCase
import `in`.calteria.pillion.bookmyride.usecases.ServiceabilityUseCase
import `in`.calteria.pillion.bookmyride.usecases.ToggleInputModeUseCase
import `in`.calteria.pillion.ghostPartner.GhostPartnerApi

import io.reactivex.observers.DisposableObserver

import io.reactivex.Observable

import io.reactivex.subjects.PublishSubject

/**
 * As a Kotlin object there is a single instance, so the subjects below are shared by every bind
 * call. A second bind adds more forwarding subscriptions into the same subjects rather than
 * creating fresh ones.
 */
object BookMyRideModel :
    Model<BookMyRideState, BookMyRideIntention, BookMyRideDependencies, BookMyRideChoreographer> {

    // Events produced by the use cases are relayed through these subjects to the choreographer.
    internal val pickLocationEventsSubject = PublishSubject.create<PickLocationEvent>()
    /**
     * Fed only from SelectAddressSuggestionUseCase.placeIdPickLocationEvents. Besides reaching the
     * choreographer, this subject is also merged into the serviceability check's input.
     */
    internal val pickLocationEventsViaSelectByPlaceId: PublishSubject<PickLocationEvent> =
        PublishSubject.create()
    internal val pickLocationEventsViaConfirmCustomLocation = PublishSubject.create<PickLocationEvent>()
    /**
     * Receives only recent-address picks whose field is LocationField.FROM; the filter in bind
     * drops picks for other fields.
     */
    internal val pickLocationEventsViaRecentAddress: PublishSubject<PickLocationEvent> =
        PublishSubject.create()
    /**
     * Kept apart from the pick-location merge and passed to the choreographer as its own stream of
     * addresses coming from RideCancelledUseCase.
     */
    internal val rideCancelledEvents: PublishSubject<NeoAddress> =
        PublishSubject.create()
    /**
     * Handed to the choreographer as its clear-location stream; no code in this file emits into
     * it.
     */
    private val clearLocationEventSubject = PublishSubject.create<ClearLocationEvent>()

    /**
     * Returns whatever objectWrapper.wrap produces for the new choreographer. The constructor
     * takes its arguments in a different order than this function's parameters (mapWrapper before
     * userId, ghostPartnerApi before clearLocationEvents), so keep them aligned when editing.
     */
    private fun createChoreographer(
        userId: String,
        taskId: String,
        mapWrapper: MapWrapper,
        pickLocationEvents: Observable<PickLocationEvent>,
        clearLocationEvents: Observable<ClearLocationEvent>,
        ghostPartnerApi: GhostPartnerApi,
        objectWrapper: ObjectWrapper,
        rideCancelledEvents: Observable<NeoAddress>
    ): BookMyRideChoreographer {
        return objectWrapper.wrap(
            BookMyRideChoreographer(
                mapWrapper,
                userId,
                taskId,
                pickLocationEvents,
                ghostPartnerApi,
                clearLocationEvents,
                rideCancelledEvents
            )
        )
    }

    private fun getPickLocationEventsForChoreographer(): Observable<PickLocationEvent> {
        // hide() stops the merged result from being cast back to a Subject and fed from outside.
        // merge forwards events from all four sources in arrival order, and it terminates if any
        // one of them errors.
        val pickLocationEvents = Observable.merge(
            pickLocationEventsSubject.hide(),
            pickLocationEventsViaSelectByPlaceId.hide(),
            pickLocationEventsViaConfirmCustomLocation.hide(),
            pickLocationEventsViaRecentAddress.hide()
        )
        return pickLocationEvents
    }

    /**
     * Every use case built here receives the same states stream, and the intentions stream is
     * shared through many ofType filters.
     */
    override fun bind(
        intentions: Observable<BookMyRideIntention>,
        bindings: Observable<Binding>,
        states: Observable<BookMyRideState>,
        dependencies: BookMyRideDependencies
    ): Pair<Observable<BookMyRideState>, BookMyRideChoreographer> {
        val screenData = dependencies.screenData
        val userId = dependencies.userId
        val taskId = screenData.taskId
        val from = screenData.from
        val placesDriver = dependencies.placesDriver
        // dismissSearchIntentions has four consumers: DismissSearchUseCase,
        // SelectAddressSuggestionUseCase, KeywordSearchUseCase and NearbySearchUseCase.
        val dismissSearchIntentions = intentions.ofType(DismissSearchIntention::class.java)
        val chooseRecentAddressIntentions =
            intentions.ofType(ChooseRecentAddressIntention::class.java)
        val backPressIntentions = intentions.ofType(BackPressIntention::class.java)
        val retryIntentions = intentions.ofType(RetryIntention::class.java)
        val rideCancelledIntentions = intentions.ofType(RideCancelledIntention::class.java)
        val pillionApi = dependencies.pillionApi
        val transientUiDriver = dependencies.transientUiDriver
        val analytics = dependencies.analytics
        val logger = dependencies.logger
        val pillionEspressoApi = dependencies.pillionEspressoApi

        // nbuc has three roles. It transforms bindings into states in the final merge, supplies
        // extra pick-location events to the choreographer, and emits locations that start
        // custom-location picking.
        val nbuc = NewBindingUseCase(screenData, states, logger, pillionEspressoApi)
        // Created before any other use case because they take it as a constructor argument. Its
        // pick-location input is the four hidden subjects plus nbuc's own events.
        val choreographer = this.createChoreographer(
            userId,
            dependencies.screenData.taskId,
            dependencies.mapWrapper,
            getPickLocationEventsForChoreographer().mergeWith(nbuc.pickLocationEvents()),
            clearLocationEventSubject,
            dependencies.ghostPartnerApi,
            dependencies.objectWrapper,
            rideCancelledEvents
        )
        // This subscription happens during bind itself, not when the returned states are
        // subscribed. The empty onError swallows errors, and under Rx rules the subscription ends
        // after one, so later toggle events would no longer reach the choreographer.
        nbuc.toggleInputEvents().subscribe(object : DisposableObserver<NeoLocation>() {
            override fun onNext(location: NeoLocation) {
                choreographer.startPickingCustomLocation(location)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {}
        })

        // sasuc both transforms SelectAddressSuggestionIntention into states and exposes two event
        // streams, which are forwarded into separate subjects below.
        val sasuc = SelectAddressSuggestionUseCase(
            states = states,
            dismissSearchIntentions = dismissSearchIntentions,
            placesDriver = placesDriver,
            transientUiDriver = transientUiDriver,
            logger = dependencies.logger,
            choreographer = choreographer,
            analytics = analytics,
            source = screenData.source,
            funnelId = screenData.funnelId
        )
        // A PublishSubject does not replay, so any event pushed here before the choreographer
        // subscribes to the merged stream is lost.
        sasuc.pickLocationEvents().subscribe(object : DisposableObserver<PickLocationEvent>() {
            override fun onNext(pickLocationEvent: PickLocationEvent) {
                pickLocationEventsSubject.onNext(pickLocationEvent)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {}
        })
        // Place-id events get their own subject because that subject is reused as a serviceability
        // input; the general pickLocationEvents above are not.
        sasuc.placeIdPickLocationEvents()
            .subscribe(object : DisposableObserver<PickLocationEvent>() {
                override fun onNext(pickLocationEvent: PickLocationEvent) {
                    pickLocationEventsViaSelectByPlaceId.onNext(pickLocationEvent)
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {
                }

            })

        val rauc = RecentAddressUseCase(states, choreographer)
        rauc.selectRecentLocationEvent()
            .subscribe(object : DisposableObserver<PickLocationEvent>() {
                override fun onNext(pickLocationEvent: PickLocationEvent) {
                    // Example: a recent-address pick for FROM is forwarded to the choreographer,
                    // while a pick for any other field is dropped here. The unfiltered stream
                    // still reaches ServiceabilityUseCase through the merge further down.
                    if (pickLocationEvent.field == LocationField.FROM)
                        pickLocationEventsViaRecentAddress.onNext(pickLocationEvent)
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {}
            })
        // The back-press and retry use cases hold the choreographer but only act once they are
        // composed over their intentions below.
        val bpuc = BackPressUseCase(states, choreographer)
        val ruc = RetryUseCase(states, choreographer)

        val rcuc = RideCancelledUseCase(states, choreographer)
        // This stream yields NeoAddress values, which are relayed to rideCancelledEvents rather
        // than to the pick-location merge.
        rcuc.selectRecentLocationEvent()
            .subscribe(object : DisposableObserver<NeoAddress>() {
                override fun onNext(pickLocationEvent: NeoAddress) {
                    rideCancelledEvents.onNext(pickLocationEvent)
                }

                override fun onComplete() {}

                override fun onError(e: Throwable) {}
            })
        // compose applies each use case as a transformer from its intention slice to states. The
        // same rauc instance also serves as the recent-address event source above.
        val dismissSearchStates = dismissSearchIntentions.compose(DismissSearchUseCase(states))
        val chooseRecentAddressStates =
            chooseRecentAddressIntentions.compose(rauc)
        val backPressStates = backPressIntentions.compose(bpuc)
        val retryStates = retryIntentions.compose(ruc)
        val rideCancelledStates = rideCancelledIntentions.compose(rcuc)

        val confirmCustomLocationIntentions =
            intentions.ofType(ConfirmCustomLocationIntention::class.java)
        val cancelPickCustomLocationIntentions =
            intentions.ofType(CancelPickCustomLocationIntention::class.java)
        val bookRideIntentions = intentions.ofType(BookRideIntention::class.java)
        val chooseDifferentLocationIntentions =
            intentions.ofType(ChooseDifferentLocationIntention::class.java)
        val changeLocationOnServiceabilityErrorIntentions =
            intentions.ofType(ChangeLocationOnServiceabilityErrorIntention::class.java)
        val toggleInputModeIntentions = intentions.ofType(ToggleInputModeIntention::class.java)

        val chooseDifferentLocationStates = chooseDifferentLocationIntentions.compose(
            ChooseDifferentLocationUseCase(
                states,
                transientUiDriver,
                dependencies.logger
            )
        )
        val changeLocationStates = changeLocationOnServiceabilityErrorIntentions.compose(
            ChangeLocationUseCase(
                states,
                transientUiDriver,
                dependencies.logger,
                choreographer
            )
        )
        val toggleInputModeStates =
            toggleInputModeIntentions.compose(
                ToggleInputModeUseCase(
                    states,
                    dependencies.logger,
                    choreographer
                )
            )
        // cluc receives the confirm and cancel intention streams directly in its constructor.
        // PickCustomLocationIntention reaches it only through compose in the final merge.
        val cluc = CustomLocationUseCase(
            confirmCustomLocationIntentions,
            cancelPickCustomLocationIntentions,
            states,
            placesDriver,
            transientUiDriver,
            choreographer,
            analytics,
            logger = dependencies.logger,
            source = screenData.source,
            funnelId = screenData.funnelId
        )
        cluc.pickLocationEvents().subscribe(object : DisposableObserver<PickLocationEvent>() {
            override fun onNext(pickLocationEvent: PickLocationEvent) {
                pickLocationEventsViaConfirmCustomLocation.onNext(pickLocationEvent)
            }

            override fun onComplete() {}

            override fun onError(e: Throwable) {}
        })
        // Keyword search results are biased toward the screen's from location.
        val ksuc = KeywordSearchUseCase(
            states = states,
            dismissSearchIntentions = dismissSearchIntentions,
            bias = from.location,
            placesDriver = placesDriver,
            schedulersProvider = dependencies.schedulersProvider
        )
        // Keyword and nearby search states share one stream, and both searches also observe
        // dismissSearchIntentions.
        val searchStates = Observable.merge(
            intentions.ofType(KeywordSearchIntention::class.java)
                .compose(ksuc),
            intentions.ofType(NearbySearchIntention::class.java)
                .compose(
                    NearbySearchUseCase(
                        states,
                        dismissSearchIntentions,
                        placesDriver
                    )
                )
        )
        // Only place-id selections, custom-location confirmations and recent-address picks (for
        // any field) trigger a serviceability check. Events from sasuc.pickLocationEvents() and
        // from nbuc are left out.
        val serviceabilityPickLocationEvents =
            Observable.merge(
                pickLocationEventsViaSelectByPlaceId,
                cluc.pickLocationEvents(),
                rauc.selectRecentLocationEvent()
            )
        // suc is composed over SelectAddressSuggestionIntention in the final merge, so each such
        // intention reaches both sasuc and suc.
        val suc = ServiceabilityUseCase(
            states,
            serviceabilityPickLocationEvents,
            dependencies.serviceabilityDriver,
            dependencies.logger,
            transientUiDriver,
            screenData.taskId,
            choreographer,
            analytics,
            userId,
            source = screenData.source,
            funnelId = screenData.funnelId,
            pricingErrorDriver =dependencies.pricingErrorDriver
        )
        val selectAddressSuggestionIntentions = intentions.ofType(SelectAddressSuggestionIntention::class.java)
        val selectAddressSuggestionStates = selectAddressSuggestionIntentions.compose(sasuc)
        // fraudDetection is computed once per bind, not per booking, and is null when
        // ChatApplication.instance is null.
        val bookRideStates = bookRideIntentions
            .compose(
                BookRideUseCase(
                    states,
                    userId,
                    taskId,
                    screenData.reason,
                    screenData.parentTaskId,
                    pillionApi,
                    transientUiDriver,
                    dependencies.pricingErrorDriver,
                    analytics,
                    fraudDetection = ChatApplication.getInstance()?.let {
                        AppInfoHelper.getFraudDetectionJson(
                            it
                        )
                    },
                    rideChargesLocaleStringsConfig = dependencies.rideChargesLocaleStringsConfig,
                    logger = dependencies.logger,
                    choreographer = choreographer,
                    source = screenData.source,
                    funnelId = screenData.funnelId
                )
            )
        // mergeArray interleaves fifteen state streams into one, and an error from any of them
        // terminates the combined stream. The pair's second element is the choreographer created
        // at the start of bind.
        return Observable.mergeArray(
            bindings.compose(nbuc),
            bindings.compose(
                RestoredBindingUseCase(
                    states,
                    choreographer,
                    dependencies.logger
                )
            ),
            searchStates,
            selectAddressSuggestionStates,
            dismissSearchStates,
            chooseRecentAddressStates,
            intentions.ofType(PickCustomLocationIntention::class.java)
                .compose(
                    cluc
                ),
            selectAddressSuggestionIntentions.compose(suc),
            chooseDifferentLocationStates,
            bookRideStates,
            backPressStates,
            changeLocationStates,
            toggleInputModeStates,
            retryStates,
            rideCancelledStates
        ) to choreographer
    }
}
