/*
 * Builds the network objects for the others form from one base URL: a Retrofit and two API
 * interfaces made from it. The Retrofit uses the given OkHttpClient, an Rx call adapter built on
 * DefaultSchedulersProvider.INSTANCE, and a Gson converter. The API methods depend on the
 * Retrofit, so one Retrofit instance passed to both gives both APIs the same client and URL.
 */
package in.calteria.others.di;

import okhttp3.OkHttpClient;

import in.calteria.home.di.ActivityScope;
import in.calteria.others.OthersApi;
import in.calteria.others.confirmorder.ConfirmOrderApi;
import in.calteria.pillion.base.DefaultSchedulersProvider;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class OthersFormModule {
  private final String baseUrl;

  public OthersFormModule(String baseUrl) {
	this.baseUrl = baseUrl;
  }

  @ActivityScope
  public final Retrofit retrofit(OkHttpClient okHttpClient, Converter.Factory factory) {
	// Retrofit rejects a malformed base URL, or one with a path not ending in "/", with
	// IllegalArgumentException, so a bad baseUrl fails here.
	return (new Retrofit.Builder())
		.baseUrl(this.baseUrl)
		.addCallAdapterFactory(new RxSchedulersCallAdapterFactory(DefaultSchedulersProvider.INSTANCE))
		.addConverterFactory(GsonConverterFactory.create())
		.client(okHttpClient).build();
  }

  @ActivityScope
  public final OthersApi othersApi(Retrofit retrofit) {
	// retrofit.create returns a proxy whose method calls become HTTP requests through this
	// Retrofit.
	return retrofit.create(OthersApi.class);
  }

  @ActivityScope
  public final ConfirmOrderApi confirmOrderApi(Retrofit retrofit) {
	return retrofit.create(ConfirmOrderApi.class);
  }
}
