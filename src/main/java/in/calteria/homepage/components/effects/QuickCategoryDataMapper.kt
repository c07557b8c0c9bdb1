package `in`.calteria.homepage.components.effects

import `in`.calteria.homepage.components.FetchFABQuickCatApiEffect
import `in`.calteria.homepage.fabcategory.model.FABQuickCategoryResponse
import `in`.calteria.homepage.repository.HomeRepository
import pf.y_2

/**
 * Passes the effect's request straight to the repository; no mapping or error handling happens
 * here.
 */
class QuickCategoryDataMapper(private val homeRepository: HomeRepository) :
    Function1<FetchFABQuickCatApiEffect, y_2<FABQuickCategoryResponse>> {
    override fun invoke(effect: FetchFABQuickCatApiEffect): y_2<FABQuickCategoryResponse> {
        return homeRepository.getQuickCategoryData(effect.request)
    }
}
