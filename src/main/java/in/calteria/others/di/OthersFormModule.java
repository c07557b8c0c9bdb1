package in.calteria.others.di;

import okhttp3.OkHttpClient;

import in.calteria.home.di.ActivityScope;
import in.calteria.others.OthersApi;
import in.calteria.others.confirmorder.ConfirmOrderApi;
import in.calteria.pillion.architecture.SchedulersProvider;
import in.calteria.pillion.base.DefaultSchedulersProvider;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates Retrofit and the API interfaces against the base URL given at construction.
 */
public final class OthersFormModule {
  private final String baseUrl;

  public OthersFormModule(String baseUrl) {
	this.baseUrl = baseUrl;
  }

  @ActivityScope
  public final Retrofit retrofit(OkHttpClient okHttpClient, Converter.Factory factory) {
	// Responses are parsed with Gson, and calls are scheduled through DefaultSchedulersProvider.
	// Retrofit rejects a base URL whose path does not end in "/".
	Retrofit retrofit = (new Retrofit.Builder())
		.baseUrl(this.baseUrl)
		.addCallAdapterFactory((CallAdapter.Factory)(new RxSchedulersCallAdapterFactory((SchedulersProvider)DefaultSchedulersProvider.INSTANCE)))
		.addConverterFactory((Converter.Factory)GsonConverterFactory.create())
		.client(okHttpClient).build();
	return retrofit;
  }

  @ActivityScope
  public final OthersApi othersApi(Retrofit retrofit) {
	// Retrofit returns a proxy implementing the interface, which turns each method call into an
	// HTTP request.
	Object api = retrofit.create(OthersApi.class);
	return (OthersApi)api;
  }

  @ActivityScope
  public final ConfirmOrderApi confirmOrderApi(Retrofit retrofit) {
	Object api = retrofit.create(ConfirmOrderApi.class);
	return (ConfirmOrderApi)api;
  }
}
