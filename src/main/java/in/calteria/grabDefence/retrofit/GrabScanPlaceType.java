/*
 * Names three app points: home page, checkout page and pay-now click.
 */
package in.calteria.grabDefence.retrofit;

public enum GrabScanPlaceType {
  HOME_PAGE,
  CHECKOUT_PAGE,
  PAY_NOW_CLICK
}
