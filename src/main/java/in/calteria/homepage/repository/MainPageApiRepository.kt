/*
 * Exposes three MainPageApi calls as suspend functions. Each call is passed as a lambda to the
 * inherited getResult, which produces the Result returned to callers.
 */
package `in`.calteria.homepage.repository

import okhttp3.RequestBody
import `in`.calteria.base.BaseApiSource
import `in`.calteria.base.Result
import `in`.calteria.dunzocashpage.referral.CalteriaCashTabBadgeResponse
import `in`.calteria.home.http.DeeplinkResponse
import `in`.calteria.homepage.network.retrofit.MainPageApi
import `in`.calteria.pillion.localization.LocaleConfigResponse
import javax.inject.Inject

class MainPageApiRepository @Inject constructor(private val mainPageApi: MainPageApi) :
    BaseApiSource() {

    suspend fun getDeepLinkData(requestJson: RequestBody): Result<DeeplinkResponse> =
        getResult { mainPageApi.getDeepLinkData(requestJson) }

    /**
     * A null lastClicked is forwarded to the API unchanged.
     */
    suspend fun getCalteriaCashBadge(lastClicked: Long?): Result<CalteriaCashTabBadgeResponse> =
        getResult { mainPageApi.getCalteriaCashBadge(lastClicked) }

    /**
     * Both coordinates are nullable strings forwarded without parsing or validation.
     */
    suspend fun getStringConfig(lat: String?, lng: String?): `in`.calteria.base.Result<LocaleConfigResponse> =
        getResult { mainPageApi.getStringConfiguration(lat, lng) }
}
