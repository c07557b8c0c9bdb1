package in.calteria.feedback.model;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no state; compare against INSTANCE, since it is the only object.
 */
public final class SubmitFeedbackSuccessState extends AppFeedbackViewState {
    @NotNull
    public static final SubmitFeedbackSuccessState INSTANCE = new SubmitFeedbackSuccessState();

    private SubmitFeedbackSuccessState() {
        super(null);
    }
}
