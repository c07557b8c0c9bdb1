package `in`.calteria.dunzomall.mall

import androidx.lifecycle.ViewModel
import `in`.calteria.dunzomall.data.CalteriaMallListingRequest
import `in`.calteria.dunzomall.repo.CalteriaMallRepository
import javax.inject.Inject
import listing.SearchListing

class CalteriaMallVM @Inject constructor(val calteriaMallRepository: CalteriaMallRepository) : ViewModel() {

  var listingApi: SearchListing? = null

  /**
   * Resets the loading flag, the last-page flag and the items, so the next load starts from an
   * empty list.
   */
  fun clearPreviousData() {
    calteriaMallRepository.mallWidgetDS.setLoading(false)
    calteriaMallRepository.mallWidgetDS.setLastPageLoaded(false)
    calteriaMallRepository.mallWidgetDS.clearItems()
  }

  fun getCalteriaMallWidgets(calteriaMallSearchRequest: CalteriaMallListingRequest, subtag: String) {
    // The listing is created only on the first call, so the subtag is only used then. Later calls
    // just push the new request into the existing listing.
    if (listingApi == null) {
      listingApi = calteriaMallRepository.getCalteriaMallListingResults(calteriaMallSearchRequest, subtag)
    }
    calteriaMallRepository.updateRequest(calteriaMallSearchRequest)
  }

  fun getCurrentPage() = calteriaMallRepository.mallWidgetDS.getCurrentPage()
}
