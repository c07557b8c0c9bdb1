/*
 * Builds the order-details network chain by hand: a Retrofit-backed OrderDetailsApi feeds an
 * OrderDetailsRemoteDS, which feeds an OrderDetailsRepository, so callers must create them in that
 * order. The class holds no state and caches nothing.
 */
package `in`.calteria.revampedorderdetails.di

import com.calteria.utils.BaseUrlProvider
import okhttp3.OkHttpClient
import `in`.calteria.revampedorderdetails.api.OrderDetailsApi
import `in`.calteria.revampedorderdetails.repo.OrderDetailsRemoteDS
import `in`.calteria.revampedorderdetails.repo.OrderDetailsRepository
import retrofit2.Converter
import retrofit2.Retrofit

class OrderDetailsModule {
    fun provideOrderDetailApi(
        okHttpClient: OkHttpClient,
        factory: Converter.Factory
    ): OrderDetailsApi {
        // Builds a new Retrofit instance on every call and reads the base URL at that moment.
        return Retrofit.Builder()
            .baseUrl(BaseUrlProvider.getBaseUrl())
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build()
            .create(OrderDetailsApi::class.java)
    }

    fun provideOrderDetailRemoteDS(orderDetailsApi: OrderDetailsApi): OrderDetailsRemoteDS {
        return OrderDetailsRemoteDS(orderDetailsApi)
    }

    fun provideOrderDetailsRepository(orderDetailsRemoteDS: OrderDetailsRemoteDS): OrderDetailsRepository {
        return OrderDetailsRepository(orderDetailsRemoteDS)
    }
}
