package com.google.android.libraries.mapsplatform.transportation.consumer.view;

/**
 * Used by ConsumerMapController to manage the flow of listener events. A channel holds up to two
 * listeners; once either is set, a single forwarding listener is attached to the map, which
 * dispatches the map's events to the listeners set on the channel.
 */
abstract class ListenerChannel {
  private Object firstListener;
  private Object secondListener;

  /** Forwarding listener attached to the map, created by the subclass. */
  private final Object listenerWrapper = createListener();

  private boolean hasFirstListener() {
    return firstListener != null;
  }

  private boolean hasSecondListener() {
    return secondListener != null;
  }

  /**
   * This runs from a field initializer before subclass constructors, so subclass fields are still
   * unassigned here.
   */
  public abstract Object createListener();

  public abstract void attachListener(Object listener);

  /** Attaches the forwarding listener to the map once any listener is set. */
  public final void reattach() {
    if (firstListener == null && secondListener == null) {
      return;
    }
    // Repeating this is harmless: the map holds one listener per event type, so the same wrapper
    // replaces itself.
    attachListener(listenerWrapper);
  }

  public final void setFirstListener(Object firstListener) {
    // Null is ignored, so once set, a listener can only be replaced and never cleared.
    if (firstListener == null) {
      return;
    }

    this.firstListener = firstListener;
    reattach();
  }

  public final void setSecondListener(Object secondListener) {
    if (secondListener == null) {
      return;
    }

    this.secondListener = secondListener;
    reattach();
  }

  /** Dispatches the event to every listener that is set. */
  public final void notifyListeners(ListenerEvent event) {
    if (hasFirstListener()) {
      event.dispatch(firstListener);
    }

    if (hasSecondListener()) {
      event.dispatch(secondListener);
    }
  }

  /**
   * Dispatches the event to the listeners in order until one of them handles it, and returns
   * whether the event has been handled.
   */
  public final boolean dispatchUntilHandled(BooleanListenerEvent event) {
    boolean handled = false;

    if (hasFirstListener()) {
      handled = event.dispatchForResult(firstListener);
    }

    // The second listener runs only if the first is unset or returned false; with none set, the
    // result is false.
    if (hasSecondListener() && !handled) {
      handled = event.dispatchForResult(secondListener);
    }

    return handled;
  }
}
