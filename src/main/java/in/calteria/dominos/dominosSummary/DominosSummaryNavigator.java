/*
 * Navigation callbacks from the summary screen, either to the store page or to checkout.
 */
package in.calteria.dominos.dominosSummary;

public interface DominosSummaryNavigator {

    void navigateToStore();

    void navigateTocheckout();
}
