/*
 * Bottom-navigation reselect listener that ignores the event, so tapping the current tab does
 * nothing.
 */
package `in`.calteria.home

import com.google.android.material.bottomnavigation.BottomNavigationView
import android.view.MenuItem

object HomeScreenNavigationReselectListener :
        BottomNavigationView.OnNavigationItemReselectedListener {
    override
    fun onNavigationItemReselected(menuItem: MenuItem) {
        // Do nothing
    }
}
