/*
 * Holds the same six nullable, null-defaulting analytics fields as FaqAnalyticsData, but as a
 * separate Serializable type.
 */
package com.calteria.faq.faqoptions

import java.io.Serializable

data class FaqOptionsAnalyticsData(
    val taskId: String? = null,
    val runnerId: String? = null,
    val orderTag: String? = null,
    val orderSubtag: String? = null,
    val funnelId: String? = null,
    val sourcePage: String? = null
): Serializable
