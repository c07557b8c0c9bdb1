package in.calteria.store.viewModel;

import org.jetbrains.annotations.NotNull;

/**
 * An event signalling that it logged an event to analytics
 */
public final class LoggedAnalyticsEvent implements StoreEvent {
   @NotNull
   public static final LoggedAnalyticsEvent INSTANCE = new LoggedAnalyticsEvent();

   /**
    * Private constructor keeps INSTANCE the only object, so identity checks suffice.
    */
   private LoggedAnalyticsEvent() {
   }
}
