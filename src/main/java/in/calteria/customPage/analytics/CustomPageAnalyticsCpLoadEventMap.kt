/*
 * Supplies a new empty HashMap on each call and serves as the lazy initializer for
 * CustomPageAnalytics.
 */
package `in`.calteria.customPage.analytics

internal object CustomPageAnalyticsCpLoadEventMap : () -> HashMap<String, String> {
    override fun invoke(): HashMap<String, String> = hashMapOf()
}
