/*
 * One operation, doReview, which needs a non-null Activity to run against.
 */
package in.calteria.feedback.interfaces;

import android.app.Activity;

import org.jetbrains.annotations.NotNull;

public interface AppFeedback {
    void doReview(@NotNull final Activity activity);
}
