/*
 * Event carrying whether the sub-category tab animation has finished.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

data class SubCategoryTabAnimationDoneEvent(val isSubCategoryTabAnimationDone: Boolean) : StoreCategoryRevampEvent
