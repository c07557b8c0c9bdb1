/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package in.calteria.productdetails.effecthandler;

public interface ProductDetailsEffect {
}
