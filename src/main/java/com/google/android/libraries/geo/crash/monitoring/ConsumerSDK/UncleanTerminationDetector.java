/*
 * Detects whether the previous process ended while the watched lifecycle was resumed, using a
 * marker file in the app's files directory that exists only between resume and pause.
 * attachToLifecycle first looks for a leftover marker, notifies each registered listener and
 * deletes it, then registers as an observer so onResume creates the marker and onPause deletes it.
 * detach removes the observer and the marker, so a clean shutdown leaves nothing to report on the
 * next run. Listeners must be added before attach to hear about the previous run; attach, detach,
 * listener changes and the resume and pause handlers are synchronized on the detector.
 */
package com.google.android.libraries.geo.crash.monitoring.ConsumerSDK;

import android.content.Context;
import android.os.StrictMode;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class UncleanTerminationDetector implements DefaultLifecycleObserver {
   public final String fileName;
   /**
    * Insertion-ordered set of UncleanTerminationListener; adding the same listener twice keeps one
    * entry, and notification follows the order of first addition.
    */
   public final LinkedHashSet listeners;
   public Lifecycle lifecycle;
   /**
    * Guards against a second attach; reset by detach.
    */
   public boolean attached;
   /**
    * Null before attach and after detach, which makes deleteMarkerFile do nothing.
    */
   public String markerFilePath;

   public final synchronized void addCleanupListener(UncleanTerminationListener listener) {
      // Null listeners are ignored rather than stored.
      if (listener == null) {
         return;
      }
      this.listeners.add(listener);
   }

   public final synchronized void removeCleanupListener(UncleanTerminationListener listener) {
      if (listener == null) {
         return;
      }
      this.listeners.remove(listener);
   }

   public final synchronized boolean attach(Context context) {
      return this.attachToLifecycle(context, ProcessLifecycleOwner.get().getLifecycle());
   }

   public final synchronized boolean attachToLifecycle(Context context, Lifecycle lifecycle) {
      // Returns false without touching the file or the lifecycle when already attached, so a
      // repeated call does not re-run the leftover-marker check.
      if (this.attached) {
         return false;
      }
      this.attached = true;
      this.markerFilePath = context.getFilesDir() + "/" + File.separator + this.fileName;
      this.lifecycle = lifecycle;
      File markerFile = new File(this.markerFilePath);
      // Disk reads and writes are allowed on the calling thread for the check, and the saved
      // policy is restored in finally even if a listener throws.
      StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskReads();
      StrictMode.allowThreadDiskWrites();

      try {
         // A marker left over from the previous run means it ended while resumed.
         if (markerFile.exists()) {
            Iterator iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
               UncleanTerminationListener listener = (UncleanTerminationListener) iterator.next();
               listener.onUncleanTermination();
            }

            // Deleted after notifying, so the same leftover marker is reported once.
            markerFile.delete();
         }
      } finally {
         StrictMode.setThreadPolicy(savedPolicy);
      }

      lifecycle.addObserver(this);
      // Creates the marker right away when the lifecycle is already resumed at attach time.
      if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
         this.createMarkerFile();
      }

      return true;
   }

   public final synchronized boolean detach() {
      if (this.attached) {
         this.attached = false;
         this.lifecycle.removeObserver(this);
         // Deleting the marker on detach treats this as a clean end, so the next attach reports
         // nothing.
         this.deleteMarkerFile();
         this.markerFilePath = null;
         return true;
      } else {
         return false;
      }
   }

   public final void createMarkerFile() {
      File markerFile = new File(this.markerFilePath);
      StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskWrites();

      try {
         // createNewFile leaves an existing marker in place; an IOException is swallowed, which
         // only means the next run finds no marker.
         markerFile.createNewFile();
      } catch (IOException e) {
         // ignored
      } finally {
         StrictMode.setThreadPolicy(savedPolicy);
      }

   }

   public final void deleteMarkerFile() {
      String markerFilePath = this.markerFilePath;
      if (markerFilePath != null) {
         File markerFile = new File(markerFilePath);
         StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskReads();
         StrictMode.allowThreadDiskWrites();

         try {
            if (markerFile.exists()) {
               markerFile.delete();
            }
         } finally {
            StrictMode.setThreadPolicy(savedPolicy);
         }

      }
   }

   @Override
   public final void onCreate(LifecycleOwner owner) {
   }

   @Override
   public final void onStart(LifecycleOwner owner) {
   }

   @Override
   public final synchronized void onResume(LifecycleOwner owner) {
      // The marker exists from resume until pause, which is the window in which an unexpected
      // death is reported on the next attach.
      this.createMarkerFile();
   }

   @Override
   public final synchronized void onPause(LifecycleOwner owner) {
      this.deleteMarkerFile();
   }

   @Override
   public final void onStop(LifecycleOwner owner) {
   }

   @Override
   public final void onDestroy(LifecycleOwner owner) {
   }

   public UncleanTerminationDetector(String fileName) {
      this.fileName = fileName;
      this.listeners = new LinkedHashSet();
   }
}
