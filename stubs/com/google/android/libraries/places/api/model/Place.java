// Stand-in for com.google.android.libraries.places.api.model.Place of the Places SDK for Android
// (com.google.android.libraries.places:places); the served 6.0.2 cannot be used here (aapt v1
// rejects its resources). Only the field names a request asks for are used.
package com.google.android.libraries.places.api.model;

public abstract class Place {
  public enum Field {
    ID,
    NAME,
    ADDRESS,
    ADDRESS_COMPONENTS,
    LAT_LNG
  }
}
