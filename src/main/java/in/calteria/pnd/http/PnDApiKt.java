/*
 * Holds the endpoint paths used by PnDApi; they must stay compile-time constants to be legal in
 * @POST.
 */
package in.calteria.pnd.http;

import org.jetbrains.annotations.NotNull;

public final class PnDApiKt {

    @NotNull
    public static final String CREATE_TASK_API_PND = "/api/gateway/v1/process/create-task/";

    @NotNull
    public static final String FINAL_CONFIRMATION_API_PND = "/api/gateway/v1/process/final-confirmation/";

}
