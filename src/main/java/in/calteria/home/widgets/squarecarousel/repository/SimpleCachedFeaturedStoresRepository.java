/*
 * Wraps the home screen API with an in-memory response cache keyed by url and coordinates. A hit
 * returns the stored response at once. A miss posts a location request and stores the result only
 * when it succeeds.
 */
package in.calteria.home.widgets.squarecarousel.repository;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import in.calteria.home.http.HomeScreenApi;
import in.calteria.home.http.SquareCarouselRequest;
import in.calteria.home.http.SquareCarouselResponse;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SimpleCachedFeaturedStoresRepository implements FeaturedStoresRepository {

	public static final Companion Companion = new Companion(null);
	/**
	 * Static, so every instance shares one cache and clearCache empties it for all of them;
	 * entries live until cleared.
	 */
	static final Map<String, SquareCarouselResponse> cache = new LinkedHashMap<String, SquareCarouselResponse>();
	private final HomeScreenApi homeScreenApi;

	@Override
	public final Single<SquareCarouselResponse> getSquareCarouselWidgetItems(String url, double userLatitude, double userLongitude) {
		Intrinsics.checkParameterIsNotNull(url, "url");
		// Coordinates are joined as Java prints doubles, e.g. url "u", 12.5, 77.25 gives "u 12.5
		// 77.25"; 12.50 and 12.5 share a key.
		final String cacheKey = url + " " + userLatitude + " " + userLongitude;
		if (this.cache.containsKey(cacheKey)) {
			SquareCarouselResponse cached = this.cache.get(cacheKey);
			Single single = Single.just(cached);
			Intrinsics.checkExpressionValueIsNotNull(single, "Single.just(cache[cacheKey])");
			return single;
		} else {
			HomeScreenApi api = this.homeScreenApi;
			SquareCarouselRequest request = new SquareCarouselRequest(new SquareCarouselRequest.SquareCarouselRequestLocation(userLatitude, userLongitude));

			// Remember each fetched response under its url and location.
			Consumer<SquareCarouselResponse> cacheResponse = new Consumer<SquareCarouselResponse>() {
				@Override
				public final void accept(SquareCarouselResponse it) {
					cache.put(cacheKey, it);
				}
			};
		// doOnSuccess stores only successful results, so a failed request leaves no entry and a
		// later call asks the API again.
		return api.getSquareCarouselWidgetItems(url, request).doOnSuccess(cacheResponse);
		}
	}

	public final void clearCache() {
		this.cache.clear();
	}

	public SimpleCachedFeaturedStoresRepository(HomeScreenApi homeScreenApi) {
		super();
		Intrinsics.checkParameterIsNotNull(homeScreenApi, "homeScreenApi");
		this.homeScreenApi = homeScreenApi;
	}

	public static final class Companion {

		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
