/*
 * Wraps one GlobalSearchResponse in a GlobalSearchEvent so it travels as a single value.
 */
package `in`.calteria.globalSearch.viewModel

import `in`.calteria.globalSearch.data.GlobalSearchResponse

data class SaveGlobalSearchResponseInModel(val response: GlobalSearchResponse) :
    GlobalSearchEvent
