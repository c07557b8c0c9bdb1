package in.calteria.home.drivers;

import org.jetbrains.annotations.NotNull;

import pf.l_2;

import app.functional.Either;

/**
 * Emits location results wrapped in Either.
 */
public interface LocationDetectionDriver {
    @NotNull
    l_2<Either> locations();
}
