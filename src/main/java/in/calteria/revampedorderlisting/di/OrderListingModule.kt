/*
 * Builds the order-listing data path by hand: provideOrderAPI creates a Retrofit-backed OrderAPI,
 * provideOrderRemoteDS wraps it, and provideOrderRepository joins that remote source with a local
 * source, a WidgetsApiSource and the AppPreferences singleton. The module holds no state, so
 * callers must create the API before the remote source and both sources before the repository.
 */
package `in`.calteria.revampedorderlisting.di

import com.calteria.utils.AppPreferences
import com.calteria.utils.BaseUrlProvider
import okhttp3.OkHttpClient
import `in`.calteria.revampedorderlisting.data.OrderRepository
import `in`.calteria.revampedorderlisting.data.OrderRepositoryImpl
import `in`.calteria.revampedorderlisting.data.local.OrderLocalDS
import `in`.calteria.revampedorderlisting.data.remote.OrderAPI
import `in`.calteria.revampedorderlisting.data.remote.OrderRemoteDS
import `in`.calteria.revampedorderlisting.data.remote.OrderRemoteDSImpl
import app.welvozo.WidgetsApiSource
import retrofit2.Converter
import retrofit2.Retrofit

class OrderListingModule {

    /**
     * Each call builds a fresh Retrofit instance with the base URL read at that moment, so APIs
     * created earlier keep the old URL; Retrofit rejects a base URL without a trailing slash.
     */
    fun provideOrderAPI(okHttpClient: OkHttpClient, converterFactory: Converter.Factory): OrderAPI {
        return Retrofit.Builder()
                .baseUrl(BaseUrlProvider.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(converterFactory)
                .build()
                .create(OrderAPI::class.java)
    }

    fun provideOrderRemoteDS(orderAPI: OrderAPI): OrderRemoteDS {
        return OrderRemoteDSImpl(orderAPI)
    }

    fun provideOrderRepository(orderLocalDS: OrderLocalDS, orderRemoteDS: OrderRemoteDS, componentsRemoteDS: WidgetsApiSource): OrderRepository {
        // Preferences come from the process-wide singleton rather than a parameter, so callers
        // cannot substitute them.
        val appPref = AppPreferences.getInstance()
        return OrderRepositoryImpl(appPref, orderLocalDS, orderRemoteDS, componentsRemoteDS)
    }

}
