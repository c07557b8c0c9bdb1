/*
 * Builds the home screen's state stream by merging several reactive use cases, each turning one
 * kind of input into new HomeScreenState values derived from the latest state read from the
 * timeline observable. The inputs are view bindings, user intentions, location updates and tooltip
 * timers. Fetch triggers start a location lookup whose results become home screen requests.
 * Responses and errors are wrapped in Either and reduced to states. A manual location change runs
 * its own request and signals the static subject so the running location stream ends. Reducers
 * read the current state through withLatestFrom, so events arriving before timeline first emits
 * are dropped, except in the fetch loading step, which starts from LOADING.
 */
package in.calteria.home;

import arrow.core.Either;
import arrow.core.None;
import arrow.core.Option;
import arrow.core.OptionKt;
import arrow.core.Some;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.calteria.pojo.Addresses;

import in.calteria.errors.ErrorHandler;
import in.calteria.errors.ServerErrorResponse;
import in.calteria.home.analytics.HomeScreenAnalytics;
import in.calteria.home.drivers.GpsCoordinates;
import in.calteria.home.drivers.LocationDetectionDriver;
import in.calteria.home.drivers.LocationSnapper;
import in.calteria.home.http.HomeScreenApi;
import in.calteria.home.http.HomeScreenRequest;
import in.calteria.home.http.HomeScreenResponse;
import in.calteria.home.http.NetworkCallState;
import in.calteria.pillion.architecture.Binding;
import in.calteria.pillion.architecture.SchedulersProvider;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

/**
 * Holds no per-pipeline state; everything a pipeline needs is passed into createSource, and the
 * only shared mutable piece is the static subject below.
 */
public final class HomeScreenModel {

    /**
     * Single shared instance, reached through INSTANCE because the constructor is private.
     */
    public static final HomeScreenModel INSTANCE = new HomeScreenModel();

    // Emits when the user picks a location manually; ends the GPS location stream.
    static final PublishSubject<Unit> locationChangedByUserSubject = PublishSubject.create();

    private HomeScreenModel() {
    }

    /**
     * Wires every use case to the same timeline and intentions. restoredState and homeScreenStates
     * are shared because each feeds more than one downstream branch, and without share each branch
     * would subscribe upstream separately. For homeScreenStates, that would start duplicate
     * location lookups and network calls.
     */
    public final Observable<HomeScreenState> createSource(Observable<HomeScreenIntention> intentions, Observable<Binding> bindings, Observable<HomeScreenState> timeline, HomeScreenApi homeScreenApi, List<String> supportedWidgetTypes, LocationDetectionDriver locationDetectionDriver, String dynamicHomeUrl, SchedulersProvider schedulersProvider, HomeScreenAnalytics analytics) {

        // Only a NEW binding starts a fetch; RESTORED bindings go through restoredBindingUseCase
        // instead.
        Observable<Unit> newBindingEvents = bindings
                .filter(new Predicate<Binding>() {
                    @Override
                    public final boolean test(Binding binding) {
                        return binding == Binding.NEW;
                    }
                })
                .map(new Function<Binding, Unit>() {
                    @Override
                    public final Unit apply(Binding binding) {
                        return Unit.INSTANCE;
                    }
                });

        // Emits the latest timeline state once per RESTORED binding. It feeds the stuck-loading
        // check, the tooltip stream and the final merge.
        Observable<HomeScreenState> restoredState = restoredBindingUseCase(bindings, timeline).share();

        // A restored state that is still IN_FLIGHT starts a new fetch. The final merge filters
        // these same states out, so the stale loading state is not re-emitted and the new loading
        // state comes from populateHomeScreenUseCase.
        Observable<Unit> stuckInLoadingEvents = restoredState
                .filter(new Predicate<HomeScreenState>() {
                    @Override
                    public final boolean test(HomeScreenState it) {
                        return it.getNetworkCallState() == NetworkCallState.IN_FLIGHT;
                    }
                })
                .map(new Function<HomeScreenState, Unit>() {
                    @Override
                    public final Unit apply(HomeScreenState it) {
                        return Unit.INSTANCE;
                    }
                });

        Observable<Unit> retryEvents = intentions.ofType(RetryIntention.class).map(new Function<RetryIntention, Unit>() {
            @Override
            public final Unit apply(RetryIntention it) {
                return Unit.INSTANCE;
            }
        });

        Observable<Unit> gpsTurnedOnEvents = intentions.ofType(GpsTurnedOnIntention.class)
                .map(new Function<GpsTurnedOnIntention, Unit>() {
                    @Override
                    public final Unit apply(GpsTurnedOnIntention it) {
                        return Unit.INSTANCE;
                    }
                });

        // Every event that triggers a fresh home screen fetch.
        Observable<Unit> networkCallEvents = Observable.merge(newBindingEvents,
                stuckInLoadingEvents,
                gpsTurnedOnEvents,
                retryEvents);

        Observable<LocationChangeIntention> locationChangeIntentions = intentions.ofType(LocationChangeIntention.class);

        // Shared because it feeds both the auto-dismiss timer, where it cancels a pending timer
        // through takeUntil, and dismissTooltipUseCase, which clears the tooltip from the state.
        final Observable<DismissTooltipIntention> dismissTooltipIntentions
                = intentions
                .ofType(DismissTooltipIntention.class)
                .share();

        // The you-are-here tooltip is added after each reduced state, so the added tooltip is part
        // of the state that is emitted and that the tooltip stream sees.
        Observable<HomeScreenState> homeScreenStates =
                populateHomeScreenUseCase(timeline, networkCallEvents,
                        homeScreenApi,
                        supportedWidgetTypes,
                        dynamicHomeUrl, locationDetectionDriver, analytics)
                        .map(new Function<HomeScreenState, HomeScreenState>() {
                            @Override
                            public final HomeScreenState apply(HomeScreenState it) {
                                return addYouAreHereTooltipIfRequired(it);
                            }
                        }).share();

        // Tooltips come from both fresh and restored states, so restoring a state that still holds
        // a tooltip starts a new auto-dismiss timer for it.
        final Observable<Tooltip> toolTips = homeScreenStates.mergeWith(restoredState)
                .filter(new Predicate<HomeScreenState>() {
                    @Override
                    public final boolean test(HomeScreenState it) {
                        return it.getTooltip() != null;
                    }
                })
                .map(new Function<HomeScreenState, Tooltip>() {
                    @Override
                    public final Tooltip apply(HomeScreenState it) {
                        // Cannot be null after the filter above; the check only narrows the type
                        // for the return.
                        Tooltip tooltip = it.getTooltip();
                        if (tooltip == null) {
                            throw new NullPointerException();
                        }
                        return tooltip;
                    }
                });

        Observable<HomeScreenState> autoDismissTooltip =
                autoDismissTooltipUseCase(timeline, toolTips, dismissTooltipIntentions, schedulersProvider);

        // distinctUntilChanged applies only to the populate stream. Auto-dismiss, restored,
        // location-change and dismiss states pass through even when equal to the previous
        // emission.
        return Observable.mergeArray(homeScreenStates.distinctUntilChanged(),
                autoDismissTooltip,
                restoredState.filter(new Predicate<HomeScreenState>() {
                    @Override
                    public final boolean test(HomeScreenState it) {
                        return it.getNetworkCallState() != NetworkCallState.IN_FLIGHT;
                    }
                }),
                locationChangeUseCase(locationChangeIntentions, timeline, supportedWidgetTypes, dynamicHomeUrl, homeScreenApi, analytics),
                dismissTooltipUseCase(timeline, dismissTooltipIntentions));
    }

    /**
     * switchMap keeps at most one timer: a new tooltip drops the previous tooltip's timer. For
     * example, a tooltip with a ttl of 3000 waits 3 seconds on the computation scheduler and then
     * dismisses the tooltip from whatever state timeline holds at that moment. A
     * DismissTooltipIntention before then completes the timer without a tick, so nothing is
     * emitted.
     */
    private Observable<HomeScreenState> autoDismissTooltipUseCase(Observable<HomeScreenState> timeline, final Observable<Tooltip> toolTips, final Observable<DismissTooltipIntention> dismissTooltipIntentions, final SchedulersProvider schedulersProvider) {

        Observable<Long> autoDismissTimers = toolTips
                .switchMap(new Function<Tooltip, ObservableSource<Long>>() {
                    @Override
                    public final Observable<Long> apply(Tooltip it) {
                        return Observable.timer(it.getTtlInMillis(), TimeUnit.MILLISECONDS, schedulersProvider.getComputation())
                                .takeUntil(dismissTooltipIntentions)
                                .observeOn(schedulersProvider.getUi());
                    }
                });
        return autoDismissTimers
                .withLatestFrom(timeline, new BiFunction<Long, HomeScreenState, HomeScreenState>() {
                    @Override
                    public final HomeScreenState apply(Long t, HomeScreenState u) {
                        return u.dismissTooltip();
                    }
                });
    }

    /**
     * Merges three outputs per fetch event: an immediate loading state, the reduced result of each
     * request, and address updates from the location stream. startWith(LOADING) lets the very
     * first fetch emit a loading state even when timeline has not yet emitted.
     */
    private Observable<HomeScreenState> populateHomeScreenUseCase(final Observable<HomeScreenState> timeline, final Observable<Unit> networkCallEvents, final HomeScreenApi homeScreenApi, final List<String> supportedWidgetTypes, final String dynamicHomeUrl, final LocationDetectionDriver locationDetectionDriver, final HomeScreenAnalytics analytics) {
        final Observable<HomeScreenState> loadingStates = networkCallEvents
                .withLatestFrom(timeline.startWith(HomeScreenState.Companion.getLOADING()),
                        new BiFunction<Unit, HomeScreenState, HomeScreenState>() {
                            @Override
                            public final HomeScreenState apply(Unit t, HomeScreenState u) {
                                return u.fetchWidgetsInFlight();
                            }
                        });

        // Each fetch event replaces the previous location stream through switchMap. The stream
        // runs until the user picks a location, and every value is logged at error level. Shared
        // because both the request branch and the address branch below consume it.
        Observable<Either<GpsCoordinates, Addresses>> gpsLocations = networkCallEvents
                .switchMap(new Function<Unit, ObservableSource<Either<GpsCoordinates, Addresses>>>() {
                    @Override
                    public final Observable<Either<GpsCoordinates, Addresses>> apply(Unit it) {
                        return locationDetectionDriver.locations().takeUntil(locationChangedByUserSubject);
                    }
                })
                .doOnNext(new Consumer<Either<GpsCoordinates, Addresses>>() {
                    @Override
                    public final void accept(Either<GpsCoordinates, Addresses> it) {
                        timber.log.Timber.e(it.toString());
                    }
                }).share();

        // Every location value becomes a request. switchMap drops the response of an earlier call
        // when a newer location arrives, so only the latest location's result is reduced. Passing
        // null as the address makes reduceResponseEitherToState snap the location from the
        // response.
        Observable<HomeScreenState> networkStates = io.reactivex.rxkotlin.ObservablesKt.withLatestFrom(gpsLocations, timeline)
                .map(new Function<Pair<Either<GpsCoordinates, Addresses>, HomeScreenState>, HomeScreenRequest>() {
                    @Override
                    public final HomeScreenRequest apply(Pair<Either<GpsCoordinates, Addresses>, HomeScreenState> it) {
                        Either<GpsCoordinates, Addresses> locationEither = it.getFirst();
                        HomeScreenState state = it.getSecond();
                        HomeScreenModel homeScreenModel = HomeScreenModel.this;
                        List<String> list = supportedWidgetTypes;
                        return homeScreenModel.getHomeScreenRequest(locationEither, list, state);
                    }
                })
                .switchMap(new Function<HomeScreenRequest, ObservableSource<HomeScreenState>>() {
                    @Override
                    public final Observable<HomeScreenState> apply(final HomeScreenRequest homeScreenRequest) {

                        // makeNetworkCall turns failures into Left values, so an API error reaches
                        // the reducer as a state instead of terminating this switchMap.
                        return HomeScreenModel.this.makeNetworkCall(homeScreenApi,
                                dynamicHomeUrl,
                                homeScreenRequest, analytics)
                                .withLatestFrom(timeline,
                                        new BiFunction<Either<Throwable, HomeScreenResponse>, HomeScreenState, HomeScreenState>() {
                                            @Override
                                            public final HomeScreenState apply(Either<Throwable, HomeScreenResponse> t, HomeScreenState u) {
                                                HomeScreenModel homeScreenModel = HomeScreenModel.this;
                                                HomeScreenRequest request = homeScreenRequest;
                                                return homeScreenModel.reduceResponseEitherToState(u, request, t,
                                                        null, analytics);
                                            }
                                        });
                    }
                });

        // Only resolved addresses pass. After this filter every value is Right, so the Option
        // mapping always yields Some and the getOrElse fallback never runs.
        Observable<Addresses> addressesState = gpsLocations.filter(new Predicate<Either<GpsCoordinates, Addresses>>() {
            @Override
            public final boolean test(Either<GpsCoordinates, Addresses> it) {
                return it.isRight();
            }
        })
                .map(new Function<Either<GpsCoordinates, Addresses>, Option<Addresses>>() {
                    @Override
                    public final Option<Addresses> apply(Either<GpsCoordinates, Addresses> it) {
                        Option option;
                        if (it instanceof Either.Right) {
                            option = new Some<>(((Either.Right) it).getValue());
                        } else if (it instanceof Either.Left) {
                            option = None.INSTANCE;
                        } else throw new NoWhenBranchMatchedException();
                        return (Option<Addresses>) option;
                    }
                })
                .filter(new Predicate<Option<Addresses>>() {
                    @Override
                    public final boolean test(Option<Addresses> it) {
                        return !it.isEmpty();
                    }
                })
                .map(new Function<Option<Addresses>, Addresses>() {
                    @Override
                    public final Addresses apply(Option<Addresses> it) {
                        return OptionKt.getOrElse(it, new Function0<Addresses>() {
                            @Override
                            public final Addresses invoke() {
                                throw new IllegalStateException("This cannot happen!");
                            }
                        });
                    }
                });

        // A manually chosen location is never overwritten by a detected address; the state passes
        // through unchanged in that case.
        Observable<HomeScreenState> addressesState2 = addressesState.withLatestFrom(timeline, new BiFunction<Addresses, HomeScreenState, HomeScreenState>() {
            @Override
            public final HomeScreenState apply(Addresses t, HomeScreenState u) {
                HomeScreenState state = u;
                return state.getLocationManuallySet() ? state : state.updateLocation(t);
            }
        });

        // States reach the merge in the order their sources produce them, normally the loading
        // state first and then address and response states as they arrive.
        return Observable.merge(loadingStates,
                networkStates,
                addressesState2);
    }

    /**
     * Passes the current timeline state through unchanged, so a restored view gets the last known
     * state rather than a recomputed one.
     */
    private Observable<HomeScreenState> restoredBindingUseCase(Observable<Binding> bindings, Observable<HomeScreenState> timeline) {
        return bindings.filter(new Predicate<Binding>() {
            @Override
            public final boolean test(Binding binding) {
                return binding == Binding.RESTORED;
            }
        })
                .withLatestFrom(timeline, new BiFunction<Binding, HomeScreenState, HomeScreenState>() {
                    @Override
                    public final HomeScreenState apply(Binding t, HomeScreenState u) {
                        return u;
                    }
                })
                .share();
    }

    /**
     * Handles a user-picked address: an immediate loading state for that address, then a request
     * for it whose result is reduced with the picked address.
     */
    private ObservableSource<HomeScreenState> locationChangeUseCase(Observable<LocationChangeIntention> locationChangeIntentions,
                                                                   final Observable<HomeScreenState> timeline, final List<String> supportedWidgetTypes,
                                                                   final String dynamicHomeUrl, final HomeScreenApi homeScreenApi, final HomeScreenAnalytics analytics) {
        // fetchWidgetsInFlightForManualLocation receives the picked address, so the loading state
        // already reflects the new location.
        Observable<HomeScreenState> loadingState = locationChangeIntentions
                .withLatestFrom(timeline, new BiFunction<LocationChangeIntention, HomeScreenState, HomeScreenState>() {
                    @Override
                    public final HomeScreenState apply(LocationChangeIntention t, HomeScreenState u) {
                        return u.fetchWidgetsInFlightForManualLocation(t.getAddress());
                    }
                });

        Observable<HomeScreenState> networkRequestState = io.reactivex.rxkotlin.ObservablesKt.withLatestFrom(locationChangeIntentions, timeline)
                .map(new Function<Pair<LocationChangeIntention, HomeScreenState>, Pair<HomeScreenRequest, Addresses>>() {
                    @Override
                    public final Pair<HomeScreenRequest, Addresses> apply(Pair<LocationChangeIntention, HomeScreenState> it) {
                        LocationChangeIntention intention = it.getFirst();
                        HomeScreenState state = it.getSecond();
                        // getCurrentLocation builds the location from the picked address and
                        // throws if its latitude or longitude is null.
                        HomeScreenRequest request = new HomeScreenRequest(supportedWidgetTypes,
                                getCurrentLocation(intention.getAddress(), state));
                        return TuplesKt.to(request, intention.getAddress());
                    }
                })
                .doOnNext(new Consumer<Pair<HomeScreenRequest, Addresses>>() {
                    // Signals the subject before the call starts, so the running location stream
                    // stops producing requests and address updates that would compete with the
                    // chosen location.
                    @Override
                    public final void accept(Pair<HomeScreenRequest, Addresses> it) {
                        HomeScreenModel.locationChangedByUserSubject.onNext(Unit.INSTANCE);
                    }
                })
                .switchMap(new Function<Pair<HomeScreenRequest, Addresses>, ObservableSource<HomeScreenState>>() {
                    @Override
                    public final ObservableSource<HomeScreenState> apply(Pair<HomeScreenRequest, Addresses> it) {
                        final HomeScreenRequest request = it.getFirst();
                        final Addresses address = it.getSecond();

                        return HomeScreenModel.this.makeNetworkCall(
                                homeScreenApi, dynamicHomeUrl, request, analytics)
                                .withLatestFrom(timeline,
                                        new BiFunction<Either<Throwable, HomeScreenResponse>, HomeScreenState, HomeScreenState>() {
                                            @Override
                                            public final HomeScreenState apply(Either<Throwable, HomeScreenResponse> t, HomeScreenState u) {
                                                HomeScreenModel homeScreenModel = HomeScreenModel.this;
                                                return homeScreenModel.reduceResponseEitherToState(u, request, t, address, analytics);
                                            }
                                        });
                    }
                });

        return Observable.merge(loadingState, networkRequestState);
    }

    // Uses the resolved address when available, otherwise the raw GPS fix.
    HomeScreenRequest getHomeScreenRequest(Either<GpsCoordinates, ? extends Addresses> locationResult, List<String> supportedWidgetTypes, HomeScreenState state) {
        final HomeScreenRequest.CurrentLocation location;
        // For a resolved address, latitude and longitude are parsed from strings, where "12.5"
        // gives 12.5 and null stays null. Accuracy is null and the last flag is true. A
        // non-numeric string throws NumberFormatException inside the calling map.
        if (locationResult instanceof Either.Right) {
            String latitude;
            String longitude;
            Addresses addresses = (Addresses) ((Either.Right) locationResult).getValue();
            location = new HomeScreenRequest.CurrentLocation(
                    (latitude = addresses.getLat()) != null ? Double.parseDouble(latitude) : null,
                    (longitude = addresses.getLng()) != null ? Double.parseDouble(longitude) : null,
                    null,
                    state.getLocationManuallySet(),
                    true);
        } else if (locationResult instanceof Either.Left) {
            // A raw fix keeps the driver's accuracy and its GPS-on flag.
            GpsCoordinates gps = (GpsCoordinates) ((Either.Left) locationResult).getValue();
            location = new HomeScreenRequest.CurrentLocation(
                    gps.getLatitude(),
                    gps.getLongitude(),
                    gps.getAccuracy(),
                    state.getLocationManuallySet(),
                    gps.isGpsOn());
        } else {
            throw new NoWhenBranchMatchedException();
        }

        return new HomeScreenRequest(supportedWidgetTypes, location);
    }

    /**
     * Requires both coordinates and throws NullPointerException if either is missing. The last
     * argument is false, where getHomeScreenRequest passes true for addresses and the driver's
     * GPS-on value for raw fixes.
     */
    HomeScreenRequest.CurrentLocation getCurrentLocation(Addresses addresses, HomeScreenState state) {
        String latitude = addresses.getLat();
        if (latitude == null) {
            throw new NullPointerException();
        }
        Double lat = Double.parseDouble(latitude);
        String longitude = addresses.getLng();
        if (longitude == null) {
            throw new NullPointerException();
        }
        return new HomeScreenRequest.CurrentLocation(
                lat,
                Double.parseDouble(longitude),
                null,
                state.getLocationManuallySet(),
                false);
    }

    /**
     * Analytics fire once per result. The Left branch logs a failure with the request's
     * coordinates, and the Right branch logs a success with the response's location. The response
     * and the Throwable are both mapped to an Either before doOnNext sees them.
     */
    Observable<Either<Throwable, HomeScreenResponse>> makeNetworkCall(HomeScreenApi homeScreenApi,
                                                                   String dynamicHomeUrl,
                                                                   final HomeScreenRequest homeScreenRequest,
                                                                   final HomeScreenAnalytics analytics) {

        // Successes become Right and errors are logged and then become Left, so the returned
        // observable emits one Either instead of erroring on an API failure.
        Observable<Either<Throwable, HomeScreenResponse>> networkCallSource = homeScreenApi
                .getHome(dynamicHomeUrl, homeScreenRequest)
                .map(new Function<HomeScreenResponse, Either<Throwable, HomeScreenResponse>>() {
                    @Override
                    public final Either<Throwable, HomeScreenResponse> apply(HomeScreenResponse it) {
                        return arrow.core.EitherKt.right(it);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        timber.log.Timber.e(it);
                    }
                })
                .onErrorReturn(new Function<Throwable, Either<Throwable, HomeScreenResponse>>() {
                    @Override
                    public final Either<Throwable, HomeScreenResponse> apply(Throwable it) {
                        return arrow.core.EitherKt.left(it);
                    }
                })
                .toObservable()
                .doOnNext(new Consumer<Either<Throwable, HomeScreenResponse>>() {
                    @Override
                    public final void accept(Either<Throwable, HomeScreenResponse> it) {
                        Either<Throwable, HomeScreenResponse> either = it;
                        if (either instanceof Either.Left) {
                            logHomePageLoadFailedEvent(analytics, homeScreenRequest);
                        } else if (either instanceof Either.Right) {
                            logHomePageLoadEvent(analytics, (Either.Right) either);
                        }
                    }
                });

        return networkCallSource;
    }

    /**
     * Success analytics take the coordinates, event meta and city and area ids from the response,
     * not from the request that was sent. The status label and source tag are fixed strings.
     */
    void logHomePageLoadEvent(HomeScreenAnalytics analytics,
                              Either.Right<HomeScreenResponse> success) {
        String lat;
        String lng;
        Map<String, String> widgetAnalyticsMap = success.getValue().getEventMeta();
        String latitude =
                (lat = success.getValue().getLocation().getLat()) != null ? lat.toString() : null;
        String longitude =
                (lng = success.getValue().getLocation().getLng()) != null ? lng.toString() : null;
        analytics.logHomePageLoadEvent(widgetAnalyticsMap, latitude, longitude, null, "SUCCESS", String.valueOf(success.getValue().getLocation().getCityId()), String.valueOf(success.getValue().getLocation().getAreaId()), "splash_page_load");
    }

    /**
     * Failure analytics have no response, so they use the request's coordinates, converted to
     * strings only when present, and send null for event meta and ids.
     */
    void logHomePageLoadFailedEvent(HomeScreenAnalytics analytics,
                                    HomeScreenRequest homeScreenRequest) {
        String latitude = null;
        if (homeScreenRequest.getCurrentLocation().getLatitude() != null) {
            latitude = String.valueOf(homeScreenRequest.getCurrentLocation().getLatitude().doubleValue());
        }
        String longitude = null;
        if (homeScreenRequest.getCurrentLocation().getLongitude() != null) {
            longitude = String.valueOf(homeScreenRequest.getCurrentLocation().getLongitude().doubleValue());
        }
        analytics.logHomePageLoadEvent(null, latitude, longitude, null, "FAILURE", null, null, "splash_page_load");
    }

    /**
     * Adds the tooltip only when none is showing, the state asks for it, and the last call neither
     * is in flight nor has failed. In that case the state must hold a location, otherwise
     * NullPointerException is thrown.
     */
    private HomeScreenState addYouAreHereTooltipIfRequired(HomeScreenState state) {
        if (state.getTooltip() == null &&
                state.getShowYouAreHereTooltip() &&
                state.getNetworkCallState() != NetworkCallState.IN_FLIGHT &&
                state.getNetworkCallState() != NetworkCallState.FAILED) {
            Addresses location = state.getLocation();
            if (location == null) {
                throw new NullPointerException();
            }

            return state.addYouAreHereTooltip(location);
        }
        return state;
    }

    /**
     * Left values go to reduceNetworkException. For Right values, the picked address is used only
     * when the state is manually set and an address was passed, which happens only from
     * locationChangeUseCase. Otherwise, including a manually set state reached through
     * populateHomeScreenUseCase with null, the current location is snapped against the response's
     * location.
     */
    HomeScreenState reduceResponseEitherToState(HomeScreenState state, HomeScreenRequest request,
                                                Either<? extends Throwable, HomeScreenResponse> responseEither, Addresses addresses, HomeScreenAnalytics analytics) {
        HomeScreenResponse data;
        HomeScreenState reducedState;

        if (responseEither instanceof Either.Left) {
            Throwable exception = (Throwable) ((Either.Left) responseEither).getValue();
            reducedState = reduceNetworkException(state, request, exception, analytics);
        } else if (responseEither instanceof Either.Right) {
            data = (HomeScreenResponse) ((Either.Right) responseEither).getValue();
            reducedState = state.getLocationManuallySet() && addresses != null
                    ? state.fetchWidgetsSuccessful(data.getWidgets(), addresses, data.getAnnouncement())
                    : state.fetchWidgetsSuccessful(data.getWidgets(), LocationSnapper.INSTANCE.snapAddress(
                    state.getLocation(), data.getLocation()), data.getAnnouncement());
        } else throw new NoWhenBranchMatchedException();

        return reducedState;
    }

    // Connection failures become the no-network state; HTTP errors use the parsed server error when there is one.
    private HomeScreenState reduceNetworkException(HomeScreenState state, HomeScreenRequest request,
                                                   Throwable exception, HomeScreenAnalytics analytics) {
        HomeScreenState reducedState;
        // Only HttpException carries a status code, so statusCode is, for example, "404" for that
        // error and null for every other exception type.
        boolean isKnownServerError = (exception instanceof HttpException);
        boolean isKnownConnectionError = (exception instanceof ConnectException) || (exception instanceof UnknownHostException);
        Class<? extends Throwable> aClass = exception.getClass();
        String name = aClass.getName();
        String message = exception.getMessage();
        String statusCode = isKnownServerError ? String.valueOf(((HttpException) exception).code()) : null;

        // ConnectException and UnknownHostException both map to the no-network error object, which
        // is logged and placed in the state.
        if (isKnownConnectionError) {
            analytics.logKnownServerErrorEvents(ServerErrorResponse.ServerError.Companion.getNO_NETWORK_ERROR_OBJECT(),
                    request, "api/v4/appui/home/", name, message, statusCode);
            reducedState = state.noNetworkError(ServerErrorResponse.ServerError.Companion.getNO_NETWORK_ERROR_OBJECT());
        } else if (isKnownServerError) {
            // When the error body cannot be parsed, the state shows a generic failure and no
            // server-error event is logged.
            ServerErrorResponse errorResponse = ErrorHandler.INSTANCE.tryParse((HttpException) exception);
            if (errorResponse != null) {
                analytics.logKnownServerErrorEvents(errorResponse.getError(), request,
                        "api/v4/appui/home/", errorResponse.getError().getType(), message, statusCode);
                reducedState = state.fetchWidgetsFailed(errorResponse.getError());
                // Falls back to the generic failure if the state method returns no state for this
                // error.
                if (reducedState == null) {
                    reducedState = state.fetchWidgetsFailed();
                }
            } else {
                reducedState = state.fetchWidgetsFailed();
            }
        } else {
            // Any other exception, for example a SocketTimeoutException, gives the generic failure
            // with no analytics event.
            reducedState = state.fetchWidgetsFailed();
        }
        return reducedState;
    }

    /**
     * Each user dismissal clears the tooltip from the latest timeline state; the same intention
     * also cancels any pending auto-dismiss timer.
     */
    private Observable<HomeScreenState> dismissTooltipUseCase(Observable<HomeScreenState> timeline,
                                                              Observable<DismissTooltipIntention> intentions) {
        return intentions.withLatestFrom(timeline, new BiFunction<DismissTooltipIntention, HomeScreenState, HomeScreenState>() {
            @Override
            public final HomeScreenState apply(DismissTooltipIntention t, HomeScreenState u) {
                return u.dismissTooltip();
            }
        });
    }

}
