/*
 * Wraps a FABQuickCategoryResponse unchanged in a FetchQuickCategorySuccessEvent, so a successful
 * quick-category result enters the event stream as a HomeEvent.
 */
package `in`.calteria.homepage.components.effects

import `in`.calteria.homepage.components.FetchQuickCategorySuccessEvent
import `in`.calteria.homepage.components.HomeEvent
import `in`.calteria.homepage.fabcategory.model.FABQuickCategoryResponse

object QuickCategorySuccessMapper :
    Function1<FABQuickCategoryResponse, HomeEvent> {
    override fun invoke(response: FABQuickCategoryResponse): HomeEvent =
        FetchQuickCategorySuccessEvent(response)
}
