/*
 * Builds the Retrofit clients the app uses to call its backend, plus one Retrofit 1 adapter, and
 * keeps them in a lazily created singleton. initServices reads the base URL from BaseUrlProvider
 * and builds several Retrofit instances. They differ in converter (Moshi, or Scalars followed by
 * Gson), in call adapter (RxJava2 or plain Call), and in whether ErrorHandlingInterceptor is
 * present. Each nested endpoint interface is then created from one of these instances. Every
 * Retrofit 2 client starts from ApiClientProvider's shared OkHttp client with 60-second read and
 * connect timeouts, and gets NetworkO11yInterceptor as a network interceptor. Callers reach the
 * services through the public fields or getters. resetInstance drops the singleton, so the next
 * getInstance rebuilds everything against the provider's current URL.
 */
package com.calteria.network;

import android.content.Context;

import app.network.ApiClientProvider;
import app.network.ApiHeaders;
import app.interceptor.ErrorHandlingInterceptor;

import com.calteria.imageoperations.upload.GeneratePreSignedUrlRequestBody;
import com.calteria.imageoperations.upload.GeneratePreSignedUrlResponse;
import com.calteria.network.apiservices.CalteriaService;
import com.calteria.network.apiservices.ExternalInterface;
import com.calteria.network.apiservices.ImageUploadInterface;
import com.calteria.pojo.AddOrUpdateAddress;
import com.calteria.pojo.AllSavedCardResponse;
import com.calteria.pojo.BaseResponse;
import com.calteria.pojo.CODRequest;
import com.calteria.pojo.CODResponse;
import com.calteria.pojo.CardDetailResponse;
import com.calteria.pojo.ConfirmLogisticsPricingReq;
import com.calteria.pojo.DeleteCardRequest;
import com.calteria.pojo.DeleteSavedCardResponse;
import com.calteria.pojo.DiscoverySubmitTaskData;
import com.calteria.pojo.Dummy;
import com.calteria.pojo.EditOrderConfirmationData;
import com.calteria.pojo.FaqFeedbackRequest;
import com.calteria.pojo.GetCardDetailRequest;
import com.calteria.pojo.LazyPayOtpRequest;
import com.calteria.pojo.LazyPayOtpResponse;
import com.calteria.pojo.LazyPayRegisterRequest;
import com.calteria.pojo.LazyPayUnlinkRequest;
import com.calteria.pojo.LocationRegistration;
import com.calteria.pojo.MaskedCallResponse;
import com.calteria.pojo.OTPAuthPojo;
import com.calteria.pojo.PartnerTokenRefreshResponse;
import com.calteria.pojo.PaytmLoadMoneyRequest;
import com.calteria.pojo.PaytmLoadMoneyResponse;
import com.calteria.pojo.PaytmLogout;
import com.calteria.pojo.PaytmRegisterResponse;
import com.calteria.pojo.PayuDebitRequest;
import com.calteria.pojo.PayuDebitResponse;
import com.calteria.pojo.PayuOTPRequest;
import com.calteria.pojo.PayuOTPResponse;
import com.calteria.pojo.PayuRegisterRequest;
import com.calteria.pojo.PayuRegisterResponse;
import com.calteria.pojo.RefreshTokenRequest;
import com.calteria.pojo.RefreshTokenResponse;
import com.calteria.pojo.Register;
import com.calteria.pojo.RegisterUserResponse;
import com.calteria.pojo.SimplCreditEligibilityRequest;
import com.calteria.pojo.SimplCreditResponse;
import com.calteria.pojo.SimplPaymentRequest;
import com.calteria.pojo.SimplPaymentResponse;
import com.calteria.pojo.SwitchToManualRequest;
import com.calteria.pojo.TaskBackFillResponse;
import com.calteria.pojo.TaskCard;
import com.calteria.pojo.TaskStatusUpdate;
import com.calteria.pojo.UpdateProfileResponse;
import com.calteria.pojo.globalconfig.GlobalConfigApiRootResponse;
import com.calteria.pojo.paytm.PaytmGetBalanceResponse;
import com.calteria.pojo.places.GoogleKeyRequest;
import com.calteria.pojo.places.GoogleKeyResponse;
import com.calteria.pojo.profile.LandingPage;
import com.calteria.pojo.referralcode.request.ApplyReferralCodeRequest;
import com.calteria.pojo.referralcode.response.ApplyReferralCodeResponse;
import com.calteria.pojo.referralcode.response.MerchantReferralSamplingPageResponse;
import com.calteria.pojo.refreshauthtoken.RefreshAuthTokenRequest;
import com.calteria.pojo.refreshauthtoken.RefreshAuthTokenResponse;
import com.calteria.pojo.repeat.RepeatTaskRequest;
import com.calteria.pojo.repeat.RepeatTaskResponse;
import com.calteria.pojo.statesync.StateSyncResponse;
import com.calteria.pojo.userconfig.ConfigData;
import com.calteria.pojo.userconfig.ConfigResponse;
import com.calteria.utils.deserializers.LandingPageDeserializer;
import com.calteria.utils.BaseUrlProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import logging.CrashlyticsLogger;

import in.calteria.auth.model.AuthVerificationResponse;
import in.calteria.di.JsonParserProvider;
import in.calteria.feedback.data.api.FeedbackInterface;
import in.calteria.home.http.PreferredStoreRequest;
import in.calteria.home.http.PreferredStoreResponse;
import in.calteria.location.http.AddOrUpdateAddressResponse;
import in.calteria.location.http.GetAddressesResponse;
import in.calteria.navSDK.ConsumerMapResponse;
import in.calteria.o11y.okhttp.NetworkO11yInterceptor;
import in.calteria.pillion.base.http.SosClickedRequest;
import in.calteria.pillion.bookmyride.http.ServiceabilityResponse;
import in.calteria.revampedorderdetails.model.EmailInvoiceResponse;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class API {
    /**
     * Static, so it is read once when the class loads and rewritten by every construction through
     * initServices. Both URL fields take the same provider value. Within this class, taskBaseUrl
     * is used only for the instance behind createTaskApi and preferredStoreApi.
     */
    public static String baseUrl = BaseUrlProvider.getBaseUrl();
    public static String taskBaseUrl = BaseUrlProvider.getBaseUrl();
    /**
     * Singleton holder. It is written under the class lock by both getInstance methods and cleared
     * by resetInstance. It is public, so other code can also read or replace it directly.
     */
    public static API instance = null;
    /**
     * Moshi-based Retrofit whose client carries ErrorHandlingInterceptor. No endpoint interface in
     * this class is created from it, so callers build their own services with retrofit.create.
     */
    public Retrofit retrofit;
    public TasksInterface tasksApi;
    public TaskDataInterface taskDataApi;
    public PaymentInterface paymentApi;
    public CreateTask createTaskApi;
    public GoogleKeyInterface googleKeyApi;
    /**
     * Comes from the Rx instance that has ErrorHandlingInterceptor, unlike registerUserApi, which
     * comes from the plain Rx instance.
     */
    public RegisterUserInterfaceWithNoTokenInHeaders registerUserNoTokenApi;
    public RegisterUserInterface registerUserApi;
    public UserInterface userApi;
    public PreferredStore preferredStoreApi;
    public ExternalInterface externalApi;
    public ConfigService configService;
    public RefreshAuthTokenInterface refreshAuthApi;
    public UserProfileApis userProfileApi;
    public FeedbackInterface feedbackApi;
    public ImageUploadInterface imageUploadApi;
    /**
     * Retrofit 1 service from createLegacyRestAdapter. It is the only service here that is not
     * backed by an OkHttp client built in this class.
     */
    public CalteriaService service;

    /**
     * Double-checked locking. The outer test skips the lock once the singleton exists. The inner
     * test stops a second thread that was waiting on the lock from building another instance. The
     * first call runs initServices, so all client setup happens on the calling thread.
     */
    public static API getInstance() {
        if(instance == null) {
            synchronized (API.class) {
                if(instance == null) {
                    instance = new API();
                }
            }
        }
        return instance;
    }

    /**
     * Same lazy creation as getInstance, on the same field and the same lock, so both methods hand
     * out one shared object whichever is called first.
     */
    public static API getInstanceWithContext(Context context) {
        if(instance == null) {
            synchronized (API.class) {
                if(instance == null) {
                    instance = new API();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so code can build extra API objects outside the singleton. Each one builds its own
     * full set of clients and also rewrites the static base URL fields.
     */
    public API() {
        initServices();
    }

    /**
     * Order matters here. The static URLs are refreshed before any Retrofit is built, so every
     * service points at the provider's current base URL. Each create call makes a fresh OkHttp
     * builder and client. The five interfaces on retrofitInstance therefore share one client,
     * while configService, feedbackApi and userProfileApi each get their own.
     */
    public void initServices() {
        baseUrl = BaseUrlProvider.getBaseUrl();
        taskBaseUrl = BaseUrlProvider.getBaseUrl();
        // A Moshi instance without an RxJava adapter, so GoogleKeyInterface methods must return
        // Call.
        Retrofit moshiRetrofitInstance = createMoshiRetrofit(baseUrl);
        // Built the same way as the Moshi instance above but on a separate client, which
        // externalApi uses alone.
        Retrofit moshiExternalRetrofitInstance = createExternalRetrofit(baseUrl);
        googleKeyApi = moshiRetrofitInstance.create(GoogleKeyInterface.class);
        // Separate Gson and RxJava instance. It is needed here because getGlobalConfigData returns
        // Single.
        configService = createRxRetrofit(BaseUrlProvider.getBaseUrl()).create(ConfigService.class);
        // Gson and RxJava instance shared by the next five interfaces. Those five therefore share
        // one OkHttp client, its connection settings and its interceptors.
        Retrofit retrofitInstance = createRxRetrofit(baseUrl);
        registerUserApi = retrofitInstance.create(RegisterUserInterface.class);
        taskDataApi = retrofitInstance.create(TaskDataInterface.class);
        userApi = retrofitInstance.create(UserInterface.class);
        tasksApi = retrofitInstance.create(TasksInterface.class);
        paymentApi = retrofitInstance.create(PaymentInterface.class);
        feedbackApi = createRxRetrofit(BaseUrlProvider.getBaseUrl()).create(FeedbackInterface.class);
        // Uses taskBaseUrl, which is set from the provider just above, in the same way as baseUrl.
        Retrofit taskRetrofitInstance = createRxRetrofit(taskBaseUrl);
        createTaskApi = taskRetrofitInstance.create(CreateTask.class);
        preferredStoreApi = taskRetrofitInstance.create(PreferredStore.class);
        userProfileApi = createRxRetrofit(baseUrl).create(UserProfileApis.class);
        imageUploadApi = createImageUploadRetrofit(baseUrl).create(ImageUploadInterface.class);
        externalApi = moshiExternalRetrofitInstance.create(ExternalInterface.class);
        // Reads the provider directly rather than baseUrl. ErrorHandlingInterceptor sits on this
        // client.
        retrofit = createMoshiRetrofitWithInterceptor(BaseUrlProvider.getBaseUrl());
        // Replaces refreshAuthApi with a service on the error-handling Rx instance.
        initRefreshAuthApi();
        // Shares the error-handling Rx setup with refreshAuthApi but on its own client.
        registerUserNoTokenApi = createRxRetrofitWithInterceptor(baseUrl)
                .create(RegisterUserInterfaceWithNoTokenInHeaders.class);
        // Built last, through the Retrofit 1 adapter. It carries the ApiHeaders request
        // interceptor instead of an OkHttp client from this class, so the 60-second timeouts and
        // the two interceptors added elsewhere do not apply to it.
        service = createLegacyRestAdapter(baseUrl).create(CalteriaService.class);
    }

    /**
     * The Retrofit 1 adapter behind getService. The shared API headers are read per request, so
     * the current auth token is sent.
     */
    public final RestAdapter createLegacyRestAdapter(String baseUrl) {
        // Uses a plain Gson with no registered adapters, so LandingPage is handled by Gson's
        // default reflection here rather than by LandingPageDeserializer.
        return new RestAdapter.Builder().setEndpoint(baseUrl)
                .setConverter(new GsonConverter(new Gson()))
                .setRequestInterceptor(request -> {
                    // Each entry of the header map becomes one request header. An empty map adds
                    // no headers.
                    for (Map.Entry<String, String> header : ApiHeaders.INSTANCE.getHeaders().entrySet()) {
                        request.addHeader(header.getKey(), header.getValue());
                    }
                })
                .build();
    }

    /**
     * Same as createMoshiRetrofit except that it starts from the builder holding
     * ErrorHandlingInterceptor. The builder is changed in place: Retrofit keeps the last client
     * given, so the second client() call replaces the first. That second client is built after
     * NetworkO11yInterceptor is added, so requests pass through both interceptors.
     */
    public final Retrofit createMoshiRetrofitWithInterceptor(String baseUrl) {
        OkHttpClient.Builder clientBuilder = buildInterceptedClientBuilder(baseUrl);
        return new Retrofit.Builder().baseUrl(baseUrl)
                .client(clientBuilder.build()).addConverterFactory(MoshiConverterFactory.create(JsonParserProvider.INSTANCE.getMoshi()))
                .client(clientBuilder.addNetworkInterceptor(new NetworkO11yInterceptor()).build()).build();
    }

    /**
     * Retrofit asks converter factories in the order they are added. Scalars takes String and
     * primitive bodies and responses, and the LandingPage-aware Gson takes the rest, so the plain
     * Gson factory listed last is reached only for types the first two decline.
     * RxJava2CallAdapterFactory lets methods return Single; methods returning Call use Retrofit's
     * built-in adapter.
     */
    public final Retrofit createRxRetrofitWithInterceptor(String baseUrl) {
        OkHttpClient.Builder clientBuilder = buildInterceptedClientBuilder(baseUrl);
        return new Retrofit
                   .Builder()
                   .baseUrl(baseUrl)
                   .client(clientBuilder.addNetworkInterceptor(new NetworkO11yInterceptor()).build())
                   .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                   .addConverterFactory(ScalarsConverterFactory.create())
                   .addConverterFactory(createConverterFactory())
                   .addConverterFactory(GsonConverterFactory.create())
                   .build();
    }

    /**
     * Same as createRxRetrofitWithInterceptor, except that the client has no
     * ErrorHandlingInterceptor. It backs most of the services built in initServices: ten of the
     * sixteen.
     */
    public final Retrofit createRxRetrofit(String baseUrl) {
        OkHttpClient.Builder clientBuilder = buildLoggedClientBuilder(baseUrl);
        return new Retrofit
                   .Builder()
                   .baseUrl(baseUrl)
                   .client(clientBuilder.addNetworkInterceptor(new NetworkO11yInterceptor()).build())
                   .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                   .addConverterFactory(ScalarsConverterFactory.create())
                   .addConverterFactory(createConverterFactory())
                   .addConverterFactory(GsonConverterFactory.create())
                   .build();
    }

    /**
     * Uses the Moshi converter from the shared JsonParserProvider and no call adapter, so services
     * from it return Call. As in the other Moshi builders, the second client() call is the one
     * Retrofit uses, and it includes NetworkO11yInterceptor.
     */
    public final Retrofit createMoshiRetrofit(String baseUrl) {
        OkHttpClient.Builder clientBuilder = buildLoggedClientBuilder(baseUrl);
        return new Retrofit.Builder().baseUrl(baseUrl)
                .client(clientBuilder.build()).addConverterFactory(MoshiConverterFactory.create(JsonParserProvider.INSTANCE.getMoshi()))
                .client(clientBuilder.addNetworkInterceptor(new NetworkO11yInterceptor()).build()).build();
    }

    /**
     * Builds a Moshi Retrofit on its own client from buildImageUploadClientBuilder. That builder
     * has the same settings as buildLoggedClientBuilder, including the 60-second read and connect
     * timeouts.
     */
    public final Retrofit createImageUploadRetrofit(String baseUrl) {
        OkHttpClient.Builder clientBuilder = buildImageUploadClientBuilder(baseUrl);
        return new Retrofit.Builder().baseUrl(baseUrl)
                .client(clientBuilder.build()).addConverterFactory(MoshiConverterFactory.create(JsonParserProvider.INSTANCE.getMoshi()))
                .client(clientBuilder.addNetworkInterceptor(new NetworkO11yInterceptor()).build()).build();
    }

    /**
     * Takes buildClientBuilder directly and writes the same verbose line itself. The resulting
     * client matches the one from createMoshiRetrofit, but it is a separate object.
     */
    public final Retrofit createExternalRetrofit(String baseUrl) {
        OkHttpClient.Builder clientBuilder = buildClientBuilder();
        CrashlyticsLogger.verboseTagged("API", "Log level for baseUrl : " + baseUrl + ", Log Level is :" + HttpLoggingInterceptor.Level.BODY);
        return new Retrofit.Builder().baseUrl(baseUrl)
                .client(clientBuilder.build()).addConverterFactory(MoshiConverterFactory.create(JsonParserProvider.INSTANCE.getMoshi()))
                .client(clientBuilder.addNetworkInterceptor(new NetworkO11yInterceptor()).build()).build();
    }

    /**
     * Public, so refreshAuthApi alone can be rebuilt against BaseUrlProvider's current URL. It
     * overwrites the field; references taken earlier keep the old service and client.
     */
    public final void initRefreshAuthApi() {
        refreshAuthApi = createRxRetrofitWithInterceptor(BaseUrlProvider.getBaseUrl()).create(RefreshAuthTokenInterface.class);
    }

    /**
     * newBuilder keeps the shared client's configuration and, as OkHttp documents, shares its
     * connection pool and dispatcher, so the many clients built here do not each open separate
     * pools. The 60-second timeouts override whatever the shared client set. Each caller gets its
     * own builder, so interceptors added later stay with one Retrofit instance.
     */
    public final OkHttpClient.Builder buildClientBuilder() {
        OkHttpClient.Builder clientBuilder = ApiClientProvider.INSTANCE.getClient().newBuilder();
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        return clientBuilder;
    }

    /**
     * Returns the builder from buildClientBuilder with nothing added; the verbose line records
     * only the base URL and the name of the BODY constant.
     */
    public final OkHttpClient.Builder buildImageUploadClientBuilder(String baseUrl) {
        OkHttpClient.Builder clientBuilder = buildClientBuilder();
        CrashlyticsLogger.verboseTagged("API", "Log level for baseUrl : " + baseUrl + ", Log Level is :" + HttpLoggingInterceptor.Level.BODY);
        return clientBuilder;
    }

    /**
     * Same as buildImageUploadClientBuilder: the timeouts from buildClientBuilder plus one verbose
     * log line naming the base URL.
     */
    public final OkHttpClient.Builder buildLoggedClientBuilder(String baseUrl) {
        OkHttpClient.Builder clientBuilder = buildClientBuilder();
        CrashlyticsLogger.verboseTagged("API", "Log level for baseUrl : " + baseUrl + ", Log Level is :" + HttpLoggingInterceptor.Level.BODY);
        return clientBuilder;
    }

    /**
     * addInterceptor makes ErrorHandlingInterceptor an application interceptor. It sees each call
     * once, before redirects or retries, and runs ahead of the NetworkO11yInterceptor that the
     * Retrofit factories add afterwards.
     */
    public final OkHttpClient.Builder buildInterceptedClientBuilder(String baseUrl) {
        OkHttpClient.Builder clientBuilder = buildClientBuilder();
        clientBuilder.addInterceptor(new ErrorHandlingInterceptor());
        CrashlyticsLogger.verboseTagged("API", "Log level for baseUrl : " + baseUrl + ", Log Level is :" + HttpLoggingInterceptor.Level.BODY);
        return clientBuilder;
    }

    /**
     * Makes a new Gson and factory on every call. The registered adapter applies to LandingPage
     * wherever it appears in a response, nested fields included.
     */
    public final Converter.Factory createConverterFactory() {
        Gson gson = new GsonBuilder().registerTypeAdapter(LandingPage.class, new LandingPageDeserializer()).create();
        return GsonConverterFactory.create(gson);
    }

    public CalteriaService getService() {
        return service;
    }

    public UserInterface getUserApi() {
        return userApi;
    }

    public UserProfileApis getUserProfileApi() {
        return userProfileApi;
    }

    /**
     * An instance method that clears the static singleton. The object it is called on, and any
     * references held elsewhere, keep their clients. The next getInstance builds a fresh API that
     * rereads the base URL.
     */
    public void resetInstance() {
        instance = null;
    }

    public ConfigService getConfigService() {
        return configService;
    }

    public CreateTask getCreateTaskApi() {
        return createTaskApi;
    }

    public ExternalInterface getExternalApi() {
        return externalApi;
    }

    public FeedbackInterface getFeedbackApi() {
        return feedbackApi;
    }

    public ImageUploadInterface getImageUploadApi() {
        return imageUploadApi;
    }

    public PaymentInterface getPaymentApi() {
        return paymentApi;
    }

    public PreferredStore getPreferredStoreApi() {
        return preferredStoreApi;
    }

    public RefreshAuthTokenInterface getRefreshAuthApi() {
        return refreshAuthApi;
    }

    public RegisterUserInterface getRegisterUserApi() {
        return registerUserApi;
    }

    public RegisterUserInterfaceWithNoTokenInHeaders getRegisterUserNoTokenApi() {
        return registerUserNoTokenApi;
    }

    public TaskDataInterface getTaskDataApi() {
        return taskDataApi;
    }

    public TasksInterface getTasksApi() {
        return tasksApi;
    }

    public interface ConfigService {
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/sync/v1/app-config/")
        Call<ConfigResponse> getConfig(@Body ConfigData configData);

        /**
         * The int goes into the query string, so a timer of 30 gives ?from=30. The Single emits
         * the parsed body, or signals an error for a non-2xx response.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("/api/gateway/proxy/sync/v1/global-config/")
        Single<GlobalConfigApiRootResponse> getGlobalConfigData(@Query("from") int timer);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST
        Call<GeneratePreSignedUrlResponse> generatePreSignedUrl(@Url String updateUrl, @Body GeneratePreSignedUrlRequestBody requestBody);

        /**
         * Retrofit percent-encodes the path value, so a slash in userId becomes %2F rather than a
         * new path segment.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("/api/gateway/proxy/sync/v1/sync/{userId}")
        Call<StateSyncResponse> getStateSync(@Path("userId") String userId);
    }

    /**
     * Created from the instance built on taskBaseUrl, the same one that serves CreateTask.
     */
    public interface PreferredStore {
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/messenger/v1/getPreferredStoreForCategory")
        Call<PreferredStoreResponse> getPreferredStore(@Body PreferredStoreRequest request);
    }

    public interface CreateTask {
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/messenger/v5/repeatTaskForDiscovery/")
        Call<RepeatTaskResponse> ctRepeatTskForDiscovery(@Body RepeatTaskRequest request);
    }

    /**
     * Created from the Moshi instance, so the request and response here are converted by the
     * shared Moshi rather than Gson.
     */
    public interface GoogleKeyInterface {
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/v1/util/get_google_api_key/")
        Call<GoogleKeyResponse> getLatestAPiKey(@Body GoogleKeyRequest keyRequest);
    }

    /**
     * Created from the shared Gson and RxJava instance. Every method returns Call, so each request
     * runs only when the caller executes or enqueues it.
     */
    public interface PaymentInterface {
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/transactions/dortarix_get_one_user_saved_card/")
        Call<CardDetailResponse> dortarixGetCardDetails(@Body GetCardDetailRequest cardDetailRequest);

        /**
         * The path takes the task id; the Dummy argument supplies the JSON body.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/tasks/{taskId}/generate_and_send_invoice_for_task/")
        Call<EmailInvoiceResponse> emailInvoice(@Path("taskId") String taskId, @Body Dummy invoiceRequest);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/tasks/{task_id}/pay_by_cash/")
        Call<CODResponse> payUsingCashOnDelivery(@Path("task_id") String taskId, @Body CODRequest codRequest);

        @GET("/api/gateway/proxy/espresso/v1/transactions/dortarix_get_user_saved_cards/")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Call<AllSavedCardResponse> dortarixGetAllCards();

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/transactions/dortarix_delete_user_saved_card/")
        Call<DeleteSavedCardResponse> dortarixDeleteCard(@Body DeleteCardRequest request);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/user/simpl/get_credit_eligiblity_amount_v2/")
        Call<SimplCreditResponse> CreditEligibilityAmountV2(@Body SimplCreditEligibilityRequest simplCreditEligibilityRequest);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/user/simpl/register_simpl_acme_user/")
        Call<PayuRegisterResponse> registerOnSimpl(@Body PayuRegisterRequest payuRegisterRequest);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/user/simpl/verify_simpl_otp/")
        Call<PayuOTPResponse> otpValidationSimpl(@Body PayuOTPRequest VerifySimpleOTPRequest);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/user/simpl/logout/")
        Call<SimplCreditResponse> logOutSimpl(@Body Dummy simpleLogout);

        /**
         * Unlike most payment calls, this path has no gateway proxy prefix, so it resolves to a
         * different route on the same host.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/v1/transactions/simpl/debit/")
        Call<SimplPaymentResponse> payThroughSimpl(@Body SimplPaymentRequest simplPaymentRequest);


        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/transactions/paytm/logout/")
        Call<BaseResponse> payTMLogOut(@Body PaytmLogout request);

        /**
         * Like payThroughSimpl, it uses the path without the gateway proxy prefix.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/v1/transactions/paytm/debit/")
        Call<PayuDebitResponse> payTMDebitMoney(@Body PayuDebitRequest request);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/transactions/paytm/verify/")
        Call<PayuOTPResponse> paytmOtpVerify(@Body PayuOTPRequest request);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/transactions/paytm/load_money/")
        Call<PaytmLoadMoneyResponse> paytmLoadMoney(@Body PaytmLoadMoneyRequest request);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/transactions/paytm/register/")
        Call<PaytmRegisterResponse> paytmRegister(@Body PayuRegisterRequest request);

        /**
         * A null argument is left out of the query string rather than sent empty. For example,
         * taskId T1 with a null optionId gives ?taskId=T1.
         */
        @GET("/api/gateway/proxy/espresso/v1/transactions/paytm/get_balance/")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Call<PaytmGetBalanceResponse> getPaytmBalance(
            @Query("taskId") String taskId,
            @Query("optionId") String optionId);

        /**
         * With Call of Void, the response body is discarded, so callers learn the outcome only
         * from the HTTP status.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/transactions/register/")
        Call<Void> lazyPayRegister(@Body LazyPayRegisterRequest request);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/transactions/verify-otp/")
        Call<LazyPayOtpResponse> lazyPayOtpVerify(@Body LazyPayOtpRequest request);

        /**
         * Also Call of Void, so only the status code tells the caller whether the unlink
         * succeeded.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/transactions/unlink/")
        Call<Void> lazyPayUnlink(@Body LazyPayUnlinkRequest request);
    }

    /**
     * Created from the shared Gson and RxJava instance; this GET takes no arguments and sends no
     * body.
     */
    public interface TaskDataInterface {
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("/api/gateway/proxy/espresso/v1/auth/generate-token-fleet-engine/")
        Call<ConsumerMapResponse> getNewFleetEngineToken();
    }

    public interface UserInterface {
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v4/user/get-all-address/user/")
        Call<GetAddressesResponse> getAddresses(@Body String body);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v2/user/add_or_update_address/")
        Call<AddOrUpdateAddressResponse> addUserAddress(@Body AddOrUpdateAddress request);

        /**
         * The address id is percent-encoded into the path, and the request has no body.
         */
        @DELETE("/api/gateway/proxy/espresso/v1/user/profile/address/{address_id}/")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Call<UpdateProfileResponse> deleteAddress(@Path("address_id") String addressId);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/v1/user/confirm_logistics_pricing/")
        Call<BaseResponse> confirmLogisticsPricing(@Body ConfirmLogisticsPricingReq request);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v2/acme_cash/user/apply_referral_code/")
        Call<ApplyReferralCodeResponse> applyReferralCodeMerchant(@Body ApplyReferralCodeRequest request);

        /**
         * Coordinates are passed as strings, so whatever text the caller gives is sent as is; null
         * values are dropped from the query.
         */
        @GET("/api/gateway/proxy/espresso/v1/user/referral_sampling")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Call<MerchantReferralSamplingPageResponse> getMerchantReferralSamplingPageData(@Query("referralCode") String referralCode,
                                                                                       @Query("lng") String lng, @Query("lat") String lat);

        /**
         * Declared as Object, so the Scalars factory, which matches declared String and primitive
         * types, passes it on and the Gson factory serializes the argument.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/auth/refresh-runner-token/")
        Call<PartnerTokenRefreshResponse> refreshPartnerTokenRefresh(@Body Object refreshAuthTokenRequest);
    }

    public interface TasksInterface {
        /**
         * Doubles are written with their string form, so 12.9716 gives lat=12.9716, while a very
         * small value such as 0.0001 is sent as 1.0E-4.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("/api/gateway/proxy/espresso/v1/serviceability/geo")
        Call<ServiceabilityResponse> getServiceability(@Query("lat") double lat, @Query("lng") double lng,
                                                       @Query("subTag") String subTag);

        /**
         * This path has no gateway proxy prefix, unlike the neighbouring task calls.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/v1/tasks/{task_id}/switch_to_manual_flow/")
        Call<BaseResponse> switchToManualFlow(@Path("task_id") String taskId,
                                              @Body SwitchToManualRequest switchToManualRequest);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/tasks/{task_id}/update_task_status/")
        Call<TaskStatusUpdate> updateTaskStatus(@Path("task_id") String taskId, @Body TaskCard taskCard);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v2/tasks/faq_feed_back/")
        Call<BaseResponse> requestQueryResolved(@Body FaqFeedbackRequest feedbackRequest);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/pillion/call-sos-event/")
        Call<BaseResponse> sosClicked(@Body SosClickedRequest sosClickedRequest);

        /**
         * Declared as Object, so any argument reaches the Gson converter and is serialized from
         * its runtime shape.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/tasks/{task_id}/confirm_items_by_user/")
        Call<BaseResponse> confirmItems(@Path("task_id") String taskId, @Body Object addItemRequest);

        /**
         * The path lacks both the gateway prefix and a trailing slash; Retrofit sends it exactly
         * as written, with the id appended.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("/api/v4/upfront-payment/get-task-data/{task_id}")
        Call<DiscoverySubmitTaskData> getTaskData(@Path("task_id") String taskId);

        /**
         * The path variable is named userTaskId while the Java parameter is taskId; the annotation
         * value is what Retrofit matches.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/merchant_b2c/call_merchant/{userTaskId}/")
        Call<MaskedCallResponse> makeMaskedCall(@Path("userTaskId") String taskId, @Body Dummy dummy);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v2/tasks/{task_id}/enable_support_chat/")
        Call<TaskBackFillResponse> enableSupportChat(@Path("task_id") String taskId, @Body TaskCard taskCard);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v4/tasks/{userTaskId}/confirm/")
        Call<EditOrderConfirmationData> confirmOrderChanges(@Path("userTaskId") String taskId,
                                                            @Body Dummy requestBody);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET()
        Call<EditOrderConfirmationData> confirmOrderChangesDynamicUrl(@Url String dynamicUrl);

        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @GET("/api/gateway/proxy/espresso/v4/tasks/get-confirm-order/{userTaskId}")
        Call<EditOrderConfirmationData> getEditedOrderDetails(@Path("userTaskId") String taskId);

        /**
         * Created from the shared Gson and RxJava instance; the LocationRegistration argument is
         * serialized as the JSON body.
         */
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/user/register_user_location/")
        Call<BaseResponse> registerUserLocation(@Body LocationRegistration request);
    }

    public interface RefreshAuthTokenInterface {
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST
        Call<RefreshAuthTokenResponse> refreshAuthToken(@Url String url, @Body RefreshAuthTokenRequest request);
    }

    /**
     * Created from the shared plain Rx instance, which has no ErrorHandlingInterceptor, unlike
     * RefreshAuthTokenInterface.
     */
    public interface RegisterUserInterface {
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v1/auth/refresh-token/")
        Call<RefreshTokenResponse> refreshToken(@Body RefreshTokenRequest refreshTokenRequest);
    }

    /**
     * Created on an Rx instance that has ErrorHandlingInterceptor. Three of the calls put
     * sessionId in the path, so a session id must be known before any of them. The source-page
     * value is a per-call header and is left out when null.
     */
    public interface RegisterUserInterfaceWithNoTokenInHeaders {
        @POST("/api/gateway/proxy/auth/v0/sessions")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Call<RegisterUserResponse> authenticate(@Body Register register, @Header("source-page") String source);

        /**
         * The same session id is placed in the path, and the OTP object is sent as the JSON body.
         */
        @POST("/api/gateway/proxy/auth/v0/session/{sessionId}")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Call<AuthVerificationResponse> OTPAuthenticate(@Body OTPAuthPojo pojo, @Header("source-page") String source, @Path("sessionId") String sessionId);

        /**
         * The path adds an ivr segment under the session. The body is a Register rather than the
         * OTP object used by the neighbouring calls.
         */
        @POST("/api/gateway/proxy/auth/v0/session/{sessionId}/ivr")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Call<RegisterUserResponse> OTPVerificationCallInitiate(@Body Register register, @Header("source-page") String source, @Path("sessionId") String sessionId);

        /**
         * Polls the ivr status path for the session and returns the same response type as
         * OTPAuthenticate.
         */
        @POST("/api/gateway/proxy/auth/v0/session/{sessionId}/ivr/status")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        Call<AuthVerificationResponse> OTPVerificationCallVerification(@Body OTPAuthPojo pojo, @Header("source-page") String source, @Path("sessionId") String sessionId);
    }

    /**
     * Created from its own Rx instance, separate from the one behind UserInterface, though both
     * use the same base URL.
     */
    public interface UserProfileApis {
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        @POST("/api/gateway/proxy/espresso/v4/user/profile/")
        Call<UpdateProfileResponse> updateUserProfile(@Body Register register);
    }
}
