/*
 * A callback that, when invoked, marks the activity as needing a referral refresh.
 */
package `in`.calteria.homepage

import `in`.calteria.homepage.mainActivity.MainActivity

class ReferralRefreshRequiredSetter(private val mainActivity: MainActivity) : () -> Unit {
    override fun invoke() {
        mainActivity.referralRefreshRequired = true
    }
}
