package widget

/**
 * Takes the analytics events of a screen or widget. A host may add its own attributes to every
 * event through globalAnalyticsAttributes; by default it adds none.
 */
interface AnalyticsLogger {

    val globalAnalyticsAttributes: Map<String, String>?
        get() = null

    fun logAnalytics(eventName: String, map: Map<String, String?>?)
}
