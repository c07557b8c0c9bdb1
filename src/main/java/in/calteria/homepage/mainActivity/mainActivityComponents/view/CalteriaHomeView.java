/*
 * View contract with a single call, showFtue, which receives DisabledTabData.
 */
package in.calteria.homepage.mainActivity.mainActivityComponents.view;

import in.calteria.homepage.network.api.DisabledTabData;

public interface CalteriaHomeView {

    void showFtue(DisabledTabData data);
}
