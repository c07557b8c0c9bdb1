/*
 * Stateless singleton event sent once a create-task error has been shown, shared through INSTANCE.
 */
package in.calteria.revampedothers;

import org.jetbrains.annotations.NotNull;

public final class CreateTaskErrorShownEvent implements OthersEvent {
    @NotNull
    public static final CreateTaskErrorShownEvent INSTANCE = new CreateTaskErrorShownEvent();

    private CreateTaskErrorShownEvent() {

    }
}
