/*
 * Asynchronous store operations for track info entities, keyed by task id. Each method follows the
 * suspending-function convention: a Kotlin Continuation parameter, and an Object return holding
 * the result or a suspension marker.
 */
package in.calteria.revampedtasktracking.data.dao;

import in.calteria.revampedtasktracking.data.remotemodels.TrackInfoEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface TrackInfoDAO {
    Object deleteTrackInfo(@NotNull String taskId, @NotNull Continuation<? super Unit> continuation);

    Object getTrackInfo(@NotNull String taskId, @NotNull Continuation<? super TrackInfoEntity> continuation);

    /**
     * A stored row that clashes on key with the given entity is replaced; see the INSERT OR
     * REPLACE query in the implementation.
     */
    Object saveTrackInfo(@NotNull TrackInfoEntity trackInfoEntity, @NotNull Continuation<? super Unit> continuation);

    Object updateTrackInfo(@NotNull TrackInfoEntity trackInfoEntity, @NotNull Continuation<? super Unit> continuation);
}
