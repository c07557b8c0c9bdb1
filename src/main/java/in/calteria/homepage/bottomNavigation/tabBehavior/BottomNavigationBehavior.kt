package `in`.calteria.homepage.bottomNavigation.tabBehavior

import androidx.fragment.app.Fragment
import `in`.calteria.homepage.bottomNavigation.fragmentBehavior.FragmentBehavior
import `in`.calteria.homepage.network.api.DisabledTabData

interface BottomNavigationBehavior {

    val behavior: FragmentBehavior

    var tag: String

    val fragmentBehavior: Fragment

    /**
     * Disabled tab data may be null, unlike the tag and behavior, which are non-null.
     */
    var disabledTabData: DisabledTabData?

}
