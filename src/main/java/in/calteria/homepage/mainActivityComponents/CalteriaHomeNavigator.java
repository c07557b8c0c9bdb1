/*
 * Declares home screen callbacks for redrawing UI data of a UI type, location re-fetch and
 * refresh, and a conditional bottom sheet.
 */
package in.calteria.homepage.mainActivityComponents;

import in.calteria.homepage.mainActivity.UIType;
import in.calteria.homepage.components.UIData;

public interface CalteriaHomeNavigator {
    void updateUi(UIData uiData, UIType uiType);
    void onRefetchLocationBlocker();
    void fetchLocationAndRefreshHomePage();
    void showCalteriaCashBottomSheetIfRequired();
}
