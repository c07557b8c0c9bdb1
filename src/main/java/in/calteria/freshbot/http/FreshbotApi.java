/*
 * Declares a Retrofit interface with three endpoints under one gateway proxy path. The two POST
 * methods send a JSON body and return an RxJava Single, which does nothing until subscribed.
 * getBotPage returns a Retrofit Call instead, and sends its three arguments as query parameters.
 * Companion keeps the paths and header strings as constants. Its single instance is made in a
 * static initializer and exposed through the interface field Companion.
 */
package in.calteria.freshbot.http;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FreshbotApi {
    @NotNull
    String BOT_PAGE = "/api/gateway/proxy/espresso/v1/freshchat/bot/get_bot_page/";
    @NotNull
    Companion Companion = FreshbotApi.Companion.$$INSTANCE;

    /**
     * Sends and accepts JSON and returns Single rather than a Retrofit Call.
     */
    @POST("/api/gateway/proxy/espresso/v1/freshchat/get_support_page/")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @NotNull
    Single<FreshbotResponse> getSupportPage(@Body @NotNull FreshbotRequest request);

    /**
     * The result is typed as Object, so callers get no structured fields, only success or an error
     * through the Single.
     */
    @POST("/api/gateway/proxy/espresso/v1/freshchat/submit_csat/")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @NotNull
    Single<Object> submitCsat(@Body @NotNull SubmitCsatRequest request);

    /**
     * Returns a Call, so the caller chooses execute() or enqueue(); the body comes back as a
     * String.
     */
    @GET("/api/gateway/proxy/espresso/v1/freshchat/bot/get_bot_page/")
    @Headers({"Content-Type: text/html"})
    @NotNull
    Call<String> getBotPage(@Query("find_flow") boolean findFlow, @Query("channel_id") @NotNull String channelId, @Query("support_flow") @NotNull String supportFlow);

    public final static class Companion {
        @NotNull
        private static final String SUPPORT_PAGE_API = "/api/gateway/proxy/espresso/v1/freshchat/get_support_page/";
        @NotNull
        private static final String SUBMIT_CSAT_API = "/api/gateway/proxy/espresso/v1/freshchat/submit_csat/";
        @NotNull
        public static final String BOT_PAGE = "/api/gateway/proxy/espresso/v1/freshchat/bot/get_bot_page/";
        @NotNull
        private static final String ACCEPT_JSON = "Accept: application/json";
        @NotNull
        private static final String CONTENT_TYPE_JSON = "Content-Type: application/json";
        @NotNull
        private static final String CONTENT_TYPE_TEXT_HTML = "Content-Type: text/html";

        /**
         * Assigned once in the static block below; the private constructor keeps any other
         * instance from being made.
         */
        static final Companion $$INSTANCE;

        private Companion() {
        }

        static {
            FreshbotApi.Companion instance = new FreshbotApi.Companion();
            $$INSTANCE = instance;
        }
    }
}
