package in.calteria.revampedtasktracking.renderer;

import in.calteria.revampedtasktracking.data.remotemodels.DelayMessage;

import org.jetbrains.annotations.NotNull;

/**
 * Shows or clears the delay message (showDelayMessage never takes null) and shows the action bar.
 */
public interface TaskTrackingView {
    void showDelayMessage(@NotNull DelayMessage delayMessage);

    void hideDelayMessage();

    void showActionBar();
}
