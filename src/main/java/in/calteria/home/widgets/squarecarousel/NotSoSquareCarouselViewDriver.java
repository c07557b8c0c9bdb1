/*
 * Maps a carousel state to view calls based on its network call state: in flight shows loading,
 * success shows the items or hides an empty widget, and failure hides the widget.
 */
package in.calteria.home.widgets.squarecarousel;

import in.calteria.home.http.NetworkCallState;
import in.calteria.pillion.architecture.ViewDriver;

/** This ViewDriver defines the ways to react to the different states the ViewModel can be in */
public final class NotSoSquareCarouselViewDriver implements ViewDriver<NotSoSquareCarouselView, NotSoSquareCarouselState> {

	@Override
	public final void render(NotSoSquareCarouselView view, NotSoSquareCarouselState state) {
		NetworkCallState netCallState = state.getNetworkCallState();
		// There is no default branch, so any other network call state leaves the view unchanged; a
		// null value throws NullPointerException at the switch.
		switch (netCallState) {
			case IN_FLIGHT:
				view.showLoading();
				break;

			case SUCCEEDED:
				view.hideLoading();
				if (state.getSquareCarouselWidgetItems().isEmpty()) {
					view.hideWidget();
				} else {
					view.showCarouselItems(state.getSquareCarouselWidgetItems());
				}
				break;

			case FAILED:
				view.hideLoading();
				view.hideWidget();
				break;
		}
	}
}
