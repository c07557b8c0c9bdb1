/*
 * Builds the custom page data chain in steps: a Retrofit instance yields the CustomPageApi, which
 * is wrapped in a CustomPageRepoDS, which in turn backs the CustomPageRepository.
 */
package `in`.calteria.customPage.di

import android.content.Context
import `in`.calteria.customPage.api.CustomPageApi
import `in`.calteria.customPage.repo.CustomPageRepoDS
import `in`.calteria.customPage.repo.CustomPageRepository
import `in`.calteria.home.di.ActivityScope
import retrofit2.Retrofit

class CustomPageModule(val context: Context) {

    @ActivityScope
    fun providesCustomPageApi(retrofit: Retrofit): CustomPageApi {
        // Retrofit generates the implementation from the interface's annotated methods.
        return retrofit.create<CustomPageApi>(CustomPageApi::class.java)
    }

    @ActivityScope
    fun providesCustomPageRepoDS(customPageApi: CustomPageApi): CustomPageRepoDS {
        return CustomPageRepoDS(customPageApi)
    }

    @ActivityScope
    fun providesCustomPageRepository(repoDS: CustomPageRepoDS): CustomPageRepository {
        return CustomPageRepository(repoDS)
    }
}
