package in.calteria.home.widgets.squarecarousel.repository;

import b.b.d.g_2;
import b.b.w;

import c.e.b.f_2;
import c.e.b.i;

import in.calteria.home.http.HomeScreenApi;
import in.calteria.home.http.SquareCarouselRequest;
import in.calteria.home.http.SquareCarouselResponse;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The cache map is static, so all instances share entries and clearCache empties it for every one.
 */
public final class SimpleCachedFeaturedStoresRepository implements FeaturedStoresRepository {

	public static final Companion Companion = new Companion(null);
	static final Map<String, SquareCarouselResponse> cache = new LinkedHashMap<String, SquareCarouselResponse>();
	private final HomeScreenApi homeScreenApi;

	@Override
	public final w<SquareCarouselResponse> getSquareCarouselWidgetItems(String url, double userLatitude, double userLongitude) {
		i.b(url, "url");
		// The key joins url and coordinates with spaces, e.g. "/stores 12.97 77.59". Any change in
		// either coordinate misses the cache.
		final String cacheKey = url + " " + userLatitude + " " + userLongitude;
		// A hit returns the stored response without calling the API.
		if (this.cache.containsKey(cacheKey)) {
			SquareCarouselResponse cached = this.cache.get(cacheKey);
			w single = w.a(cached);
			i.a(single, "Single.just(cache[cacheKey])");
			return single;
		} else {
			HomeScreenApi api = this.homeScreenApi;
			SquareCarouselRequest request = new SquareCarouselRequest(new SquareCarouselRequest.SquareCarouselRequestLocation(userLatitude, userLongitude));

			// Remember each fetched response under its url and location.
			g_2<SquareCarouselResponse> cacheResponse = new g_2<SquareCarouselResponse>() {
				@Override
				public final void accept(SquareCarouselResponse it) {
					cache.put(cacheKey, it);
				}
			};
		return api.getSquareCarouselWidgetItems(url, request).a(cacheResponse);
		}
	}

	public final void clearCache() {
		this.cache.clear();
	}

	public SimpleCachedFeaturedStoresRepository(HomeScreenApi homeScreenApi) {
		super();
		i.b(homeScreenApi, "homeScreenApi");
		this.homeScreenApi = homeScreenApi;
	}

	public static final class Companion {

		private Companion() {
		}

		public Companion(f_2 marker) {
			this();
		}
	}
}
