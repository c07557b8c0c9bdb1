package in.calteria.feedback.model;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no state; compare against INSTANCE, since it is the only object.
 */
public final class GoogleAppFeedbackState extends AppFeedbackViewState {
    @NotNull
    public static final GoogleAppFeedbackState INSTANCE = new GoogleAppFeedbackState();

    private GoogleAppFeedbackState() {
        super(null);
    }
}
