package `in`.calteria.homepage.network

import `in`.calteria.dns.data.AuxInfra
import `in`.calteria.dns.data.Cdn
import `in`.calteria.dns.data.CalteriaInfra
import `in`.calteria.dns.data.InMemoryServerConfigRouter
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.homepage.fabcategory.model.FABQuickCategoryResponse
import `in`.calteria.homepage.network.api.HomeScreenRequest
import `in`.calteria.homepage.network.api.HomeScreenResponse
import `in`.calteria.homepage.network.api.QuickCategoryRequest
import `in`.calteria.homepage.network.retrofit.HomeCDNApiService
import `in`.calteria.homepage.network.retrofit.HomepageApi
import io.reactivex.Single
import javax.inject.Inject

class HomeRepoDS @Inject constructor(
    private val homepageApi: HomepageApi,
    private val homeCDNApiService: HomeCDNApiService
) {

    /**
     * The router picks both the base URL (first) and the infra kind (second) from next. Only Calteria
     * and Aux infra receive the request body; the CDN path fetches a static home by URL alone.
     */
    fun getHomepage(request: HomeScreenRequest, next: String): Single<HomeScreenResponse> =
        InMemoryServerConfigRouter.getHomeBaseUrl(next).run {
            // No else branch, so adding a new infra kind fails to compile until it is routed here.
            when (second) {
                CalteriaInfra, AuxInfra -> homepageApi.getHome(first, request)
                Cdn -> homeCDNApiService.getStaticHome(first)
            }
        }

    fun getLazyData(url: String): Single<HomeScreenWidget> =
        homepageApi.getLazyData(url)

    fun getQuickCategoryData(request: QuickCategoryRequest): Single<FABQuickCategoryResponse> =
        homepageApi.getQuickCategoryData(request)

}
