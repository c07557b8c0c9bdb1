/*
 * Builds and holds the app's dependency graph. A builder takes the ChatApplication, creates
 * fifteen module instances and hands them to a root component. The root's initialize step sets up
 * cached network providers and nineteen providers behind a class-keyed dispatch map. When the
 * dispatching injector receives an object, the object's class picks a provider. That provider
 * yields a factory or builder, which makes a short-lived subcomponent whose inject method sets the
 * object's fields by calling back into the root. Only the OkHttp client, the fraud-data supplier,
 * Moshi and Retrofit are cached, through DoubleCheck; every API, data source, repository and
 * converter factory is built anew each time it is requested.
 */
package in.calteria.pillion.dependencies;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.calteria.activities.SupportChatActivity_MembersInjector;

import com.calteria.activities.ChatApplication;
import com.calteria.activities.EnterUpiAddressActivity;
import com.calteria.activities.PaymentsWrapperActivity;
import com.calteria.activities.SupportChatActivity;
import com.calteria.faq.FaqActivity;
import com.calteria.faq.FaqActivity_MembersInjector;
import com.calteria.fragments.TaskChatFragment;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.squareup.moshi.Moshi;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import app.welvozo.WidgetsApiSource;
import app.welvozo.LiveWidgetRepository;

import com.calteria.dialogfragments.AllPaymentsOptionDialogFragment;
import com.calteria.dialogfragments.AllPaymentsOptionDialogFragment_MembersInjector;
import com.calteria.dialogfragments.EnterCvvDialogFragment;
import com.calteria.dialogfragments.EnterCvvDialogFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import in.core.welvozo.api.SyncApi;
import in.core.welvozo.api.WidgetsComponentApi;
import in.core.welvozo.services.PusherDataProcessingService;
import in.calteria.di.NetworkModule;
import in.calteria.di.NetworkModule_FraudDataSupplierFactory;
import in.calteria.di.NetworkModule_MoshiFactory;
import in.calteria.di.NetworkModule_OkHttpClientFactory;
import in.calteria.di.NetworkModule_ProvideConverterFactoryFactory;
import in.calteria.di.NetworkModule_RetrofitFactory;
import in.calteria.editOrderConfirmation.EditOrderConfirmationActivity;
import in.calteria.editOrderConfirmation.EditOrderConfirmationActivity_MembersInjector;
import in.calteria.paymentblocker.data.PendingPaymentsAPI;
import in.calteria.paymentblocker.data.PendingPaymentsRepository;
import in.calteria.pillion.PillionActivity;
import in.calteria.pillion.PillionActivity_MembersInjector;
import in.calteria.pillion.architecture.SchedulersProvider;
import in.calteria.pillion.base.RxSchedulersCallAdapterFactory;
import in.calteria.pillion.bookmyride.BookMyRideFragment;
import in.calteria.pillion.bookmyride.BookMyRideFragment_MembersInjector;
import in.calteria.pillion.bookmyride.PillionEspressoApi;
import in.calteria.pillion.bookmyride.driver.PlacesDriver;
import in.calteria.pillion.bookmyride.driver.ServiceabilityDriver;
import in.calteria.pillion.ghostPartner.GhostPartnerApi;
import in.calteria.pillion.lookingforpartner.LookingForPartnerFragment;
import in.calteria.pillion.lookingforpartner.LookingForPartnerFragment_MembersInjector;
import in.calteria.pillion.lookingforpartner.driver.PillionBookingDriver;
import in.calteria.pillion.network.MapApi;
import in.calteria.pillion.network.PillionApi;
import in.calteria.pillion.network.PillionSyncApi;
import in.calteria.pillion.ridecharges.RideChargesFragment;
import in.calteria.pillion.ridecharges.RideChargesFragment_MembersInjector;
import in.calteria.polling.StateSyncLogic;
import in.calteria.revampedageverification.activities.AgeVerificationActivity;
import in.calteria.revampedageverification.activities.AgeVerificationActivity_MembersInjector;
import in.calteria.revampedageverification.data.AgeVerificationRepository;
import in.calteria.revampedageverification.data.remote.AgeVerificationApi;
import in.calteria.revampedageverification.data.remote.AgeVerificationRemoteDS;
import in.calteria.revampedageverification.di.AgeVerificationBindingModule_BindAgeVerificationActivity;
import in.calteria.revampedageverification.di.AgeVerificationModule;
import in.calteria.revampedageverification.di.AgeVerificationModule_ProvideAgeVerificationApiFactory;
import in.calteria.revampedageverification.di.AgeVerificationModule_ProvideBaseUrlFactory;
import in.calteria.revampedageverification.di.AgeVerificationModule_ProvidesAgeVerificationRemoteDsFactory;
import in.calteria.revampedageverification.di.AgeVerificationModule_ProviesAgeVerificationRepositoryFactory;
import in.calteria.revampedageverification.finalverification.data.api.AgeVerifyFinalConfirmationAPI;
import in.calteria.revampedageverification.finalverification.datasource.AgeVerifyFinalConfirmationRemoteDS;
import in.calteria.revampedageverification.finalverification.di.AgeVerifyFinalConfirmationBindingModule_BindVerificationAnimationActivity;
import in.calteria.revampedageverification.finalverification.di.AgeVerifyFinalConfirmationModule;
import in.calteria.revampedageverification.finalverification.di.AgeVerifyFinalConfirmationModule_ProvideCalteriaVerificationAPIFactory;
import in.calteria.revampedageverification.finalverification.di.AgeVerifyFinalConfirmationModule_ProvidesAgeVerificationRemoteDSFactory;
import in.calteria.revampedageverification.finalverification.di.AgeVerifyFinalConfirmationModule_ProvidesAgeVerificationRepositoryFactory;
import in.calteria.revampedageverification.finalverification.di.AgeVerifyFinalConfirmationModule_ProvidesVerifyAgeUseCaseFactory;
import in.calteria.revampedageverification.finalverification.di.ViewModelFactory;
import in.calteria.revampedageverification.finalverification.repository.AgeVerifyFinalConfirmationRepository;
import in.calteria.revampedageverification.finalverification.ui.AgeVerifyFinalConfirmationActivity;
import in.calteria.revampedageverification.finalverification.ui.AgeVerifyFinalConfirmationActivity_MembersInjector;
import in.calteria.revampedageverification.finalverification.usecases.AgeVerifyFinalConfirmationUseCase;
import in.calteria.revampedageverification.finalverification.viewmodel.AgeVerificationViewModel;
import in.calteria.revampedageverification.finalverification.viewmodel.AgeVerificationViewModel_Factory;
import in.calteria.revampedorderdetails.activities.OrderDetailsActivity;
import in.calteria.revampedorderdetails.activities.OrderDetailsActivity_MembersInjector;
import in.calteria.revampedorderdetails.api.OrderDetailsApi;
import in.calteria.revampedorderdetails.di.OrderDetailsBindingModule_BindOrderDetailsActivity;
import in.calteria.revampedorderdetails.di.OrderDetailsModule;
import in.calteria.revampedorderdetails.di.OrderDetailsModule_ProvideOrderDetailApiFactory;
import in.calteria.revampedorderlisting.OrderListingFragment;
import in.calteria.revampedorderlisting.OrderListingFragment_MembersInjector;
import in.calteria.revampedorderlisting.data.OrderRepository;
import in.calteria.revampedorderlisting.data.RunnerRepository;
import in.calteria.revampedorderlisting.data.local.RunnerLocalDS;
import in.calteria.revampedorderlisting.data.remote.OrderAPI;
import in.calteria.revampedorderlisting.data.remote.OrderRemoteDS;
import in.calteria.revampedorderlisting.data.remote.RunnerAPI;
import in.calteria.revampedorderlisting.data.remote.RunnerRemoteDS;
import in.calteria.revampedorderlisting.di.OrderListingBindingModule_BindEditItemConfirmationActivity;
import in.calteria.revampedorderlisting.di.OrderListingBindingModule_BindFaqActivity;
import in.calteria.revampedorderlisting.di.OrderListingBindingModule_BindOrderListingFragment;
import in.calteria.revampedorderlisting.di.OrderListingBindingModule_BindSupportChatActivity;
import in.calteria.revampedorderlisting.di.OrderListingBindingModule_BindTaskChatFragment;
import in.calteria.revampedorderlisting.di.OrderListingModule;
import in.calteria.revampedorderlisting.di.OrderListingModule_ProvideOrderAPIFactory;
import in.calteria.revampedorderlisting.di.OrderListingModule_ProvideOrderRemoteDSFactory;
import in.calteria.revampedorderlisting.di.OrderListingModule_ProvideOrderRepositoryFactory;
import in.calteria.revampedorderlisting.di.OrdersLocalDSModule;
import in.calteria.revampedorderlisting.di.OrdersLocalDSModule_ProvideOrderLocalDSFactory;
import in.calteria.revampedorderlisting.di.RunnerModule;
import in.calteria.revampedorderlisting.di.RunnerModule_ProvideRunnerAPIFactory;
import in.calteria.revampedorderlisting.di.RunnerModule_ProvideRunnerDaoFactory;
import in.calteria.revampedorderlisting.di.RunnerModule_ProvideRunnerLocalDSFactory;
import in.calteria.revampedorderlisting.di.RunnerModule_ProvideRunnerRemoteDSFactory;
import in.calteria.revampedorderlisting.di.RunnerModule_ProvideRunnerRepositoryFactory;
import in.calteria.revampedtasktracking.TaskTrackingActivity;
import in.calteria.revampedtasktracking.TaskTrackingActivity_MembersInjector;
import in.calteria.revampedtasktracking.advertisement.AdvertisementAPI;
import in.calteria.revampedtasktracking.advertisement.AdvertisementAPIHelper;
import in.calteria.revampedtasktracking.advertisement.AdvertisementAPIHelper_MembersInjector;
import in.calteria.revampedtasktracking.data.api.ConfirmItemsApi;
import in.calteria.revampedtasktracking.data.api.TaskTrackingAPI;
import in.calteria.revampedtasktracking.data.datasource.TrackEtaCardLocalDS;
import in.calteria.revampedtasktracking.data.datasource.TrackEtaCardRepository;
import in.calteria.revampedtasktracking.data.datasource.TrackInfoLocalDS;
import in.calteria.revampedtasktracking.data.datasource.TrackInfoRepository;
import in.calteria.revampedtasktracking.di.AdvertisementModule;
import in.calteria.revampedtasktracking.di.AdvertisementModule_ProvideAdvertisementAPIFactory;
import in.calteria.revampedtasktracking.di.TaskTrackingBindingModule_BindTaskTrackingActivity;
import in.calteria.revampedtasktracking.di.TaskTrackingModule;
import in.calteria.revampedtasktracking.di.TaskTrackingModule_ProvideTaskTrackingAPIFactory;
import in.calteria.revampedtasktracking.di.TrackEtaCardModule;
import in.calteria.revampedtasktracking.di.TrackEtaCardModule_ProvidesTrackEtaCardLocalDSFactory;
import in.calteria.revampedtasktracking.di.TrackEtaCardModule_ProvidesTrackInfoDAOFactory;
import in.calteria.revampedtasktracking.di.TrackEtaCardModule_TrackEtaCardRepositoryFactory;
import in.calteria.revampedtasktracking.di.TrackInfoModule;
import in.calteria.revampedtasktracking.di.TrackInfoModule_ProvidesTrackInfoDAOFactory;
import in.calteria.revampedtasktracking.di.TrackInfoModule_ProvidesTrackInfoLocalDSFactory;
import in.calteria.revampedtasktracking.di.TrackInfoModule_TrackInfoRepositoryFactory;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import app.sync.LiveSyncCoordinator;
import app.sync.LiveSyncCoordinator_MembersInjector;

import app.ordertracking.OrderTrackingApiSource;

import app.widgets.repository.WidgetsRepository;

import retrofit2.Converter;
import retrofit2.Retrofit;

import in.core.welvozo.services.PusherDataProcessingService_MembersInjector;

import app.widgets.di.ComponentsModule;
import app.widgets.di.ConfirmItemsApiProvider;
import app.widgets.di.PillionSyncApiProvider;
import in.core.welvozo.services.PusherDataProcessingServiceSubcomponent;
import app.widgets.di.SyncApiProvider;
import app.widgets.di.SyncPusherModule;
import app.widgets.di.WidgetsComponentApiProvider;
import app.widgets.di.WidgetsDaoProvider;
import app.widgets.di.WidgetsLocalSourceProvider;
import app.widgets.di.WidgetsModule;
import app.widgets.di.WidgetsRepositoryProvider;
import app.widgets.di.WidgetsServiceProvider;
import app.widgets.di.WidgetsViewModelProvider;

/**
 * This class builds AppComponentImpl from fifteen modules plus the ChatApplication. It holds one
 * factory class and one subcomponent class for each of the eighteen Android types listed in the
 * dispatch map. The Pillion subcomponents also receive their own PillionModule.
 */
public final class DaggerAppComponent {
    /**
     * No instance is ever made; the static builder() is the only entry point.
     */
    private DaggerAppComponent() {
    }

    /**
     * Each call returns a fresh Builder. Each root built this way gets its own DoubleCheck caches,
     * so two roots never share an OkHttp client, Moshi or Retrofit.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Only the application comes from outside. Every module is created inside build() with its
     * no-argument constructor, so a caller cannot pass a preconfigured module through this
     * builder.
     */
    public static final class Builder implements AppComponent.Builder {
        /**
         * Null until application(...) succeeds; build() checks it and fails rather than pass null
         * on to the root.
         */
        private ChatApplication application;

        /**
         * The builder remembers nothing but the application, so every call to build() creates new
         * module instances and a new root with empty caches. Calling it twice on one builder
         * yields two independent graphs that share only the application object.
         */
        @Override
        public AppComponent build() {
            // Preconditions.checkBuilderRequirement receives the stored application and ChatApplication.class before any module is
            // constructed. The application is the only input the caller supplies, so
            // application(...) has to be called before build().
            Preconditions.checkBuilderRequirement(this.application, ChatApplication.class);
            // Each constructor parameter has a distinct type, so two module arguments in the wrong
            // order fail to compile instead of binding the wrong module.
            return new AppComponentImpl(
                    new AppModule(),
                    new NetworkModule(),
                    new SyncPusherModule(),
                    new OrderListingModule(),
                    new OrdersLocalDSModule(),
                    new ComponentsModule(),
                    new RunnerModule(),
                    new TrackInfoModule(),
                    new WidgetsModule(),
                    new TaskTrackingModule(),
                    new OrderDetailsModule(),
                    new TrackEtaCardModule(),
                    new AgeVerifyFinalConfirmationModule(),
                    new AgeVerificationModule(),
                    new AdvertisementModule(),
                    application
            );
        }

        /**
         * A null argument throws from checkNotNull before the assignment, so any application
         * stored by an earlier call stays in place. A second non-null call simply replaces the
         * first.
         */
        @Override
        public Builder application(ChatApplication application) {
            // This stores the value Preconditions.checkNotNull returns, not the argument itself, and returns this so
            // the call can chain into build().
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        /**
         * Private, so instances come only from DaggerAppComponent.builder().
         */
        private Builder() {
        }
    }

    /**
     * The root of the graph: it owns the module instances, the cached network providers and the
     * nineteen dispatch providers, and it serves the public AppComponent getters. Subcomponents
     * are nested in the same outer class, so they call its private builder methods and read its
     * private fields directly. Renaming or narrowing those members therefore affects them too.
     */
    public static final class AppComponentImpl implements AppComponent {
        /**
         * Captured by the anonymous providers in initialize and passed to every factory, builder
         * and subcomponent. Inside an anonymous Provider, a plain this would mean the provider,
         * not the root.
         */
        private final AppComponentImpl appComponentImpl = this;

        /**
         * Module fields are read by the private builder methods below and, through
         * appComponentImpl, by the subcomponents. AgeVerifyFinalConfirmationModule has no field
         * here because its only uses are the five factory creations in initialize.
         */
        private final SyncPusherModule syncPusherModule;

        private final WidgetsModule widgetsModule;

        private final ComponentsModule componentsModule;

        private final TrackInfoModule trackInfoModule;

        private final TrackEtaCardModule trackEtaCardModule;

        private final OrderListingModule orderListingModule;

        private final OrdersLocalDSModule ordersLocalDSModule;

        private final RunnerModule runnerModule;

        private final OrderDetailsModule orderDetailsModule;

        private final TaskTrackingModule taskTrackingModule;

        private final AppModule appModule;

        /**
         * Read only by context(), which hands it to AppModule's app-context method together with
         * appModule. Subcomponents reach it through context(), not through this field.
         */
        private final ChatApplication application;

        private final NetworkModule networkModule;

        private final AgeVerificationModule ageVerificationModule;

        private final AdvertisementModule advertisementModule;

        /**
         * Wrapped in DoubleCheck, so the first get() builds the client and every later get(), from
         * the root or any subcomponent, returns that same instance. Every network API built in
         * this file receives this one client.
         */
        private Provider<OkHttpClient> okHttpClientProvider;

        /**
         * Its only reader is Moshi's factory, which receives this provider itself rather than a
         * value taken from it.
         */
        private Provider<Function0<String>> fraudDataSupplierProvider;

        /**
         * Cached like the client. It is read by converterFactory(), taskTrackingAPI(),
         * advertisementAPI() and the converter factory provider, so every converter factory in the
         * graph wraps the same Moshi instance.
         */
        private Provider<Moshi> moshiProvider;

        /**
         * Not cached: each get() makes a new Converter.Factory around the cached Moshi. Only
         * retrofitProvider and the final-confirmation API provider read it; the private builder
         * methods call converterFactory() instead and never touch this field.
         */
        private Provider<Converter.Factory> provideConverterFactoryProvider;

        /**
         * Cached. Only retrofit() on the root and on AppSubComponentImpl read it. None of the API
         * builders in this file take Retrofit, so building an API never forces this provider to
         * build.
         */
        private Provider<Retrofit> retrofitProvider;

        /**
         * Nineteen provider fields follow, one for each key of the dispatch map. Seventeen return
         * a subcomponent Factory. The EnterUpiAddressActivity one and the legacy order-listing one
         * return a Builder, whose seed instance must be set before build().
         */
        private Provider<TaskTrackingBindingModule_BindTaskTrackingActivity.TaskTrackingActivitySubcomponent.Factory> taskTrackingActivitySubcomponentFactoryProvider;

        private Provider<OrderListingBindingModule_BindOrderListingFragment.OrderListingFragmentSubcomponent.Factory> orderListingFragmentSubcomponentFactoryProvider;

        private Provider<OrderListingBindingModule_BindEditItemConfirmationActivity.EditOrderConfirmationActivitySubcomponent.Factory> editOrderConfirmationActivitySubcomponentFactoryProvider;

        private Provider<OrderListingBindingModule_BindFaqActivity.FaqActivitySubcomponent.Factory> faqActivitySubcomponentFactoryProvider;

        private Provider<OrderListingBindingModule_BindSupportChatActivity.SupportChatActivitySubcomponent.Factory> supportChatActivitySubcomponentFactoryProvider;

        private Provider<OrderListingBindingModule_BindTaskChatFragment.TaskChatFragmentSubcomponent.Factory> taskChatFragmentSubcomponentFactoryProvider;

        private Provider<OrderDetailsBindingModule_BindOrderDetailsActivity.OrderDetailsActivitySubcomponent.Factory> orderDetailsActivitySubcomponentFactoryProvider;

        private Provider<PusherDataProcessingServiceSubcomponent.Factory> pusherDataProcessingServiceSubcomponentFactoryProvider;

        private Provider<AgeVerifyFinalConfirmationBindingModule_BindVerificationAnimationActivity.AgeVerifyFinalConfirmationActivitySubcomponent.Factory> ageVerifyFinalConfirmationActivitySubcomponentFactoryProvider;

        private Provider<AgeVerificationBindingModule_BindAgeVerificationActivity.AgeVerificationActivitySubcomponent.Factory> ageVerificationActivitySubcomponentFactoryProvider;

        /**
         * The four Pillion providers lead to factories whose create() also makes a new
         * PillionModule. Each Pillion subcomponent therefore carries its own module instance.
         */
        private Provider<PillionInjectorsModule_PillionActivity.PillionActivitySubcomponent.Factory> pillionActivitySubcomponentFactoryProvider;

        private Provider<PillionInjectorsModule_BookMyRideFragment.BookMyRideFragmentSubcomponent.Factory> bookMyRideFragmentSubcomponentFactoryProvider;

        private Provider<PillionInjectorsModule_RideChargesFragment.RideChargesFragmentSubcomponent.Factory> rideChargesFragmentSubcomponentFactoryProvider;

        private Provider<PillionInjectorsModule_LookingForPartnerFragment.LookingForPartnerFragmentSubcomponent.Factory> lookingForPartnerFragmentSubcomponentFactoryProvider;

        private Provider<AndroidInjectorsModule_AllPaymentsOptionDialogFragment.AllPaymentsOptionDialogFragmentSubcomponent.Factory> allPaymentsOptionDialogFragmentSubcomponentFactoryProvider;

        private Provider<AndroidInjectorsModule_PaymentsWrapperActivity.PaymentsWrapperActivitySubcomponent.Factory> paymentsWrapperActivitySubcomponentFactoryProvider;

        /**
         * A builder keeps the seed instance between seedInstance(...) and build(). Getting a fresh
         * builder on each get() keeps one injection's seed from being seen by another.
         */
        private Provider<AndroidInjectorsModule_EnterUpiAddressActivity.EnterUpiAddressActivitySubcomponent.Builder> enterUpiAddressActivitySubcomponentBuilderProvider;

        /**
         * Keyed by com.calteria.orderListing.OrderListingFragment. That is a different class from
         * the imported in.calteria.revampedorderlisting.OrderListingFragment served by
         * orderListingFragmentSubcomponentFactoryProvider.
         */
        private Provider<AndroidInjectorsModule_OrderListingFragment.OrderListingFragmentSubcomponent.Builder> legacyOrderListingFragmentSubcomponentBuilderProvider;

        private Provider<AndroidInjectorsModule_ContributeEnterCvvDialogFragment.EnterCvvDialogFragmentSubcomponent.Factory> enterCvvDialogFragmentSubcomponentFactoryProvider;

        /**
         * The five final-confirmation providers form one unscoped chain. Each get() on the view
         * model provider at its end builds a new API, remote data source, repository, use case and
         * view model.
         */
        private Provider<AgeVerifyFinalConfirmationAPI> provideCalteriaVerificationAPIProvider;

        private Provider<AgeVerifyFinalConfirmationRemoteDS> providesAgeVerificationRemoteDSProvider;

        private Provider<AgeVerifyFinalConfirmationRepository> providesAgeVerificationRepositoryProvider;

        private Provider<AgeVerifyFinalConfirmationUseCase> providesVerifyAgeUseCaseProvider;

        /**
         * The only entry of the view-model map built in mapOfClassOfAndProviderOfViewModel().
         */
        private Provider<AgeVerificationViewModel> ageVerificationViewModelProvider;

        /**
         * Every module parameter is stored before initialize runs, though initialize reads only
         * its parameters. The provider fields stay null until initialize returns, so nothing that
         * injects or reads a provider may run from inside this constructor.
         */
        private AppComponentImpl(AppModule appModuleParam, NetworkModule networkModuleParam,
                                 SyncPusherModule syncPusherModuleParam, OrderListingModule orderListingModuleParam,
                                 OrdersLocalDSModule ordersLocalDSModuleParam, ComponentsModule componentsModuleParam,
                                 RunnerModule runnerModuleParam, TrackInfoModule trackInfoModuleParam,
                                 WidgetsModule widgetsModuleParam, TaskTrackingModule taskTrackingModuleParam,
                                 OrderDetailsModule orderDetailsModuleParam,
                                 TrackEtaCardModule trackEtaCardModuleParam,
                                 AgeVerifyFinalConfirmationModule ageVerifyFinalConfirmationModuleParam,
                                 AgeVerificationModule ageVerificationModuleParam,
                                 AdvertisementModule advertisementModuleParam, ChatApplication applicationParam) {
            this.syncPusherModule = syncPusherModuleParam;
            this.widgetsModule = widgetsModuleParam;
            this.componentsModule = componentsModuleParam;
            this.trackInfoModule = trackInfoModuleParam;
            this.trackEtaCardModule = trackEtaCardModuleParam;
            this.orderListingModule = orderListingModuleParam;
            this.ordersLocalDSModule = ordersLocalDSModuleParam;
            this.runnerModule = runnerModuleParam;
            this.orderDetailsModule = orderDetailsModuleParam;
            this.taskTrackingModule = taskTrackingModuleParam;
            this.appModule = appModuleParam;
            this.application = applicationParam;
            this.networkModule = networkModuleParam;
            this.ageVerificationModule = ageVerificationModuleParam;
            this.advertisementModule = advertisementModuleParam;
            initialize(appModuleParam, networkModuleParam, syncPusherModuleParam, orderListingModuleParam,
                    ordersLocalDSModuleParam, componentsModuleParam, runnerModuleParam, trackInfoModuleParam,
                    widgetsModuleParam, taskTrackingModuleParam, orderDetailsModuleParam,
                    trackEtaCardModuleParam, ageVerifyFinalConfirmationModuleParam, ageVerificationModuleParam, advertisementModuleParam,
                    applicationParam);
        }

        /**
         * Assigns every Provider field in two parts. First come nineteen dispatch providers whose
         * order is free. Then come the network and final-confirmation providers, whose order is
         * fixed because each create call reads fields assigned before it. No field is reassigned
         * after this method.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
                final SyncPusherModule syncPusherModuleParam, final OrderListingModule orderListingModuleParam,
                final OrdersLocalDSModule ordersLocalDSModuleParam, final ComponentsModule componentsModuleParam,
                final RunnerModule runnerModuleParam, final TrackInfoModule trackInfoModuleParam,
                final WidgetsModule widgetsModuleParam, final TaskTrackingModule taskTrackingModuleParam,
                final OrderDetailsModule orderDetailsModuleParam,
                final TrackEtaCardModule trackEtaCardModuleParam,
                final AgeVerifyFinalConfirmationModule ageVerifyFinalConfirmationModuleParam,
                final AgeVerificationModule ageVerificationModuleParam,
                final AdvertisementModule advertisementModuleParam, final ChatApplication applicationParam) {
            // These nineteen providers capture only appComponentImpl and read no other field when
            // created. Their order among themselves, and relative to the network block further
            // down, therefore carries no dependency. Each get() returns a new factory or builder
            // holding nothing but the root.
            this.taskTrackingActivitySubcomponentFactoryProvider =
                    new Provider<TaskTrackingBindingModule_BindTaskTrackingActivity.TaskTrackingActivitySubcomponent.Factory>() {
                        @Override
                        public TaskTrackingBindingModule_BindTaskTrackingActivity.TaskTrackingActivitySubcomponent.Factory get() {
                            return new TaskTrackingActivitySubcomponentFactory(appComponentImpl);
                        }
                    };
            this.orderListingFragmentSubcomponentFactoryProvider =
                    new Provider<OrderListingBindingModule_BindOrderListingFragment.OrderListingFragmentSubcomponent.Factory>() {
                        @Override
                        public OrderListingBindingModule_BindOrderListingFragment.OrderListingFragmentSubcomponent.Factory get() {
                            return new OrderListingFragmentSubcomponentFactory(appComponentImpl);
                        }
                    };
            this.editOrderConfirmationActivitySubcomponentFactoryProvider =
                    new Provider<OrderListingBindingModule_BindEditItemConfirmationActivity.EditOrderConfirmationActivitySubcomponent.Factory>() {
                        @Override
                        public OrderListingBindingModule_BindEditItemConfirmationActivity.EditOrderConfirmationActivitySubcomponent.Factory get() {
                            return new EditOrderConfirmationActivitySubcomponentFactory(appComponentImpl);
                        }
                    };
            this.faqActivitySubcomponentFactoryProvider =
                    new Provider<OrderListingBindingModule_BindFaqActivity.FaqActivitySubcomponent.Factory>() {
                        @Override
                        public OrderListingBindingModule_BindFaqActivity.FaqActivitySubcomponent.Factory get() {
                            return new FaqActivitySubcomponentFactory(appComponentImpl);
                        }
                    };
            this.supportChatActivitySubcomponentFactoryProvider =
                    new Provider<OrderListingBindingModule_BindSupportChatActivity.SupportChatActivitySubcomponent.Factory>() {
                        @Override
                        public OrderListingBindingModule_BindSupportChatActivity.SupportChatActivitySubcomponent.Factory get() {
                            return new SupportChatActivitySubcomponentFactory(appComponentImpl);
                        }
                    };
            this.taskChatFragmentSubcomponentFactoryProvider =
                    new Provider<OrderListingBindingModule_BindTaskChatFragment.TaskChatFragmentSubcomponent.Factory>() {
                        @Override
                        public OrderListingBindingModule_BindTaskChatFragment.TaskChatFragmentSubcomponent.Factory get() {
                            return new TaskChatFragmentSubcomponentFactory(appComponentImpl);
                        }
                    };
            this.orderDetailsActivitySubcomponentFactoryProvider =
                    new Provider<OrderDetailsBindingModule_BindOrderDetailsActivity.OrderDetailsActivitySubcomponent.Factory>() {
                        @Override
                        public OrderDetailsBindingModule_BindOrderDetailsActivity.OrderDetailsActivitySubcomponent.Factory get() {
                            return new OrderDetailsActivitySubcomponentFactory(appComponentImpl);
                        }
                    };
            // Keyed by a service class rather than an activity or fragment. Its subcomponent is
            // reached through the same class-keyed map as the others.
            this.pusherDataProcessingServiceSubcomponentFactoryProvider =
                    new Provider<PusherDataProcessingServiceSubcomponent.Factory>() {
                        @Override
                        public PusherDataProcessingServiceSubcomponent.Factory get() {
                            return new PusherDataProcessingServiceSubcomponentFactory(appComponentImpl);
                        }
                    };
            this.ageVerifyFinalConfirmationActivitySubcomponentFactoryProvider =
            new Provider<AgeVerifyFinalConfirmationBindingModule_BindVerificationAnimationActivity.AgeVerifyFinalConfirmationActivitySubcomponent.Factory>() {
                @Override
                public AgeVerifyFinalConfirmationBindingModule_BindVerificationAnimationActivity.AgeVerifyFinalConfirmationActivitySubcomponent.Factory get() {
                    return new AgeVerifyFinalConfirmationActivitySubcomponentFactory(appComponentImpl);
                }
            };
            this.ageVerificationActivitySubcomponentFactoryProvider =
                    new Provider<AgeVerificationBindingModule_BindAgeVerificationActivity.AgeVerificationActivitySubcomponent.Factory>() {
                        @Override
                        public AgeVerificationBindingModule_BindAgeVerificationActivity.AgeVerificationActivitySubcomponent.Factory get() {
                            return new AgeVerificationActivitySubcomponentFactory(appComponentImpl);
                        }
                    };

            // Same pattern as the providers above. The difference shows only in the factory's
            // create(), which adds a new PillionModule.
            this.pillionActivitySubcomponentFactoryProvider = new Provider<PillionInjectorsModule_PillionActivity.PillionActivitySubcomponent.Factory>() {
                @Override
                public PillionInjectorsModule_PillionActivity.PillionActivitySubcomponent.Factory get() {
                    return new PillionActivitySubcomponentFactory(appComponentImpl);
                }
            };
            this.bookMyRideFragmentSubcomponentFactoryProvider = new Provider<PillionInjectorsModule_BookMyRideFragment.BookMyRideFragmentSubcomponent.Factory>() {
                @Override
                public PillionInjectorsModule_BookMyRideFragment.BookMyRideFragmentSubcomponent.Factory get() {
                    return new BookMyRideFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.rideChargesFragmentSubcomponentFactoryProvider = new Provider<PillionInjectorsModule_RideChargesFragment.RideChargesFragmentSubcomponent.Factory>() {
                @Override
                public PillionInjectorsModule_RideChargesFragment.RideChargesFragmentSubcomponent.Factory get() {
                    return new RideChargesFragmentSubcomponentFactory(appComponentImpl);
                }
            };
            this.lookingForPartnerFragmentSubcomponentFactoryProvider = new Provider<PillionInjectorsModule_LookingForPartnerFragment.LookingForPartnerFragmentSubcomponent.Factory>() {
                @Override
                public PillionInjectorsModule_LookingForPartnerFragment.LookingForPartnerFragmentSubcomponent.Factory get() {
                    return new LookingForPartnerFragmentSubcomponentFactory(appComponentImpl);
                }
            };

            // The AllPaymentsOption and EnterCvv dialog fragments and PaymentsWrapperActivity get
            // subcomponents that inject only a dispatching injector, with no network dependency.
            this.allPaymentsOptionDialogFragmentSubcomponentFactoryProvider = new Provider<AndroidInjectorsModule_AllPaymentsOptionDialogFragment.AllPaymentsOptionDialogFragmentSubcomponent.Factory>() {
                @Override
                public AndroidInjectorsModule_AllPaymentsOptionDialogFragment.AllPaymentsOptionDialogFragmentSubcomponent.Factory get() {
                    return new AllPaymentsOptionDialogFragmentSubcomponentFactory(appComponentImpl);
                }
            };

            this.paymentsWrapperActivitySubcomponentFactoryProvider = new Provider<AndroidInjectorsModule_PaymentsWrapperActivity.PaymentsWrapperActivitySubcomponent.Factory>() {
                @Override
                public AndroidInjectorsModule_PaymentsWrapperActivity.PaymentsWrapperActivitySubcomponent.Factory get() {
                    return new PaymentsWrapperActivitySubcomponentFactory(appComponentImpl);
                }
            };
            // Handing out one shared builder here would let its seedInstance field carry over from
            // one injection to the next, so each get() builds a new one.
            this.enterUpiAddressActivitySubcomponentBuilderProvider = new Provider<AndroidInjectorsModule_EnterUpiAddressActivity.EnterUpiAddressActivitySubcomponent.Builder>() {
                @Override
                public AndroidInjectorsModule_EnterUpiAddressActivity.EnterUpiAddressActivitySubcomponent.Builder get() {
                    return new EnterUpiAddressActivitySubcomponentBuilder(appComponentImpl);
                }
            };
            this.legacyOrderListingFragmentSubcomponentBuilderProvider = new Provider<AndroidInjectorsModule_OrderListingFragment.OrderListingFragmentSubcomponent.Builder>() {
                @Override
                public AndroidInjectorsModule_OrderListingFragment.OrderListingFragmentSubcomponent.Builder get() {
                    return new LegacyOrderListingFragmentSubcomponentBuilder(appComponentImpl);
                }
            };

            // Last of the dispatch providers. The network block below starts the part of
            // initialize whose order matters.
            this.enterCvvDialogFragmentSubcomponentFactoryProvider = new Provider<AndroidInjectorsModule_ContributeEnterCvvDialogFragment.EnterCvvDialogFragmentSubcomponent.Factory>() {
                @Override
                public AndroidInjectorsModule_ContributeEnterCvvDialogFragment.EnterCvvDialogFragmentSubcomponent.Factory get() {
                    return new EnterCvvDialogFragmentSubcomponentFactory(appComponentImpl);
                }
            };

            // This must be assigned before moshiProvider, retrofitProvider and
            // provideCalteriaVerificationAPIProvider. Each of those create calls reads the field at
            // this point and would receive null if it were set later. DoubleCheck.provider wraps this provider,
            // the fraud-data supplier, Moshi and Retrofit, but not the converter factory provider.
            this.okHttpClientProvider =
                    DoubleCheck.provider(NetworkModule_OkHttpClientFactory.create(networkModuleParam));
            // Must come before moshiProvider, whose create call receives this field's current
            // value.
            this.fraudDataSupplierProvider = DoubleCheck.provider(
                    NetworkModule_FraudDataSupplierFactory.create(networkModuleParam));
            // Nothing is built here: the supplier and Moshi are created only on the first get() of
            // moshiProvider. That call goes through both DoubleCheck wrappers and then keeps its
            // results.
            this.moshiProvider = DoubleCheck.provider(
                    NetworkModule_MoshiFactory.create(networkModuleParam,
                            this.fraudDataSupplierProvider));
            // This is not wrapped in DoubleCheck.provider, unlike its neighbours. It reads moshiProvider and is
            // itself read by retrofitProvider and provideCalteriaVerificationAPIProvider, so it has
            // to sit between them.
            this.provideConverterFactoryProvider =
                    NetworkModule_ProvideConverterFactoryFactory.create(networkModuleParam,
                            this.moshiProvider);
            // Retrofit's first get() pulls the client and one converter factory, and DoubleCheck
            // then keeps that Retrofit. Its converter factory stays fixed from then on, even
            // though the provider it came from makes a new one per get().
            this.retrofitProvider = DoubleCheck.provider(NetworkModule_RetrofitFactory.create(networkModuleParam, okHttpClientProvider, provideConverterFactoryProvider));
            // This starts the final-confirmation chain: API, remote data source, repository, use
            // case, view model. Each line passes in the field assigned on the line before it, so
            // the five lines must keep this order. None of them is wrapped in DoubleCheck.provider. The API is
            // built from the client and converter providers, not from retrofitProvider.
            this.provideCalteriaVerificationAPIProvider = AgeVerifyFinalConfirmationModule_ProvideCalteriaVerificationAPIFactory.create(ageVerifyFinalConfirmationModuleParam, okHttpClientProvider, provideConverterFactoryProvider);
            // Each remote data source built by this provider gets a new API from the provider
            // above, with a converter factory of its own rather than the one inside the cached
            // Retrofit.
            this.providesAgeVerificationRemoteDSProvider = AgeVerifyFinalConfirmationModule_ProvidesAgeVerificationRemoteDSFactory.create(ageVerifyFinalConfirmationModuleParam, provideCalteriaVerificationAPIProvider);
            this.providesAgeVerificationRepositoryProvider = AgeVerifyFinalConfirmationModule_ProvidesAgeVerificationRepositoryFactory.create(ageVerifyFinalConfirmationModuleParam, providesAgeVerificationRemoteDSProvider);
            this.providesVerifyAgeUseCaseProvider = AgeVerifyFinalConfirmationModule_ProvidesVerifyAgeUseCaseFactory.create(ageVerifyFinalConfirmationModuleParam, providesAgeVerificationRepositoryProvider);
            // The view model factory takes no module; it receives only the use-case provider, so
            // each view model get() pulls a new use case and everything beneath it.
            this.ageVerificationViewModelProvider = AgeVerificationViewModel_Factory.create(providesVerifyAgeUseCaseProvider);
        }

        @Override
        public void inject(StateSyncLogic stateSyncLogic) {
        }

        /**
         * This does the same injection as AppSubComponentImpl.inject(LiveSyncCoordinator).
         * Through either path the handler gets a freshly built
         * OrderTrackingApiSource.
         */
        @Override
        public void inject(LiveSyncCoordinator calteriaTaskDataHandler) {
            // Delegates to the private injector; the root and AppSubComponentImpl keep separate
            // copies of that injector with the same body.
            injectCalteriaPollingDataHandler(calteriaTaskDataHandler);
        }

        @Override
        public void inject(ChatApplication arg0) {
            // The only place in this file that sets the application's Android injector. It gives
            // the application a dispatcher over the nineteen-key map, and each call builds a new
            // map and dispatcher.
            injectChatApplication(arg0);
        }

        /**
         * Built from the client and Moshi directly rather than from converterFactory(), like
         * taskTrackingAPI(). Its only caller is the AdvertisementAPIHelper injection in
         * AppSubComponentImpl, which gets a new API object each time.
         */
        private AdvertisementAPI advertisementAPI() {
            return AdvertisementModule_ProvideAdvertisementAPIFactory.provideAdvertisementAPI(advertisementModule, okHttpClientProvider.get(), moshiProvider.get());
        }

        /**
         * Besides the module, client and a fresh converter factory, the API receives a base URL
         * from AgeVerificationModule's own method. That method is evaluated again on every call.
         */
        private AgeVerificationApi ageVerificationApi() {
            return AgeVerificationModule_ProvideAgeVerificationApiFactory.provideAgeVerificationApi(ageVerificationModule, okHttpClientProvider.get(), converterFactory(), AgeVerificationModule_ProvideBaseUrlFactory.provideBaseUrl(ageVerificationModule));
        }

        /**
         * Wraps a freshly built AgeVerificationApi; its only caller is
         * ageVerificationRepository().
         */
        private AgeVerificationRemoteDS ageVerificationRemoteDS() {
            return AgeVerificationModule_ProvidesAgeVerificationRemoteDsFactory.providesAgeVerificationRemoteDs(ageVerificationModule, ageVerificationApi());
        }

        /**
         * The chain runs from API to remote data source to repository, each built by the call
         * beneath it. The AgeVerificationActivity injection is its only caller, and each injection
         * reads the client once and Moshi once.
         */
        private AgeVerificationRepository ageVerificationRepository() {
            return AgeVerificationModule_ProviesAgeVerificationRepositoryFactory.proviesAgeVerificationRepository(ageVerificationModule, ageVerificationRemoteDS());
        }

        /**
         * Each call builds its own WidgetsComponentApi, reading the client once and Moshi once
         * through converterFactory(). Callers are orderRepository() and
         * postCheckoutModelsWrapperRepository(). LookingForPartnerFragmentSubcomponentImpl keeps a
         * private copy with the same shape.
         */
        private WidgetsApiSource componentsRemoteDS() {
            return WidgetsServiceProvider.provideWidgetsService(componentsModule, widgetsComponentApi());
        }

        /**
         * Like syncApi() and pillionSyncApi(), this is built with the SyncPusherModule instance,
         * the client and a new converter factory. Its only caller is
         * postCheckoutModelsWrapperRepository().
         */
        private ConfirmItemsApi confirmItemsApi() {
            return ConfirmItemsApiProvider.provideConfirmItemsApi(syncPusherModule, okHttpClientProvider.get(), converterFactory());
        }

        /**
         * Ten injection paths call this: the application, PillionActivity, the three Pillion
         * fragments, both payment screens, EnterUpiAddressActivity, the legacy fragment and
         * EnterCvvDialogFragment. Each gets a new dispatcher over a new map, but all those maps
         * hold the same provider fields.
         */
        private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject(
        ) {
            // The second argument is an empty string-keyed map, so the dispatcher has only the
            // class-keyed entries to look up.
            return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
        }

        @CanIgnoreReturnValue
        private ChatApplication injectChatApplication(ChatApplication instance) {
            // Sets the application's injector field through the library's members injector, with a
            // dispatcher built on the spot.
            DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
            return instance;
        }

        /**
         * Same body as AppSubComponentImpl's method of the same name, so a change to what
         * LiveSyncCoordinator receives must be made in both places.
         */
        @CanIgnoreReturnValue
        private LiveSyncCoordinator injectCalteriaPollingDataHandler(LiveSyncCoordinator instance) {
            // A complete post-checkout graph is built for this single assignment.
            LiveSyncCoordinator_MembersInjector.injectPostCheckoutModelsWrapperRepository(instance, postCheckoutModelsWrapperRepository());
            return instance;
        }

        /**
         * The size hint is 18, and exactly 18 class/provider pairs follow. Adding or removing a
         * binding means changing both the hint and the chain. A class with no entry here has no
         * factory for the DispatchingAndroidInjector to dispatch to. The raw (Provider) casts are
         * needed because each field is typed to its own subcomponent Factory, which Java generics
         * will not widen to Provider<AndroidInjector.Factory<?>>. A new map is built on every
         * call.
         */
        private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
            // Nineteen class/provider pairs follow a hint of 19. The legacy OrderListingFragment
            // is written fully qualified because the simple name already refers to the imported
            // revamped class, and both must stay separate keys. The two builder providers fit the
            // Provider<AndroidInjector.Factory<?>> value type because AndroidInjector.Builder
            // implements AndroidInjector.Factory. No provider's get() runs here; it runs later,
            // when the dispatcher injects an instance of that class.
            return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(19).put(TaskTrackingActivity.class,
                    (Provider) taskTrackingActivitySubcomponentFactoryProvider).put(OrderListingFragment.class,
                    (Provider) orderListingFragmentSubcomponentFactoryProvider).put(EditOrderConfirmationActivity.class,
                    (Provider) editOrderConfirmationActivitySubcomponentFactoryProvider).put(FaqActivity.class,
                    (Provider) faqActivitySubcomponentFactoryProvider).put(SupportChatActivity.class,
                    (Provider) supportChatActivitySubcomponentFactoryProvider).put(TaskChatFragment.class,
                    (Provider) taskChatFragmentSubcomponentFactoryProvider).put(OrderDetailsActivity.class,
                    (Provider) orderDetailsActivitySubcomponentFactoryProvider).put(PusherDataProcessingService.class,
                    (Provider) pusherDataProcessingServiceSubcomponentFactoryProvider).put(AgeVerifyFinalConfirmationActivity.class,
                    (Provider) ageVerifyFinalConfirmationActivitySubcomponentFactoryProvider).put(AgeVerificationActivity.class,
                    (Provider) ageVerificationActivitySubcomponentFactoryProvider).put(PillionActivity.class, (Provider) pillionActivitySubcomponentFactoryProvider)
                    .put(BookMyRideFragment.class, (Provider) bookMyRideFragmentSubcomponentFactoryProvider).put(RideChargesFragment.class, (Provider) rideChargesFragmentSubcomponentFactoryProvider)
                    .put(LookingForPartnerFragment.class, (Provider) lookingForPartnerFragmentSubcomponentFactoryProvider).put(AllPaymentsOptionDialogFragment.class, (Provider) allPaymentsOptionDialogFragmentSubcomponentFactoryProvider)
                    .put(PaymentsWrapperActivity.class, (Provider) paymentsWrapperActivitySubcomponentFactoryProvider)
                    .put(EnterUpiAddressActivity.class, (Provider) enterUpiAddressActivitySubcomponentBuilderProvider)
                    .put(com.calteria.orderListing.OrderListingFragment.class, (Provider) legacyOrderListingFragmentSubcomponentBuilderProvider).put(EnterCvvDialogFragment.class, (Provider) enterCvvDialogFragmentSubcomponentFactoryProvider)
                    .build();
        }

        /**
         * One entry only, so ViewModelFactory receives a map naming AgeVerificationViewModel and
         * nothing else.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
            // The raw cast is needed because the field is a Provider<AgeVerificationViewModel>,
            // which Java generics will not treat as a Provider<ViewModel>. A new immutable
            // singleton map is made on every call.
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(AgeVerificationViewModel.class, (Provider) ageVerificationViewModelProvider);
        }

        /**
         * Reads the client once and Moshi once through converterFactory(); orderRemoteDS() is the
         * only caller.
         */
        private OrderAPI orderAPI() {
            return OrderListingModule_ProvideOrderAPIFactory.provideOrderAPI(orderListingModule, okHttpClientProvider.get(), converterFactory());
        }

        /**
         * Built for postCheckoutModelsWrapperRepository(), its only caller, with the client and a
         * new converter factory.
         */
        private OrderDetailsApi orderDetailsApi() {
            return OrderDetailsModule_ProvideOrderDetailApiFactory.provideOrderDetailApi(orderDetailsModule, okHttpClientProvider.get(), converterFactory());
        }

        /**
         * Wraps a new OrderAPI on every call; nothing is shared between two remote data sources.
         */
        private OrderRemoteDS orderRemoteDS() {
            return OrderListingModule_ProvideOrderRemoteDSFactory.provideOrderRemoteDS(orderListingModule, orderAPI());
        }

        /**
         * Combines three parts: a local data source made inline from OrdersLocalDSModule, a remote
         * data source and a WidgetsApiSource. One call reads the client twice and Moshi twice,
         * once for the order API and once for the components API. It is called for each
         * OrderListingFragment injection and inside postCheckoutModelsWrapperRepository().
         */
        private OrderRepository orderRepository() {
            return OrderListingModule_ProvideOrderRepositoryFactory.provideOrderRepository(orderListingModule, OrdersLocalDSModule_ProvideOrderLocalDSFactory.provideOrderLocalDS(ordersLocalDSModule), orderRemoteDS(), componentsRemoteDS());
        }

        /**
         * Same three inputs as syncApi(); only postCheckoutModelsWrapperRepository() calls it.
         */
        private PillionSyncApi pillionSyncApi() {
            return PillionSyncApiProvider.providePillionSyncApi(syncPusherModule, okHttpClientProvider.get(), converterFactory());
        }

        /**
         * Nothing here is cached. Every call rebuilds the whole graph: new API objects, data
         * sources and repositories. componentsRemoteDS() is called directly here and again inside
         * orderRepository(), so one call makes two WidgetsApiSource objects, each on its own
         * WidgetsComponentApi. Counting the builders below, one call reads okHttpClientProvider
         * nine times and moshiProvider nine times (eight through converterFactory() and one in
         * taskTrackingAPI()). Objects are shared between injections only through those two
         * providers. TaskTrackingActivity, EditOrderConfirmationActivity, SupportChatActivity,
         * OrderDetailsActivity, PusherDataProcessingService and LiveSyncCoordinator each
         * trigger one such call per injection.
         */
        private OrderTrackingApiSource postCheckoutModelsWrapperRepository() {
            // The twelve arguments are positional. The WidgetsApiSource passed second is a
            // different object from the one orderRepository() builds for itself.
            return WidgetsViewModelProvider.provideWidgetsViewModel(syncPusherModule, widgetsRepository(), componentsRemoteDS(), trackInfoRepository(), trackEtaCardRepository(),  orderRepository(), runnerRepository(), syncApi(), pillionSyncApi(), orderDetailsApi(), taskTrackingAPI(), confirmItemsApi());
        }

        /**
         * Client plus a new converter factory; runnerRemoteDS() is its only caller.
         */
        private RunnerAPI runnerAPI() {
            return RunnerModule_ProvideRunnerAPIFactory.provideRunnerAPI(runnerModule, okHttpClientProvider.get(), converterFactory());
        }

        /**
         * The DAO is fetched from RunnerModule on each call and handed straight to the local data
         * source. No network provider is read.
         */
        private RunnerLocalDS runnerLocalDS() {
            return RunnerModule_ProvideRunnerLocalDSFactory.provideRunnerLocalDS(runnerModule, RunnerModule_ProvideRunnerDaoFactory.provideRunnerDao(runnerModule));
        }

        private RunnerRemoteDS runnerRemoteDS(
        ) {
            return RunnerModule_ProvideRunnerRemoteDSFactory.provideRunnerRemoteDS(runnerModule, runnerAPI());
        }

        private RunnerRepository runnerRepository(
        ) {
            // One call reads the client once and Moshi once, all through runnerRemoteDS(); the
            // local half touches only the module.
            return RunnerModule_ProvideRunnerRepositoryFactory.provideRunnerRepository(runnerModule, runnerLocalDS(), runnerRemoteDS());
        }

        /**
         * Built with the SyncPusherModule instance; only postCheckoutModelsWrapperRepository()
         * calls it.
         */
        private SyncApi syncApi() {
            return SyncApiProvider.provideSyncApi(syncPusherModule, okHttpClientProvider.get(), converterFactory());
        }

        /**
         * Takes Moshi itself instead of a converter factory. That is why
         * postCheckoutModelsWrapperRepository() reads Moshi once outside converterFactory().
         */
        private TaskTrackingAPI taskTrackingAPI() {
            return TaskTrackingModule_ProvideTaskTrackingAPIFactory.provideTaskTrackingAPI(taskTrackingModule, okHttpClientProvider.get(), moshiProvider.get());
        }

        /**
         * The DAO comes from TrackEtaCardModule's own DAO method, not from TrackInfoModule, even
         * though the two factory names end alike. Neither track chain reads the client or Moshi.
         */
        private TrackEtaCardLocalDS trackEtaCardLocalDS() {
            return TrackEtaCardModule_ProvidesTrackEtaCardLocalDSFactory.providesTrackEtaCardLocalDS(trackEtaCardModule, TrackEtaCardModule_ProvidesTrackInfoDAOFactory.providesTrackInfoDAO(trackEtaCardModule));
        }

        /**
         * Rebuilds the local data source and its DAO on every call.
         */
        private TrackEtaCardRepository trackEtaCardRepository(
        ) {
            return TrackEtaCardModule_TrackEtaCardRepositoryFactory.trackEtaCardRepository(trackEtaCardModule, trackEtaCardLocalDS());
        }

        private TrackInfoLocalDS trackInfoLocalDS(
        ) {
            return TrackInfoModule_ProvidesTrackInfoLocalDSFactory.providesTrackInfoLocalDS(trackInfoModule, TrackInfoModule_ProvidesTrackInfoDAOFactory.providesTrackInfoDAO(trackInfoModule));
        }

        /**
         * Local-only, like trackEtaCardRepository(): a DAO, a local data source and the repository
         * are all rebuilt on each call.
         */
        private TrackInfoRepository trackInfoRepository(
        ) {
            return TrackInfoModule_TrackInfoRepositoryFactory.trackInfoRepository(trackInfoModule, trackInfoLocalDS());
        }

        /**
         * A new ViewModelFactory for each AgeVerifyFinalConfirmationActivity injection. Each one
         * sits over a new one-entry map pointing at the same unscoped view-model provider.
         */
        private ViewModelFactory viewModelFactory(
        ) {
            return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        /**
         * Each call reads the client once and builds a new converter factory. Two
         * WidgetsComponentApi objects therefore never share a converter factory, though they share
         * Moshi.
         */
        private WidgetsComponentApi widgetsComponentApi() {
            return WidgetsComponentApiProvider.provideWidgetsComponentApi(componentsModule, okHttpClientProvider.get(), converterFactory());
        }

        /**
         * Builds a DAO from WidgetsModule and wraps it; the result feeds widgetsRepository(), its
         * only caller.
         */
        private LiveWidgetRepository widgetsLocalDS() {
            return WidgetsLocalSourceProvider.provideWidgetsLocalSource(widgetsModule, WidgetsDaoProvider.provideWidgetsDao(widgetsModule));
        }

        /**
         * Local-only, like the track repositories; no network provider is read.
         */
        private WidgetsRepository widgetsRepository() {
            return WidgetsRepositoryProvider.provideWidgetsRepository(widgetsModule, widgetsLocalDS());
        }

        /**
         * Passes the stored application through AppModule on each call. BookMyRideFragment's
         * places and serviceability drivers get their Context this way.
         */
        @Override
        public Context context() {
            return AppModule_AppContextFactory.appContext(appModule, application);
        }

        /**
         * Public so subcomponents and AppComponent clients can use it. Each call makes a new
         * factory around the one cached Moshi. It does not go through
         * provideConverterFactoryProvider, so callers of this method and readers of that field
         * each get factories of their own.
         */
        @Override
        public Converter.Factory converterFactory() {
            return NetworkModule_ProvideConverterFactoryFactory.provideConverterFactory(networkModule, moshiProvider.get());
        }

        /**
         * A new AppSubComponentImpl per call. It holds nothing but this root, so any two of them
         * behave the same and share the root's cached client and Retrofit.
         */
        @Override
        public AppSubComponent getBaseSubcomponent() {
            return new AppSubComponentImpl(appComponentImpl);
        }

        /**
         * Same instance on every call, because the provider is a DoubleCheck.
         */
        @Override
        public OkHttpClient okHttpClient() {
            return okHttpClientProvider.get();
        }

        /**
         * The first call builds Retrofit, pulling the client and a converter factory; later calls
         * return that same Retrofit.
         */
        @Override
        public Retrofit retrofit() {
            return retrofitProvider.get();
        }

        /**
         * No caching here: every call goes through AppModule again, as do the many inline uses of
         * the same method in the subcomponents.
         */
        @Override
        public SchedulersProvider schedulersProvider(
        ) {
            return AppModule_SchedulersProviderFactory.schedulersProvider(appModule);
        }
    }

    /**
     * This is one of seventeen near-identical factories. The dispatch map holds a Provider that
     * builds a new factory per get(), and create() builds a new subcomponent for each injected
     * instance. Preconditions.checkNotNull is given arg0, its result is discarded, and the subcomponent receives arg0
     * itself.
     */
    public static final class TaskTrackingActivitySubcomponentFactory implements TaskTrackingBindingModule_BindTaskTrackingActivity.TaskTrackingActivitySubcomponent.Factory {
        /**
         * The factory holds only the root and has no state of its own, so the new one made on each
         * provider get() is a single small object.
         */
        private final AppComponentImpl appComponentImpl;

        /**
         * Private; the only instances come from taskTrackingActivitySubcomponentFactoryProvider in
         * initialize.
         */
        private TaskTrackingActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public TaskTrackingBindingModule_BindTaskTrackingActivity.TaskTrackingActivitySubcomponent create(
                TaskTrackingActivity arg0) {
            Preconditions.checkNotNull(arg0);
            // A subcomponent is created per injected activity and builds nothing in its
            // constructor; the work happens when inject is called.
            return new TaskTrackingActivitySubcomponentImpl(appComponentImpl, arg0);
        }
    }

    public static final class OrderListingFragmentSubcomponentFactory implements OrderListingBindingModule_BindOrderListingFragment.OrderListingFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private OrderListingFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public OrderListingBindingModule_BindOrderListingFragment.OrderListingFragmentSubcomponent create(
                OrderListingFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new OrderListingFragmentSubcomponentImpl(appComponentImpl, arg0);
        }
    }

    public static final class EditOrderConfirmationActivitySubcomponentFactory implements OrderListingBindingModule_BindEditItemConfirmationActivity.EditOrderConfirmationActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private EditOrderConfirmationActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public OrderListingBindingModule_BindEditItemConfirmationActivity.EditOrderConfirmationActivitySubcomponent create(
                EditOrderConfirmationActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new EditOrderConfirmationActivitySubcomponentImpl(appComponentImpl, arg0);
        }
    }

    public static final class FaqActivitySubcomponentFactory implements OrderListingBindingModule_BindFaqActivity.FaqActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private FaqActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public OrderListingBindingModule_BindFaqActivity.FaqActivitySubcomponent create(FaqActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new FaqActivitySubcomponentImpl(appComponentImpl, arg0);
        }
    }

    public static final class SupportChatActivitySubcomponentFactory implements OrderListingBindingModule_BindSupportChatActivity.SupportChatActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private SupportChatActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public OrderListingBindingModule_BindSupportChatActivity.SupportChatActivitySubcomponent create(
                SupportChatActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new SupportChatActivitySubcomponentImpl(appComponentImpl, arg0);
        }
    }

    public static final class TaskChatFragmentSubcomponentFactory implements OrderListingBindingModule_BindTaskChatFragment.TaskChatFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private TaskChatFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public OrderListingBindingModule_BindTaskChatFragment.TaskChatFragmentSubcomponent create(TaskChatFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new TaskChatFragmentSubcomponentImpl(appComponentImpl, arg0);
        }
    }

    public static final class OrderDetailsActivitySubcomponentFactory implements OrderDetailsBindingModule_BindOrderDetailsActivity.OrderDetailsActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private OrderDetailsActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public OrderDetailsBindingModule_BindOrderDetailsActivity.OrderDetailsActivitySubcomponent create(
                OrderDetailsActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new OrderDetailsActivitySubcomponentImpl(appComponentImpl, arg0);
        }
    }

    /**
     * Serves a service rather than an activity or fragment. Its subcomponent injects the same
     * post-checkout dependency as TaskTrackingActivity.
     */
    public static final class PusherDataProcessingServiceSubcomponentFactory implements PusherDataProcessingServiceSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private PusherDataProcessingServiceSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public PusherDataProcessingServiceSubcomponent create(PusherDataProcessingService arg0) {
            Preconditions.checkNotNull(arg0);
            return new PusherDataProcessingServiceSubcomponentImpl(appComponentImpl, arg0);
        }
    }

    public static final class AgeVerifyFinalConfirmationActivitySubcomponentFactory implements AgeVerifyFinalConfirmationBindingModule_BindVerificationAnimationActivity.AgeVerifyFinalConfirmationActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private AgeVerifyFinalConfirmationActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public AgeVerifyFinalConfirmationBindingModule_BindVerificationAnimationActivity.AgeVerifyFinalConfirmationActivitySubcomponent create(
                AgeVerifyFinalConfirmationActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new AgeVerifyFinalConfirmationActivitySubcomponentImpl(appComponentImpl, arg0);
        }
    }

    public static final class AgeVerificationActivitySubcomponentFactory implements AgeVerificationBindingModule_BindAgeVerificationActivity.AgeVerificationActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private AgeVerificationActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public AgeVerificationBindingModule_BindAgeVerificationActivity.AgeVerificationActivitySubcomponent create(
                AgeVerificationActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new AgeVerificationActivitySubcomponentImpl(appComponentImpl, arg0);
        }
    }

    /**
     * Unlike the factories above, each Pillion factory's create() makes a new PillionModule, so no
     * two Pillion subcomponents share a module instance.
     */
    public static final class PillionActivitySubcomponentFactory implements PillionInjectorsModule_PillionActivity.PillionActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private PillionActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public PillionInjectorsModule_PillionActivity.PillionActivitySubcomponent create(
                PillionActivity arg0) {
            Preconditions.checkNotNull(arg0);
            // The new module lives as long as this subcomponent. PillionActivity and the three
            // Pillion fragments each get a separate module on every injection, since each goes
            // through its own factory.
            return new PillionActivitySubcomponentImpl(appComponentImpl, new PillionModule(), arg0);
        }
    }

    public static final class BookMyRideFragmentSubcomponentFactory implements PillionInjectorsModule_BookMyRideFragment.BookMyRideFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private BookMyRideFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public PillionInjectorsModule_BookMyRideFragment.BookMyRideFragmentSubcomponent create(
                BookMyRideFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new BookMyRideFragmentSubcomponentImpl(appComponentImpl, new PillionModule(), arg0);
        }
    }

    public static final class RideChargesFragmentSubcomponentFactory implements PillionInjectorsModule_RideChargesFragment.RideChargesFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private RideChargesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public PillionInjectorsModule_RideChargesFragment.RideChargesFragmentSubcomponent create(
                RideChargesFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new RideChargesFragmentSubcomponentImpl(appComponentImpl, new PillionModule(), arg0);
        }
    }

    public static final class LookingForPartnerFragmentSubcomponentFactory implements PillionInjectorsModule_LookingForPartnerFragment.LookingForPartnerFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private LookingForPartnerFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public PillionInjectorsModule_LookingForPartnerFragment.LookingForPartnerFragmentSubcomponent create(
                LookingForPartnerFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new LookingForPartnerFragmentSubcomponentImpl(appComponentImpl, new PillionModule(), arg0);
        }
    }

    public static final class AllPaymentsOptionDialogFragmentSubcomponentFactory implements AndroidInjectorsModule_AllPaymentsOptionDialogFragment.AllPaymentsOptionDialogFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private AllPaymentsOptionDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public AndroidInjectorsModule_AllPaymentsOptionDialogFragment.AllPaymentsOptionDialogFragmentSubcomponent create(
                AllPaymentsOptionDialogFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new AllPaymentsOptionDialogFragmentSubcomponentImpl(appComponentImpl, arg0);
        }
    }

    public static final class PaymentsWrapperActivitySubcomponentFactory implements AndroidInjectorsModule_PaymentsWrapperActivity.PaymentsWrapperActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private PaymentsWrapperActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public AndroidInjectorsModule_PaymentsWrapperActivity.PaymentsWrapperActivitySubcomponent create(
                PaymentsWrapperActivity arg0) {
            Preconditions.checkNotNull(arg0);
            return new PaymentsWrapperActivitySubcomponentImpl(appComponentImpl, arg0);
        }
    }

    public static final class EnterCvvDialogFragmentSubcomponentFactory implements AndroidInjectorsModule_ContributeEnterCvvDialogFragment.EnterCvvDialogFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private EnterCvvDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public AndroidInjectorsModule_ContributeEnterCvvDialogFragment.EnterCvvDialogFragmentSubcomponent create(
                EnterCvvDialogFragment arg0) {
            Preconditions.checkNotNull(arg0);
            return new EnterCvvDialogFragmentSubcomponentImpl(appComponentImpl, arg0);
        }
    }

    /**
     * Holds only the root. Creating this subcomponent builds no dependencies; each inject call
     * builds a full post-checkout graph through the root.
     */
    public static final class TaskTrackingActivitySubcomponentImpl implements TaskTrackingBindingModule_BindTaskTrackingActivity.TaskTrackingActivitySubcomponent {
        private final TaskTrackingActivitySubcomponentImpl taskTrackingActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private TaskTrackingActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                TaskTrackingActivity arg0Param) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(TaskTrackingActivity arg0) {
            injectTaskTrackingActivity(arg0);
        }

        @CanIgnoreReturnValue
        private TaskTrackingActivity injectTaskTrackingActivity(TaskTrackingActivity instance) {
            // The activity receives an OrderTrackingApiSource built at this moment. Injecting the
            // same activity again assigns another freshly built one.
            TaskTrackingActivity_MembersInjector.injectPostCheckoutModelsWrapperRepository(instance, appComponentImpl.postCheckoutModelsWrapperRepository());
            return instance;
        }
    }

    /**
     * Holds only the root; creation builds nothing.
     */
    public static final class OrderListingFragmentSubcomponentImpl implements OrderListingBindingModule_BindOrderListingFragment.OrderListingFragmentSubcomponent {
        private final OrderListingFragmentSubcomponentImpl orderListingFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private OrderListingFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                OrderListingFragment arg0Param) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(OrderListingFragment arg0) {
            injectOrderListingFragment(arg0);
        }

        @CanIgnoreReturnValue
        private OrderListingFragment injectOrderListingFragment(OrderListingFragment instance) {
            // A fresh OrderRepository per fragment injection, reading the client twice and Moshi
            // twice; fragments injected separately never share one.
            OrderListingFragment_MembersInjector.injectOrderRepository(instance, appComponentImpl.orderRepository());
            return instance;
        }
    }

    public static final class EditOrderConfirmationActivitySubcomponentImpl implements OrderListingBindingModule_BindEditItemConfirmationActivity.EditOrderConfirmationActivitySubcomponent {
        private final EditOrderConfirmationActivitySubcomponentImpl editOrderConfirmationActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private EditOrderConfirmationActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                EditOrderConfirmationActivity arg0Param) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(EditOrderConfirmationActivity arg0) {
            injectEditOrderConfirmationActivity(arg0);
        }

        @CanIgnoreReturnValue
        private EditOrderConfirmationActivity injectEditOrderConfirmationActivity(
                EditOrderConfirmationActivity instance) {
            // Same dependency as TaskTrackingActivity and built the same way, so the two
            // activities get separate instances.
            EditOrderConfirmationActivity_MembersInjector.injectPostCheckoutModelsWrapperRepository(instance, appComponentImpl.postCheckoutModelsWrapperRepository());
            return instance;
        }
    }

    public static final class FaqActivitySubcomponentImpl implements OrderListingBindingModule_BindFaqActivity.FaqActivitySubcomponent {
        private final FaqActivitySubcomponentImpl faqActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private FaqActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                FaqActivity arg0Param) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(FaqActivity arg0) {
            injectFaqActivity(arg0);
        }

        @CanIgnoreReturnValue
        private FaqActivity injectFaqActivity(FaqActivity instance) {
            // Only a local data source from OrdersLocalDSModule. Injecting FaqActivity reads no
            // network provider and so never triggers the client's first build.
            FaqActivity_MembersInjector.injectOrderLocalDS(instance, OrdersLocalDSModule_ProvideOrderLocalDSFactory.provideOrderLocalDS(appComponentImpl.ordersLocalDSModule));
            return instance;
        }
    }

    public static final class SupportChatActivitySubcomponentImpl implements OrderListingBindingModule_BindSupportChatActivity.SupportChatActivitySubcomponent {
        private final SupportChatActivitySubcomponentImpl supportChatActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private SupportChatActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                SupportChatActivity arg0Param) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(SupportChatActivity arg0) {
            injectSupportChatActivity(arg0);
        }

        @CanIgnoreReturnValue
        private SupportChatActivity injectSupportChatActivity(SupportChatActivity instance) {
            // Built fresh per injection, like the other post-checkout consumers.
            SupportChatActivity_MembersInjector.injectPostCheckoutModelsWrapperRepository(instance, appComponentImpl.postCheckoutModelsWrapperRepository());
            return instance;
        }
    }

    public static final class TaskChatFragmentSubcomponentImpl implements OrderListingBindingModule_BindTaskChatFragment.TaskChatFragmentSubcomponent {
        private final TaskChatFragmentSubcomponentImpl taskChatFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private TaskChatFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                TaskChatFragment arg0Param) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(TaskChatFragment arg0) {
        }
    }

    public static final class OrderDetailsActivitySubcomponentImpl implements OrderDetailsBindingModule_BindOrderDetailsActivity.OrderDetailsActivitySubcomponent {
        private final OrderDetailsActivitySubcomponentImpl orderDetailsActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private OrderDetailsActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                OrderDetailsActivity arg0Param) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(OrderDetailsActivity arg0) {
            injectOrderDetailsActivity(arg0);
        }

        @CanIgnoreReturnValue
        private OrderDetailsActivity injectOrderDetailsActivity(OrderDetailsActivity instance) {
            // OrderDetailsActivity gets its own post-checkout graph, including a new
            // OrderDetailsApi built inside it.
            OrderDetailsActivity_MembersInjector.injectPostCheckoutModelsWrapperRepository(instance, appComponentImpl.postCheckoutModelsWrapperRepository());
            return instance;
        }
    }

    public static final class PusherDataProcessingServiceSubcomponentImpl implements PusherDataProcessingServiceSubcomponent {
        private final PusherDataProcessingServiceSubcomponentImpl pusherDataProcessingServiceSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private PusherDataProcessingServiceSubcomponentImpl(AppComponentImpl appComponentImpl,
                PusherDataProcessingService arg0Param) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(PusherDataProcessingService arg0) {
            injectPusherDataProcessingService(arg0);
        }

        @CanIgnoreReturnValue
        private PusherDataProcessingService injectPusherDataProcessingService(
                PusherDataProcessingService instance) {
            // The service receives a post-checkout graph per injection, the same as the activities
            // above.
            PusherDataProcessingService_MembersInjector.injectPostCheckoutModelsWrapperRepository(instance, appComponentImpl.postCheckoutModelsWrapperRepository());
            return instance;
        }
    }

    public static final class AgeVerifyFinalConfirmationActivitySubcomponentImpl implements AgeVerifyFinalConfirmationBindingModule_BindVerificationAnimationActivity.AgeVerifyFinalConfirmationActivitySubcomponent {
        private final AgeVerifyFinalConfirmationActivitySubcomponentImpl ageVerifyFinalConfirmationActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private AgeVerifyFinalConfirmationActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                AgeVerifyFinalConfirmationActivity arg0Param) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(AgeVerifyFinalConfirmationActivity arg0) {
            injectAgeVerifyFinalConfirmationActivity(arg0);
        }

        @CanIgnoreReturnValue
        private AgeVerifyFinalConfirmationActivity injectAgeVerifyFinalConfirmationActivity(
                AgeVerifyFinalConfirmationActivity instance) {
            // The factory's map holds the view-model provider itself, and that provider builds a
            // full final-confirmation chain on every get(). This subcomponent caches none of it.
            AgeVerifyFinalConfirmationActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactory());
            return instance;
        }
    }

    public static final class AgeVerificationActivitySubcomponentImpl implements AgeVerificationBindingModule_BindAgeVerificationActivity.AgeVerificationActivitySubcomponent {
        private final AgeVerificationActivitySubcomponentImpl ageVerificationActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private AgeVerificationActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                AgeVerificationActivity arg0Param) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(AgeVerificationActivity arg0) {
            injectAgeVerificationActivity(arg0);
        }

        @CanIgnoreReturnValue
        private AgeVerificationActivity injectAgeVerificationActivity(AgeVerificationActivity instance) {
            // One repository chain per injection, reading the client once and Moshi once.
            AgeVerificationActivity_MembersInjector.injectRepository(instance, appComponentImpl.ageVerificationRepository());
            return instance;
        }
    }

    /**
     * Keeps the PillionModule its factory created, because the private builder methods below pass
     * it to each Pillion factory method.
     */
    public static final class PillionActivitySubcomponentImpl implements PillionInjectorsModule_PillionActivity.PillionActivitySubcomponent {
        private final PillionActivitySubcomponentImpl pillionActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final PillionModule pillionModule;

        private PillionActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                PillionModule pillionModuleParam, PillionActivity arg0Param) {
            this.appComponentImpl = appComponentImpl;
            this.pillionModule = pillionModuleParam;
        }

        @Override
        public void inject(PillionActivity arg0) {
            injectPillionActivity(arg0);
        }

        @CanIgnoreReturnValue
        private PillionActivity injectPillionActivity(PillionActivity instance) {
            // The activity gets its own dispatcher over the nineteen providers. These five
            // assignments read nothing from one another, so their order carries no dependency.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            PillionActivity_MembersInjector.injectAnalytics(instance, PillionModule_AnalyticsFactory.analytics(pillionModule));
            // A PillionApi built from the client and a new call adapter factory; no converter
            // factory is passed.
            PillionActivity_MembersInjector.injectPillionApi(instance, pillionApi());
            PillionActivity_MembersInjector.injectOrderLocalDS(instance, OrdersLocalDSModule_ProvideOrderLocalDSFactory.provideOrderLocalDS(appComponentImpl.ordersLocalDSModule));
            // This schedulers provider and the one inside rxSchedulersCallAdapterFactory() come
            // from separate AppModule calls.
            PillionActivity_MembersInjector.injectSchedulersProvider(instance, AppModule_SchedulersProviderFactory.schedulersProvider(appComponentImpl.appModule));
            return instance;
        }

        /**
         * Reads the root's cached client directly through its private field.
         */
        private PillionApi pillionApi() {
            return PillionModule_PillionApiFactory.pillionApi(pillionModule, appComponentImpl.okHttpClientProvider.get(), rxSchedulersCallAdapterFactory());
        }

        /**
         * Not cached: each Pillion API built here gets its own adapter factory.
         */
        private RxSchedulersCallAdapterFactory rxSchedulersCallAdapterFactory() {
            return new RxSchedulersCallAdapterFactory(AppModule_SchedulersProviderFactory.schedulersProvider(appComponentImpl.appModule));
        }
    }

    /**
     * Holds the PillionModule from its factory. Its private builder methods are separate copies of
     * the activity's, so the APIs it builds are new objects.
     */
    public static final class BookMyRideFragmentSubcomponentImpl implements PillionInjectorsModule_BookMyRideFragment.BookMyRideFragmentSubcomponent {
        private final BookMyRideFragmentSubcomponentImpl bookMyRideFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final PillionModule pillionModule;

        private BookMyRideFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                PillionModule pillionModuleParam, BookMyRideFragment arg0Param) {
            this.appComponentImpl = appComponentImpl;
            this.pillionModule = pillionModuleParam;
        }

        @Override
        public void inject(BookMyRideFragment arg0) {
            injectBookMyRideFragment(arg0);
        }

        @CanIgnoreReturnValue
        private BookMyRideFragment injectBookMyRideFragment(BookMyRideFragment instance) {
            // One injection reads the client three times (PillionApi, PillionEspressoApi,
            // GhostPartnerApi) and makes three call adapter factories. It also calls context()
            // twice and AppModule's schedulers method five times: three for the adapter factories
            // and two for the drivers.
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            BookMyRideFragment_MembersInjector.injectPlacesDriver(instance, placesDriver());
            BookMyRideFragment_MembersInjector.injectServiceabilityDriver(instance, serviceabilityDriver());
            BookMyRideFragment_MembersInjector.injectPillionApi(instance, pillionApi());
            BookMyRideFragment_MembersInjector.injectPillionEspressoApi(instance, pillionEspressoApi());
            BookMyRideFragment_MembersInjector.injectGhostPartnerApi(instance, ghostPartnerApi());
            // Analytics comes from PillionModule's own method, on this subcomponent's module
            // instance.
            BookMyRideFragment_MembersInjector.injectAnalytics(instance, PillionModule_AnalyticsFactory.analytics(pillionModule));
            return instance;
        }

        private GhostPartnerApi ghostPartnerApi() {
            return PillionModule_GhostPartnerApiFactory.ghostPartnerApi(pillionModule, appComponentImpl.okHttpClientProvider.get(), rxSchedulersCallAdapterFactory());
        }

        private PillionApi pillionApi() {
            return PillionModule_PillionApiFactory.pillionApi(pillionModule, appComponentImpl.okHttpClientProvider.get(), rxSchedulersCallAdapterFactory());
        }

        private PillionEspressoApi pillionEspressoApi() {
            return PillionModule_PillionEspressoApiFactory.pillionEspressoApi(pillionModule, appComponentImpl.okHttpClientProvider.get(), rxSchedulersCallAdapterFactory());
        }

        private PlacesDriver placesDriver() {
            // Both drivers receive the application Context through the root's context(), not a
            // context taken from the fragment.
            return PillionModule_PlacesDriverFactory.placesDriver(pillionModule, appComponentImpl.context(), AppModule_SchedulersProviderFactory.schedulersProvider(appComponentImpl.appModule));
        }

        private RxSchedulersCallAdapterFactory rxSchedulersCallAdapterFactory() {
            return new RxSchedulersCallAdapterFactory(AppModule_SchedulersProviderFactory.schedulersProvider(appComponentImpl.appModule));
        }

        private ServiceabilityDriver serviceabilityDriver() {
            return PillionModule_ServiceabilityDriverFactory.serviceabilityDriver(pillionModule, appComponentImpl.context(), AppModule_SchedulersProviderFactory.schedulersProvider(appComponentImpl.appModule));
        }
    }

    /**
     * Same pattern as BookMyRideFragmentSubcomponentImpl, without the drivers or the espresso API.
     */
    public static final class RideChargesFragmentSubcomponentImpl implements PillionInjectorsModule_RideChargesFragment.RideChargesFragmentSubcomponent {
        private final RideChargesFragmentSubcomponentImpl rideChargesFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final PillionModule pillionModule;

        private RideChargesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                PillionModule pillionModuleParam, RideChargesFragment arg0Param) {
            this.appComponentImpl = appComponentImpl;
            this.pillionModule = pillionModuleParam;
        }

        @Override
        public void inject(RideChargesFragment arg0) {
            injectRideChargesFragment(arg0);
        }

        @CanIgnoreReturnValue
        private RideChargesFragment injectRideChargesFragment(RideChargesFragment instance) {
            // One injection reads the client three times, for PillionApi, GhostPartnerApi and
            // MapApi, each with its own call adapter factory. Moshi is never read.
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            RideChargesFragment_MembersInjector.injectPillionApi(instance, pillionApi());
            RideChargesFragment_MembersInjector.injectGhostPartnerApi(instance, ghostPartnerApi());
            RideChargesFragment_MembersInjector.injectMapApi(instance, mapApi());
            RideChargesFragment_MembersInjector.injectAnalytics(instance, PillionModule_AnalyticsFactory.analytics(pillionModule));
            return instance;
        }

        private GhostPartnerApi ghostPartnerApi() {
            return PillionModule_GhostPartnerApiFactory.ghostPartnerApi(pillionModule, appComponentImpl.okHttpClientProvider.get(), rxSchedulersCallAdapterFactory());
        }

        private MapApi mapApi() {
            // MapApi is built only here, from the client and a call adapter factory.
            return PillionModule_MapApiFactory.mapApi(pillionModule, appComponentImpl.okHttpClientProvider.get(), rxSchedulersCallAdapterFactory());
        }

        private PillionApi pillionApi() {
            return PillionModule_PillionApiFactory.pillionApi(pillionModule, appComponentImpl.okHttpClientProvider.get(), rxSchedulersCallAdapterFactory());
        }

        private RxSchedulersCallAdapterFactory rxSchedulersCallAdapterFactory() {
            return new RxSchedulersCallAdapterFactory(AppModule_SchedulersProviderFactory.schedulersProvider(appComponentImpl.appModule));
        }
    }

    /**
     * Copies the root's order repository chain into private methods, so it builds an
     * OrderRepository of the same shape without calling the root's orderRepository().
     */
    public static final class LookingForPartnerFragmentSubcomponentImpl implements PillionInjectorsModule_LookingForPartnerFragment.LookingForPartnerFragmentSubcomponent {
        private final LookingForPartnerFragmentSubcomponentImpl lookingForPartnerFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private final PillionModule pillionModule;

        private LookingForPartnerFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                PillionModule pillionModuleParam, LookingForPartnerFragment arg0Param) {
            this.appComponentImpl = appComponentImpl;
            this.pillionModule = pillionModuleParam;
        }

        @Override
        public void inject(LookingForPartnerFragment arg0) {
            injectLookingForPartnerFragment(arg0);
        }

        @CanIgnoreReturnValue
        private LookingForPartnerFragment injectLookingForPartnerFragment(
                LookingForPartnerFragment instance) {
            // One injection reads the client six times: PillionApi twice (once directly and once
            // inside the booking driver), GhostPartnerApi, the pending-payments API, the order API
            // and the components API. Moshi is read twice, through the root's converterFactory().
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            LookingForPartnerFragment_MembersInjector.injectPillionApi(instance, pillionApi());
            LookingForPartnerFragment_MembersInjector.injectGhostPartnerApi(instance, ghostPartnerApi());
            LookingForPartnerFragment_MembersInjector.injectAnalytics(instance, PillionModule_AnalyticsFactory.analytics(pillionModule));
            LookingForPartnerFragment_MembersInjector.injectSchedulersProvider(instance, AppModule_SchedulersProviderFactory.schedulersProvider(appComponentImpl.appModule));
            // The booking driver gets its own PillionApi, distinct from the one assigned to the
            // fragment two lines up.
            LookingForPartnerFragment_MembersInjector.injectPillionBookingDriver(instance, pillionBookingDriver());
            // Built by this subcomponent's own copy of the order chain, with the same inputs as
            // the root's orderRepository().
            LookingForPartnerFragment_MembersInjector.injectOrderRepository(instance, orderRepository());
            return instance;
        }

        private WidgetsApiSource componentsRemoteDS(
        ) {
            // Same body as the root's componentsRemoteDS(), but it calls the private
            // widgetsComponentApi() below.
            return WidgetsServiceProvider.provideWidgetsService(appComponentImpl.componentsModule, widgetsComponentApi());
        }

        private GhostPartnerApi ghostPartnerApi() {
            return PillionModule_GhostPartnerApiFactory.ghostPartnerApi(pillionModule, appComponentImpl.okHttpClientProvider.get(), rxSchedulersCallAdapterFactory());
        }

        private PendingPaymentsAPI namedPendingPaymentsAPI() {
            // Built from the module and the client only, with no converter factory or call adapter
            // factory, unlike the other Pillion APIs here.
            return PillionModule_PendingPaymentAPIFactory.pendingPaymentAPI(pillionModule, appComponentImpl.okHttpClientProvider.get());
        }

        private PendingPaymentsRepository namedPendingPaymentsRepository() {
            // Only pillionBookingDriver() uses it.
            return PillionModule_PendingPaymentRepositoryFactory.pendingPaymentRepository(pillionModule, namedPendingPaymentsAPI());
        }

        private OrderAPI orderAPI() {
            return OrderListingModule_ProvideOrderAPIFactory.provideOrderAPI(appComponentImpl.orderListingModule, appComponentImpl.okHttpClientProvider.get(), appComponentImpl.converterFactory());
        }

        private OrderRemoteDS orderRemoteDS() {
            return OrderListingModule_ProvideOrderRemoteDSFactory.provideOrderRemoteDS(appComponentImpl.orderListingModule, orderAPI());
        }

        private OrderRepository orderRepository() {
            // The local data source comes from the root's OrdersLocalDSModule; the remote side
            // comes from this class's orderRemoteDS() and componentsRemoteDS().
            return OrderListingModule_ProvideOrderRepositoryFactory.provideOrderRepository(appComponentImpl.orderListingModule, OrdersLocalDSModule_ProvideOrderLocalDSFactory.provideOrderLocalDS(appComponentImpl.ordersLocalDSModule), orderRemoteDS(), componentsRemoteDS());
        }

        private PillionApi pillionApi() {
            return PillionModule_PillionApiFactory.pillionApi(pillionModule, appComponentImpl.okHttpClientProvider.get(), rxSchedulersCallAdapterFactory());
        }

        private PillionBookingDriver pillionBookingDriver() {
            // Both arguments are built here, not shared with the objects assigned to the
            // fragment's own fields.
            return PillionModule_PillionBookingDriverFactory.pillionBookingDriver(pillionModule, pillionApi(), namedPendingPaymentsRepository());
        }

        private RxSchedulersCallAdapterFactory rxSchedulersCallAdapterFactory() {
            return new RxSchedulersCallAdapterFactory(AppModule_SchedulersProviderFactory.schedulersProvider(appComponentImpl.appModule));
        }

        private WidgetsComponentApi widgetsComponentApi() {
            // Reads the root's provider field and converterFactory(), so the client and Moshi
            // still come from the root's caches.
            return WidgetsComponentApiProvider.provideWidgetsComponentApi(appComponentImpl.componentsModule, appComponentImpl.okHttpClientProvider.get(), appComponentImpl.converterFactory());
        }
    }

    /**
     * Injects only a dispatcher; nothing else is built.
     */
    public static final class AllPaymentsOptionDialogFragmentSubcomponentImpl implements AndroidInjectorsModule_AllPaymentsOptionDialogFragment.AllPaymentsOptionDialogFragmentSubcomponent {
        private final AllPaymentsOptionDialogFragmentSubcomponentImpl allPaymentsOptionDialogFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private AllPaymentsOptionDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                AllPaymentsOptionDialogFragment arg0Param) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(AllPaymentsOptionDialogFragment arg0) {
            injectAllPaymentsOptionDialogFragment(arg0);
        }

        @CanIgnoreReturnValue
        private AllPaymentsOptionDialogFragment injectAllPaymentsOptionDialogFragment(
                AllPaymentsOptionDialogFragment instance) {
            // Same dispatcher setup as the activities, through the dialog fragment's own members
            // injector.
            AllPaymentsOptionDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            return instance;
        }
    }

    public static final class PaymentsWrapperActivitySubcomponentImpl implements AndroidInjectorsModule_PaymentsWrapperActivity.PaymentsWrapperActivitySubcomponent {
        private final PaymentsWrapperActivitySubcomponentImpl paymentsWrapperActivitySubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private PaymentsWrapperActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
                PaymentsWrapperActivity arg0Param) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(PaymentsWrapperActivity arg0) {
            injectPaymentsWrapperActivity(arg0);
        }

        @CanIgnoreReturnValue
        private PaymentsWrapperActivity injectPaymentsWrapperActivity(PaymentsWrapperActivity instance) {
            // Only a dispatcher; no network provider is read.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            return instance;
        }
    }

    /**
     * AndroidInjector.Builder's create(...) calls seedInstance(...) and then build(), which is why
     * the seed is always non-null by the time build() runs through dispatch.
     */
    public static final class EnterUpiAddressActivitySubcomponentBuilder extends AndroidInjectorsModule_EnterUpiAddressActivity.EnterUpiAddressActivitySubcomponent.Builder {
        private final AppComponentImpl appComponentImpl;

        private EnterUpiAddressActivity seedInstance;

        private EnterUpiAddressActivitySubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void seedInstance(EnterUpiAddressActivity arg0) {
            // A null seed throws before the assignment, leaving any earlier seed in place.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjectorsModule_EnterUpiAddressActivity.EnterUpiAddressActivitySubcomponent build() {
            // Throws if seedInstance(...) was never called. The new subcomponent receives just the
            // root; inject(...) later takes the activity as its argument.
            Preconditions.checkBuilderRequirement(seedInstance, EnterUpiAddressActivity.class);
            return new EnterUpiAddressActivitySubcomponentImpl(appComponentImpl);
        }
    }

    /**
     * Holds only the root.
     */
    public static final class EnterUpiAddressActivitySubcomponentImpl implements AndroidInjectorsModule_EnterUpiAddressActivity.EnterUpiAddressActivitySubcomponent {
        private final AppComponentImpl appComponentImpl;

        private EnterUpiAddressActivitySubcomponentImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(EnterUpiAddressActivity instance) {
            // Dispatcher first, then an espresso API set through a plain setter on the activity.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            // The API is built by calling AppModule's espressoApi method directly, with the client
            // and a new call adapter factory, so each injection makes a new API object.
            instance.setEspressoApi(appComponentImpl.appModule.espressoApi(appComponentImpl.okHttpClientProvider.get(),
                    new RxSchedulersCallAdapterFactory(AppModule_SchedulersProviderFactory.schedulersProvider(appComponentImpl.appModule))));
        }
    }

    /**
     * Same two-step shape as the EnterUpiAddress builder, for the legacy fragment class in
     * com.calteria.orderListing.
     */
    public static final class LegacyOrderListingFragmentSubcomponentBuilder extends AndroidInjectorsModule_OrderListingFragment.OrderListingFragmentSubcomponent.Builder {
        private final AppComponentImpl appComponentImpl;

        private com.calteria.orderListing.OrderListingFragment seedInstance;

        private LegacyOrderListingFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void seedInstance(com.calteria.orderListing.OrderListingFragment arg0) {
            // A null fragment throws before the assignment.
            this.seedInstance = Preconditions.checkNotNull(arg0);
        }

        @Override
        public AndroidInjectorsModule_OrderListingFragment.OrderListingFragmentSubcomponent build() {
            // Fails if no seed was set; otherwise returns a subcomponent that holds only the root.
            Preconditions.checkBuilderRequirement(seedInstance, com.calteria.orderListing.OrderListingFragment.class);
            return new LegacyOrderListingFragmentSubcomponentImpl(appComponentImpl);
        }
    }

    public static final class LegacyOrderListingFragmentSubcomponentImpl implements AndroidInjectorsModule_OrderListingFragment.OrderListingFragmentSubcomponent {
        private final AppComponentImpl appComponentImpl;

        private LegacyOrderListingFragmentSubcomponentImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(com.calteria.orderListing.OrderListingFragment instance) {
            // The legacy fragment receives only a dispatcher, unlike the revamped
            // OrderListingFragment, which receives an OrderRepository.
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
        }
    }

    public static final class EnterCvvDialogFragmentSubcomponentImpl implements AndroidInjectorsModule_ContributeEnterCvvDialogFragment.EnterCvvDialogFragmentSubcomponent {
        private final EnterCvvDialogFragmentSubcomponentImpl enterCvvDialogFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private EnterCvvDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                EnterCvvDialogFragment arg0Param) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(EnterCvvDialogFragment arg0) {
            injectEnterCvvDialogFragment(arg0);
        }

        @CanIgnoreReturnValue
        private EnterCvvDialogFragment injectEnterCvvDialogFragment(
                EnterCvvDialogFragment instance) {
            // Only a dispatcher is injected.
            EnterCvvDialogFragment_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
            return instance;
        }
    }

    /**
     * A stateless facade: every getter and inject method delegates to the root, so all
     * AppSubComponentImpl objects from one root share its client, Moshi and Retrofit.
     */
    public static final class AppSubComponentImpl implements AppSubComponent {
        private final AppSubComponentImpl appSubComponentImpl = this;

        private final AppComponentImpl appComponentImpl;

        private AppSubComponentImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public void inject(StateSyncLogic stateSyncLogic) {
        }

        @Override
        public void inject(LiveSyncCoordinator calteriaTaskDataHandler) {
            // This matches the root's inject(LiveSyncCoordinator), which also rebuilds the
            // post-checkout graph on every call.
            injectCalteriaPollingDataHandler(calteriaTaskDataHandler);
        }

        @Override
        public void inject(AdvertisementAPIHelper advertisementApiHelper) {
            injectAdvertisementAPIHelper(advertisementApiHelper);
        }

        @CanIgnoreReturnValue
        private AdvertisementAPIHelper injectAdvertisementAPIHelper(
                AdvertisementAPIHelper instance) {
            // A new AdvertisementAPI per helper injection, built from the cached client and Moshi.
            AdvertisementAPIHelper_MembersInjector.injectAdvertisementAPI(instance, appComponentImpl.advertisementAPI());
            return instance;
        }

        @CanIgnoreReturnValue
        private LiveSyncCoordinator injectCalteriaPollingDataHandler(LiveSyncCoordinator instance) {
            LiveSyncCoordinator_MembersInjector.injectPostCheckoutModelsWrapperRepository(instance, appComponentImpl.postCheckoutModelsWrapperRepository());
            return instance;
        }

        @Override
        public Context context() {
            // Same Context the root returns, via the stored application.
            return appComponentImpl.context();
        }

        @Override
        public Converter.Factory converterFactory() {
            // A new converter factory per call, around the root's Moshi.
            return appComponentImpl.converterFactory();
        }

        @Override
        public OkHttpClient okHttpClient() {
            // Reads the provider field rather than calling the root's okHttpClient(); both return
            // the one cached client.
            return appComponentImpl.okHttpClientProvider.get();
        }

        @Override
        public Retrofit retrofit() {
            // Same cached Retrofit as the root's retrofit().
            return appComponentImpl.retrofitProvider.get();
        }

        @Override
        public SchedulersProvider schedulersProvider(
        ) {
            // Calls AppModule directly, as the root's schedulersProvider() does; no instance is
            // kept here.
            return AppModule_SchedulersProviderFactory.schedulersProvider(appComponentImpl.appModule);
        }
    }
}
