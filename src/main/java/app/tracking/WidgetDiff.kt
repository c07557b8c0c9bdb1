package app.tracking

import `in`.calteria.home.http.HomeScreenWidget

/**
 * Compares the widgets a screen shows with a fresh list of them.
 */
object WidgetDiff {

    /**
     * Every position whose widget changed, with the widget now there: a widget that is not equal to
     * the old one at the same position, one past the end of the old list, or null where the new
     * list is shorter. A null new list counts as empty. Equal lists give an empty diff.
     */
    fun calculate(
        old: List<HomeScreenWidget>,
        new: List<HomeScreenWidget>?
    ): List<Pair<Int, HomeScreenWidget?>> {
        val fresh = new.orEmpty()
        val diff = mutableListOf<Pair<Int, HomeScreenWidget?>>()
        for (index in 0 until maxOf(old.size, fresh.size)) {
            val widget = fresh.getOrNull(index)
            if (widget != old.getOrNull(index)) {
                diff.add(index to widget)
            }
        }
        return diff
    }
}
