/*
 * Builds Retrofit REST adapters over OkHttp and gives out typed service interfaces for task
 * creation, payment pages, discovery search and suggestions, and preferred-store lookups. The
 * class is a lazily created singleton, but every getInstance or getShared call rebuilds the
 * adapters and services from the current base URL. Each request passes through an interceptor that
 * adds the auth token, device info and session headers. Each failure passes through
 * ApiErrorHandler, which starts unauthorized handling on HTTP 401 and reports the failure to
 * Mixpanel. A static initializer fills savedStrings from a JSON array in preferences when the
 * class first loads.
 */
package com.calteria.network;

import android.text.TextUtils;

import com.calteria.activities.ChatApplication;
import com.calteria.mixpanel.MixpanelTags;
import com.calteria.mixpanel.MixpanelTracker;
import com.calteria.payment.http.PaymentPageRequest;
import com.calteria.payment.http.PaymentPageResponse;
import com.calteria.pojo.DiscoveryFetchInitDataReq;
import com.calteria.pojo.DiscoveryFinalConfirmationRequest;
import com.calteria.pojo.DiscoveryResponse;
import com.calteria.pojo.DiscoverySearchReq;
import com.calteria.pojo.DiscoverySubmitTaskData;
import com.calteria.pojo.DiscoverySubmitTaskRequest;
import com.calteria.pojo.DiscoverySubmitTaskResponse;
import com.calteria.pojo.FastEtaResponse;
import com.calteria.pojo.SKUSuggestionResponse;
import com.calteria.pojo.checkout.FinalConfirmationRequest;
import com.calteria.pojo.checkout.FinalConfirmationResponse;
import com.calteria.pojo.checkout.SuggestedStoreResponse;
import com.calteria.pojo.createtask.DiscoveryFinalSubmitResponse;
import com.calteria.pojo.repeat.RepeatTaskRequest;
import com.calteria.pojo.repeat.RepeatTaskResponse;
import com.calteria.pojo.sku.requests.OthersSuggestionsRequest;
import com.calteria.utils.BaseUrlProvider;
import com.calteria.utils.CalteriaPreferences;
import com.calteria.utils.CalteriaUtils;
import logging.AppLogger;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import in.calteria.home.http.PreferredStoreRequest;
import in.calteria.home.http.PreferredStoreResponse;
import in.calteria.others.http.CreateBuyTaskRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public class API_Server3 {
    /**
     * Re-read from BaseUrlProvider on each refresh, so a changed base URL takes effect on the next
     * getInstance call.
     */
    private static String endpoint = BaseUrlProvider.getBaseUrl();
    private static Converter converter = new GsonConverter(new Gson());
    /**
     * Null until the first getInstance call, and null again after resetInstance.
     */
    private static API_Server3 instance;

    /**
     * Public and mutable, filled once at class load; resetInstance does not clear it, because it
     * is static.
     */
    public static ArrayList<String> savedStrings = new ArrayList<>();

    static {
        // Preferences must be initialized before the saved JSON is read; this block runs once, on
        // first use of the class.
        CalteriaPreferences.init();
        String json = CalteriaPreferences.getSavedStringsJson();
        // A null or empty string leaves the list empty.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    savedStrings.add(jsonArray.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * These service fields are replaced on every refresh, so a reference taken earlier keeps its
     * old adapter and endpoint.
     */
    private CreateTask createTaskService;
    /**
     * This field is public and is also returned by getDiscoveryService.
     */
    public DiscoveryFlow discoveryService;
    private Others othersService;
    private PreferredStore preferredStoreService;

    /**
     * Alias for getInstance, so it also rebuilds the services.
     */
    public static API_Server3 getShared(){
        return getInstance();
    }

    /**
     * Creates the instance on first use, then refreshes it on every call; each call builds new
     * OkHttpClients and adapters.
     */
    public static synchronized API_Server3 getInstance() {
        if (instance == null)
            synchronized (API_Server3.class) {
                if (instance == null)
                    instance = new API_Server3();
            }


        // Refreshing here makes a base URL change in BaseUrlProvider take effect for services
        // fetched after this call.
        instance.refreshServices();

        return instance;
    }

    private API_Server3() {
        // refreshServices writes the current base URL into endpoint, which buildApiAdapter reads,
        // so it has to run before the adapter is built.
        refreshServices();
        RestAdapter apiAdapter = buildApiAdapter();
        buildReporterAdapter();
        createTaskService = apiAdapter.create(CreateTask.class);
        discoveryService = apiAdapter.create(DiscoveryFlow.class);
        othersService = apiAdapter.create(Others.class);
        preferredStoreService = apiAdapter.create(PreferredStore.class);
    }


    /**
     * The order matters: endpoint is set first because buildApiAdapter copies its value into the
     * adapter at build time.
     */
    private void refreshServices() {
        endpoint = BaseUrlProvider.getBaseUrl();
        RestAdapter apiAdapter = buildApiAdapter();
        buildReporterAdapter();

        //initialize all services here
        createTaskService = apiAdapter.create(CreateTask.class);
        discoveryService = apiAdapter.create(DiscoveryFlow.class);
        othersService = apiAdapter.create(Others.class);
        preferredStoreService = apiAdapter.create(PreferredStore.class);
    }

    /**
     * Uses a fixed reporter host with the same converter, timeouts, log level, header interceptor
     * and error handler as the API adapter.
     */
    private RestAdapter buildReporterAdapter() {
        OkHttpClient reporterClient = new OkHttpClient();
        // FULL logs request and response headers and bodies when logging is enabled; NONE logs
        // nothing.
        RestAdapter.LogLevel logLevel = CalteriaUtils.isLoggingEnabled() ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE;
        AppLogger.debug("API", "Log level for Retrofit " + logLevel);
        // Both read and connect timeouts are 60 seconds; a slower server or network surfaces as a
        // network failure through ApiErrorHandler.
        reporterClient.setReadTimeout(60, TimeUnit.SECONDS);
        reporterClient.setConnectTimeout(60, TimeUnit.SECONDS);

        if (BaseUrlProvider.isProd()) {
        }

        RestAdapter adapterReporter = new RestAdapter.Builder().setEndpoint("https://reporter.api.example:8010")
                .setConverter(converter)
                .setClient(new OkClient(reporterClient))
                .setLogLevel(logLevel)
                .setRequestInterceptor(API_Server3::addReporterHeaders)
                .setErrorHandler(new ApiErrorHandler())
                .build();
        adapterReporter.setLogLevel(logLevel);
        return adapterReporter;
    }

    /**
     * Retrofit calls the interceptor for each request, so the token and session ids are read at
     * send time and a new token applies without a rebuild.
     */
    private static void addReporterHeaders(RequestInterceptor.RequestFacade request) {
        request.addHeader("Authorization", CalteriaPreferences.getAuthToken());
        request.addHeader("PHONE_MAKE", CalteriaUtils.getDeviceInfo());
        request.addHeader("sessionId", ChatApplication.userSessionId);
        request.addHeader("launchSessionId", ChatApplication.getSessionId());
    }

    /**
     * Captures the endpoint value as it is at build time; later changes need another refresh.
     */
    private RestAdapter buildApiAdapter() {
        OkHttpClient apiClient = new OkHttpClient();
        RestAdapter.LogLevel logLevel = CalteriaUtils.isLoggingEnabled() ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE;
        AppLogger.debug("API", "Log level for Retrofit " + logLevel);
        apiClient.setReadTimeout(60, TimeUnit.SECONDS);
        apiClient.setConnectTimeout(60, TimeUnit.SECONDS);

        RestAdapter adapterApi = new RestAdapter.Builder().setEndpoint(endpoint)
                .setConverter(converter)
                .setClient(new OkClient(apiClient))
                .setLogLevel(logLevel)
                .setRequestInterceptor(API_Server3::addRequestHeaders)
                .setErrorHandler(new ApiErrorHandler())
                .build();
        adapterApi.setLogLevel(logLevel);
        return adapterApi;
    }

    /**
     * Adds the same four headers as the reporter adapter, read fresh for each API request.
     */
    private static void addRequestHeaders(RequestInterceptor.RequestFacade request) {
        request.addHeader("Authorization", CalteriaPreferences.getAuthToken());
        request.addHeader("PHONE_MAKE", CalteriaUtils.getDeviceInfo());
        request.addHeader("sessionId", ChatApplication.userSessionId);
        request.addHeader("launchSessionId", ChatApplication.getSessionId());
    }


    /**
     * The getters return the services from the latest refresh; get them through getInstance to
     * pick up a new base URL.
     */
    public final PreferredStore getPreferredStoreService() {
        return this.preferredStoreService;
    }


    public final CreateTask getCreateTaskService() {
        return this.createTaskService;
    }


    public final DiscoveryFlow getDiscoveryService() {
        return this.discoveryService;
    }


    /**
     * Only the next getInstance call builds a new object; references already held keep working
     * against their old adapters.
     */
    public static synchronized void resetInstance() {
        instance = null;
    }


    /**
     * Retrofit passes every failed call here before the callback's failure method runs.
     */
    final class ApiErrorHandler implements ErrorHandler {
        ApiErrorHandler() {
        }

        @Override
        public final Throwable handleError(RetrofitError cause) {
            if (cause != null) {
                Response response = cause.getResponse();

                // Only a 401 response starts unauthorized handling; network errors have no
                // response and are only reported.
                if (response != null && response.getStatus() == 401) {
                    CalteriaUtils.onUnauthorized(ChatApplication.getInstance());
                }

                // Reporting is wrapped so that a JSON or Mixpanel exception cannot replace the
                // original error.
                try {
                    AppLogger.info(MixpanelTags.LOG_TAG, "logging api failure mixpanel");
                    MixpanelTracker.track("apiFailure", ChatApplication.getInstance(), new JSONObject().put("error", cause.getKind()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // The error is returned unchanged, so callbacks receive the original RetrofitError.
            return cause;
        }
    }


    /**
     * Each method is asynchronous: Retrofit runs the request off the calling thread and reports
     * through the Callback, with paths resolved against endpoint.
     */
    public interface CreateTask {
        @POST("/api/v5/repeatTaskForDiscovery/")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        void ctRepeatTskForDiscovery(@Body RepeatTaskRequest request, Callback<RepeatTaskResponse> cb);

        /**
         * This method and getPaymentPage set no explicit headers; the request content type comes
         * from the Gson converter.
         */
        @POST("/api/v4/createTask/")
        void createTaskR4(@Body CreateBuyTaskRequest request, Callback<DiscoverySubmitTaskData> cb);

        @POST("/api/v4/getPaymentPage/")
        void getPaymentPage(@Body PaymentPageRequest body, Callback<PaymentPageResponse> cb);
    }

    public interface Others {
        @POST("/others/suggestions")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        void getOthersSuggestions(@Body OthersSuggestionsRequest request, Callback<SuggestedStoreResponse> cb);
    }

    public interface PreferredStore {
        @POST("/getPreferredStoreForCategory")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        void getPreferredStore(@Body PreferredStoreRequest request, Callback<PreferredStoreResponse> cb);
    }

    public interface DiscoveryFlow {
        @POST("/fetchInitialData/")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        void fetchInitData(@Body DiscoveryFetchInitDataReq request, Callback<DiscoveryResponse> cb);

        /**
         * page and size go into the query string; for example, page 2 and size 20 send
         * /v2/search?page=2&size=20.
         */
        @POST("/v2/search")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        void getSearchData(@Body DiscoverySearchReq request, @Query("page") int page, @Query("size") int size, Callback<DiscoveryResponse> cb);

        @POST("/submitTaskForDiscovery/")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        void submitTaskForDiscovery(@Body DiscoverySubmitTaskRequest request, Callback<DiscoverySubmitTaskResponse> cb);

        /**
         * GET with text and dzid as query parameters; a null value leaves that parameter out.
         */
        @GET("/suggest/")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        void getSuggestion(@Query("text") String text, @Query("dzid") String dzid, Callback<SKUSuggestionResponse> cb);

        /**
         * The raw HashMap is serialized by Gson as a JSON object built from its entries.
         */
        @POST("/getFastEtaAndDistance/")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        void getFastEtaForDiscovery(@Body HashMap request, Callback<FastEtaResponse> cb);

        @POST("/getFinalComfirmationDetails/")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        void finalSubmitInfoDiscovery(@Body DiscoveryFinalConfirmationRequest request, Callback<DiscoveryFinalSubmitResponse> cb);

        @POST("/api/v4/finalConfirmation/")
        @Headers({"Accept: application/json", "Content-Type: application/json"})
        void finalConfirmation(@Body FinalConfirmationRequest request, Callback<FinalConfirmationResponse> cb);
    }
}
