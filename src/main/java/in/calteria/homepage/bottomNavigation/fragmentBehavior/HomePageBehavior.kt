/*
 * Tab fragment behavior for the home page. Each getFragment call builds a new HomepageFragment
 * from the page type's type value and the user's address, which may be null.
 */
package `in`.calteria.homepage.bottomNavigation.fragmentBehavior

import androidx.fragment.app.Fragment
import com.calteria.pojo.Addresses
import `in`.calteria.homepage.components.state.HomePageType
import `in`.calteria.homepage.fragment.HomepageFragment

class HomePageBehavior(
    val pageType: HomePageType,
    val currentUserAddress: Addresses?
) : FragmentBehavior {
    override fun getFragment(): Fragment {
        return HomepageFragment.newInstance(pageType.type,currentUserAddress)
    }
}
