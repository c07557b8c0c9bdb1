package widgets

import hd.SamplingWidgetSource

/**
 * A widget whose content is sampling widget data, with the event meta its events are logged with.
 */
interface DataWidget {
    fun widgetData(): SamplingWidgetSource

    fun eventMeta(): Map<String, String>?
}
