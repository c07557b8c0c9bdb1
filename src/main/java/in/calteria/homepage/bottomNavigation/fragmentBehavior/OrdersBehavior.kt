/*
 * Tab fragment behavior that builds a new OrderListingFragment for the given source on every
 * getFragment call.
 */
package `in`.calteria.homepage.bottomNavigation.fragmentBehavior

import androidx.fragment.app.Fragment
import `in`.calteria.revampedorderlisting.OrderListingFragment

class OrdersBehavior(
    private val source: String
) : FragmentBehavior {
    override fun getFragment(): Fragment {
        return OrderListingFragment.newInstance(source)
    }
}
