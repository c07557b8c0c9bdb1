package `in`.calteria.dunzocashpage.referral.di

import okhttp3.OkHttpClient

import `in`.calteria.dunzocashpage.referral.CalteriaCashApi
import `in`.calteria.home.di.ActivityScope
import `in`.calteria.pillion.base.DefaultSchedulersProvider
import `in`.calteria.pillion.base.RxSchedulersCallAdapterFactory

import retrofit2.Converter
import retrofit2.Retrofit

class CalteriaCashModule(val baseUrl: String) {

	/**
	 * The base URL is fixed when the module is built, and Retrofit rejects a baseUrl whose path
	 * does not end in "/". One CalteriaCashApi is created per activity scope.
	 */
	@ActivityScope
	fun calteriaCashApi(
		okHttpClient: OkHttpClient,
		factory: Converter.Factory
	): CalteriaCashApi {

		return Retrofit.Builder()
			.baseUrl(baseUrl)
			.addCallAdapterFactory(RxSchedulersCallAdapterFactory(DefaultSchedulersProvider))
			.addConverterFactory(factory)
			.client(okHttpClient)
			.build()
			.create(CalteriaCashApi::class.java)
	}
}
