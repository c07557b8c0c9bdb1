// Stand-in for com.google.android.libraries.places.api.net.FetchPlaceResponse of the Places SDK for
// Android (com.google.android.libraries.places:places); the served 6.0.2 cannot be used here (aapt
// v1 rejects its resources). The app only passes it on.
package com.google.android.libraries.places.api.net;

public abstract class FetchPlaceResponse {}
