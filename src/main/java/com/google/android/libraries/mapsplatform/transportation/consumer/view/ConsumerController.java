package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.MarkerMetadata;
import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.Session;

/**
 * The marker callback is an abstract class whose method has an empty body. Subclasses override
 * only what they handle, and one that overrides nothing ignores clicks.
 */
public interface ConsumerController {

  /** Callback notified when a consumer marker is clicked. */
  abstract class OnConsumerMarkerClickCallback {
    /**
     * Notifies the Consumer that a marker is clicked.
     *
     * @param metadata contains information about marker that was clicked.
     */
    public void onConsumerMarkerClick(@NonNull MarkerMetadata metadata) {}
  }

  /** Shows the specified session. */
  void showSession(@NonNull Session session);

  /** Hides all sessions. */
  void hideAllSessions();

  /** Returns currently showing session. */
  Session getActiveSession();

  /** Sets whether auto camera is enabled( {@code true}) or disabled( {@code false}). */
  void setAutoCameraEnabled(boolean enable);

  /** Gets whether auto camera is enabled. */
  boolean isAutoCameraEnabled();

  /** Sets a listener to receive events when a marker is clicked. */
  void setOnConsumerMarkerClickCallback(OnConsumerMarkerClickCallback callback);

  /** Gets the camera update corresponding to the focused region. */
  CameraUpdate getCameraUpdate();

  /**
   * Unlike getActiveSession and getCameraUpdate, this is marked non-null, so callers may use the
   * result without a null check.
   */
  @NonNull
  ConsumerMapStyle getConsumerMapStyle();
}
