/*
 * Records crash reports. zza stores the DropBox service, a numeric version code, the build text
 * and a listener in static fields, and returns the one shared instance. zzb then writes a report
 * for a throwable to DropBox when its tag is enabled, and notifies the listener. If zza has not
 * run, zzb finds null fields and skips both steps.
 */
package com.google.android.gms.internal.transportation_consumer;

import android.content.Context;
import android.os.DropBoxManager;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.List;

public final class zzef {

  private static final zzef zzb = new zzef();

  private static final String zza = "zzef";

  private static  DropBoxManager zzc;

  private static zzga zzg;

  private static String zzd;

  private static long zze;

  private static String zzf;

  public static zzef zza(Context context, String packageName, String buildInfo, zzga crashListener) {

    Object service = context.getSystemService(Context.DROPBOX_SERVICE);
    // When the service is unavailable, any manager stored by an earlier call is kept.
    if (service != null) {
      zzef.zzc = (DropBoxManager) service;
    }

    zzef.zzd = "1.2.0";
    List<String> parts = zzho.zzb(zzgs.zzi('.')).zzf(zzd);
    long code = 0;
    // Each part adds two decimal places: "1.2.0" gives 1, then 1*100+2=102, then 102*100+0=10200.
    // A part that is not a number makes parseInt throw.
    for (int i = 0; i < parts.size(); i++) {
      code = code * 100 + Integer.parseInt(parts.get(i));
    }
    zze = code;

    zzef.zzf = buildInfo;
    zzef.zzg = crashListener;

    return zzb;
  }

  public static void zzb(@Nullable Throwable throwable) {
    // An InterruptedException is neither reported nor passed on to the listener.
    if (throwable instanceof InterruptedException) {
      // ignore
      return;
    }

    DropBoxManager manager = zzc;
    if (manager != null && manager.isTagEnabled("system_app_crash")) {
      String body =
          new StringBuilder(1024)
              .append("Package: ")
              .append("com.google.android.libraries.mapsplatform.transportation.consumer")
              .append(" v")
              .append(zze)
              .append(" (")
              .append(zzd)
              .append(")\n")
              .append("Build: ")
              .append(zzf)
              .append("\n\n")
              .append(Log.getStackTraceString(throwable))
              .toString();
      manager.addText("system_app_crash", body);
    }

    // The listener is called even when DropBox is unavailable or the tag is disabled.
    zzga listener = zzg;
    if (listener != null) {
      listener.zze();
    }
  }
}
