/*
 * Contract for a home screen view that shows the given DisabledTabData.
 */
package in.calteria.homepage.mainActivityComponents.view;

import in.calteria.homepage.network.api.DisabledTabData;

public interface CalteriaHomeView {
    void showFtue(DisabledTabData ftueData);
}
