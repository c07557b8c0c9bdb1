/*
 * HomeEvent wrapping a non-null FABQuickCategoryResponse, so a response is always present.
 */
package `in`.calteria.homepage.components

import `in`.calteria.homepage.fabcategory.model.FABQuickCategoryResponse

data class FetchQuickCategorySuccessEvent(val response: FABQuickCategoryResponse) : HomeEvent
