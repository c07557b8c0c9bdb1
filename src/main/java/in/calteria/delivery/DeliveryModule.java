package in.calteria.delivery;

import hj.z;

import in.calteria.home.di.ActivityScope;
import in.calteria.pillion.base.DefaultSchedulersProvider;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;

import ki.m_2;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DeliveryModule {
	private final String baseUrl;

	/**
	 * The base URL comes from the caller; Retrofit rejects a base URL with a path that does not
	 * end in "/".
	 */
	public DeliveryModule(String baseUrl) {
		m_2.e(baseUrl, "baseUrl");
		this.baseUrl = baseUrl;
	}

	@ActivityScope
	public final DeliveryApi deliveryApi(z okHttpClient, Converter.Factory factory) {
		m_2.e(okHttpClient, "okHttpClient");
		m_2.e(factory, "factory");
		Retrofit retrofit = new Retrofit.Builder()
						.baseUrl(baseUrl)
						.addCallAdapterFactory(new RxSchedulersCallAdapterFactory(DefaultSchedulersProvider.INSTANCE))
						.addConverterFactory(factory)
						.client(okHttpClient)
						.build();
		Object create = retrofit.create(DeliveryApi.class);
		m_2.d(create, "retrofit.create(DeliveryApi::class.java)");
		return (DeliveryApi) create;
	}
}
