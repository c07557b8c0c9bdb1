/*
 * Operations the view driver calls to toggle the loading indicator, show carousel items, or hide
 * the widget.
 */
package in.calteria.home.widgets.squarecarousel;

import in.calteria.home.http.NotSoSquareCarouselWidget;

import java.util.List;

public interface NotSoSquareCarouselView {
	void showLoading();
	void hideLoading();

	void showCarouselItems(List<NotSoSquareCarouselWidget.NotSoSquareCarouselWidgetItem> squareCarouselWidgetItems);

	void hideWidget();
}
