/*
 * Holds the submit-rating path as a constant identical to RatingApi's POST template.
 */
package in.calteria.home.http;

import org.jetbrains.annotations.NotNull;

public final class RatingApiKt {
    @NotNull
    public static final String POST_ORDER_RATING = "/api/gateway/proxy/uts/v1/tasks/{task_id}/submit-rating";
}
