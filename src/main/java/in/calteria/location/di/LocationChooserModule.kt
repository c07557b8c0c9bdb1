/*
 * Dagger module that supplies the location chooser's content resolver, logging and HTTP clients.
 * The logger is built from the logger provider. The location service client then uses that logger
 * in its response adapter. The serviceability API is derived from an already injected Retrofit
 * rather than built from scratch.
 */
package `in`.calteria.location.di

import android.content.ContentResolver
import android.content.Context
import com.calteria.utils.BaseUrlProvider
import dagger.Module
import dagger.Provides
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.location.ServiceabilityApi
import `in`.calteria.location.networking.LocationServiceClient
import `in`.calteria.o11y.okhttp.NetworkO11yInterceptor
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import `in`.calteria.util.domain.NetworkResponseAdapterFactory
import logging.CrashlyticsLogger
import logging.DefaultLoggerProvider
import logging.LogInterface as CalteriaLogInterface
import logging.LoggerProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class LocationChooserModule {

    /**
     * Scoped to the activity, so one resolver is reused for the activity's whole object graph.
     */
    @ActivityScope
    @Provides
    fun getContentResolver(context: Context): ContentResolver {
        return context.contentResolver
    }

    /**
     * Not scoped, so each injection calls CrashlyticsLogger.getInstance with the provider from
     * getPostLogsToRemoteInterface.
     */
    @Provides
    fun  getCalteriaLogger(postLogsToRemoteInterface: LoggerProvider): CalteriaLogInterface{
        return CrashlyticsLogger.getInstance(postLogsToRemoteInterface)
    }

    @Provides
    fun getPostLogsToRemoteInterface(): LoggerProvider {
        return DefaultLoggerProvider.get()
    }

    /**
     * Builds a separate Retrofit with Gson. Its base URL is read from BaseUrlProvider when the
     * client is created.
     */
    @ActivityScope
    @Provides
    fun getLocationServiceClient(okHttpClientBuilder: OkHttpClient.Builder, logger: CalteriaLogInterface): LocationServiceClient = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(BaseUrlProvider.getBaseUrl())
            .addCallAdapterFactory(NetworkResponseAdapterFactory(logger))
            .client(okHttpClientBuilder.addInterceptor(NetworkO11yInterceptor()).build())
            .build()
            .create(LocationServiceClient::class.java)

    @ActivityScope
    @Provides
    fun serviceabilityAPI(
            retrofit: Retrofit,
            rxSchedulersCallAdapterFactory: RxSchedulersCallAdapterFactory
    ): ServiceabilityApi {
        // newBuilder starts from the injected Retrofit's settings and adds the Rx schedulers call
        // adapter, without changing the injected instance.
        return retrofit.newBuilder()
                .addCallAdapterFactory(rxSchedulersCallAdapterFactory)
                .build()
                .create(ServiceabilityApi::class.java)
    }

}
