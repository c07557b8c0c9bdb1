package `in`.calteria.xiaomi.interfaces

/**
 * Screens the product details page can open.
 */
interface XiaomiNavigator {
    fun showFullScreen(url: String)

    fun goToTermsAndConditions()

    fun goToCheckOut()
}
