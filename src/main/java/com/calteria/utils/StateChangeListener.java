/*
 * Callback that receives a single boolean show flag when notified of a change.
 */
package com.calteria.utils;

public interface StateChangeListener {
  void onStateChanged(boolean show);
}
