/*
 * Navigation exits from the order details screen: closing it and opening support.
 */
package in.calteria.revampedorderdetails.interfaces;

public abstract interface OrderDetailsNavigator {
  public abstract void finish();

  public abstract void openSupport();
}
