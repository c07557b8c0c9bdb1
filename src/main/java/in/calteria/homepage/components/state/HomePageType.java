/*
 * Enumerates eight page types, each holding a fixed string that getType returns; every constant
 * except NONE uses its own name as that string.
 */
package in.calteria.homepage.components.state;

import org.jetbrains.annotations.NotNull;

public enum HomePageType {

    GROCERY("GROCERY"),
    STORES("STORES"),
    HOME("HOME"),
    NONE(""),
    PND("PND"),
    CALTERIA_CASH("CALTERIA_CASH"),
    SEARCH("SEARCH"),
    ORDERS("ORDERS");

    HomePageType(String type) {
        this.type = type;
    }

    @NotNull
    private final String type;

    @NotNull
    public final String getType() {
        return type;
    }
}
