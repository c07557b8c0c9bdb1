/*
 * Single-method callback that receives a non-null base path string to save.
 */
package in.calteria.pillion.bookmyride.driver;

import org.jetbrains.annotations.NotNull;

public interface ShardedBasePathDriver {

    void saveBasePath(@NotNull String basePath);

}
