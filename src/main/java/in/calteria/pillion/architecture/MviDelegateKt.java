/*
 * Holds a single private constant, the string "state", and exposes nothing else.
 */
package in.calteria.pillion.architecture;

import org.jetbrains.annotations.NotNull;

public final class MviDelegateKt {
    @NotNull
    private static final String KEY_STATE = "state";
}
