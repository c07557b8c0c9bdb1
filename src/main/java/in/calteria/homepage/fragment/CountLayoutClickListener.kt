/*
 * Handles a tap on the profile count area as a (Unit) -> Unit callback. Guest-mode users get a
 * MyProfileClickedEvent and signed-in users a ViewProfileEvent. The profile click is logged in
 * either case.
 */
package `in`.calteria.homepage.fragment

import androidx.lifecycle.LifecycleCoroutineScope
import com.calteria.preferences.ConfigPreferences
import `in`.calteria.defer.MyProfileClickedEvent
import `in`.calteria.homepage.components.ViewProfileEvent
import `in`.calteria.homepage.components.state.HomeModel

internal class CountLayoutClickListener(
    private val onGuestModeClick:(MyProfileClickedEvent) -> Unit,
    private val onLoggedInUserClick:(ViewProfileEvent) -> Unit,
    private val modelProvider: () -> HomeModel,
    private val lifecycleScope: LifecycleCoroutineScope
): (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // The flag is read on each tap, so a change of guest mode applies from the next click.
        if (ConfigPreferences.isGuestMode) {
            onGuestModeClick(MyProfileClickedEvent)
        } else {
            onLoggedInUserClick(ViewProfileEvent)
        }
        // Runs after either branch. modelProvider is called at click time, so the current
        // HomeModel is logged.
        HomepageFragmentAnalytics.logHomeProfileClicked(
            modelProvider(),
            lifecycleScope
        )
    }
}
