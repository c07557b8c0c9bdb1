/*
 * Supplies the account deletion API to Dagger once per activity scope, built from the shared
 * Retrofit instance with an extra Rx call adapter factory added.
 */
package `in`.calteria.profile.confirmAccountDeletionPage.di

import dagger.Module
import dagger.Provides
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory
import `in`.calteria.profile.confirmAccountDeletionPage.api.ConfirmAccountDeletionAPI
import retrofit2.Retrofit

@Module
class ConfirmAccountDeletionModule {

    @ActivityScope
    @Provides
    fun confirmAccountDeletionApi(retrofit: Retrofit, rxSchedulersCallAdapterFactory: RxSchedulersCallAdapterFactory): ConfirmAccountDeletionAPI {
        // newBuilder copies the shared instance's settings, so the injected Retrofit stays
        // unchanged.
        return retrofit
            .newBuilder()
            .addCallAdapterFactory(rxSchedulersCallAdapterFactory)
            .build()
            .create(ConfirmAccountDeletionAPI::class.java)
    }


}
