/*
 * Event holding one Boolean flag that tells whether the category changed.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

data class CategoryChangedEvent(
    val isCategoryChanged: Boolean
) : StoreCategoryRevampEvent
