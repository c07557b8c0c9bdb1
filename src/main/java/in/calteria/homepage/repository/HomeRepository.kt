/*
 * Gathers home-screen data access behind one injected class, passing each call straight through to
 * one of four collaborators without caching. Homepage, lazy widget and quick-category loads return
 * RxJava Singles from homeRepoDS, while widget storage, remote components and splash config are
 * suspend functions for coroutine callers. The only transformation is mapping a stored widget
 * entity into a HomeScreenWidget.
 */
package `in`.calteria.homepage.repository

import app.welvozo.WidgetsApiSource
import app.tracking.WidgetEntityMapper
import `in`.core.welvozo.api.ComponentsRequest
import `in`.core.welvozo.api.ComponentsResponse
import `in`.calteria.base.Result
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.homepage.fabcategory.model.FABQuickCategoryResponse
import `in`.calteria.homepage.network.HomeRepoDS
import `in`.calteria.homepage.network.api.HomeScreenRequest
import `in`.calteria.homepage.network.api.HomeScreenResponse
import `in`.calteria.homepage.network.api.QuickCategoryRequest
import `in`.calteria.splashScreen.domain.usecase.SplashScreenUseCase
import io.reactivex.Single
import app.widgets.repository.WidgetsRepository
import javax.inject.Inject

class HomeRepository @Inject constructor(
    private val homeRepoDS: HomeRepoDS,
    private val componentsRemoteDS: WidgetsApiSource,
    private val widgetsRepository: WidgetsRepository,
    private val splashScreenUseCase: SplashScreenUseCase
) {
    /**
     * Callers that omit next send the literal "next" to the data source unchanged.
     */
    fun getHomepage(request: HomeScreenRequest, next: String = "next"): Single<HomeScreenResponse> {
        return homeRepoDS.getHomepage(request, next)
    }

    fun getLazyData(url: String): Single<HomeScreenWidget> {
        return homeRepoDS.getLazyData(url)
    }

    fun getQuickCategoryData(request: QuickCategoryRequest): Single<FABQuickCategoryResponse> {
        return homeRepoDS.getQuickCategoryData(request)
    }


    suspend fun getStickyTrackingWidget(widgetKey: String) : HomeScreenWidget? {
        // A null entity for the key short-circuits the let, so an unknown widgetKey yields null
        // instead of a mapped widget.
        return widgetsRepository.getWidgetEntity(widgetKey)?.let { WidgetEntityMapper.toHomeScreenWidget(it) }
    }

    suspend fun updateStickyTrackingWidget(widget: HomeScreenWidget) {
        widgetsRepository.updateWidget(widget)
    }

    suspend fun getRemoteComponents(request: ComponentsRequest): `in`.calteria.base.Result<ComponentsResponse> {
        // The Result comes from the components data source as is; no errors are caught here.
        return componentsRemoteDS.fetchComponents(request)
    }

    suspend fun getSplashConfigData(areaId: Int, cityId: Int) {
       // Returns Unit, so nothing from the use case call reaches callers beyond completion or a
       // thrown exception.
       return splashScreenUseCase.getSplashConfigAndSave(areaId, cityId)
    }
}
