/*
 * Contract a home screen implements so other code can drive it. It covers showing widgets for an
 * address, showing server or generic errors, toggling loading and the bottom bar, and setting up
 * location, announcements and deep links.
 */
package in.calteria.home;

import com.calteria.pojo.Addresses;

import in.calteria.errors.ServerErrorResponse;
import in.calteria.home.http.Announcement;
import in.calteria.home.http.HomeScreenWidget;

import java.util.List;

public interface HomeScreenView {
  void showWidgets(List<? extends HomeScreenWidget> widgets, Addresses address);

  void showKnownServerError(ServerErrorResponse.ServerError serverError);

  void showSomethingWentWrongError();

  void showLoading();

  void hideLoading();

  void setupLocation(Addresses address, Tooltip tooltip);

  void showAnnouncement(Announcement announcement);

  void handleDeepLinks(Addresses address);

  void hideBottomNavigationBar();

  void showBottomNavigationBar();
}
