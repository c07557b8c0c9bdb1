/*
 * Fetches a search recommendation widget and prepares it for display, or logs the response and
 * returns null when the call does not succeed.
 */
package `in`.calteria.globalSearch.repo

import `in`.core.checkout.model.RevampedRecommendation
import `in`.calteria.globalSearch.api.SearchRecommendationApi
import `in`.calteria.globalSearch.data.SearchRecommendationRequest
import `in`.calteria.util.domain.NetworkResponse
import logging.AppLogger
import javax.inject.Inject

class SearchRecommendationUseCase @Inject constructor(
    private val searchRecommendationApi: SearchRecommendationApi
) {

    suspend fun getSearchRecommendation(
        source: String,
        page: String,
        request: SearchRecommendationRequest
    ): RevampedRecommendation? {
        val result = searchRecommendationApi.getSearchRecommendationWidget(source, page, request)
        if (result is NetworkResponse.Success) {
            // Copies the body with its bottom padding set to 0; if styling or padding is null, it
            // stays null and nothing is created.
            return (result.body as RevampedRecommendation).copy(styling = result.body.styling?.copy(padding = result.body.styling?.padding?.copy(bottom = 0))).apply {
                this.widgetData?.productItems?.forEach {
                    it.assignDefaultVariant()
                    // Each product item gets its default variant assigned and is tagged with the
                    // request's dzid.
                    it.dzid = request.dzid
                }
                // The copy is marked visible only on this success path.
                visible = true
            }
        }
        AppLogger.e(result.toString())
        return null
    }
}
