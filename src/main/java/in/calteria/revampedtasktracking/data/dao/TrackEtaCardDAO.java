/*
 * Asynchronous store operations for ETA card entities, keyed by task id. Each method takes a
 * Kotlin Continuation and returns Object, which is the calling convention of a suspending
 * function: it returns either the result or a suspension marker.
 */
package in.calteria.revampedtasktracking.data.dao;

import in.calteria.revampedtasktracking.data.remotemodels.TrackEtaCardEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface TrackEtaCardDAO {
    Object deleteTrackEtaCard(@NotNull String taskId, @NotNull Continuation<? super Unit> continuation);

    Object getTrackEtaCard(@NotNull String taskId, @NotNull Continuation<? super TrackEtaCardEntity> continuation);

    /**
     * A card whose key clashes with a stored row replaces that row; see the INSERT OR REPLACE
     * query in the implementation.
     */
    Object saveTrackEtaCard(@NotNull TrackEtaCardEntity trackEtaCardEntity, @NotNull Continuation<? super Unit> continuation);

    Object updateTrackEtaCard(@NotNull TrackEtaCardEntity trackEtaCardEntity, @NotNull Continuation<? super Unit> continuation);
}
