package app.util;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes one shared instance, with no state or methods.
 */
public final class UnitSingleton {
    @NotNull
    public static final UnitSingleton INSTANCE = new UnitSingleton();
}
