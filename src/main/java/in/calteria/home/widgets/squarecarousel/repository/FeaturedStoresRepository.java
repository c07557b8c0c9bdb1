package in.calteria.home.widgets.squarecarousel.repository;

import b.b.w;

import in.calteria.home.http.SquareCarouselResponse;

public interface FeaturedStoresRepository {
	w<SquareCarouselResponse> getSquareCarouselWidgetItems(String url, double userLatitude, double userLongitude);
}
