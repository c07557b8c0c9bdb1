/*
 * Builds the Parcelable request that declares supported widget types, an optional current
 * location, the page type, optional page data and optional prefilled data. The companion object
 * supplies one fixed sample instance and a function that copies fields from OthersScreenData into
 * the prefilled data.
 */
package `in`.calteria.revampedothers.http

import android.os.Parcelable
import `in`.calteria.homepage.network.api.HomeScreenRequest
import `in`.calteria.others.RedefinedLocation
import `in`.calteria.revampedothers.OthersScreenData
import kotlinx.parcelize.Parcelize

@Parcelize
data class OthersFormRequest(
    val supportedWidgetTypes: List<String>,
    val currentLocation: HomeScreenRequest.CurrentLocation?,
    val pageType: String,
    val pageData: String?,
    val clientPrefilledData: OthersClientPrefilledData?
) : Parcelable {
  companion object {

    /**
     * Both requests built in this file send this same widget list.
     */
    val OTHERS_SUPPORT_WIDGETS: List<String> = listOf(
        "BANNER_CAROUSEL", "TRACKING", "GRID", "ADVERTISEMENT", "ADVERTISEMENT_RIGHT_ICON", "GRID_4_COLUMNS",
        "LEFT_HEADER_CAROUSEL", "PAST_ORDERS", "SEPARATOR", "ADVERTISEMENT_BANNER", "BANNER_TYPE_SCROLLABLE", "GOOGLE_STORE",
        "CUSTOM", "LABEL", "ITEM_LIST", "LOCATION_SELECTOR", "CATEGORY_SELECTOR"
    )

    /**
     * Built once with hard-coded values. The SKU holder is present but both of its fields are
     * null, and only the category list is set in the cart data.
     */
    val TEST_REQUEST: OthersFormRequest = OthersFormRequest(
        OTHERS_SUPPORT_WIDGETS,
        HomeScreenRequest.CurrentLocation(3.0, 0.14, null, false, true), "OTHERS_PAGE",
        null,
        OthersClientPrefilledData(
            PrefilledSelectedSkus(
                null,
                null
            ),
            null,
            "search",
            "dzid",
            "subtag",
            "tag",
            OthersClientPrefilledData.CartPreFilledData(
                null,
                null,
                listOf("FOOD", "CLOTHES")
            )
        )
    )

    /**
     * Copies the screen data field by field. If prefilledProductList is null, the SKUs are null;
     * otherwise its singleItem and comboItem are copied. If storeDetails is null, the safe calls
     * make all four store fields null. pickupAddress and dropAddress must be non-null, because the
     * !! operator throws a NullPointerException on null before parsing.
     */
    fun getTestRequestWithClientPrefilledData(screenData: OthersScreenData): OthersFormRequest {
      // The location, page type and null pageData match TEST_REQUEST, so only the prefilled data
      // differs.
      return OthersFormRequest(
          OTHERS_SUPPORT_WIDGETS,
          HomeScreenRequest.CurrentLocation(3.0, 0.14, null, false, true),
          "OTHERS_PAGE",
          null,
          OthersClientPrefilledData(
              if (screenData.prefilledProductList == null)
                null
              else
                PrefilledSelectedSkus(
                    screenData.prefilledProductList.singleItem,
                    screenData.prefilledProductList.comboItem
                ),
              screenData.selectedGoogleResultId,
              screenData.storeDetails?.searchTerm,
              screenData.storeDetails?.storeDzid,
              screenData.storeDetails?.oldSubTag,
              screenData.storeDetails?.oldTag,
              OthersClientPrefilledData.CartPreFilledData(
                  RedefinedLocation.locationRedefinedParser(screenData.pickupAddress!!),
                  RedefinedLocation.locationRedefinedParser(screenData.dropAddress!!),
                  screenData.selectedCategories
              )
          )
      )
    }
  }

}
