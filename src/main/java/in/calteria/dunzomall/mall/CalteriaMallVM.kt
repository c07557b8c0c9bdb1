package `in`.calteria.dunzomall.mall

import androidx.lifecycle.ViewModel
import `in`.calteria.dunzomall.data.CalteriaMallListingRequest
import `in`.calteria.dunzomall.repo.CalteriaMallRepository
import javax.inject.Inject
import listing.SearchListing

class CalteriaMallVM @Inject constructor(val calteriaMallRepository: CalteriaMallRepository) : ViewModel() {

  var listingApi: SearchListing? = null

  /**
   * Clears the loading flag and the items and makes the source active again (no longer on its last
   * page), so the next load starts from an empty list.
   */
  fun clearPreviousData() {
    calteriaMallRepository.mallWidgetDS.isLoading = false
    calteriaMallRepository.mallWidgetDS.isActive = true
    calteriaMallRepository.mallWidgetDS.clear()
  }

  fun getCalteriaMallWidgets(calteriaMallSearchRequest: CalteriaMallListingRequest, subtag: String) {
    // The listing is created only on the first call, so the subtag is only used then. Later calls
    // just push the new request into the existing listing.
    if (listingApi == null) {
      listingApi = calteriaMallRepository.getCalteriaMallListingResults(calteriaMallSearchRequest, subtag)
    }
    calteriaMallRepository.updateRequest(calteriaMallSearchRequest)
  }

  fun getCurrentPage() = calteriaMallRepository.mallWidgetDS.page
}
