/*
 * Declares a single count query, implemented by CartDao over cart_item.
 */
package app.cart2;

public interface CartItemCounter {

    int getCount();

}
