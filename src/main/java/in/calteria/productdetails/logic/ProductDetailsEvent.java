/*
 * Empty marker type shared by product details events, such as the retry singleton.
 */
package in.calteria.productdetails.logic;

public interface ProductDetailsEvent {

}
