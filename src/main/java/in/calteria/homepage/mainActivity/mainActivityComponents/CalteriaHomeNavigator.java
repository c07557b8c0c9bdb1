/*
 * Contract for a home screen host: update UI data for a non-null UIType, react to location
 * refetches and reloads, and show a bottom sheet when required.
 */
package in.calteria.homepage.mainActivity.mainActivityComponents;

import in.calteria.homepage.components.UIData;
import in.calteria.homepage.mainActivity.UIType;

import org.jetbrains.annotations.NotNull;

public interface CalteriaHomeNavigator {
    void updateUi(UIData component, @NotNull UIType type);
    void onRefetchLocationBlocker();
    void fetchLocationAndRefreshHomePage();
    void showCalteriaCashBottomSheetIfRequired();
}
