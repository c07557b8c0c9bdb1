/*
 * Event carrying snackbar details to initialize for global search.
 */
package `in`.calteria.globalSearch.viewModel

import `in`.calteria.store.revampSnackbar.presentation.PresenterRevampSnackBarInfo

data class InitializeSnackbarEvent(
    val presenterRevampSnackBarInfo: PresenterRevampSnackBarInfo,
) : GlobalSearchEvent
