/*
 * Exposes a single non-null string through one getter contract.
 */
package in.calteria.checkout.pojo;

import org.jetbrains.annotations.NotNull;

public interface StringValues {
    @NotNull
    String getValue();
}
