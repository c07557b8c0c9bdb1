/*
 * Supplies a new DefaultPndAnalytics instance each time this function object is invoked.
 */
package `in`.calteria.pnd

import `in`.calteria.pnd.analytics.DefaultPndAnalytics

internal object PndAnalyticsFactory : () -> DefaultPndAnalytics {
    override fun invoke(): DefaultPndAnalytics {
        return DefaultPndAnalytics()
    }
}
