/*
 * Turns a supplied Retrofit into the five checkout API interfaces and combines them into one
 * CheckoutRepository. Each API method calls retrofit.create for its interface.
 * providesCheckoutRepository takes all five interfaces as parameters, so they must exist before
 * the repository can be built, and it passes them on unchanged.
 */
package `in`.calteria.checkout.di

import `in`.calteria.checkout.repository.CheckoutRepository
import `in`.calteria.checkout.wrapper.EtaApi
import `in`.calteria.checkout.wrapper.FinalConfirmationApi
import `in`.calteria.checkout.wrapper.QuickPayApi
import `in`.calteria.checkout.wrapper.RecommendationApi
import `in`.calteria.checkout.wrapper.RevampedRecommendationApi
import `in`.calteria.home.di.ActivityScope
import retrofit2.Retrofit

class CheckoutModule {
    @ActivityScope
    fun finalConfirmationApi(retrofit: Retrofit): FinalConfirmationApi {
        // retrofit.create returns a proxy that uses this Retrofit's base URL and converters, so
        // every interface made here shares that configuration.
        return retrofit.create(FinalConfirmationApi::class.java)
    }

    @ActivityScope
    fun etaApi(retrofit: Retrofit): EtaApi {
        return retrofit.create(EtaApi::class.java)
    }

    @ActivityScope
    fun providesCheckoutRepository(
        finalConfirmationApi: FinalConfirmationApi,
        recommendationApi: RecommendationApi,
        etaApi: EtaApi,
        quickPayApi: QuickPayApi,
        revampedRecommendationApi: RevampedRecommendationApi
    ): CheckoutRepository {
        // Arguments are passed by position, in the order the repository constructor declares them.
        return CheckoutRepository(finalConfirmationApi, recommendationApi, etaApi, quickPayApi, revampedRecommendationApi)
    }

    @ActivityScope
    fun quickPayApi(retrofit: Retrofit): QuickPayApi {
        return retrofit.create(QuickPayApi::class.java)
    }

    @ActivityScope
    fun recommendationApi(retrofit: Retrofit): RecommendationApi {
        return retrofit.create(RecommendationApi::class.java)
    }

    @ActivityScope
    fun revampedRecommendationApi(retrofit: Retrofit): RevampedRecommendationApi {
        return retrofit.create(RevampedRecommendationApi::class.java)
    }
}
