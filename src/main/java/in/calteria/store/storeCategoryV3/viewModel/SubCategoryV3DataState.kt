package `in`.calteria.store.storeCategoryV3.viewModel

/*
This class would act as a current state for category page.
 */
data class SubCategoryV3DataState(
    val canLoadMore: Boolean? = false,
    var pageNumber: Int? = 1,
    val subCategory: String? = null,
    val currentSubCategoryId: String? = null,
    val itemReachedPosition: Int = 0
)
