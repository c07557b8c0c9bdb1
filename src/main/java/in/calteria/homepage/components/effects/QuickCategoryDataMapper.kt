/*
 * Forwards a FetchFABQuickCatApiEffect's request to HomeRepository.getQuickCategoryData and
 * returns that Single as is; no mapping or error handling happens here.
 */
package `in`.calteria.homepage.components.effects

import `in`.calteria.homepage.components.FetchFABQuickCatApiEffect
import `in`.calteria.homepage.fabcategory.model.FABQuickCategoryResponse
import `in`.calteria.homepage.repository.HomeRepository
import io.reactivex.SingleSource

class QuickCategoryDataMapper(private val homeRepository: HomeRepository) :
    Function1<FetchFABQuickCatApiEffect, SingleSource<FABQuickCategoryResponse>> {
    override fun invoke(effect: FetchFABQuickCatApiEffect): SingleSource<FABQuickCategoryResponse> {
        return homeRepository.getQuickCategoryData(effect.request)
    }
}
