/*
 * Bottom navigation slot tagged THIRD_TAB. It wraps a FragmentBehavior and builds that behavior's
 * fragment only when fragmentBehavior is first read, caching it for later reads.
 */
package `in`.calteria.homepage.bottomNavigation.tabBehavior

import androidx.fragment.app.Fragment
import `in`.calteria.homepage.bottomNavigation.fragmentBehavior.FragmentBehavior
import `in`.calteria.homepage.network.api.DisabledTabData

class ThirdTabBehavior(
    override val behavior: FragmentBehavior
) : BottomNavigationBehavior {
    /**
     * Starts null. This class only holds the value and never reads it.
     */
    override var disabledTabData: DisabledTabData? = null
    private var fragment: Fragment? = null
    override var tag: String = "THIRD_TAB"
    override val fragmentBehavior: Fragment
        get() {
            // Once set, the fragment is never cleared here, so every later read returns this same
            // object.
            if (this.fragment == null) {
                this.fragment = behavior.getFragment()
            }
            return this.fragment!!
        }
}
