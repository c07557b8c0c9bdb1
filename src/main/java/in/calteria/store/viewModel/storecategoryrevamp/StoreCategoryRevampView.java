/*
 * Screen contract with show and hide pairs for loading, category widgets from a
 * RevampCategoryResponse, and a Throwable-based error state.
 */
package in.calteria.store.viewModel.storecategoryrevamp;

import in.calteria.store.viewModel.storecategoryrevamp.data.RevampCategoryResponse;

public interface StoreCategoryRevampView {

    void showLoading();

    void hideLoading();

    void hideStoreCategoryWidgets();

    void showStoreCategoryWidgets(RevampCategoryResponse it);

    void showError(Throwable it);

    void hideError();

}
