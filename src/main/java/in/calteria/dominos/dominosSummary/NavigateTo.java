/*
 * Navigation targets for the summary screen, including NONE alongside the two destinations.
 */
package in.calteria.dominos.dominosSummary;

public enum NavigateTo {
    DOMINOS_STORE_PAGE,
    CHECKOUT,
    NONE
}
