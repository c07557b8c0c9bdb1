/*
 * Maps a home screen state onto view calls, choosing what to show from the state of the network
 * call. While loading it shows a spinner and any known location. On success it shows the widgets
 * it can render and handles deep links. On failure it shows the server's error or a generic one,
 * and sets whether the bottom bar is visible.
 */
package in.calteria.home.drivers;

import kotlin.jvm.internal.Intrinsics;

import in.calteria.home.HomeScreenState;
import in.calteria.home.HomeScreenView;
import in.calteria.home.http.HomeScreenWidget;
import in.calteria.home.http.NetworkCallState;
import in.calteria.home.http.UnknownWidget;
import in.calteria.pillion.architecture.ViewDriver;

import java.util.ArrayList;
import java.util.List;

public final class HomeScreenViewDriver implements ViewDriver<HomeScreenView, HomeScreenState> {

  @Override
  public void render(HomeScreenView view, HomeScreenState state) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(state, "state");
    switch (state.getNetworkCallState()) {
      case IN_FLIGHT:
        view.showLoading();
        // During loading the tooltip is passed as null, so only the location is set.
        if (state.getLocation() != null) {
          view.setupLocation(state.getLocation(), null);
        }
        return;
      case SUCCEEDED:
        view.hideLoading();
        view.showBottomNavigationBar();
        // An empty widget list or a missing location counts as a failure even though the call
        // succeeded.
        if (state.getWidgets().isEmpty() || state.getLocation() == null) {
          view.showSomethingWentWrongError();
        } else {
          // Widgets the app cannot render are left out
          List<HomeScreenWidget> knownWidgets = new ArrayList<>();
          for (HomeScreenWidget widget : state.getWidgets()) {
            if (!(widget instanceof UnknownWidget)) {
              knownWidgets.add(widget);
            }
          }
          view.showWidgets(
              knownWidgets,
              state.getLocation()
          );
          view.handleDeepLinks(state.getLocation());
        }
        // This runs after both branches, so setupLocation may receive a null location when the
        // error has been shown.
        view.setupLocation(state.getLocation(), state.getTooltip());
        view.showAnnouncement(state.getAnnouncement());
        return;
      case FAILED:
        view.hideLoading();
        if (state.getServerError() != null) {
          view.showKnownServerError(state.getServerError());
          // Only these three error types hide the bottom bar; any other known server error keeps
          // it visible.
          if (Intrinsics.areEqual(state.getServerError().getType(), "NoLocationError") ||
              Intrinsics.areEqual(state.getServerError().getType(), "OutOfServiceError") ||
              Intrinsics.areEqual(state.getServerError().getType(), "CalteriaClosedError")) {
            view.hideBottomNavigationBar();
          } else {
            view.showBottomNavigationBar();
          }
        } else {
          // With no server error attached, a generic error is shown and the bottom bar stays
          // visible.
          view.showSomethingWentWrongError();
          view.showBottomNavigationBar();
        }
        return;
      default:

    }
  }
}
