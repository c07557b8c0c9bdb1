/*
 * Declares the calls that drive the fixed section of the tracking screen. They cover rendering a
 * whole model, loading map and track info updates, and refreshing, reloading or recentering the
 * map. They also remove a shimmer and follow the bottom sheet as it slides or resets its height.
 * Partner updates are registered by topic and partner ID and dropped through
 * unregisterPartnerUpdates, and the map calls carry a flag for disabling animation.
 */
package in.calteria.revampedtasktracking.renderer;

import in.calteria.revampedtasktracking.data.remotemodels.TrackInfo;
import in.calteria.revampedtasktracking.model.MapData;
import in.calteria.revampedtasktracking.model.TaskTrackingModel;

import org.jetbrains.annotations.NotNull;

public interface FixedSectionRenderer {
    void render(@NotNull TaskTrackingModel model);

    void showAnimationSection(String animationSectionKey);

    void setTopMargin(int topMargin);

    void onBottomSheetSlide(float slideOffset, float slidePercent, Integer currentHeight, Integer targetHeight);

    void loadMapDataUpdate(MapData mapData, boolean animationDisabled);

    void loadTrackInfoUpdate(@NotNull TrackInfo trackInfo, MapData mapData, boolean animationDisabled);

    void recenterMap();

    void registerPartnerUpdates(@NotNull String topicArn, @NotNull String userPartnerId);

    void unregisterPartnerUpdates();

    void refreshMap(MapData mapData, boolean animationDisabled);

    void enableAnimations();

    void reloadMapSection(@NotNull MapData mapData, boolean taskState, boolean animationDisabled);

    void removeShimmer(long i);

    void resetFixedSectionHeight(float slidePercent, Integer currentHeight, Integer targetHeight);
}
