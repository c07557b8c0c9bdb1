/*
 * Callback interface that receives the GoogleMapWrapper when onMapLoaded is invoked.
 */
package in.calteria.pillion.base;

import org.jetbrains.annotations.NotNull;

public interface IMapWrapperInit {
    void onMapLoaded(@NotNull GoogleMapWrapper map);
}
