/*
 * Enumerates two contexts, each holding a string equal to its own constant name, which getType
 * returns unchanged.
 */
package in.calteria.homepage.components.state;

import org.jetbrains.annotations.NotNull;

public enum HomeAbContext {

    CALTERIA_DAILY("CALTERIA_DAILY"),
    HOME("HOME");

    HomeAbContext(String type) {
        this.type = type;
    }

    @NotNull
    private final String type;

    @NotNull
    public final String getType() {
        return type;
    }
}
