/*
 * An AddressSelectionUiState value carrying one boolean flag, showLoading.
 */
package `in`.calteria.location

data class LoadingState(val showLoading: Boolean) : AddressSelectionUiState()
