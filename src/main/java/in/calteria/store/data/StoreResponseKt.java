/*
 * Defines three public string constants, PAGINATE, SCROLL and SMOOTH, each equal to its own name,
 * for use as behaviour values.
 */
package in.calteria.store.data;

import org.jetbrains.annotations.NotNull;

public final class StoreResponseKt {
    @NotNull
    public static final String BEHAVIOUR_PAGINATE = "PAGINATE";
    @NotNull
    public static final String BEHAVIOUR_SCROLL = "SCROLL";
    @NotNull
    public static final String BEHAVIOUR_SMOOTH = "SMOOTH";
}
