/*
 * Provides an activity-scoped PnDApi from a builder copy of the injected Retrofit with an extra
 * call adapter factory added.
 */
package `in`.calteria.pnd.di

import dagger.Module
import dagger.Provides
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import `in`.calteria.pnd.http.PnDApi
import retrofit2.Retrofit

@Module
class PnDModule {
    @Provides
    @ActivityScope
    fun pndApi(
        retrofit: Retrofit,
        rxSchedulersCallAdapterFactory: RxSchedulersCallAdapterFactory
    ): PnDApi {
        return retrofit
            .newBuilder()
            .addCallAdapterFactory(rxSchedulersCallAdapterFactory)
            .build()
            .create(PnDApi::class.java)
    }
}
