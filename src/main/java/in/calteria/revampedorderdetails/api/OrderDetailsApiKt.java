/*
 * Relative path of the order details endpoint; its {task_id} placeholder must be replaced with a
 * task identifier before use.
 */
package in.calteria.revampedorderdetails.api;

import org.jetbrains.annotations.NotNull;

public final class OrderDetailsApiKt {
  @NotNull
  public static final String ORDER_DETAIL_API = "api/gateway/proxy/uts/v1/tasks/{task_id}/user/details";
}
