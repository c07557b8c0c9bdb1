/*
 * Holds one shared, stateless instance; the private constructor prevents any others.
 */
package in.calteria.errors;

import org.jetbrains.annotations.NotNull;

public final class BottomSheetMessages {

    @NotNull
    public static final BottomSheetMessages INSTANCE = new BottomSheetMessages();

    private BottomSheetMessages() {
    }
}
