package app.tracking

import `in`.calteria.home.http.HomeScreenWidget

/**
 * The changes that turn one list of widgets into another, as events to apply one after another:
 * each event's position is read against the list as the earlier events left it.
 */
class WidgetDiff(val events: List<Event>) {

    /**
     * type is ADD, UPDATE or REMOVE. widget is the widget added or now at position, or for REMOVE
     * the widget taken out.
     */
    data class Event(val type: String, val position: Int, val widget: HomeScreenWidget)

    fun isEmpty(): Boolean = events.isEmpty()

    override fun toString(): String = "WidgetDiff(events=$events)"

    companion object {
        const val ADD = "add"
        const val UPDATE = "update"
        const val REMOVE = "remove"

        /**
         * Compares the lists position by position: an unequal widget is an UPDATE, widgets past the
         * end of old are ADDs, and widgets past the end of new are REMOVEs, from the last one back.
         * A null new list counts as empty; equal lists give an empty diff.
         */
        fun calculate(old: List<HomeScreenWidget>, new: List<HomeScreenWidget>?): WidgetDiff {
            val fresh = new.orEmpty()
            val events = mutableListOf<Event>()
            val common = minOf(old.size, fresh.size)
            for (index in 0 until common) {
                if (old[index] != fresh[index]) {
                    events.add(Event(UPDATE, index, fresh[index]))
                }
            }
            for (index in common until fresh.size) {
                events.add(Event(ADD, index, fresh[index]))
            }
            for (index in old.size - 1 downTo common) {
                events.add(Event(REMOVE, index, old[index]))
            }
            return WidgetDiff(events)
        }
    }
}
