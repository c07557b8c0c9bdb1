/*
 * Listener that zzv.zzt calls with a property value that changed.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.internal.managers;

interface zzu {
   void zza(Object value);
}
