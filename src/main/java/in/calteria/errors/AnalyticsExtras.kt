/*
 * Bundles optional details about an error and where it was shown, carried as one value for
 * analytics.
 */
package `in`.calteria.errors

import com.calteria.utils.BaseUrlProvider.PageContext

/**
 * Every field defaults to null except landingPage, which callers must always pass even if null,
 * and pageContext, which defaults to PageContext.UNKNOWN.
 */
data class AnalyticsExtras(
    val errorType: String? = null,
    val errorSourceApi: String? = null,
    val httpCode: String? = null,
    val underlyingError: String? = null,
    val errorMessage: String? = null,
    val additionalInfo: String? = null,
    val errorPresentationType: String? = null,
    val source: String? = null,
    val dzid: String? = null,
    val pageContext: PageContext? = PageContext.UNKNOWN,
    val actionOptions: String? = null,
    val userId: String? = null,
    val taskId: String? = null,
    val landingPage: String?,
    val errorTitle: String? = null,
    val extras: Map<String, Any>? = null
)
