package in.calteria.revampedtasktracking.data.api;

import in.calteria.revampedtasktracking.data.remotemodels.ConfirmItemsResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ConfirmItemsApi {
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    @POST
    Object confirmItemsDynamicUrl(@Url @NotNull String url, @NotNull Continuation<? super Response<ConfirmItemsResponse>> continuation);
}
