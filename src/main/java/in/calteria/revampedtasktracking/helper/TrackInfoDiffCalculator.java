package in.calteria.revampedtasktracking.helper;

import in.calteria.revampedtasktracking.data.remotemodels.TrackInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TrackInfoDiffCalculator {

    @NotNull
    public static final TrackInfoDiffCalculator INSTANCE = new TrackInfoDiffCalculator();

    private TrackInfoDiffCalculator() {
    }

    public final boolean isTrackInfoUpdated(
            @Nullable final TrackInfo oldTrackInfo,
            @Nullable final TrackInfo newTrackInfo
    ) {
        final boolean isUpdated;
        // If either value is null this never counts as an update, including when the first
        // TrackInfo arrives.
        if (newTrackInfo != null && oldTrackInfo != null) {
            final int oldVersion = oldTrackInfo.getVersion();
            final int newVersion = newTrackInfo.getVersion();
            // Only a strictly higher version counts; an equal or older version is ignored.
            isUpdated = newVersion > oldVersion;
        } else {
            isUpdated = false;
        }

        return isUpdated;
    }

}
