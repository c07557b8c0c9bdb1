/*
 * A HomeEffect wrapping the QuickCategoryRequest to send for the FAB quick category fetch.
 */
package `in`.calteria.homepage.components

import `in`.calteria.homepage.network.api.QuickCategoryRequest

data class FetchFABQuickCatApiEffect(
    val request: QuickCategoryRequest
) : HomeEffect
