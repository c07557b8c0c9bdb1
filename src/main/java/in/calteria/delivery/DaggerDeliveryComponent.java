/*
 * Dagger wiring for DeliveryService. The Builder collects the two modules, DeliveryComponentImpl
 * turns their provider methods into cached providers, and inject() writes the resulting
 * DeliveryApi into the service. Each value is created on its first get() and then reused for the
 * life of that component instance.
 */
package in.calteria.delivery;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import in.calteria.di.NetworkModule;
import in.calteria.di.NetworkModule_ConverterFactoryFactory;
import in.calteria.di.NetworkModule_FraudDataSupplierFactory;
import in.calteria.di.NetworkModule_MoshiFactory;
import in.calteria.di.NetworkModule_OkHttpClientFactory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import retrofit2.Converter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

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
			// A null module is rejected here, at the call, rather than later in build().
			this.networkModule = Preconditions.checkNotNull(networkModule);
			return this;
		}

		public Builder deliveryModule(DeliveryModule deliveryModule) {
			this.deliveryModule = Preconditions.checkNotNull(deliveryModule);
			return this;
		}

		/**
		 * NetworkModule may be omitted and is then created with its no-argument constructor.
		 * DeliveryModule has no default because it needs a base URL, so checkBuilderRequirement
		 * throws IllegalStateException if deliveryModule() was never called.
		 */
		public DeliveryComponent build() {
			if (networkModule == null) {
				this.networkModule = new NetworkModule();
			}
			Preconditions.checkBuilderRequirement(deliveryModule, DeliveryModule.class);
			return new DeliveryComponentImpl(networkModule, deliveryModule);
		}
	}

	public static final class DeliveryComponentImpl implements DeliveryComponent {
		private final DeliveryComponentImpl deliveryComponentImpl = this;

		private Provider<OkHttpClient> okHttpClientProvider;

		private Provider<Converter.Factory> converterFactoryProvider;

		private Provider<Moshi> moshiProvider;

		private Provider<Function0<String>> fraudDataSupplierProvider;

		private Provider<DeliveryApi> deliveryApiProvider;

		private DeliveryComponentImpl(NetworkModule networkModuleParam, DeliveryModule deliveryModuleParam) {

			initialize(networkModuleParam, deliveryModuleParam);
		}

		@SuppressWarnings("unchecked")
		private void initialize(final NetworkModule networkModuleParam,
				final DeliveryModule deliveryModuleParam) {
			// DoubleCheck.provider memoizes each factory. For example, the OkHttpClient is built
			// once and shared by every later consumer in this component.
			this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_OkHttpClientFactory.create(networkModuleParam));
			// Each provider is assigned before any provider that takes it. The fraud data supplier
			// is created inline as Moshi's input, Moshi feeds the converter factory, and the
			// converter factory plus the OkHttp client feed DeliveryApi. Reordering these steps
			// would hand a null provider to a factory.
			this.moshiProvider = DoubleCheck.provider(NetworkModule_MoshiFactory
							.create(networkModuleParam, this.fraudDataSupplierProvider = DoubleCheck.provider(NetworkModule_FraudDataSupplierFactory
											.create(networkModuleParam))));
			this.converterFactoryProvider = DoubleCheck.provider(NetworkModule_ConverterFactoryFactory
							.create(networkModuleParam, moshiProvider));
			this.deliveryApiProvider = DoubleCheck.provider(DeliveryModule_DeliveryApiFactory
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
