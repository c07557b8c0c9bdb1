package com.calteria.sync;

import java.util.Observable;

/**
 * Whether the contacts' first sync is running; the contact picker watches it to show its spinner.
 * Its observers get, with each change, whether the contacts should be read again.
 */
public final class SyncStateObservable extends Observable implements ContactSyncListener {
  public boolean inProgress;

  @Override
  public void onInitialSyncStarted(boolean manualUpdate) {
    inProgress = true;
    setChanged();
    notifyObservers(Boolean.FALSE);
  }
}
