package app.widgets.di

import app.welvozo.WidgetsApiSource
import com.calteria.utils.BaseUrlProvider
import `in`.core.welvozo.api.WidgetsComponentApi
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * The API that fetches a task's live components, and the source that wraps it.
 */
class ComponentsModule {

    /**
     * The base URL is read when this runs; an API built earlier keeps its old host.
     */
    fun provideWidgetsComponentApi(httpClient: OkHttpClient, converterFactory: Converter.Factory): WidgetsComponentApi {
        return Retrofit.Builder()
            .baseUrl(BaseUrlProvider.getBaseUrl())
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(WidgetsComponentApi::class.java)
    }

    fun provideWidgetsService(widgetsComponentApi: WidgetsComponentApi): WidgetsApiSource {
        return WidgetsApiSource(widgetsComponentApi)
    }
}
