package in.calteria.revampedorderdetails.api;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public interface OrderDetailsApi {

  /**
   * taskId fills the {task_id} placeholder, and the result wraps Retrofit's raw Response.
   */
  @GET(OrderDetailsApiKt.ORDER_DETAIL_API)
  Object getOrderDetails(
      @Path("task_id") @NotNull String taskId,
      @NotNull Continuation<? super Response<OrderDetailResponse>> $completion);
}
