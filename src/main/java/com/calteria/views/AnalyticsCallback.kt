package com.calteria.views

/**
 * Analytics hooks of a counter view, one for each of its buttons.
 */
interface AnalyticsCallback {
    fun onAddClicked()

    fun onRemoveClicked()

    fun onMinusClicked()

    fun onPlusClicked()
}
