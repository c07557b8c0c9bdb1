/*
 * Retrofit suspend endpoint that posts a non-null string body to a caller-supplied URL and returns
 * QuickPayData wrapped in a Response for status checks.
 */
package in.calteria.checkout.wrapper;

import in.core.checkout.model.QuickPayData;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface QuickPayApi {

    @POST
    Object fetchQuickPayData(
            @Url @NotNull String url,
            @Body @NotNull String body,
            @NotNull Continuation<? super Response<QuickPayData>> continuation);
}
