/*
 * Declares the drawing calls HomeViewRenderer makes when a rendered HomeModel differs from the
 * previous one; header collapse, bottom navigation and deep-link handling are declared here but
 * that renderer does not drive them.
 */
package `in`.calteria.homepage.components.view

import com.calteria.pojo.Addresses
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.home.Tooltip
import `in`.calteria.home.action.StaleCartBottomSheetAction
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.homepage.components.HomeErrorData
import `in`.calteria.homepage.fabcategory.model.FABQuickCategoryResponse
import `in`.calteria.homepage.network.api.FTUEData

/**
 * What the home page shows: loading, widgets, errors, the header and the sheets it opens.
 */
interface HomeView {

    /**
     * The renderer passes true only when a first-page request newly goes in flight, and clears it
     * with hideLoading.
     */
    fun showLoading(isLoading: Boolean)

    fun hideLoading()

    /**
     * The renderer sets isFirstPage from pageNumber == 1 and always passes null for
     * isResumingFragment.
     */
    fun showWidgets(list: List<HomeScreenWidget>, isFirstPage: Boolean, isResumingFragment: Boolean?)

    fun showStickyWidgets(stickyWidgets: List<HomeScreenWidget>)

    /**
     * it and errorData may be null; isHomePage tells whether the whole page failed.
     */
    fun showError(it: ServerErrorResponse.ServerError?, errorData: HomeErrorData?, isHomePage: Boolean)

    fun showSearchBar(searchText: String?)

    fun hideSearchBar()

    fun showFtue(it: FTUEData)

    fun updateLocationInView(address: Addresses?, tooltip: Tooltip?)

    /**
     * The renderer passes false for animate on the first render, when no earlier model exists.
     */
    fun updateCartIconView(animate: Boolean, shouldShow: Boolean)

    /**
     * Called on every successful render while the model still asks for the sheet, so an
     * implementation may receive it repeatedly.
     */
    fun showStaleCartBottomSheet(action: StaleCartBottomSheetAction)

    fun showStaleCartClearedSnackBarOnHomePageLoad()

    fun collapseHeaderView()

    fun expandHeaderView()

    fun showBottomNavigationView()

    fun hideBottomNavigationView()

    fun handleNotificationPermissionBottomSheet()

    fun handleDeepLink(deeplinkAddress: Addresses?)

    fun showFABPopup(quickCategoryData: FABQuickCategoryResponse)
}
