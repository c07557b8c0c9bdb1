/*
 * Contract for a host that controls interrupt display, sound preference and the audio icon, logs
 * interrupt and media events from string maps, and performs named actions against an Activity.
 */
package com.calteria.obvetec.ui;

import android.app.Activity;

import java.io.Serializable;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ObveTecWrapperInterface extends Serializable {
    /**
     * Returns a boxed Boolean, so a caller that unboxes it must handle null or it gets a
     * NullPointerException.
     */
    Boolean getInterruptSoundPreference();

    boolean setAudioIconVisible();

    void setInterruptSoundPreference(boolean b);

    void setInterruptVisible(boolean b);

    void interruptDisplayed(@NotNull String pageName);

    void logInterruptShown(Map<String, String> map);

    void logInterruptClicked(Map<String, String> map);

    void logInterruptClosed(Map<String, String> map);

    void logMediaActionEvent(Map<String, String> map);

    void logMediaFallbackShownEvent(Map<String, String> map);

    void logMediaLoadComplete(Map<String, String> map);

    void clearInterrupts();

    void onVideoReady();

    void turnOffInterrupts();

    void obveTecActionPerformer(@NotNull Activity activity, @NotNull String action);
}
