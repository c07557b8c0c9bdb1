/*
 * Supplies the square carousel response for a url and user coordinates as one asynchronous result.
 */
package in.calteria.home.widgets.squarecarousel.repository;

import io.reactivex.Single;

import in.calteria.home.http.SquareCarouselResponse;

public interface FeaturedStoresRepository {
	Single<SquareCarouselResponse> getSquareCarouselWidgetItems(String url, double userLatitude, double userLongitude);
}
