/*
 * Provides the Retrofit-backed DeliveryApi. It combines the base URL given at construction with
 * the OkHttp client and converter factory that Dagger supplies.
 */
package in.calteria.delivery;

import okhttp3.OkHttpClient;

import in.calteria.home.di.ActivityScope;
import in.calteria.pillion.base.DefaultSchedulersProvider;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DeliveryModule {
	private final String baseUrl;

	public DeliveryModule(String baseUrl) {
		Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
		this.baseUrl = baseUrl;
	}

	@ActivityScope
	public final DeliveryApi deliveryApi(OkHttpClient okHttpClient, Converter.Factory factory) {
		Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
		Intrinsics.checkNotNullParameter(factory, "factory");
		Retrofit retrofit = new Retrofit.Builder()
						.baseUrl(baseUrl)
						.addCallAdapterFactory(new RxSchedulersCallAdapterFactory(DefaultSchedulersProvider.INSTANCE))
						.addConverterFactory(factory)
						.client(okHttpClient)
						.build();
		Object create = retrofit.create(DeliveryApi.class);
		Intrinsics.checkNotNullExpressionValue(create, "retrofit.create(DeliveryApi::class.java)");
		return (DeliveryApi) create;
	}
}
