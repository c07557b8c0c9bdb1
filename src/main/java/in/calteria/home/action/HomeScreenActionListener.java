/*
 * Single-method callback that receives one non-null HomeScreenAction per call.
 */
package in.calteria.home.action;

import org.jetbrains.annotations.NotNull;

public interface HomeScreenActionListener {
    void onAction(@NotNull HomeScreenAction homeScreenAction);
}
