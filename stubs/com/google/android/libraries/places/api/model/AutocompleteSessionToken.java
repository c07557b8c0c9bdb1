// Stand-in for com.google.android.libraries.places.api.model.AutocompleteSessionToken of the Places
// SDK for Android (com.google.android.libraries.places:places); the served 6.0.2 cannot be used here
// (aapt v1 rejects its resources). Each token is a fresh random id.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {
  private final UUID id;

  private AutocompleteSessionToken(UUID id) {
    this.id = id;
  }

  public static AutocompleteSessionToken newInstance() {
    return new AutocompleteSessionToken(UUID.randomUUID());
  }

  @Override
  public String toString() {
    return id.toString();
  }
}
