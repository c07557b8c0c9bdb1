/*
 * Optional analytics labels for the location chooser, serializable so they can be passed along as
 * one value.
 */
package `in`.calteria.location.di

import java.io.Serializable

data class LocationChooserAnalyticsData(
    val tag: String? = null,
    val subtag: String? = null,
    val funnelId: String? = null,
    val globalTag: String? = null,
    val sourcePage: String? = null
) : Serializable
