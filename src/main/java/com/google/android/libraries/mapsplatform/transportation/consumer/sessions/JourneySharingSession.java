/*
 * Base for trip sessions. Each instance gets a random UUID session id, holds a TripModel, and may
 * report lifecycle events to an AnalyticsLogger. The static factory builds a TripMapSession, using
 * the logger from the ConsumerComponent singleton when one exists. createInstance, start, stop and
 * every public getter delegate to an abstract hook. On any Error or RuntimeException they pass it
 * to CrashReporter and then rethrow it unchanged, so callers still see the failure.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.sessions;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.transportation_consumer.ConsumerComponent;
import com.google.android.gms.internal.transportation_consumer.CrashReporter;
import com.google.android.gms.internal.transportation_consumer.AnalyticsLogger;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.ConsumerTrip;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModel;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripName;

import java.util.UUID;

/**
 * Session that provides data about a single trip.
 */
public abstract class JourneySharingSession implements Session {

  protected final @NonNull String sessionId;
  protected final @NonNull TripModel tripModel;
  /**
   * May be null; every use checks for null first, so a session without analytics simply skips
   * logging.
   */
  private final AnalyticsLogger tracker;

  /** Creates a new Session object instance with a random session id. */
  public JourneySharingSession(TripModel trip, AnalyticsLogger tracker) {
    this.tracker = tracker;
    // A new UUID is drawn per construction, so two sessions for the same trip still get distinct
    // ids.
    this.sessionId = UUID.randomUUID().toString();
    this.tripModel = trip;
    // This runs inside the base constructor after tripModel is assigned but before any subclass
    // fields are set. Only tripModel is usable here.
    if (tracker != null) {
      tracker.recordKeyUpdate(this.sessionId,
          TripName.create(tripModel.getTripName()).getTripId());
    }
  }

  /** Creates a new session for the TripModel, or returns null if it is null. */
  public static JourneySharingSession createInstance(@NonNull TripModel trip) {
    // A null trip yields null without touching ConsumerComponent.
    if (trip == null) {
      return null;
    }

    try {
      ConsumerComponent consumerComponent = ConsumerComponent.getInstance();
      // When the component singleton is absent, the session is still created, just without a
      // logger.
      AnalyticsLogger analyticsLogger = consumerComponent != null
              ? consumerComponent.getAnalyticsComponent().getAnalyticsLogger() : null;

      return new TripMapSession(trip, analyticsLogger);
    } catch (Error | RuntimeException e) {
      CrashReporter.report(e);
      throw e;
    }
  }

  /** Provides a snapshot of the trip data. */
  public TripInfo getData() {
    try {
      return retrieveData();
    } catch (Error | RuntimeException e) {
      CrashReporter.report(e);
      throw e;
    }
  }

  /**
   * Provides the trip.
   */
  @Deprecated
  public @NonNull ConsumerTrip getTrip() {
    try {
      return getConsumerTrip();
    } catch (Error | RuntimeException e) {
      CrashReporter.report(e);
      throw e;
    }
  }

  /** Returns the trip id. */
  public @NonNull String getTripId() {
    try {
      return retrieveTripId();
    } catch (Error | RuntimeException e) {
      CrashReporter.report(e);
      throw e;
    }
  }

  /** Returns the TripModel. */
  public @NonNull TripModel getTripModel() {
    try {
      return retrieveTripModel();
    } catch (Error | RuntimeException e) {
      CrashReporter.report(e);
      throw e;
    }
  }

  @Override
  public void start() {
    try {
      // The start event is logged before onStart, so it is recorded even if onStart then throws.
      // The trip id here comes from the subclass's retrieveTripId.
      if (tracker != null) {
        tracker.recordEventPair(this.sessionId, this.getTripId());
      }
      onStart();
    } catch (Error | RuntimeException e) {
      CrashReporter.report(e);
      throw e;
    }
  }

  @Override
  public void stop() {
    try {
      // Mirrors start: the stop event is logged before onStop runs.
      if (tracker != null) {
        tracker.recordEventValue(this.sessionId, this.getTripId());
      }
      onStop();
    } catch (Error | RuntimeException e) {
      CrashReporter.report(e);
      throw e;
    }
  }

  /**
   * Subclass hook, run by start after the start event has been logged.
   */
  public abstract void onStart();

  /**
   * Subclass hook, run by stop after the stop event has been logged.
   */
  public abstract void onStop();

  public abstract @NonNull TripModel retrieveTripModel();

  public abstract @NonNull String retrieveTripId();

  public abstract @NonNull ConsumerTrip getConsumerTrip();

  public abstract TripInfo retrieveData();

}
