/*
 * Declares the actions that home page code asks its host to perform: switching tabs, opening
 * global search with optional context, routing deep links to a child fragment, and showing or
 * hiding the bottom navigation bar.
 */
package `in`.calteria.homepage

import com.calteria.pojo.Addresses
import `in`.calteria.homepage.components.state.HomePageType
import `in`.calteria.homepage.network.api.SearchContext
import `in`.calteria.store.data.StoreScreenContext

interface IUseMainActivityUtil {

    fun showAppFeedback()

    fun selectTab(toSelect: Int,animate:Boolean = false)

    fun openGlobalSearchActivity(
        storeScreenContext : StoreScreenContext?,
        startFrom: SearchContext?,
        pageType: HomePageType,
        defaultSearchText: String?,
        navigationRef:String?
    )

    fun handleDeepLinkForChildFragment(deepLinkAddress: Addresses?)

    fun hideBottomNavigationBar()

    fun showBottomNavigationBar()
}
