/*
 * Receives adapter actions: a chat tap, expanding an inactive item, and tapping a recent order.
 */
package in.calteria.freshbot.ui;

import org.jetbrains.annotations.NotNull;

public interface FreshbotAdapterCallback {
  /**
   * Passes the row position along with the uuid and resolved flag.
   */
  void onChatClicked(@NotNull String uuid, boolean isResolved, int position);

  void onInactiveItemExpand(@NotNull String uuid);

  void onRecentOrderClicked(@NotNull String orderId);
}
