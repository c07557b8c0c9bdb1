/*
 * Derives the task-check API from an injected Retrofit: newBuilder keeps its base URL, client and
 * converters, the call adapter factory is added after any copied ones, and the result is
 * activity-scoped.
 */
package `in`.calteria.pillion.di

import `in`.calteria.home.action.executor.http.PillionTaskCheckApi
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory

import retrofit2.Retrofit

class PillionTaskCheckModule {
    @ActivityScope
    fun taskCheckApi(
        retrofit: Retrofit,
        rxSchedulersCallAdapterFactory: RxSchedulersCallAdapterFactory
    ): PillionTaskCheckApi = retrofit
        .newBuilder()
        .addCallAdapterFactory(rxSchedulersCallAdapterFactory)
        .build()
        .create(PillionTaskCheckApi::class.java)
}
