package `in`.calteria.util.performance

/**
 * A load trace that is told when the traced view has finished loading.
 */
interface IPerformanceLogger {

    fun onViewLoaded()
}
