/*
 * Describes an optional disclaimer widget, hidden unless shouldShowWidget is true.
 */
package com.calteria.pojo.checkout

data class FreeTextDisclaimer(
        val shouldShowWidget : Boolean =false,
        val widgetBackgroundColor: String ?=null,
        val disclaimerPoints : ArrayList<DisclaimerPoint> ?=null
)
