/*
 * Abstract base of the home-screen intentions; subclasses call the marker constructor with null.
 */
package in.calteria.home;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class HomeScreenIntention {
  private HomeScreenIntention() {
  }

  public /* synthetic */ HomeScreenIntention(DefaultConstructorMarker marker) {
    this();
  }
}
