/*
 * Callbacks that draw the final confirmation screen in one of three states, each with heading and
 * description text; only the error state also takes button text, an action and a nullable code and
 * source.
 */
package in.calteria.revampedageverification.finalverification.ui;

import in.calteria.home.http.ActionButtonWidget;

import org.jetbrains.annotations.NotNull;

public interface AgeVerifyFinalConfirmationView {

    void renderLoadingState(@NotNull String heading, @NotNull String description);

    void renderErrorState(
        @NotNull String heading,
        @NotNull String description,
        @NotNull String buttonText,
        @NotNull ActionButtonWidget actionButton,
        Integer errorCode,
        String source);

    void renderSuccessState(@NotNull String heading, @NotNull String description);
}
