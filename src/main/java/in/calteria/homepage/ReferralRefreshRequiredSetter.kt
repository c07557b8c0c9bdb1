package `in`.calteria.homepage

/**
 * Only raises the flag; it never clears it or refreshes anything.
 */
class ReferralRefreshRequiredSetter(private val mainActivity: MainActivity) : () -> Unit {
    override fun invoke() {
        mainActivity.referralRefreshRequired = true
    }
}
