/*
 * Configures Retrofit with the constructor's base URL, the given OkHttp client and converter
 * factory, plus an RxJava2 call adapter, to create UpdateProfileApi. It then wraps that API in an
 * UpdateProfileRepository.
 */
package com.calteria.useronboarding.updateprofile.di

import com.calteria.useronboarding.updateprofile.UpdateProfileApi
import com.calteria.useronboarding.updateprofile.network.UpdateProfileRepository
import `in`.calteria.home.di.ActivityScope
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class UpdateProfileModule constructor(val baseUrl: String) {

    @ActivityScope
    fun updateProfileApi(
        okHttpClient: OkHttpClient,
        factory: Converter.Factory
    ): UpdateProfileApi {
        // Retrofit's builder rejects an invalid baseUrl at this point, and a base URL with a path
        // must end in "/".
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(factory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
            .create(UpdateProfileApi::class.java)
    }

    @ActivityScope
    fun providesRepository(
        updateProfileApi: UpdateProfileApi
    ): UpdateProfileRepository {
        return UpdateProfileRepository(updateProfileApi)
    }
}
