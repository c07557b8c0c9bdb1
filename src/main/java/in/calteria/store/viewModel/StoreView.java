/*
 * Declares how a store screen shows or hides its loading indicator, widgets and error state;
 * showStoreWidgets takes the response to display.
 */
package in.calteria.store.viewModel;

import in.calteria.store.data.StoreResponse;

public interface StoreView {
    void hideLoading();

    void showLoading();

    void hideStoreWidgets();

    void showStoreWidgets(StoreResponse homeResponse1);

    void showError(Throwable throwable);

    void hideError();
}
