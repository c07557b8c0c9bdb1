package com.calteria.sync;

/**
 * Told by ContactUpdateService when the contacts' first sync starts (manualUpdate: the user asked
 * for it).
 */
public interface ContactSyncListener {
  void onInitialSyncStarted(boolean manualUpdate);
}
