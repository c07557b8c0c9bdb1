/*
 * Fetches widget components by passing the request to the component API inside the getResult
 * wrapper inherited from BaseApiSource.
 */
package app.welvozo

import `in`.core.welvozo.api.ComponentsRequest
import `in`.core.welvozo.api.WidgetsComponentApi
import `in`.calteria.base.BaseApiSource

class WidgetsApiSource(private val api: WidgetsComponentApi) : BaseApiSource() {
    suspend fun fetchComponents(widgetsRequest: ComponentsRequest) = getResult {
        api.getComponents(widgetsRequest)
    }
}
