/*
 * Declares the calls that drive the bottom sheet of the tracking screen. They cover building its
 * widget list from models with a callback, and applying widget diffs, header updates and ETA card
 * updates. They also change its state, backdrop alpha, header alpha and recenter visibility, show
 * the first-use hint and reload it. The last two react to a cancel-task result bundle and to an
 * action button, identified by button and task ID, whose loader should be hidden.
 */
package in.calteria.revampedtasktracking.renderer;

import android.os.Bundle;

import app.tracking.WidgetDiff;

import json.adapters.WidgetModel;

import in.calteria.revampedtasktracking.data.remotemodels.TrackEtaCard;
import in.calteria.revampedtasktracking.data.remotemodels.TrackInfo;
import in.calteria.revampedtasktracking.data.remotemodels.TrackingStatus;

import java.util.List;

import widget.WidgetCallback;

import org.jetbrains.annotations.NotNull;

public interface BottomSheetRenderer {

    void animateToggleButton(TrackingStatus state);

    void loadHeaderUpdates(@NotNull TrackInfo trackInfo);

    void loadWidgetUpdates(@NotNull WidgetDiff string);

    void initializeRecyclerView(@NotNull List<? extends WidgetModel> widgetModels, @NotNull WidgetCallback widgetCallback);

    void changeBottomSheetState(int bottomsheetState);

    void updateTrackEtaCard(TrackEtaCard trackEtaCard);

    void setBackDropAlpha(float alpha);

    void setHeaderAlpha(float alpha);

    void setRecenterStatus(boolean show);

    void loadBottomSheetFTUE(int state);

    void reloadBottomSheet();

    void handleCancelTaskResult(Bundle resultData);

    void hideActionButtonLoader(@NotNull String buttonId, @NotNull String taskId, boolean isTerminal);
}
