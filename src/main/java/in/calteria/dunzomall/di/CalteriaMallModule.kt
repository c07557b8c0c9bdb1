/*
 * Supplies the mall API and repository to a Dagger graph at activity scope. The API is a Retrofit
 * client built from the base URL, HTTP client and converter. The repository wraps that API in a
 * data source and pairs it with a thread pool and the injected coroutine scope.
 */
package `in`.calteria.dunzomall.di

import android.content.Context
import com.calteria.utils.BaseUrlProvider
import dagger.Module
import dagger.Provides
import `in`.calteria.dunzomall.api.CalteriaMallApi
import `in`.calteria.dunzomall.repo.CalteriaMallRepoDS
import `in`.calteria.dunzomall.repo.CalteriaMallRepository
import `in`.calteria.home.di.ActivityScope
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

@Module
class CalteriaMallModule(val context: Context) {

  /**
   * Stored once when the module is constructed, so every API built by this instance uses the same
   * base URL.
   */
  private val baseUrl = BaseUrlProvider.getBaseUrl()

  @ActivityScope
  @Provides
  fun provideGlobalSearchApi(
    okHttpClient: OkHttpClient,
    factory: Converter.Factory
  ): CalteriaMallApi {
    return Retrofit.Builder()
      .baseUrl(baseUrl)
      .addConverterFactory(factory)
      .client(okHttpClient)
      .build().create(CalteriaMallApi::class.java)
  }

  @ActivityScope
  @Provides
  fun provideCalteriaMallRepository(
    calteriaMallApi: CalteriaMallApi, coroutineScope: CoroutineScope
  ): CalteriaMallRepository {
    val calteriaMallRepoDS = CalteriaMallRepoDS(calteriaMallApi)
    // A new pool of five threads is made on each call, which activity scope limits to once per
    // scoped component.
    val threadPool = Executors.newFixedThreadPool(5)

    return CalteriaMallRepository(calteriaMallRepoDS, threadPool, coroutineScope)
  }
}
