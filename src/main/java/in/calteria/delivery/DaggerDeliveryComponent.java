package in.calteria.delivery;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.squareup.moshi.Moshi;

import hj.z;

import in.calteria.di.NetworkModule;
import in.calteria.di.NetworkModule_ConverterFactoryFactory;
import in.calteria.di.NetworkModule_FraudDataSupplierFactory;
import in.calteria.di.NetworkModule_MoshiFactory;
import in.calteria.di.NetworkModule_OkHttpClientFactory;

import javax.inject.Provider;

import ji.a_2;

import retrofit2.Converter;

import ub.c_2;
import ub.h_2;

/**
 * Builds the object graph that supplies DeliveryService with its DeliveryApi.
 */
public final class DaggerDeliveryComponent {
	private DaggerDeliveryComponent() {
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private NetworkModule networkModule;

		private DeliveryModule deliveryModule;

		private Builder() {
		}

		public Builder networkModule(NetworkModule networkModule) {
			this.networkModule = h_2.b(networkModule);
			return this;
		}

		public Builder deliveryModule(DeliveryModule deliveryModule) {
			this.deliveryModule = h_2.b(deliveryModule);
			return this;
		}

		/**
		 * networkModule may be omitted because NetworkModule has a no-argument constructor.
		 * deliveryModule gets no default because it needs a base URL.
		 */
		public DeliveryComponent build() {
			if (networkModule == null) {
				this.networkModule = new NetworkModule();
			}
			h_2.a(deliveryModule, DeliveryModule.class);
			return new DeliveryComponentImpl(networkModule, deliveryModule);
		}
	}

	public static final class DeliveryComponentImpl implements DeliveryComponent {
		private final DeliveryComponentImpl deliveryComponentImpl = this;

		private Provider<z> okHttpClientProvider;

		private Provider<Converter.Factory> converterFactoryProvider;

		private Provider<Moshi> moshiProvider;

		private Provider<a_2<String>> fraudDataSupplierProvider;

		private Provider<DeliveryApi> deliveryApiProvider;

		private DeliveryComponentImpl(NetworkModule networkModuleParam, DeliveryModule deliveryModuleParam) {

			initialize(networkModuleParam, deliveryModuleParam);
		}

		/**
		 * Providers are created in dependency order. The fraud data supplier is created before
		 * Moshi, Moshi before the converter factory, and the HTTP client and converter factory
		 * before the API. Reordering would pass a provider that is still null.
		 */
		@SuppressWarnings("unchecked")
		private void initialize(final NetworkModule networkModuleParam,
				final DeliveryModule deliveryModuleParam) {
			this.okHttpClientProvider = c_2.a(NetworkModule_OkHttpClientFactory.create(networkModuleParam));
			this.moshiProvider = c_2.a(NetworkModule_MoshiFactory
							.create(networkModuleParam, this.fraudDataSupplierProvider = c_2.a(NetworkModule_FraudDataSupplierFactory
											.create(networkModuleParam))));
			this.converterFactoryProvider = c_2.a(NetworkModule_ConverterFactoryFactory
							.create(networkModuleParam, moshiProvider));
			this.deliveryApiProvider = c_2.a(DeliveryModule_DeliveryApiFactory
							.create(deliveryModuleParam, okHttpClientProvider, converterFactoryProvider));
		}

		@Override
		public void inject(DeliveryService service) {
			injectDeliveryService(service);
		}

		@CanIgnoreReturnValue
		private DeliveryService injectDeliveryService(DeliveryService instance) {
			DeliveryService_MembersInjector.injectDeliveryApi(instance, deliveryApiProvider.get());
			return instance;
		}
	}
}
