/*
 * A private singleton factory; each call builds a new PerformanceLogger labelled "custom_page".
 */
package `in`.calteria.customPage

import `in`.calteria.util.performance.PerformanceLogger

private object CustomPageActivityPerformanceLogger : () -> PerformanceLogger {
    override fun invoke() = PerformanceLogger("custom_page")
}
