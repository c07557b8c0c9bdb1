/*
 * Times a screen from attach to its first full draw, using a Firebase Performance trace named by
 * tag. onAttach starts the trace and prepares the draw listener. onCreateComplete attaches that
 * listener to the view. When drawing finishes, the callback stops the trace and clears it. All of
 * this is skipped when the remote-config flag, which every instance shares, is false.
 */
package in.calteria.util.performance;

import android.view.View;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import in.calteria.extensions.LanguageKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;

/**
 * Performance counters for fragments and activities
 */
public final class FMPLogger {

  /**
   * Call this from onAttach of the fragment or onCreate of the activity
   */
  public final void onAttach() {
    if (!Companion.isFmpEnabled()) {
      return;
    }
    getFirstDrawListener().init();
    // The trace is not stopped here but by the first-draw callback, so onCreateComplete must
    // follow for the trace to end.
    this.fragmentLoadTrace = FirebasePerformance.startTrace(this.tag);
  }

  private final FirstDrawListener getFirstDrawListener() {
    return (FirstDrawListener) this.firstDrawListenerLazy.getValue();
  }

  /**
   * Call this from onViewCreated of the fragment or onPostCreate of the activity
   */
  public final void onCreateComplete(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    if (!Companion.isFmpEnabled()) {
      return;
    }
    // If onAttach never ran, the trace is null and the finish callback has nothing to stop.
    getFirstDrawListener().start(view);
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Whether FMP logging is enabled in remote config, read once lazily
     */
    private final boolean isFmpEnabled() {
      return ((Boolean) isFmpEnabledLazy.getValue()).booleanValue();
    }
  }

  /**
   * Static, so one remote-config read serves all FMPLogger instances.
   */
  private static final Lazy<Boolean> isFmpEnabledLazy = LanguageKt.fastLazy(FmpEnabledInitializer.INSTANCE);

  public final String getTag() {
    return this.tag;
  }

  public FMPLogger(String tag) {
    Intrinsics.checkNotNullParameter(tag, "tag");
    this.tag = tag;

    final class FirstDrawListenerFactory extends Lambda<FirstDrawListener> implements Function0<FirstDrawListener> {
      @Override
      public final FirstDrawListener invoke() {
        return new FirstDrawListener(new FirstDrawListener.OnFirstDrawCallback() {
          public void onDrawingStart() {
            FirstDrawListener.OnFirstDrawCallback.DefaultImpls.onDrawingStart(this);
          }

          /**
           * When the view has finished drawing all its views, stop the trace
           */
          public void onDrawingFinish() {
            Trace trace = FMPLogger.this.fragmentLoadTrace;
            if (trace != null) {
              trace.stop();
            }
            // Clearing the field makes any repeated finish callback a no-op.
            FMPLogger.this.fragmentLoadTrace = null;
          }
        });
      }

      public FirstDrawListenerFactory() {
        super(0);
      }
    }

    // The listener is built on first use, and that happens only after the enabled check, so
    // instances with FMP disabled never create one.
    this.firstDrawListenerLazy = LanguageKt.fastLazy(new FirstDrawListenerFactory());
  }

  private final String tag;

  private final Lazy firstDrawListenerLazy;

  /**
   * Set by onAttach and cleared by the finish callback; null means no trace is running.
   */
  Trace fragmentLoadTrace;

  public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

  private static final String FMP_ENABLED = "fmp_enabled";
}
