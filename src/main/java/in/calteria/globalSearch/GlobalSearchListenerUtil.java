/*
 * Callback that hands a newly chosen address to its implementer.
 */
package in.calteria.globalSearch;

import com.calteria.pojo.Addresses;

import org.jetbrains.annotations.NotNull;

public interface GlobalSearchListenerUtil {
    void updateLocation(@NotNull Addresses location);

}
