/*
 * Lists the display operations a custom page screen must support: container, header, widget list,
 * loading and error states. Most of these have separate show and hide calls.
 */
package in.calteria.customPage.view;

import in.calteria.customPage.data.CustomPageHeader;
import in.calteria.home.http.HomeScreenWidget;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CustomPageView {
    void showContainerView();
    void hideContainerView();
    void setupHeaderDimensions();
    void showHeader(CustomPageHeader header);
    void showWidgets(@NotNull List<? extends HomeScreenWidget> widget, boolean isReset);
    void hideWidgets();
    void showLoading(boolean visible);
    void hideLoading();
    void showError(Throwable cause, boolean showToast);
    void hideHeader();
    void hideError();
    void setNetworkStateIdle();
}
