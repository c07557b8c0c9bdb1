/*
 * Holds two independent flags, each switched by its own pair of methods. isBothEnabled is true
 * only when both are set.
 */
package com.calteria.utils;

public final class DualFlagState {
  /**
   * Both fields start false and are public, so callers can also change them without the methods.
   */
  public boolean primaryEnabled;
  public boolean secondaryEnabled;

  public final boolean isBothEnabled() {
    return this.primaryEnabled && this.secondaryEnabled;
  }

  public final boolean isPrimaryEnabled() {
    return this.primaryEnabled;
  }

  public final void enablePrimary() {
    this.primaryEnabled = true;
  }

  public final void disablePrimary() {
    this.primaryEnabled = false;
  }

  public final void enableSecondary() {
    this.secondaryEnabled = true;
  }

  public final void disableSecondary() {
    this.secondaryEnabled = false;
  }
}
