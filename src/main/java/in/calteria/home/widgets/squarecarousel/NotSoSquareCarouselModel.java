/*
 * Turns view binding events into a stream of carousel states for the square carousel widget. Each
 * NEW binding emits a loading state and, through switchMap, starts a fetch of carousel items for
 * the given URL and coordinates, and a later NEW binding discards the earlier fetch. Fetch results
 * are reported to analytics and wrapped as success or failure so that errors never end the stream.
 * Each result is then reduced against the latest timeline state into the next state.
 */
package in.calteria.home.widgets.squarecarousel;

import results.core.ResultRequester;
import results.core.ResultRequesterProvider;

import error.reporting.ErrorReporter;

import io.reactivex.Observable;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import in.calteria.home.analytics.HomeScreenAnalytics;
import in.calteria.home.http.SquareCarouselResponse;
import in.calteria.home.widgets.squarecarousel.repository.FeaturedStoresRepository;
import in.calteria.pillion.architecture.Binding;
import in.calteria.pillion.base.NeoLocation;

public final class NotSoSquareCarouselModel {

	/**
	 * Stateless singleton: every input arrives as a parameter, so one shared instance is enough.
	 */
	public static final NotSoSquareCarouselModel INSTANCE = new NotSoSquareCarouselModel();

	private NotSoSquareCarouselModel() {
	}

	@NotNull
	public final Observable<NotSoSquareCarouselState> createSource(
			@NotNull Observable<Binding> bindings,
			@NotNull Observable<NotSoSquareCarouselState> timeline,
			@NotNull FeaturedStoresRepository repository,
			@NotNull String dynamicUrl,
			@NotNull HomeScreenAnalytics analytics,
			@NotNull NotSoSquareCarouselAnalyticsData analyticsData,
			@NotNull NeoLocation location
	) {
		// Bindings other than NEW are filtered out here, so they neither show loading nor trigger
		// a refetch.
		Observable<Binding> newBindingEvents = bindings.filter(it -> it == Binding.NEW);
		Observable<NotSoSquareCarouselState> loadingStates = newBindingEvents.map(it -> NotSoSquareCarouselState.Companion.getLOADING());

		Observable<NotSoSquareCarouselState> networkCallStates = networkCallUseCase(
				newBindingEvents, repository, dynamicUrl, location, analytics, analyticsData, timeline);

		return Observable
				.merge(loadingStates, networkCallStates);
	}

	@NotNull
	private Observable<NotSoSquareCarouselState> networkCallUseCase(
			@NotNull Observable<Binding> newBindingEvents,
			@NotNull FeaturedStoresRepository repository,
			@NotNull String dynamicUrl,
			@NotNull NeoLocation location,
			@NotNull HomeScreenAnalytics analytics,
			@NotNull NotSoSquareCarouselAnalyticsData analyticsData,
			@NotNull Observable<NotSoSquareCarouselState> timeline
	) {
		// switchMap unsubscribes from the previous fetch when a new NEW binding arrives, so only
		// the latest request's result reaches the reducer.
		return newBindingEvents.switchMap(it -> {
			// withLatestFrom pairs each result with the most recent timeline state; a result that
			// arrives before the timeline has emitted anything is dropped, and no state is
			// produced for it.
			return makeNetworkCall(
					repository, dynamicUrl, location.getLatitude(), location.getLongitude(), analytics, analyticsData)
					.withLatestFrom(timeline, (result, state) -> reduceResponseEitherToState(state, result));
		});
	}

	@NotNull
	final Observable<ResultRequester<Throwable, SquareCarouselResponse>> makeNetworkCall(
			@NotNull FeaturedStoresRepository repository,
			@NotNull String dynamicUrl,
			double latitude,
			double longitude,
			@NotNull HomeScreenAnalytics analytics,
			@NotNull NotSoSquareCarouselAnalyticsData analyticsData
	) {
		// Errors are first sent to ErrorReporter and then replaced by a failure wrapper, so the
		// returned Observable emits a result instead of erroring, and the analytics logging sees
		// both outcomes.
		return repository
				.getSquareCarouselWidgetItems(dynamicUrl, latitude, longitude)
				.map(ResultRequesterProvider::<Throwable,SquareCarouselResponse>success)
				.doOnError(ErrorReporter::report)
				.onErrorReturn(ResultRequesterProvider::failure)
				.toObservable()
				.doOnNext(it -> logNetworkCallResult(it, analytics, analyticsData));
	}

	final void logNetworkCallResult(
			@NotNull ResultRequester<? extends Throwable, SquareCarouselResponse> it,
			@NotNull HomeScreenAnalytics analytics,
			@NotNull NotSoSquareCarouselAnalyticsData data
	) {
		if (it instanceof ResultRequester.Failure) {
			logNetworkCallFailure(analytics, data);
		} else if (it instanceof ResultRequester.Success) {
			logNetworkCallSuccess(analytics, data, (ResultRequester.Success) it);
		}
	}

	private void logNetworkCallFailure(
			@NotNull HomeScreenAnalytics analytics,
			@NotNull NotSoSquareCarouselAnalyticsData data
	) {
		// Failure events carry no event metadata, hence the null argument.
		analytics.logHomeDynamicWidgetLoadEvent(
				data.getSectionName(), data.getSectionPosition(),
				null,
				"FAILURE",
				"home_page_load");
	}

	private void logNetworkCallSuccess(
			@NotNull HomeScreenAnalytics analytics,
			@NotNull NotSoSquareCarouselAnalyticsData data,
			@NotNull ResultRequester.Success<? extends Throwable, SquareCarouselResponse> it
	) {
		analytics.logHomeDynamicWidgetLoadEvent(
				data.getSectionName(), data.getSectionPosition(),
				it.value.getEventMeta(),
				"SUCCESS",
				"home_page_load");
	}

	@NotNull
	final NotSoSquareCarouselState reduceResponseEitherToState(
			@NotNull NotSoSquareCarouselState state,
			@NotNull ResultRequester<? extends Throwable, SquareCarouselResponse> it
			) {
		// Failure and success each delegate to the state's own transition method; any other
		// ResultRequester subtype throws NoWhenBranchMatchedException.
		if (it instanceof ResultRequester.Failure) {
			return state.fetchItemsFailed();
		} else if (it instanceof ResultRequester.Success) {
			return state.fetchItemsSuccessful(((SquareCarouselResponse) ((ResultRequester.Success) it).value).getItems());
		}
		throw new NoWhenBranchMatchedException();
	}
}
