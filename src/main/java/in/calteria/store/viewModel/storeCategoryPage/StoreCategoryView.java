/*
 * Screen contract with show and hide pairs for loading, widgets built from a CategoryResponse, and
 * a Throwable-based error state.
 */
package in.calteria.store.viewModel.storeCategoryPage;

import in.calteria.store.data.CategoryResponse;

public interface StoreCategoryView {

    void showLoading();

    void hideLoading();

    void hideStoreCategoryWidgets();

    void showStoreCategoryWidgets(CategoryResponse it);

    void showError(Throwable it);

    void hideError();

}
