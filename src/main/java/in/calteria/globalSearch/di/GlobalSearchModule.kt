/*
 * Dagger module that supplies the activity-scoped global search API, its repository and the search
 * history repository. Retrofit builds the API from an injected OkHttpClient and converter factory.
 * The repository is then assembled from a data source wrapping that API, a thread pool, the
 * history repository built from this module's Context, a coroutine scope and the recommendation
 * use case.
 */
package `in`.calteria.globalSearch.di

import android.content.Context
import app.product2.SearchHistoryRepository
import com.calteria.utils.BaseUrlProvider
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import `in`.calteria.globalSearch.api.GlobalSearchApi
import `in`.calteria.globalSearch.repo.SearchDetailsRepoDS
import `in`.calteria.globalSearch.repo.SearchRecommendationUseCase
import `in`.calteria.globalSearch.repo.SearchRepository
import `in`.calteria.home.di.ActivityScope
import kotlinx.coroutines.CoroutineScope
import retrofit2.Converter
import retrofit2.Retrofit
import java.util.concurrent.Executors

@Module
class GlobalSearchModule(val context: Context) {

    /**
     * Read once, when the module instance is created, so every API built by this instance shares
     * that URL.
     */
    private val baseUrl = BaseUrlProvider.getBaseUrl()

    @Provides
    @ActivityScope
    fun provideGlobalSearchApi(okHttpClient: OkHttpClient, factory: Converter.Factory):
            GlobalSearchApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build()
            .create(GlobalSearchApi::class.java)

    @Provides
    @ActivityScope
    fun provideGlobalSearchRepository(
        globalSearchApi: GlobalSearchApi,
        historyItemsRepo: SearchHistoryRepository,
        coroutineScope: CoroutineScope,
        searchRecommendationUseCase: SearchRecommendationUseCase
    ): SearchRepository {
        // The data source only receives the Retrofit API here; the history repository and the
        // other collaborators go to SearchRepository directly.
        val localDs = SearchDetailsRepoDS(globalSearchApi)

        // Each run of this provider creates a new pool of five threads, and the repository
        // receives it.
        val executor = Executors.newFixedThreadPool(5)
        return SearchRepository(
            localDs,
            executor,
            historyItemsRepo,
            coroutineScope,
            searchRecommendationUseCase
        )
    }

    @Provides
    @ActivityScope
    fun providesHistoryItemRepo(): SearchHistoryRepository {
        // Built from the Context given to the module's constructor.
        return SearchHistoryRepository(context)
    }
}
