/*
 * Declares one navigation call that opens a user info bottom sheet for a banner click action and
 * passes a widget callback along.
 */
package in.calteria.store.viewModel;

import in.calteria.home.action.UserInfoBannerClickAction;

import widget.WidgetCallback;

import org.jetbrains.annotations.NotNull;

public interface BottomSheetNavigator {
    void showUserInfoBottomSheet(@NotNull UserInfoBannerClickAction action, @NotNull WidgetCallback callback);
}
