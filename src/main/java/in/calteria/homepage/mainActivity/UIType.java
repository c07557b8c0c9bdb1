/*
 * Enumerates two UI types as plain constants with no fields or methods.
 */
package in.calteria.homepage.mainActivity;

public enum UIType {
    CALTERIA_CASH,
    ORDERS

}
